/*
 * Holds the banner's picture, its width and height, and the JumpBean for a tap, all read through
 * getters only.
 */
package com.dtk.lib_base.entity;

/**
 * The banner of the search page.
 */
public class SearchBannerBean {

    private String pic;
    private int width;
    private int height;
    private JumpBean jump;

    public String getPic() {
        return pic;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public JumpBean getJump() {
        return jump;
    }
}
