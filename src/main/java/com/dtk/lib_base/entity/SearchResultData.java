/*
 * Holds a page of Taobao search results: a list of Goods plus the total number of results.
 */
package com.dtk.lib_base.entity;

import java.util.List;

/**
 * One page of Taobao search results and the number of results.
 */
public class SearchResultData {

    private List<Goods> list;
    private int total;

    public List<Goods> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    /**
     * One result's id, title, main picture, price and monthly sales. The snap-up ranking reuses
     * this type for its list.
     */
    public static class Goods {

        private String id;
        private String title;
        private String mainPic;
        private double actualPrice;
        private int monthSales;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getMainPic() {
            return mainPic;
        }

        public double getActualPrice() {
            return actualPrice;
        }

        public int getMonthSales() {
            return monthSales;
        }
    }
}
