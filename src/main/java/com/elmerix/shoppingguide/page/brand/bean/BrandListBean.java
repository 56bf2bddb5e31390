package com.elmerix.shoppingguide.page.brand.bean;

import java.util.List;

/**
 * A page of a category's brand sales, and how many there are in all.
 */
public class BrandListBean {

    private List<BrandBean> list;
    /**
     * The count across all pages, not the size of list; setBrands compares the loaded count with
     * it.
     */
    private int total;

    public List<BrandBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
