/*
 * Lets `IndexHomePresenter` reach the home tab's views, its host activity and the fragment itself
 * through this interface rather than through the fragment class.
 */
package com.elmerix.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dtk.lib_view.imageview.SuperDraweeView;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.tablayout.CustomTabLayout;
import com.elmerix.shoppingguide.widget.HackyViewPager;
import com.elmerix.shoppingguide.widget.MyGridView;

/**
 * The home tab's views that IndexHomePresenter fills: the top bar, the category tabs, pager and
 * grid, the floating ad and the strategy entry.
 */
public interface IndexHomeView {

    TextView getSearchRecommendText();

    RelativeLayout getSignBase();

    LinearLayout getNotSignBase();

    LinearLayout getSignLinearBase();

    View getTitleStyle4Base();

    View getNotSignButton2();

    LinearLayout getTopBase();

    LinearLayout getSubBase();

    RelativeLayout getCategoryRootView();

    LinearLayout getSearchBorderLayout();

    LinearLayout getMsgBase();

    View getMsgPointView();

    LinearLayout getStrategyBaseLayout();

    LinearLayout getStrategyBtn();

    Activity getHostActivity();

    /**
     * The implementing view as a Fragment, for presenter code that needs a Fragment rather than
     * this interface.
     */
    Fragment asFragment();

    LinearLayout getTopSearchBase();

    HackyViewPager getViewPager();

    CustomTabLayout getCategoryTab();

    MyGridView getCategoryGrid();

    LinearLayout getFloatBase();

    LinearLayout getFloatCloseView();

    SuperDraweeView getFloatImageView();

    /**
     * The view that switches the tab between its loading, error and content states.
     */
    LoadStatusView getLoadStatusView();
}
