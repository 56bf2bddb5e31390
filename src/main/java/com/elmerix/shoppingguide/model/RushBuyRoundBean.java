package com.elmerix.shoppingguide.model;

import java.io.Serializable;

/**
 * A half-price sale round: its id, its start as the tab shows it, and its state (0 over, 1 on
 * now, 2 to come).
 */
public class RushBuyRoundBean implements Serializable {

    private String id;
    private String round_show;
    /**
     * Serializable, so a round can be passed in an Intent or Bundle.
     */
    private int status;

    public String getId() {
        return id;
    }

    public String getRound_show() {
        return round_show;
    }

    public int getStatus() {
        return status;
    }
}
