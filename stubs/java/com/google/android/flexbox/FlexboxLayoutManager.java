// Stand-in for flexbox-layout's FlexboxLayoutManager (not served by any registry): lays the items
// out in rows from the start, each row wrapping to the next when full, scrolling down (the only
// direction, wrap and justification its callers set).
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {

    public FlexboxLayoutManager(Context context) {
    }

    /**
     * Ignored, unlike the library: any value still gives wrapping rows.
     */
    public void setFlexDirection(int flexDirection) {
    }

    public void setFlexWrap(int flexWrap) {
    }

    public void setJustifyContent(int justifyContent) {
    }

    @Override
    protected void layoutItems(int width, int height) {
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            int[] size = placeItem(i, x, y, width, -1);
            if (x > 0 && width >= 0 && x + size[0] > width) {
                y += lineHeight;
                x = 0;
                lineHeight = 0;
                size = placeItem(i, x, y, width, -1);
            }
            x += size[0];
            lineHeight = Math.max(lineHeight, size[1]);
        }
    }
}
