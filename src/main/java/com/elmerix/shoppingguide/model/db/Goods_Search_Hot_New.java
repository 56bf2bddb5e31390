/*
 * Holds one parsed hot word, each field named after its data key. Only name has a setter, so the
 * text is the one value a caller can change after parsing.
 */
package com.elmerix.shoppingguide.model.db;

/**
 * A hot search word: its look, and what a tap does (act 0 nothing, 1 search describe, 2 open url).
 */
public class Goods_Search_Hot_New {

    private String name;
    /**
     * The colours are kept as strings, so whoever draws the word must parse them.
     */
    private String text_color;
    private String bg_color;
    private String tag;
    private String tag_color;
    private String tag_tint;
    /**
     * Picks how a tap is handled, using the codes in the class comment: describe matters only for
     * 1, url only for 2.
     */
    private int act;
    private String describe;
    private int type;
    private String url;
    private int assign;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getText_color() {
        return text_color;
    }

    public String getBg_color() {
        return bg_color;
    }

    public String getTag() {
        return tag;
    }

    public String getTag_color() {
        return tag_color;
    }

    public String getTag_tint() {
        return tag_tint;
    }

    public int getAct() {
        return act;
    }

    public String getDescribe() {
        return describe;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getAssign() {
        return assign;
    }
}
