package com.elmerix.shoppingguide.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the tabbed screens (home, 9.9, brand column, half price).
 */
public class HackyViewPager extends ViewPager {

    /**
     * Both constructors only pass through. The one taking attrs is the one a layout inflates.
     */
    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
