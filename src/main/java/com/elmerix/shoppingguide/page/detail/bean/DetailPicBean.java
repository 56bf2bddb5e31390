package com.elmerix.shoppingguide.page.detail.bean;

/**
 * One picture of a goods' detail description.
 */
public class DetailPicBean {

    private String pic;
    /**
     * The picture's size as given with it.
     */
    private int width;
    private int height;

    public String getPic() {
        return pic;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
