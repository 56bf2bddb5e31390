package com.elmerix.shoppingguide.constants;

/**
 * The status of a BaseResult: SUCCESS, or an error whose text is the result's msg.
 */
public final class ResultCodes {

    /**
     * Any other value is an error, and the result's msg holds its text.
     */
    public static final int SUCCESS = 0;

    private ResultCodes() {
    }
}
