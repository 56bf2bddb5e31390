package com.dtk.lib_view.tablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app490125.R;

/**
 * A row of tabs over a ViewPager, one per page with the adapter's page title, scrolled sideways
 * when they don't fit. The selected tab (bold, in the main colour, its own text size) follows
 * the pager; a tap on a tab selects its page.
 */
public class CustomTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * Holds one TextView per page in page order. Child i is page i, and updateTabs and
     * onPageSelected rely on that.
     */
    private final LinearLayout tabs;
    private ViewPager viewPager;
    /**
     * Both sizes default to 14 sp, so until setTabTextSize is called the selected tab differs only
     * by colour and bold.
     */
    private float textSize = 14;
    private float selectedTextSize = 14;
    private int scrollOffset;

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the row to at least the scroll view's width when the tabs are narrower than
        // it.
        setFillViewport(true);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Text sizes in sp of the other tabs and of the selected one.
     */
    public void setTabTextSize(float textSize, float selectedTextSize) {
        this.textSize = textSize;
        this.selectedTextSize = selectedTextSize;
        updateTabs();
    }

    /**
     * Where the selected tab is scrolled to: this many pixels from the left edge.
     */
    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // This needs a non-null pager: notifyDataSetChanged reads its adapter without a null
        // check.
        viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /**
     * Makes the tabs again from the pager's adapter.
     */
    public void notifyDataSetChanged() {
        tabs.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // 12 dp of side padding, e.g. 36 px at density 3.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            // Holds this tab's index in a variable the lambda can capture. The loop variable i
            // can't be captured.
            int page = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(page));
            tabs.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        updateTabs();
    }

    private void updateTabs() {
        // Before a pager is set, tab 0 counts as the selected one.
        int current = viewPager == null ? 0 : viewPager.getCurrentItem();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            boolean selected = i == current;
            tab.setSelected(selected);
            // Sizes are in sp, so they follow the user's font scale.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectedTextSize : textSize);
            tab.setTextColor(getResources().getColor(selected ? R.color.color_main : R.color.color_text_dark));
            tab.getPaint().setFakeBoldText(selected);
        }
    }

    /**
     * This also runs after a tab tap, since the tap goes through setCurrentItem.
     */
    @Override
    public void onPageSelected(int position) {
        updateTabs();
        // The pager may have more pages than tabs if the adapter changed without
        // notifyDataSetChanged.
        if (position < tabs.getChildCount()) {
            // Example: a tab whose left is 400 px, with scrollOffset 100, scrolls to 300, leaving
            // the tab 100 px from the visible left edge.
            smoothScrollTo(tabs.getChildAt(position).getLeft() - scrollOffset, 0);
        }
    }

    /**
     * Only the selection matters: nothing here follows a swipe in progress.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
