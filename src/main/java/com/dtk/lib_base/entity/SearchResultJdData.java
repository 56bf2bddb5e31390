package com.dtk.lib_base.entity;

import java.util.List;

/**
 * One page of JD search results and the number of results.
 */
public class SearchResultJdData {

    private List<JdGoodsDetailBean> list;
    /**
     * total counts all results, so it can exceed the size of list.
     */
    private int total;

    public List<JdGoodsDetailBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
