/*
 * Holds a ranking word's id, text and word type; the id and type fit SearchBean's rankId and
 * rankWordType parameters.
 */
package com.dtk.lib_base.entity;

/**
 * A word of the search ranking.
 */
public class SearchRankBean {

    private String id;
    private String word;
    private int rankWordType;

    public String getId() {
        return id;
    }

    public String getWord() {
        return word;
    }

    public int getRankWordType() {
        return rankWordType;
    }
}
