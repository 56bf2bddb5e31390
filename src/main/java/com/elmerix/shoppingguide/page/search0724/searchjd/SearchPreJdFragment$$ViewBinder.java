/*
 * Wires SearchPreJdFragment's eight Bind fields to the views with matching ids under source. On
 * unbind it sets the same fields back to null, so the fragment no longer holds views that have
 * been torn down. Each id is first looked up and then cast to the field's declared type.
 */
package com.elmerix.shoppingguide.page.search0724.searchjd;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app490125.R;

/**
 * The type parameter lets one binder fill the fields of SearchPreJdFragment or any subclass. It
 * writes the fields directly, which is why they are package-private in the fragment.
 */
public class SearchPreJdFragment$$ViewBinder<T extends SearchPreJdFragment>
        implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws when an id is missing under source, and castView throws when the
     * view is not of the field's type, so the layout must contain all eight ids with matching view
     * classes. The quoted field strings only go into those error messages.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;

        // linear_search_history_base
        view = finder.findRequiredView(source, R.id.linear_search_history_base, "field 'linear_search_history_base'");
        target.linear_search_history_base = finder.castView(view, R.id.linear_search_history_base, "field 'linear_search_history_base'");
        // linear_search_clear_history
        view = finder.findRequiredView(source, R.id.linear_search_clear_history, "field 'linear_search_clear_history'");
        target.linear_search_clear_history = finder.castView(view, R.id.linear_search_clear_history, "field 'linear_search_clear_history'");
        // flowlayout_search_history
        view = finder.findRequiredView(source, R.id.flowlayout_search_history, "field 'flowlayout_search_history'");
        target.flowlayout_search_history = finder.castView(view, R.id.flowlayout_search_history, "field 'flowlayout_search_history'");
        // btn_search_history_expand
        view = finder.findRequiredView(source, R.id.btn_search_history_expand, "field 'btn_search_history_expand'");
        target.btn_search_history_expand = finder.castView(view, R.id.btn_search_history_expand, "field 'btn_search_history_expand'");
        // linear_search_new_hot_base
        view = finder.findRequiredView(source, R.id.linear_search_new_hot_base, "field 'linear_search_new_hot_base'");
        target.linear_search_new_hot_base = finder.castView(view, R.id.linear_search_new_hot_base, "field 'linear_search_new_hot_base'");
        // flowlayout_search_hot
        view = finder.findRequiredView(source, R.id.flowlayout_search_hot, "field 'flowlayout_search_hot'");
        target.flowlayout_search_hot = finder.castView(view, R.id.flowlayout_search_hot, "field 'flowlayout_search_hot'");
        // linear_search_banner_base
        view = finder.findRequiredView(source, R.id.linear_search_banner_base, "field 'linear_search_banner_base'");
        target.linear_search_banner_base = finder.castView(view, R.id.linear_search_banner_base, "field 'linear_search_banner_base'");
        // img_search_banner
        view = finder.findRequiredView(source, R.id.img_search_banner, "field 'img_search_banner'");
        target.img_search_banner = finder.castView(view, R.id.img_search_banner, "field 'img_search_banner'");

    }

    /**
     * Clears exactly the fields bind set and leaves the views themselves untouched; the fields
     * stay null until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.linear_search_history_base = null;
        target.linear_search_clear_history = null;
        target.flowlayout_search_history = null;
        target.btn_search_history_expand = null;
        target.linear_search_new_hot_base = null;
        target.flowlayout_search_hot = null;
        target.linear_search_banner_base = null;
        target.img_search_banner = null;
    }
}
