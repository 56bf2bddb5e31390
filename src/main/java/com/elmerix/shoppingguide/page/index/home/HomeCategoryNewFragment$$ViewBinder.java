/*
 * Fills the fragment's four view fields from the view tree ButterKnife passes in as source, and
 * clears them again; ButterKnife.bind drives bind and ButterKnife.unbind drives unbind.
 */
package com.elmerix.shoppingguide.page.index.home;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app490125.R;

/**
 * butterknife绑定
 */

public class HomeCategoryNewFragment$$ViewBinder<T extends HomeCategoryNewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the layout lacks an id, and the quoted field name appears in
        // that error; castView casts the found view to the field's type.
        target.loadStatusView = finder.castView(finder.findRequiredView(source, R.id.load_status_view, "field 'loadStatusView'"), R.id.load_status_view, "field 'loadStatusView'");
        target.orderView = finder.castView(finder.findRequiredView(source, R.id.order_view_today_category, "field 'orderView'"), R.id.order_view_today_category, "field 'orderView'");
        target.recyclerGoodsList = finder.castView(finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'"), R.id.swipe_target, "field 'recyclerGoodsList'");
        target.mSwipeToLoadLayout = finder.castView(finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    }

    @Override
    public void unbind(T target) {
        // After unbind these fields are null, which is what the fragment's null checks on
        // loadStatusView rely on once its view is destroyed.
        target.loadStatusView = null;
        target.orderView = null;
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
    }
}
