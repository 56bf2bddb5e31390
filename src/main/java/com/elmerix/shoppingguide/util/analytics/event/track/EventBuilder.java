package com.elmerix.shoppingguide.util.analytics.event.track;

import java.util.Properties;

/**
 * The parts of one tracked event, in the order {@link EventTracker#track} takes them: the action
 * ("click"), the label (what was clicked), the page it happened on, the type ("normal", "goods")
 * and extra properties.
 */
public class EventBuilder {

    /**
     * Every field starts null. The setters store values as given, with no checks.
     */
    private String action;
    private String label;
    private String page;
    private String type;
    private Properties properties;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Properties getProperties() {
        return properties;
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }
}
