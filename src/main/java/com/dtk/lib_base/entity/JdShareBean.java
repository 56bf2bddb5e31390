package com.dtk.lib_base.entity;

/**
 * The share text and link of a JD goods.
 */
public class JdShareBean {

    private String text;
    /**
     * Held apart from text, so the two can be combined or used alone.
     */
    private String link;

    public String getText() {
        return text;
    }

    public String getLink() {
        return link;
    }
}
