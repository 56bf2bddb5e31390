package com.dtk.lib_base.entity;

import java.io.Serializable;

/**
 * What a screen is opened with (extra "intentBean"): the page type, its url (or other target)
 * and title, and the event route that led there. Types as JumpNavigator routes them.
 */
public class IntentDataBean implements Serializable {

    /**
     * Every field must stay Serializable for the bean to pass as an extra.
     */
    private int type;
    private String url;
    private String title;
    /**
     * Set but never read in this class; it travels with the serialized bean.
     */
    private String eventRoute;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }
}
