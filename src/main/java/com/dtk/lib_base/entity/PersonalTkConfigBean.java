package com.dtk.lib_base.entity;

/**
 * An entry of the personal page's config: its icon (a URL, or a local drawable), its label (text,
 * else name) and where a tap leads.
 */
public class PersonalTkConfigBean {

    private String img;
    /**
     * 0 when not set, which is never a valid resource id; then img gives the icon.
     */
    private int imgResourceId;
    private String text;
    private String name;
    private JumpBean jump;

    public String getImg() {
        return img;
    }

    public int getImgResourceId() {
        return imgResourceId;
    }

    public String getText() {
        return text;
    }

    public String getName() {
        return name;
    }

    public JumpBean getJump() {
        return jump;
    }
}
