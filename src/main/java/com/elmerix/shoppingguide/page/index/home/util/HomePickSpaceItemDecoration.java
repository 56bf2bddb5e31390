package com.elmerix.shoppingguide.page.index.home.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The gaps of the pick feed: half the space on each side of an item and the whole space above
 * it, so that neighbouring items stand one space apart.
 */
public class HomePickSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public HomePickSpaceItemDecoration(Context context, int spaceDp) {
        // Dp to px, truncated: 10 dp at density 2.75 gives 27 px.
        space = (int) (spaceDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // An odd space loses one px: 27 gives 13 per side, so columns stand 26 apart while rows
        // stand 27.
        outRect.set(space / 2, space, space / 2, 0);
    }
}
