/*
 * Holds a recent buyer's nickname, avatar and time, all as strings, and offers getters only.
 */
package com.dtk.lib_base.entity;

/**
 * One recent buyer of a goods.
 */
public class DetailOthersBuyBean {

    private String nickname;
    private String avatar;
    private String time;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTime() {
        return time;
    }
}
