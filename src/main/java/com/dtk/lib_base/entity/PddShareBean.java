package com.dtk.lib_base.entity;

/**
 * The promotion link of a PDD goods and the text shared with it.
 */
public class PddShareBean {

    /**
     * The link is held apart from the text that goes with it.
     */
    private String link;
    private String text;

    public String getLink() {
        return link;
    }

    public String getText() {
        return text;
    }
}
