package com.elmerix.shoppingguide.model;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.JumpBean;
import com.elmerix.shoppingguide.page.index.home.obj.MTopBannerData;

import java.util.List;

/**
 * The home config: the search hint, the back-to-top picture, the theme colours, the floating ad
 * and the strategy entry (each absent when not configured).
 */
public class SystemDt extends BaseResult<SystemDt.DataEntity> {

    /**
     * Each field may be null when it isn't configured, so check before use.
     */
    public static class DataEntity {

        private String searchHint;
        private String backTopImg;
        private CustomColorEntity customColor;
        private MTopBannerData.BannerItem floatAd;
        private JumpBean strategy;

        public String getSearchHint() {
            return searchHint;
        }

        public String getBackTopImg() {
            return backTopImg;
        }

        public CustomColorEntity getCustomColor() {
            return customColor;
        }

        public MTopBannerData.BannerItem getFloatAd() {
            return floatAd;
        }

        public JumpBean getStrategy() {
            return strategy;
        }

        /** The theme colours, "#RRGGBB" each. */
        public static class CustomColorEntity {

            /**
             * Each entry is a colour such as "#FF4400". The list itself is null when no colours
             * are configured.
             */
            private List<String> color;

            public List<String> getColor() {
                return color;
            }
        }
    }
}
