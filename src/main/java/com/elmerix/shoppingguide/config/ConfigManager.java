package com.elmerix.shoppingguide.config;

import com.elmerix.shoppingguide.model.SystemDt;

/**
 * The home config last loaded, for the views that theme themselves by it when they are made.
 */
public class ConfigManager {

    /**
     * Null until setConfig. A new config replaces the old one, but views made earlier keep the
     * colours they took.
     */
    private SystemDt.DataEntity config;

    public void setConfig(SystemDt.DataEntity config) {
        this.config = config;
    }

    /** The theme colours, or null before a config has loaded. */
    public SystemDt.DataEntity.CustomColorEntity getCustomColor() {
        return config == null ? null : config.getCustomColor();
    }
}
