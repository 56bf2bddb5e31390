package com.dtk.lib_base.entity;

import java.util.List;

/**
 * The summary of a goods' comments: how many, the share of good ones, the common tags.
 */
public class CommentIntroResponse {

    private int total;
    private double goodRate;
    private List<String> tags;

    public int getTotal() {
        return total;
    }

    /**
     * Returned as sent; nothing here scales or rounds the rate.
     */
    public double getGoodRate() {
        return goodRate;
    }

    public List<String> getTags() {
        return tags;
    }
}
