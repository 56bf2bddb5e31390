/*
 * Copies views from an inflated layout into the fragment's five bound fields and later clears
 * them. bind looks up each id in source through the finder and casts each typed field to its
 * declared type. unbind sets the same five fields back to null, so the fields hold views only
 * between the two calls.
 */
package com.elmerix.shoppingguide.page.detail0715.detailtb;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app490125.R;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.topbar.QMUITopBar;

public class GoodsDetailsTbCommentsFragment$$ViewBinder<T extends GoodsDetailsTbCommentsFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView throws when an id is absent, and the quoted field text names the field in
     * the message. The top-bar spacer needs no cast because its field is a plain View.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_top_bar_fix, "field 'view_top_bar_fix'");
        target.view_top_bar_fix = view;
        view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
        target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
        view = finder.findRequiredView(source, R.id.load_status_view, "field 'load_status_view'");
        target.load_status_view = finder.castView(view, R.id.load_status_view, "field 'load_status_view'");
        view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
        target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    }

    @Override
    public void unbind(T target) {
        target.view_top_bar_fix = null;
        target.topBar = null;
        target.load_status_view = null;
        target.swipeToLoadLayout = null;
        target.swipeTarget = null;
    }
}
