package com.elmerix.shoppingguide.util;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * The app's flexbox layout manager for tag lists.
 */
public class MyFlexboxLayoutManager extends FlexboxLayoutManager {

    /**
     * Keeps FlexboxLayoutManager's defaults: row direction, with wrapping onto new lines.
     */
    public MyFlexboxLayoutManager(Context context) {
        super(context);
    }
}
