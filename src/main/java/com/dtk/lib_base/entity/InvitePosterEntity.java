package com.dtk.lib_base.entity;

import java.util.List;

/**
 * The invite page: the user's invite code, the app's download address and the poster images.
 */
public class InvitePosterEntity {

    /**
     * The code and address belong to the user and the app, so they sit outside the poster list.
     */
    private String inviteCode;
    private String downloadAddress;
    private List<String> posterList;

    public String getInviteCode() {
        return inviteCode;
    }

    public String getDownloadAddress() {
        return downloadAddress;
    }

    public List<String> getPosterList() {
        return posterList;
    }
}
