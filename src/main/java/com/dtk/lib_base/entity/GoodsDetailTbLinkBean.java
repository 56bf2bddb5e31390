package com.dtk.lib_base.entity;

/**
 * The coupon link and the Taobao password of a goods.
 */
public class GoodsDetailTbLinkBean {

    private String couponLink;
    /**
     * tpwd is the Taobao password, held as the plain text the answer carries.
     */
    private String tpwd;

    public String getCouponLink() {
        return couponLink;
    }

    public String getTpwd() {
        return tpwd;
    }
}
