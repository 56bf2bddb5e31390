/*
 * Connects the five view fields of a BrandPickListFragment to views in its layout, and clears them
 * again. Each view is found by id in source, failing with the quoted field description if absent,
 * then cast to the field's type. unbind nulls the same five fields.
 */
package com.elmerix.shoppingguide.page.brand;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app490125.R;

public class BrandPickListFragment$$ViewBinder<T extends BrandPickListFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_brand_bac, "field 'img_brand_bac'");
        target.img_brand_bac = finder.castView(view, R.id.img_brand_bac, "field 'img_brand_bac'");
        view = finder.findRequiredView(source, R.id.recycler_brand_bac, "field 'recycler_brand_bac'");
        target.recycler_brand_bac = finder.castView(view, R.id.recycler_brand_bac, "field 'recycler_brand_bac'");
        view = finder.findRequiredView(source, R.id.load_status_view, "field 'loadStatusView'");
        target.loadStatusView = finder.castView(view, R.id.load_status_view, "field 'loadStatusView'");
        view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        // The swipe_target id is bound to the field recyclerList, so the description names the
        // field, not the id.
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerList'");
        target.recyclerList = finder.castView(view, R.id.swipe_target, "field 'recyclerList'");
    }

    @Override
    public void unbind(T target) {
        target.img_brand_bac = null;
        target.recycler_brand_bac = null;
        target.loadStatusView = null;
        target.mSwipeToLoadLayout = null;
        target.recyclerList = null;
    }
}
