package com.elmerix.shoppingguide.util.display;

import android.content.res.ColorStateList;
import android.graphics.Color;

/**
 * Colours given by the server as text ("#RRGGBB" or "#AARRGGBB").
 */
public class ColorUtils {

    private ColorUtils() {
    }

    public static int parseColor(String color) {
        // Accepts "#RRGGBB", "#AARRGGBB" and some colour names, and throws
        // IllegalArgumentException on other text.
        return Color.parseColor(color);
    }

    public static ColorStateList toColorStateList(int color) {
        return ColorStateList.valueOf(color);
    }
}
