/*
 * Converts sizes using the system display metrics, so no Context is needed.
 */
package com.elmerix.shoppingguide.util.display;

import android.content.res.Resources;

/**
 * Pixel sizes from the display of the device; no Context is needed.
 */
public class DensityUtil {

    private DensityUtil() {
    }

    public static int dp2px(double dp) {
        // Adding 0.5 before the cast rounds to nearest. For example, 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // An id of 0 means the framework has no such dimension, and the method returns 0.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
