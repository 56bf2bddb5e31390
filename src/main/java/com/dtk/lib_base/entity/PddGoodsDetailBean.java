/*
 * Holds a PDD goods: its id, title, main picture, three prices, monthly sales and the coupon end
 * time. It is the item type of SearchResultPddData's list and is read through getters only.
 */
package com.dtk.lib_base.entity;

/**
 * A PDD goods.
 */
public class PddGoodsDetailBean {

    private String id;
    private String title;
    private String mainPic;
    private double actualPrice;
    private int monthSales;
    private double originalPrice;
    private double couponPrice;
    private long couponEndTime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMainPic() {
        return mainPic;
    }

    public double getActualPrice() {
        return actualPrice;
    }

    public int getMonthSales() {
        return monthSales;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public double getCouponPrice() {
        return couponPrice;
    }

    public long getCouponEndTime() {
        return couponEndTime;
    }
}
