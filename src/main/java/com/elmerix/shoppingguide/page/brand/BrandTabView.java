/*
 * Declares what a brand tab screen exposes beyond the base list view: its tab layout, view pager,
 * title text, title background image and hosting activity.
 */
package com.elmerix.shoppingguide.page.brand;

import android.widget.ImageView;
import android.widget.TextView;

import com.elmerix.shoppingguide.base.BaseFgActivity;
import com.elmerix.shoppingguide.page.list.presenter.BaseListView;
import com.elmerix.shoppingguide.widget.HackyViewPager;
import com.dtk.lib_view.tablayout.CustomTabLayout;

public interface BrandTabView extends BaseListView {
    /**
     * 获取TabLayout
     */
    CustomTabLayout getTabLayout();

    /**
     * 获取viewpager
     */
    HackyViewPager getViewPager();

    /**
     * 获取标题view
     */
    TextView getTitleView();

    /**
     * 获取标题背景图
     */
    ImageView getBgImage();

    /**
     * Typed as BaseFgActivity, so an implementation must return one.
     */
    BaseFgActivity getActivity();
}
