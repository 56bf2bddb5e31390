package com.dtk.lib_base;

/**
 * Keys of the arguments and extras that one screen writes and another reads.
 */
public class Constants {

    /** The GoodsShareBean of a share poster. */
    public static final String EXTRA_BEAN = "extra_bean";
    /** The data of a share dialog. */
    public static final String KEY_DATA = "key_data";
    /** A list of categories. */
    public static final String KEY_LIST = "key_list";

    /**
     * Holds only constants, so it is never instantiated.
     */
    private Constants() {
    }
}
