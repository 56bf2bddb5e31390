/*
 * Lists what a brand detail screen exposes beyond the base list view: its host activity, the title
 * layout, the pull-to-refresh container and the list, which BrandDetailActivity returns from its
 * bound fields.
 */
package com.elmerix.shoppingguide.page.brand;

import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.elmerix.shoppingguide.base.BaseActivity;
import com.elmerix.shoppingguide.page.list.presenter.BaseListView;
import com.elmerix.shoppingguide.widget.recycler.BetterRecyclerView;

public interface BrandDetailView extends BaseListView {

    BaseActivity getActivity();

    LinearLayout getTitleLayout();

    /**
     * 获取SwipeToLoadLayout
     */
    SwipeToLoadLayout getSwipeLayout();

    /**
     * 获取RecyclerView
     */
    BetterRecyclerView getRecyclerView();
}
