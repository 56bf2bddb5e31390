package com.elmerix.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing of a goods list, in dp: TYPE_LIST puts it below each item, TYPE_GRID half of it on each
 * side of a grid cell (so that cells are the whole space apart).
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * These values are only tags, and any type other than TYPE_GRID gets list spacing.
     */
    public static final int TYPE_LIST = 10016;
    public static final int TYPE_GRID = 10024;

    private final int type;
    private final int space;

    public SpaceItemDecoration(Context context, int type, int spaceDp) {
        this.type = type;
        // Converts dp to pixels, rounded. Example: 10dp at density 3 is 30px.
        this.space = (int) (spaceDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (type == TYPE_GRID) {
            // Integer division drops an odd pixel. 9px gives 4 on each side, so cells end up 8px
            // apart.
            int half = space / 2;
            outRect.set(half, half, half, half);
        } else {
            outRect.set(0, 0, 0, space);
        }
    }
}
