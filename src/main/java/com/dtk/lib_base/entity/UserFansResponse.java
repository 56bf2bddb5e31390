package com.dtk.lib_base.entity;

import java.util.ArrayList;

/**
 * A page of the user's fans of one type, with the totals of all the user's fans and of the
 * effective ones (who have bought).
 */
public class UserFansResponse {

    private ArrayList<UserFansEntity> fansList;
    /**
     * allNum and effectiveNum are totals over all the user's fans, not just this page or type.
     */
    private int allNum;
    private int effectiveNum;

    public ArrayList<UserFansEntity> getFansList() {
        return fansList;
    }

    public int getAllNum() {
        return allNum;
    }

    public int getEffectiveNum() {
        return effectiveNum;
    }
}
