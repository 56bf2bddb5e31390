package com.dtk.lib_base.entity;

import java.util.List;

/**
 * One page of PDD search results and the number of results.
 */
public class SearchResultPddData {

    private List<PddGoodsDetailBean> list;
    /**
     * The count of every result, not the size of this page's list.
     */
    private int total;

    public List<PddGoodsDetailBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
