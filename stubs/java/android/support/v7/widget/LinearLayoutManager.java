// Stand-in for the Android support library's LinearLayoutManager (not served by any registry):
// the items one after another, down or across.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final int orientation;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // This stub ignores reverseLayout; the support library lays the items out from the end
        // when it is true.
        this.orientation = orientation;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    protected void layoutItems(int width, int height) {
        int offset = 0;
        for (int i = 0; i < getItemCount(); i++) {
            int[] size = orientation == VERTICAL ? placeItem(i, 0, offset, width, -1) : placeItem(i, offset, 0, -1, height);
            offset += size[orientation == VERTICAL ? 1 : 0];
        }
    }

    public int findLastVisibleItemPosition() {
        for (int i = getItemCount() - 1; i >= 0; i--) {
            if (isVisible(i)) {
                return i;
            }
        }
        return -1;
    }
}
