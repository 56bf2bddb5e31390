package com.elmerix.shoppingguide.page.mrbj;

import android.content.Intent;
import android.widget.RelativeLayout;

import com.dtk.lib_view.tablayout.CustomTabLayout;
import com.elmerix.shoppingguide.base.BaseFgActivity;
import com.elmerix.shoppingguide.page.list.presenter.BaseListView;
import com.elmerix.shoppingguide.widget.HackyViewPager;

/**
 * The half-price page: a tab per sale round over a pager of the rounds' goods lists.
 */
public interface HalfFareView extends BaseListView {

    void goBack();

    BaseFgActivity getHostActivity();

    Intent getLaunchIntent();

    /** The bar holding the tabs, shown once there are rounds. */
    RelativeLayout getRelativeTabLayout();

    CustomTabLayout getTabLayout();

    /**
     * Holds one goods list per sale round, in the same order as the tabs.
     */
    HackyViewPager getViewPager();
}
