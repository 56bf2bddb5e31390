package com.elmerix.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.reactivex.disposables.CompositeDisposable;

/**
 * A paged goods list as its presenter fills it: the list, the page's intent (what to list), the
 * subscriptions to end with the page, the float counter and back-to-top button, the load status.
 */
public interface NineGatherGoodsListView {

    Activity getCurrentActivity();

    /**
     * Subscriptions here end with the page's view.
     */
    CompositeDisposable getDisposable();

    RecyclerView getRecyclerView();

    /**
     * What to list rides as extras, such as the category id.
     */
    Intent getPageIntent();

    /**
     * Ends the pull to refresh once a load is done.
     */
    SwipeToLoadLayout getSwipeToLoadLayout();

    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnNum();

    TextView getTvFloatBtnNumCurrent();

    TextView getTvFloatBtnNumTotal();

    /**
     * Scrolls the list back to its top.
     */
    LinearLayout getLinearFloatBtnToTop();

    void showEmpty(String desc);

    void showLoading();

    void showError(Throwable e);

    void showContent();

    void initLoadStatusView();
}
