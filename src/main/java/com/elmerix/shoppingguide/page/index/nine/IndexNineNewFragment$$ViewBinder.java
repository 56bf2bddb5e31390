/*
 * Connects the fragment's four view fields to views in its inflated layout through ButterKnife,
 * and lets them go again on unbind. For each field, findRequiredView looks up the id in the source
 * and castView converts the result to the field's type. The quoted text names the field in the
 * failure that is raised when the id is absent.
 */
package com.elmerix.shoppingguide.page.index.nine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app490125.R;
import com.elmerix.shoppingguide.widget.HackyViewPager;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

public class IndexNineNewFragment$$ViewBinder<T extends IndexNineNewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.load_status_view, "field 'loadStatusView'");
        target.loadStatusView = finder.castView(view, R.id.load_status_view, "field 'loadStatusView'");
        view = finder.findRequiredView(source, R.id.recycler_nine_new_top_navigation, "field 'recyclerNineNewNavigation'");
        target.recyclerNineNewNavigation = finder.castView(view, R.id.recycler_nine_new_top_navigation, "field 'recyclerNineNewNavigation'");
        // The tab id is bound to a plain FrameLayout; the fragment later inflates its
        // CustomTabLayout into this container.
        view = finder.findRequiredView(source, R.id.tab, "field 'indicatorBase'");
        target.indicatorBase = finder.castView(view, R.id.tab, "field 'indicatorBase'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the same four fields that bind set, so the fragment no longer holds these views
        // once it is torn down.
        target.loadStatusView = null;
        target.recyclerNineNewNavigation = null;
        target.indicatorBase = null;
        target.viewpager = null;
    }
}
