package com.dtk.lib_base.entity;

/**
 * What a page shares: title, abstract, image and the short url of the page.
 */
public class ShareContentBean {

    private String title;
    private String abs;
    private String img;
    /**
     * shortUrl is what the share points to; title, abs and img describe it.
     */
    private String shortUrl;

    public String getTitle() {
        return title;
    }

    public String getAbs() {
        return abs;
    }

    public String getImg() {
        return img;
    }

    public String getShortUrl() {
        return shortUrl;
    }
}
