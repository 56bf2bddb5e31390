package com.dtk.lib_base.entity;

/**
 * A word suggested for what the user types.
 */
public class SearchWordRelativeBean {

    /**
     * One suggestion per bean; several come as a list of these.
     */
    private String word;

    public String getWord() {
        return word;
    }
}
