// Stand-in for the Android support library's StaggeredGridLayoutManager (not served by any
// registry): spanCount equal columns, each item going to the shortest one, scrolling down; an item
// whose LayoutParams are full-span goes below all columns, across them.
package android.support.v7.widget;

import android.view.ViewGroup;

import java.util.Arrays;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {

    public static final int VERTICAL = 1;

    private final int spanCount;
    private int[] spanOf = new int[0];

    /**
     * Orientation is ignored here; the columns always stack downward.
     */
    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        this.spanCount = spanCount;
    }

    @Override
    protected void layoutItems(int width, int height) {
        int cell = width < 0 ? -1 : width / spanCount;
        int[] bottoms = new int[spanCount];
        spanOf = new int[getItemCount()];
        for (int i = 0; i < getItemCount(); i++) {
            ViewGroup.LayoutParams lp = recyclerView.holders.get(i).itemView.getLayoutParams();
            if (lp instanceof LayoutParams && ((LayoutParams) lp).fullSpan) {
                int top = 0;
                for (int bottom : bottoms) {
                    top = Math.max(top, bottom);
                }
                Arrays.fill(bottoms, top + placeItem(i, 0, top, width, -1)[1]);
                spanOf[i] = -1;
                continue;
            }
            int span = 0;
            for (int s = 1; s < spanCount; s++) {
                span = bottoms[s] < bottoms[span] ? s : span;
            }
            spanOf[i] = span;
            bottoms[span] += placeItem(i, span * Math.max(cell, 0), bottoms[span], cell, -1)[1];
        }
    }

    /** The last item shown of each column, -1 for a column with none shown. */
    public int[] findLastVisibleItemPositions(int[] into) {
        // A too-short array is replaced here, while the support class throws
        // IllegalArgumentException.
        int[] result = into != null && into.length >= spanCount ? into : new int[spanCount];
        Arrays.fill(result, -1);
        for (int i = 0; i < getItemCount() && i < spanOf.length; i++) {
            if (isVisible(i) && spanOf[i] < 0) {
                Arrays.fill(result, i);
            } else if (isVisible(i)) {
                result[spanOf[i]] = i;
            }
        }
        return result;
    }

    public static class LayoutParams extends RecyclerView.LayoutParams {

        boolean fullSpan;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public void setFullSpan(boolean fullSpan) {
            this.fullSpan = fullSpan;
        }
    }
}
