/*
 * Declares what a goods-list screen hands its presenter: the recycler with its layout manager and
 * swipe layout, the round being listed with its display and stat text, the floating counter and
 * back-to-top widgets, and the host activity, on top of the loading-state calls inherited from
 * BaseListView.
 */
package com.elmerix.shoppingguide.page.mrbj;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.elmerix.shoppingguide.model.RushBuyRoundBean;
import com.elmerix.shoppingguide.page.list.presenter.BaseListView;
import com.elmerix.shoppingguide.widget.recycler.BetterRecyclerView;

public interface GoodsListView extends BaseListView{

    BetterRecyclerView getRecyclerView();

    RushBuyRoundBean getRoundBean();

    String getRoundShow();

    String getFullStat();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getFloatBtnLayout();
    LinearLayout getFloatNumLayout();
    TextView getCurrentNumText();
    TextView getTotalNumText();
    LinearLayout getFloatToTopLayout();

    Activity getHostActivity();
}
