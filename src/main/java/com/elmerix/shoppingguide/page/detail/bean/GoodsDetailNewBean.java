/*
 * Holds one goods' fields and exposes them through getters only. The class itself never assigns a
 * field, so each starts at its Java default: null, 0 or false. The prices are doubles here, and
 * GoodsShareBean's constructor turns prices it is given into texts.
 */
package com.elmerix.shoppingguide.page.detail.bean;

import java.util.List;

/**
 * A Taobao goods as its detail page and the goods lists show it.
 */
public class GoodsDetailNewBean {

    private String id;
    private String title;
    private String dtitle;
    private String mainPic;
    private double originalPrice;
    private double actualPrice;
    private double couponPrice;
    private int monthSales;
    private String desc;
    private String shopId;
    private boolean collected;
    /**
     * An int flag rather than a boolean; GoodsShareBean's constructor takes the same kind of int.
     */
    private int isTmall;
    private long couponEndTime;
    /**
     * Null or empty when there are no further pictures; callers should check before iterating.
     */
    private List<String> imgs;
    private String video;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDtitle() {
        return dtitle;
    }

    public String getMainPic() {
        return mainPic;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public double getActualPrice() {
        return actualPrice;
    }

    public double getCouponPrice() {
        return couponPrice;
    }

    public int getMonthSales() {
        return monthSales;
    }

    public String getDesc() {
        return desc;
    }

    public String getShopId() {
        return shopId;
    }

    public boolean isCollected() {
        return collected;
    }

    public int getIsTmall() {
        return isTmall;
    }

    public long getCouponEndTime() {
        return couponEndTime;
    }

    /** The goods' pictures after the main one. */
    public List<String> getImgs() {
        return imgs;
    }

    /** The goods' video, or null. */
    public String getVideo() {
        return video;
    }
}
