// Stand-in for the Android support library's RecyclerView (not served by any registry): a plain,
// non-recycling list. On every data change it makes and binds a view holder for each item of the
// adapter; the layout manager places the item views (with the decorations' offsets) and the
// list scrolls them (scrollBy, scrollToPosition or a drag), telling the scroll listeners. No item
// animations.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    final List<ViewHolder> holders = new ArrayList<>();
    private final State state = new State();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private final int touchSlop;
    private Adapter adapter;
    private LayoutManager layout;
    private int contentWidth;
    private int contentHeight;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.attached.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.attached.add(this);
        }
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        this.layout = layout;
        if (layout != null) {
            layout.recyclerView = this;
        }
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    /**
     * This stub ignores the animator and never animates item changes, unlike the support library.
     */
    public void setItemAnimator(ItemAnimator animator) {
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public int getChildAdapterPosition(View child) {
        for (ViewHolder holder : holders) {
            if (holder.itemView == child) {
                return holder.position;
            }
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    void rebuild() {
        removeAllViews();
        holders.clear();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(i));
            holder.position = i;
            adapter.onBindViewHolder(holder, i);
            holders.add(holder);
            addView(holder.itemView);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED ? -1
                : MeasureSpec.getSize(widthSpec) - getPaddingLeft() - getPaddingRight();
        int height = MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED ? -1
                : MeasureSpec.getSize(heightSpec) - getPaddingTop() - getPaddingBottom();
        contentWidth = 0;
        contentHeight = 0;
        if (layout != null) {
            layout.layoutItems(width, height);
        }
        setMeasuredDimension(resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (ViewHolder holder : holders) {
            View child = holder.itemView;
            int left = getPaddingLeft() + holder.left;
            int top = getPaddingTop() + holder.top;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        // This clamps the scroll to the new content size, and listeners hear of it only if the
        // list moves. The support library also calls onScrolled with 0, 0 after a layout.
        scrollBy(0, 0);
    }

    @Override
    public void scrollBy(int x, int y) {
        int maxX = Math.max(0, computeHorizontalScrollRange() - getWidth());
        int maxY = Math.max(0, computeVerticalScrollRange() - getHeight());
        boolean horizontal = layout != null && layout.canScrollHorizontally();
        boolean vertical = layout != null && layout.canScrollVertically();
        int newX = Math.max(0, Math.min(maxX, getScrollX() + (horizontal ? x : 0)));
        int newY = Math.max(0, Math.min(maxY, getScrollY() + (vertical ? y : 0)));
        int dx = newX - getScrollX();
        int dy = newY - getScrollY();
        if (dx != 0 || dy != 0) {
            scrollTo(newX, newY);
            for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
                listener.onScrolled(this, dx, dy);
            }
        }
    }

    /** Scrolls the top of the item's cell (its decoration and margin too) to the top of the list. */
    public void scrollToPosition(int position) {
        // This moves only vertically, so a horizontal list does not scroll to the item in this
        // stub, unlike the support library.
        scrollBy(0, holders.get(position).cellTop - getScrollY());
    }

    @Override
    protected int computeVerticalScrollRange() {
        return contentHeight + getPaddingTop() + getPaddingBottom();
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return contentWidth + getPaddingLeft() + getPaddingRight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = ev.getX();
            lastY = ev.getY();
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && layout != null && !dragging
                && (layout.canScrollVertically() && Math.abs(ev.getY() - lastY) > touchSlop
                || layout.canScrollHorizontally() && Math.abs(ev.getX() - lastX) > touchSlop)) {
            setDragging(true);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (!dragging) {
                onInterceptTouchEvent(ev);
            } else {
                scrollBy((int) (lastX - ev.getX()), (int) (lastY - ev.getY()));
                lastX = ev.getX();
                lastY = ev.getY();
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            onInterceptTouchEvent(ev);
        } else {
            // The drag stops at once when the finger lifts, because this stub has no fling, so the
            // state goes straight back to idle. The support library may settle first.
            setDragging(false);
        }
        return true;
    }

    private void setDragging(boolean dragging) {
        if (this.dragging != dragging) {
            this.dragging = dragging;
            getParent().requestDisallowInterceptTouchEvent(dragging);
            for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
                listener.onScrollStateChanged(this, dragging ? SCROLL_STATE_DRAGGING : SCROLL_STATE_IDLE);
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        final List<RecyclerView> attached = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView recyclerView : new ArrayList<>(attached)) {
                recyclerView.rebuild();
            }
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;
        int position = -1;
        int left;
        int top;
        /** The top of its cell: the item with its decoration and margin above it. */
        int cellTop;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        /**
         * This gives the same value as getLayoutPosition in this stub; in the support library the
         * two can differ until the next layout.
         */
        public final int getAdapterPosition() {
            return position;
        }

        public final int getLayoutPosition() {
            return position;
        }
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /** Places the item views; the layout managers of this stand-in lay out all items at once. */
    public abstract static class LayoutManager {

        RecyclerView recyclerView;

        public boolean canScrollVertically() {
            // This stub returns true by default; the support library's LayoutManager returns false
            // unless a subclass overrides it.
            return true;
        }

        public boolean canScrollHorizontally() {
            return false;
        }

        public int getItemCount() {
            return recyclerView == null ? 0 : recyclerView.holders.size();
        }

        /** Places every item with placeItem; width and height are the inner size, -1 where unbounded. */
        protected abstract void layoutItems(int width, int height);

        /**
         * Measures item index for a cell of the given size (-1: as large as it wants) and puts it
         * at x, y; returns its width and height with margins and decoration offsets.
         */
        protected int[] placeItem(int index, int x, int y, int cellWidth, int cellHeight) {
            RecyclerView rv = recyclerView;
            ViewHolder holder = rv.holders.get(index);
            View child = holder.itemView;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            Rect offsets = new Rect();
            for (ItemDecoration decoration : rv.decorations) {
                Rect out = new Rect();
                decoration.getItemOffsets(out, child, rv, rv.state);
                offsets.left += out.left;
                offsets.top += out.top;
                offsets.right += out.right;
                offsets.bottom += out.bottom;
            }
            int horizontal = offsets.left + offsets.right + lp.leftMargin + lp.rightMargin;
            int vertical = offsets.top + offsets.bottom + lp.topMargin + lp.bottomMargin;
            child.measure(childSpec(cellWidth, horizontal, lp.width), childSpec(cellHeight, vertical, lp.height));
            holder.left = x + offsets.left + lp.leftMargin;
            holder.top = y + offsets.top + lp.topMargin;
            holder.cellTop = y;
            int[] size = {child.getMeasuredWidth() + horizontal, child.getMeasuredHeight() + vertical};
            rv.contentWidth = Math.max(rv.contentWidth, x + size[0]);
            rv.contentHeight = Math.max(rv.contentHeight, y + size[1]);
            return size;
        }

        private static int childSpec(int cell, int used, int dimension) {
            if (cell < 0) {
                return dimension >= 0 ? MeasureSpec.makeMeasureSpec(dimension, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            return getChildMeasureSpec(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY), used, dimension);
        }

        /** Whether item index shows at least partly in the list's window. */
        boolean isVisible(int index) {
            View child = recyclerView.holders.get(index).itemView;
            RecyclerView rv = recyclerView;
            return child.getBottom() > rv.getScrollY() && child.getTop() < rv.getScrollY() + rv.getHeight()
                    && child.getRight() > rv.getScrollX() && child.getLeft() < rv.getScrollX() + rv.getWidth();
        }
    }

    /**
     * In this stub decorations only add offsets and are never asked to draw, unlike the support
     * library, which lets them draw under and over the items.
     */
    public abstract static class ItemDecoration {

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        }
    }

    /** Handed to the decorations; this stand-in keeps no layout state in it. */
    public static class State {
    }

    public abstract static class OnScrollListener {

        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public abstract static class ItemAnimator {
    }
}
