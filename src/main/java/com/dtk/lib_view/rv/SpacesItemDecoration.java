package com.dtk.lib_view.rv;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space (in dp) on the left and right of every item; with includeEdge also above and below it.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final boolean includeEdge;

    public SpacesItemDecoration(int space, boolean includeEdge) {
        this.space = space;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Converts dp to pixels: space 8 at density 2.0 gives 16 px. The cast truncates, so 3 dp
        // at density 1.5 gives 4 px, not 4.5.
        int px = (int) (space * view.getResources().getDisplayMetrics().density);
        // Each item gets the space on both sides, so two neighbours end up 2 × px apart. Without
        // includeEdge, top and bottom stay 0.
        outRect.set(px, includeEdge ? px : 0, px, includeEdge ? px : 0);
    }
}
