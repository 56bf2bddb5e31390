// Stand-in for the Android support library's ViewPager (not served by any registry): shows the
// current page of its adapter and hides the others; pages are made when first shown and kept
// until the adapter changes. A horizontal swipe moves one page; there is no scroll animation,
// so onPageScrolled is not called.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private final SparseArray<Object> items = new SparseArray<>();
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private PagerAdapter adapter;
    private int current;
    private float downX;
    private float downY;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.viewPager = null;
            this.adapter.startUpdate(this);
            for (int i = 0; i < items.size(); i++) {
                this.adapter.destroyItem(this, items.keyAt(i), items.valueAt(i));
            }
            this.adapter.finishUpdate(this);
            items.clear();
        }
        this.adapter = adapter;
        current = 0;
        if (adapter != null) {
            adapter.viewPager = this;
            populate();
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    /**
     * This stub ignores the limit and makes only the current page; the support library keeps that
     * many pages ready on each side of it.
     */
    public void setOffscreenPageLimit(int limit) {
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * This stub ignores smoothScroll and switches the page at once, where the support library can
     * animate the move.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item != current) {
            current = item;
            populate();
            // Only onPageSelected reaches the listeners in this stub; the support library also
            // reports scroll state changes.
            for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                listener.onPageSelected(item);
            }
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    /**
     * This stub adds one more listener on each call, unlike the support library, where each call
     * replaces the single listener set this way.
     */
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    void dataSetChanged() {
        adapter.startUpdate(this);
        for (int i = items.size() - 1; i >= 0; i--) {
            Object item = items.valueAt(i);
            if (items.keyAt(i) >= adapter.getCount() || adapter.getItemPosition(item) == PagerAdapter.POSITION_NONE) {
                adapter.destroyItem(this, items.keyAt(i), item);
                items.removeAt(i);
            }
        }
        adapter.finishUpdate(this);
        populate();
    }

    private void populate() {
        if (adapter.getCount() == 0) {
            return;
        }
        current = Math.min(current, adapter.getCount() - 1);
        adapter.startUpdate(this);
        if (items.get(current) == null) {
            items.put(current, adapter.instantiateItem(this, current));
        }
        adapter.setPrimaryItem(this, current, items.get(current));
        adapter.finishUpdate(this);
        showCurrent();
    }

    private void showCurrent() {
        Object item = items.get(current);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(item != null && adapter.isViewFromObject(child, item) ? VISIBLE : GONE);
        }
    }

    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (adapter != null) {
            showCurrent();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        }
        float dx = Math.abs(ev.getX() - downX);
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && dx > touchSlop && dx > Math.abs(ev.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - downX;
            if (Math.abs(dx) > touchSlop) {
                setCurrentItem(current + (dx < 0 ? 1 : -1));
            }
        }
        return adapter != null;
    }
}
