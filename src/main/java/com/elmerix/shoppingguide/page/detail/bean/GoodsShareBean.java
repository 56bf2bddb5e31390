package com.elmerix.shoppingguide.page.detail.bean;

import com.dtk.lib_base.utinity.PhoneUtils;

import java.io.Serializable;

/**
 * A goods as its detail page and share posters show it: its prices as texts, whether it is a
 * Tmall goods, and the end of its coupon in seconds. Its id finds its share link.
 */
public class GoodsShareBean implements Serializable {

    /**
     * The underscored names are kept; their getters follow them, e.g. getQuan_price.
     */
    private final String id;
    private final String title;
    /**
     * Prices are kept as formatted texts, not numbers.
     */
    private final String price;
    private final String original_price;
    private final String quan_price;
    private final int is_tmall;
    /**
     * Kept exactly as passed to the constructor.
     */
    private final long goods_end_time;

    /**
     * Serializable and passed in intent extras, so every field must stay serializable; here they
     * are all Strings, ints or longs.
     */
    public GoodsShareBean(String id, String title, double price, double originalPrice, double couponPrice,
                          int isTmall, long couponEndTime) {
        this.id = id;
        this.title = title;
        // The double is turned into text before formatting, e.g. 9.9 gives "9.9" and 10.0 gives
        // "10.0".
        this.price = PhoneUtils.formatPrice(String.valueOf(price));
        this.original_price = PhoneUtils.formatPrice(String.valueOf(originalPrice));
        this.quan_price = PhoneUtils.formatPrice(String.valueOf(couponPrice));
        this.is_tmall = isTmall;
        this.goods_end_time = couponEndTime;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getQuan_price() {
        return quan_price;
    }

    /** The label before the price after the coupon. */
    public String getGoods_price_text() {
        // A fixed text, the same for every goods.
        return "券后价";
    }

    /** The label before the price of a goods without a coupon. */
    public String getGoods_price_type() {
        // A fixed text, the same for every goods.
        return "现价";
    }

    public int getIs_tmall() {
        return is_tmall;
    }

    public long getGoods_end_time() {
        return goods_end_time;
    }
}
