// Stand-in for leochuan's CenterSnapHelper (not served by any registry): when a drag of the list
// ends, the item nearest the middle is scrolled to the middle (as far as the list scrolls) and
// its position goes to the ViewPagerLayoutManager's page listener.
package com.leochuan;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CenterSnapHelper {

    public void attachToRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                ViewPagerLayoutManager layout = (ViewPagerLayoutManager) rv.getLayoutManager();
                int middle = rv.getScrollX() + rv.getWidth() / 2;
                View nearest = null;
                for (int i = 0; newState == RecyclerView.SCROLL_STATE_IDLE && i < rv.getChildCount(); i++) {
                    View child = rv.getChildAt(i);
                    if (nearest == null || Math.abs(centre(child) - middle) < Math.abs(centre(nearest) - middle)) {
                        nearest = child;
                    }
                }
                if (nearest != null) {
                    rv.scrollBy(centre(nearest) - middle, 0);
                    layout.selectPage(rv.getChildAdapterPosition(nearest));
                }
                if (layout.listener != null) {
                    layout.listener.onPageScrollStateChanged(newState);
                }
            }
        });
    }

    private static int centre(View child) {
        return (child.getLeft() + child.getRight()) / 2;
    }
}
