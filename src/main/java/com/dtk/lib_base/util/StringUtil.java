package com.dtk.lib_base.util;

/**
 * Text checks.
 */
public class StringUtil {

    private StringUtil() {
    }

    /** True for null and "". */
    public static boolean isEmpty(String text) {
        // Whitespace is not empty: "  " returns false.
        return text == null || text.isEmpty();
    }
}
