package com.elmerix.shoppingguide.page.index.home.obj;

import com.dtk.lib_base.entity.JumpBean;

import java.util.List;

/**
 * The pictures of a banner or jigsaw module, each with where a tap leads.
 */
public class MTopBannerData {

    /**
     * DetailsStillsAdapter treats a null list as empty.
     */
    private List<BannerItem> bannerItemList;

    public List<BannerItem> getBannerItemList() {
        return bannerItemList;
    }

    public static class BannerItem {

        private String bannerImgUrl;
        /**
         * Passed with its item to the banner click listener.
         */
        private JumpBean jumpBean;

        public String getBannerImgUrl() {
            return bannerImgUrl;
        }

        public JumpBean getJumpBean() {
            return jumpBean;
        }
    }
}
