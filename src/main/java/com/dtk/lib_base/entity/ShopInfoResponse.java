/*
 * Holds the answer about a goods' shop. The outer class has no fields and only wraps the nested
 * Shop.
 */
package com.dtk.lib_base.entity;

/**
 * The shop of a goods.
 */
public class ShopInfoResponse {

    /**
     * Holds the shop's id, name, logo, description score and number of goods, read through getters
     * only.
     */
    public static class Shop {

        private String shopId;
        private String shopName;
        private String shopLogo;
        private double descScore;
        private int goodsCount;

        public String getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopLogo() {
            return shopLogo;
        }

        public double getDescScore() {
            return descScore;
        }

        public int getGoodsCount() {
            return goodsCount;
        }
    }
}
