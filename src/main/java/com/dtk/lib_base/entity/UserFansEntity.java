package com.dtk.lib_base.entity;

/**
 * A fan of the user: who, when registered (regTime "yyyy-MM-dd HH:mm:ss"), level, and how many
 * fans of their own (fansNum).
 */
public class UserFansEntity {

    private String id;
    private String nickName;
    private String phone;
    /**
     * Kept as text; parse it with exactly the stated pattern, as nothing here converts it.
     */
    private String regTime;
    private String img;
    private int level;
    /**
     * This fan's own fans, not the user's.
     */
    private int fansNum;

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getRegTime() {
        return regTime;
    }

    public String getImg() {
        return img;
    }

    public int getLevel() {
        return level;
    }

    public int getFansNum() {
        return fansNum;
    }
}
