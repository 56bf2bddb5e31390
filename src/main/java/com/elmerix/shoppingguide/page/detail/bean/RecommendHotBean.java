package com.elmerix.shoppingguide.page.detail.bean;

import java.util.List;

/**
 * The hot goods and the goods recommended beside a goods' detail.
 */
public class RecommendHotBean {

    /**
     * Both getters hand out the held lists themselves, not copies.
     */
    private List<GoodsDetailNewBean> hot;
    private List<GoodsDetailNewBean> recommend;

    public List<GoodsDetailNewBean> getHot() {
        return hot;
    }

    public List<GoodsDetailNewBean> getRecommend() {
        return recommend;
    }
}
