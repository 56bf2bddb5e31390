/*
 * Declares the views and values a goods-list screen hands to its presenter: the recycler with its
 * grid layout manager, the order-by and pull-to-refresh views, the snap lines, the floating ad and
 * button views, the page name, id and source stat, and the host activity.
 */
package com.elmerix.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.elmerix.shoppingguide.page.list.presenter.BaseListView;
import com.elmerix.shoppingguide.widget.GoodsListOrderByView;
import com.elmerix.shoppingguide.widget.recycler.BetterRecyclerView;

/**
 * These getters add to the contract inherited from BaseListView.
 */
public interface HomeGoodsListView extends BaseListView {
    BetterRecyclerView getGoodsRecyclerView();

    String getPageName();

    String getPageId();

    String getSourceStat();

    View getSnapTopLine();

    View getSnapBottomLine();

    GoodsListOrderByView getOrderByView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    GridLayoutManager getGridLayoutManager();

    LinearLayout getDragFloatAdBase();

    RelativeLayout getFloatBtnBase();

    LinearLayout getFloatBtnNumBase();

    TextView getFloatNumCurrent();

    TextView getFloatNumTotal();

    LinearLayout getFloatToTopBase();

    Activity getHostActivity();
}
