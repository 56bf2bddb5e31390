package com.dtk.lib_base.display;

import android.content.Context;

/**
 * Sizes in pixels for the display of a context.
 */
public class DisplayUtil {

    private DisplayUtil() {
    }

    public static int dp2px(Context context, int dp) {
        // Adds 0.5 before truncating to round to nearest: 1 dp at density 2.75 gives 3.25, so 3
        // rather than 2.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
