package com.dtk.lib_base.entity;

/**
 * Whether goods are shared with the agent's own links (status 1) or not (0).
 */
public class ProxySysSwitchBean {

    /**
     * An int flag, not a boolean, matching the answer's numbers.
     */
    private int status;

    public int getStatus() {
        return status;
    }
}
