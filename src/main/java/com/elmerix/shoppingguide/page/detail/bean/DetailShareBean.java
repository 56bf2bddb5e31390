package com.elmerix.shoppingguide.page.detail.bean;

/**
 * What sharing a Taobao goods sends: its title, picture, share text and link.
 */
public class DetailShareBean {

    private String title;
    private String pic;
    /**
     * The share text sent along with the link.
     */
    private String text;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getText() {
        return text;
    }

    public String getLink() {
        return link;
    }
}
