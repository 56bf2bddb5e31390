// Stand-in for leochuan's ViewPagerLayoutManager (not served by any registry): the items in a row
// across, the first one in the middle, itemSpace pixels apart; CenterSnapHelper brings the item
// nearest the middle there and reports the page. No scaling, no infinite loop: setInfinite and
// setEnableBringCenterToFront are taken and have no effect.
package com.leochuan;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class ViewPagerLayoutManager extends LinearLayoutManager {

    public interface OnPageChangeListener {
        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private final int itemSpace;
    OnPageChangeListener listener;
    private int currentPosition;

    ViewPagerLayoutManager(Context context, int itemSpace) {
        super(context, HORIZONTAL, false);
        this.itemSpace = itemSpace;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setInfinite(boolean infinite) {
    }

    public void setEnableBringCenterToFront(boolean enable) {
    }

    @Override
    protected void layoutItems(int width, int height) {
        int x = 0;
        for (int i = 0; i < getItemCount(); i++) {
            int[] size = placeItem(i, x, 0, -1, height);
            if (i == 0 && width > size[0]) {
                x = (width - size[0]) / 2;
                placeItem(0, x, 0, -1, height);
            }
            x += size[0] + itemSpace;
        }
    }

    void selectPage(int position) {
        if (position != currentPosition) {
            currentPosition = position;
            if (listener != null) {
                listener.onPageSelected(position);
            }
        }
    }
}
