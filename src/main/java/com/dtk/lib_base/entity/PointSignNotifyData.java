/*
 * Holds one sign-in notice as received: a numeric type, a title and its content, all read through
 * getters only.
 */
package com.dtk.lib_base.entity;

/**
 * A sign-in notice of one type.
 */
public class PointSignNotifyData {

    private int type;
    private String title;
    private String content;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
