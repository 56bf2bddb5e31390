/*
 * Holds a JD goods: its id, title, main picture, three prices and the coupon end time. It is the
 * item type of SearchResultJdData's list and is read through getters only.
 */
package com.dtk.lib_base.entity;

/**
 * A JD goods.
 */
public class JdGoodsDetailBean {

    private String id;
    private String title;
    private String mainPic;
    private double actualPrice;
    private double couponPrice;
    private double originalPrice;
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

    public double getCouponPrice() {
        return couponPrice;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public long getCouponEndTime() {
        return couponEndTime;
    }
}
