package com.elmerix.shoppingguide.page.brand;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app490125.R;
import com.elmerix.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

/**
 * Binds the activity's fields by view id. findRequiredView fails at once if the layout has no view
 * with that id, so every bound id must exist in activity_brand_detail.
 */
public class BrandDetailActivity$$ViewBinder<T extends BrandDetailActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused: each view is found first, then cast to the field's type; a
        // type that does not match the layout fails at bind time.
        View view;
        view = finder.findRequiredView(source, R.id.linear_left_back, "field 'linear_left_back'");
        target.linear_left_back = (LinearLayout) finder.castView(view, R.id.linear_left_back, "field 'linear_left_back'");
        view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tv_top_title'");
        target.tv_top_title = (TextView) finder.castView(view, R.id.tv_top_title, "field 'tv_top_title'");
        view = finder.findRequiredView(source, R.id.linear_brand_change_title_base,
                "field 'linear_brand_change_title_base'");
        target.linear_brand_change_title_base = (LinearLayout) finder.castView(view, R.id.linear_brand_change_title_base,
                "field 'linear_brand_change_title_base'");
        view = finder.findRequiredView(source, R.id.linear_left_back1, "field 'linear_left_back1'");
        target.linear_left_back1 = (LinearLayout) finder.castView(view, R.id.linear_left_back1, "field 'linear_left_back1'");
        view = finder.findRequiredView(source, R.id.tv_top_title1, "field 'tv_top_title1'");
        target.tv_top_title1 = (TextView) finder.castView(view, R.id.tv_top_title1, "field 'tv_top_title1'");
        view = finder.findRequiredView(source, R.id.load_status_view, "field 'loadStatusView'");
        target.loadStatusView = (LoadStatusView) finder.castView(view, R.id.load_status_view, "field 'loadStatusView'");
        view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        target.mSwipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipe_target'");
        target.swipe_target = (BetterRecyclerView) finder.castView(view, R.id.swipe_target, "field 'swipe_target'");
        view = finder.findRequiredView(source, R.id.relative_brand_detail_title_base,
                "field 'relative_brand_detail_title_base'");
        target.relative_brand_detail_title_base = (RelativeLayout) finder.castView(view, R.id.relative_brand_detail_title_base,
                "field 'relative_brand_detail_title_base'");
    }

    /**
     * Clears every bound field, so later calls on the activity see null; this is why its status
     * methods check loadStatusView first.
     */
    @Override
    public void unbind(T target) {
        target.linear_left_back = null;
        target.tv_top_title = null;
        target.linear_brand_change_title_base = null;
        target.linear_left_back1 = null;
        target.tv_top_title1 = null;
        target.loadStatusView = null;
        target.mSwipeToLoadLayout = null;
        target.swipe_target = null;
        target.relative_brand_detail_title_base = null;
    }
}
