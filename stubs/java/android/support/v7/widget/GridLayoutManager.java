// Stand-in for the Android support library's GridLayoutManager (not served by any registry): rows
// of spanCount equal cells, each item one cell, scrolling down.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    private int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        this(context, spanCount, VERTICAL, false);
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        // This stub ignores the orientation argument and always lays out vertically, unlike the
        // support library.
        super(context, VERTICAL, reverseLayout);
        this.spanCount = spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        if (recyclerView != null) {
            recyclerView.requestLayout();
        }
    }

    @Override
    protected void layoutItems(int width, int height) {
        int cell = width < 0 ? -1 : width / spanCount;
        int top = 0;
        int rowHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            if (i > 0 && i % spanCount == 0) {
                top += rowHeight;
                rowHeight = 0;
            }
            rowHeight = Math.max(rowHeight, placeItem(i, (i % spanCount) * Math.max(cell, 0), top, cell, -1)[1]);
        }
    }
}
