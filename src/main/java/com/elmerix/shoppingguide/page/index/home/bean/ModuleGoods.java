package com.elmerix.shoppingguide.page.index.home.bean;

import com.elmerix.shoppingguide.page.detail.bean.GoodsDetailNewBean;

import java.util.List;

/**
 * One page of a goods list and the number of goods in the whole list.
 */
public class ModuleGoods {

    private List<GoodsDetailNewBean> list;
    /**
     * total counts the whole list, not this page; paging ends once the loaded goods reach it.
     */
    private int total;

    public List<GoodsDetailNewBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
