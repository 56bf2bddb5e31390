/*
 * Holds one answer of the home pick feed as two lists with getters: `HomePickData` modules and
 * `GoodsDetailNewBean` goods.
 */
package com.elmerix.shoppingguide.page.index.home.bean;

import com.elmerix.shoppingguide.page.detail.bean.GoodsDetailNewBean;
import com.elmerix.shoppingguide.page.index.home.obj.HomePickData;

import java.util.List;

/**
 * The home pick feed: its modules, then its goods.
 */
public class HomePickBean {

    private List<HomePickData> modules;
    private List<GoodsDetailNewBean> goods;

    public List<HomePickData> getModules() {
        return modules;
    }

    public List<GoodsDetailNewBean> getGoods() {
        return goods;
    }
}
