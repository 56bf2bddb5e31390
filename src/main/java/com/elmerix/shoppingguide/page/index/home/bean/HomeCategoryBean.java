package com.elmerix.shoppingguide.page.index.home.bean;

/**
 * A page of the home tab: the pick feed, a goods category or a web column (TYPE_*).
 */
public class HomeCategoryBean {

    /**
     * The values type takes; any other value is none of the three.
     */
    public static final int TYPE_PICK = 1;
    public static final int TYPE_CATEGORY = 2;
    public static final int TYPE_WEB = 3;

    private int type;
    private int id;
    private String name;
    private String url;

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
