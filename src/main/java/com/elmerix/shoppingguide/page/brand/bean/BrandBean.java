/*
 * A plain holder for one brand sale, parsed from data whose keys match the field names.
 * BrandListAdapter reads it to draw a card.
 */
package com.elmerix.shoppingguide.page.brand.bean;

import java.util.List;

/**
 * A brand sale: the brand, when the sale ends (milliseconds) and its goods (a few in a list, all
 * in the detail).
 */
public class BrandBean {

    private String id;
    private String name;
    private String logo;
    private String desc;
    /**
     * The end time is compared with System.currentTimeMillis, so it must be epoch milliseconds.
     */
    private long endTime;
    private List<Goods> goods;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getDesc() {
        return desc;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * BrandListAdapter loops over this list with no null check, so every brand it binds must carry
     * a list, even an empty one.
     */
    public List<Goods> getGoods() {
        return goods;
    }

    public static class Goods {
        private String id;
        private String title;
        private String mainPic;
        private String actualPrice;
        private String originalPrice;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getMainPic() {
            return mainPic;
        }

        /**
         * Prices stay strings and are only formatted into the brand_price text, never computed
         * with.
         */
        public String getActualPrice() {
            return actualPrice;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }
    }
}
