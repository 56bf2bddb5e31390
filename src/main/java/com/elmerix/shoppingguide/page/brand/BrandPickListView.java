package com.elmerix.shoppingguide.page.brand;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.elmerix.shoppingguide.page.list.presenter.BaseListView;
import com.elmerix.shoppingguide.widget.recycler.BetterRecyclerView;

/**
 * View contract for one brand sale category list: the argument values from newInstance and the
 * views the presenter fills.
 */
public interface BrandPickListView extends BaseListView {

    /**
     * 获取RecyclerView
     */
    BetterRecyclerView getRecyclerView();

    /**
     * 获取分类pageID
     */
    int getPageId();

    /**
     * 获取分类名称
     */
    String getPageName();

    /**
     * 获取分类参数1
     */
    String getParam1();

    /**
     * 获取分类参数2
     */
    String getParam2();

    /**
     * 获取来源
     */
    String getFromStat();

    /**
     * 获取整体背景图
     */
    ImageView getBackgroundImage();

    /**
     * 获取背景Recycler
     */
    RecyclerView getBackgroundRecycler();

    /**
     * 获取SwipeToLoadLayout
     */
    SwipeToLoadLayout getSwipeLayout();

    /**
     * 获取当前页面图片地址
     */
    String getPageUrl();

    /**
     * May return null before the fragment is attached, since it returns the fragment's activity
     * field.
     */
    Activity getHostActivity();
}
