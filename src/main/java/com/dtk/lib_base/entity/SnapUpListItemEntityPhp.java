package com.dtk.lib_base.entity;

import java.util.List;

/**
 * The snap-up ranking: goods by sales.
 */
public class SnapUpListItemEntityPhp {

    /**
     * Reuses SearchResultData.Goods, so items share its fields; there is no total here.
     */
    private List<SearchResultData.Goods> list;

    public List<SearchResultData.Goods> getList() {
        return list;
    }
}
