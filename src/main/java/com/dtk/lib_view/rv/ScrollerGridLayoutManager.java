package com.dtk.lib_view.rv;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid whose own scrolling can be turned off, for a grid inside a scrolling page.
 */
public class ScrollerGridLayoutManager extends GridLayoutManager {

    private boolean scrollEnabled = true;

    public ScrollerGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        // When false, vertical drags go to the scrolling parent. Horizontal scrolling is not
        // affected.
        return scrollEnabled && super.canScrollVertically();
    }
}
