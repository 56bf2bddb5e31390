package com.elmerix.shoppingguide.model.db;

/**
 * A keyword of the local search history (GoodsSearchHistoryDb).
 */
public class Goods_Search_History {

    /**
     * Fixed once built; one instance is made for each row of the history table.
     */
    private final String keyword;

    public Goods_Search_History(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
