package com.dtk.lib_base.entity;

/**
 * Where a tap leads: a jump type and its value (an id or a URL).
 */
public class JumpBean {

    private int jump_type;
    /**
     * An id or a URL as text; which one depends on jump_type.
     */
    private String jump_value;

    public int getJump_type() {
        return jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }
}
