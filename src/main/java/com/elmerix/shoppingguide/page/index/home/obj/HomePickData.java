package com.elmerix.shoppingguide.page.index.home.obj;

import com.google.gson.JsonElement;

/**
 * A module of the home pick feed: its type (MODULE_*), title and data (MTopBannerData for the
 * picture modules).
 */
public class HomePickData {

    /**
     * The values moduleType takes.
     */
    public static final int MODULE_BANNER = 1;
    public static final int MODULE_GRID = 2;
    public static final int MODULE_JIGSAW_3 = 3;
    public static final int MODULE_JIGSAW_4 = 4;

    private int moduleType;
    private String moduleTitle;
    /**
     * Kept as raw JSON so each module type parses its own shape from getModuleDataJsonStr.
     */
    private JsonElement moduleData;

    public int getModuleType() {
        return moduleType;
    }

    public String getModuleTitle() {
        return moduleTitle;
    }

    /** The module's data as JSON text, null when it has none. */
    public String getModuleDataJsonStr() {
        return moduleData == null ? null : moduleData.toString();
    }
}
