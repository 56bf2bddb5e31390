/*
 * Lists what HomePickNewFragment gives its presenter: the tab bar, the grid recycler and its
 * staggered layout manager, the find and picked tab views with their indicators, the background
 * view, the shared snap lines and float views, the home-tab flag and the host activity.
 */
package com.elmerix.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.elmerix.shoppingguide.page.list.presenter.BaseListView;

public interface HomePickNewView extends BaseListView {
    LinearLayout getTabBar();

    /**
     * In HomePickNewFragment, this and getNewsRecyclerView return the same recycler.
     */
    View getRecyclerView();

    View getSnapTopLine();

    View getSnapBottomLine();

    RecyclerView getNewsRecyclerView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    boolean isHomeTabSelected();

    LinearLayout getDragFloatAdBase();

    RelativeLayout getFloatBtnBase();

    LinearLayout getFloatBtnNumBase();

    TextView getFloatNumCurrent();

    TextView getFloatNumTotal();

    LinearLayout getFloatToTopBase();

    RelativeLayout getFindTabLayout();

    TextView getFindTabTitle();

    View getFindTabIndicator();

    RelativeLayout getPickedTabLayout();

    TextView getPickedTabTitle();

    View getPickedTabIndicator();

    View getPickedBackground();

    StaggeredGridLayoutManager getStaggeredLayoutManager();

    Activity getHostActivity();
}
