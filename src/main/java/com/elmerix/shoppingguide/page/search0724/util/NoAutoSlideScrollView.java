package com.elmerix.shoppingguide.page.search0724.util;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that does not scroll by itself to a child that takes the focus or grows.
 */
public class NoAutoSlideScrollView extends ScrollView {

    public NoAutoSlideScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The view still scrolls by touch and by explicit scrollTo calls.
     */
    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        // Zero means a focused or resized child moves the view by nothing.
        return 0;
    }
}
