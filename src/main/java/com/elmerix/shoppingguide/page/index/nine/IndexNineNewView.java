package com.elmerix.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dtk.lib_view.tablayout.CustomTabLayout;

/**
 * The nine page as its presenter fills it: the top navigation, the category tabs over the pager
 * (its pages in the pager's fragment manager) and the load status.
 */
public interface IndexNineNewView {

    Activity getCurrentActivity();

    /**
     * The manager that holds the pager's pages.
     */
    FragmentManager getPagerFragmentManager();

    RecyclerView getNavigationRecyclerView();

    AppBarLayout getAppBarLayout();

    FrameLayout getIndicatorBase();

    /**
     * One refresh layout for the whole page; each tab's list ends it after a load.
     */
    SwipeToLoadLayout getSwipeToLoadLayout();

    CustomTabLayout getTabLayout();

    ViewPager getViewPager();

    /**
     * desc is the text the empty state would show.
     */
    void showEmpty(String desc);

    void showLoading();

    void showError(Throwable e);

    void showContent();

    void initLoadStatusView();
}
