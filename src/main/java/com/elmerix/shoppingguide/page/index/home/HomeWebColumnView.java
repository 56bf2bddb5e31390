package com.elmerix.shoppingguide.page.index.home;

import android.app.Activity;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.elmerix.shoppingguide.page.index.home.view.ExtendedWebView;
import com.elmerix.shoppingguide.page.list.presenter.BaseListView;

/**
 * Gives the web column presenter the fragment's refresh layout, web view, column url and host
 * activity.
 */
public interface HomeWebColumnView extends BaseListView {
    SwipeToLoadLayout getSwipeToLoadLayout();

    ExtendedWebView getWebView();

    String getColumnUrl();

    Activity getHostActivity();
}
