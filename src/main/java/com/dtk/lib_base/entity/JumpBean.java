package com.dtk.lib_base.entity;

/**
 * A configured jump (banner, module cell, search banner), read from the server's JSON: its type
 * and the type's target (for type 1, a goods id). JumpNavigator opens it.
 */
public class JumpBean {

    private int jump_type;
    private String jump_value;

    public int getJump_type() {
        return jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }
}
