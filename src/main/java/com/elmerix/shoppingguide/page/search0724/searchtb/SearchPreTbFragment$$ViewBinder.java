/*
 * Connects the twelve view fields of SearchPreTbFragment to their layout views and later releases
 * them, in the ButterKnife ViewBinder form. bind looks up each ID in the source through the
 * Finder, casts the view to the field's type and stores it on the target. unbind sets the same
 * twelve fields back to null. bind must run after the fragment's layout is inflated and before any
 * of these fields is used.
 */
package com.elmerix.shoppingguide.page.search0724.searchtb;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app490125.R;

public class SearchPreTbFragment$$ViewBinder<T extends com.elmerix.shoppingguide.page.search0724.searchtb.SearchPreTbFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The single local holds each found view only until the next line casts it into its field.
        View view;
        // findRequiredView fails instead of returning null when the ID is absent from the source,
        // and the quoted field text describes the field in that failure, so a layout missing any
        // of these IDs stops binding here.
        view = finder.findRequiredView(source, R.id.scroll_search_hot_history_rank, "field 'scroll_search_hot_history_rank'");
        // castView casts to the field's declared type, here NoAutoSlideScrollView. Each pair below
        // follows the same pattern with its own ID and type.
        target.scroll_search_hot_history_rank = finder.castView(view, R.id.scroll_search_hot_history_rank, "field 'scroll_search_hot_history_rank'");
        view = finder.findRequiredView(source, R.id.linear_search_pre_tb_example, "field 'linear_search_pre_tb_example'");
        target.linear_search_pre_tb_example = finder.castView(view, R.id.linear_search_pre_tb_example, "field 'linear_search_pre_tb_example'");
        view = finder.findRequiredView(source, R.id.linear_search_history_base, "field 'linear_search_history_base'");
        target.linear_search_history_base = finder.castView(view, R.id.linear_search_history_base, "field 'linear_search_history_base'");
        view = finder.findRequiredView(source, R.id.linear_search_clear_history, "field 'linear_search_clear_history'");
        target.linear_search_clear_history = finder.castView(view, R.id.linear_search_clear_history, "field 'linear_search_clear_history'");
        view = finder.findRequiredView(source, R.id.flowlayout_search_history, "field 'flowlayout_search_history'");
        target.flowlayout_search_history = finder.castView(view, R.id.flowlayout_search_history, "field 'flowlayout_search_history'");
        view = finder.findRequiredView(source, R.id.btn_search_history_expand, "field 'btn_search_history_expand'");
        target.btn_search_history_expand = finder.castView(view, R.id.btn_search_history_expand, "field 'btn_search_history_expand'");
        view = finder.findRequiredView(source, R.id.linear_search_new_hot_base, "field 'linear_search_new_hot_base'");
        target.linear_search_new_hot_base = finder.castView(view, R.id.linear_search_new_hot_base, "field 'linear_search_new_hot_base'");
        view = finder.findRequiredView(source, R.id.flowlayout_search_hot, "field 'flowlayout_search_hot'");
        target.flowlayout_search_hot = finder.castView(view, R.id.flowlayout_search_hot, "field 'flowlayout_search_hot'");
        view = finder.findRequiredView(source, R.id.linear_search_banner_base, "field 'linear_search_banner_base'");
        target.linear_search_banner_base = finder.castView(view, R.id.linear_search_banner_base, "field 'linear_search_banner_base'");
        view = finder.findRequiredView(source, R.id.img_search_banner, "field 'img_search_banner'");
        target.img_search_banner = finder.castView(view, R.id.img_search_banner, "field 'img_search_banner'");
        view = finder.findRequiredView(source, R.id.linear_search_rank_base, "field 'linear_search_rank_base'");
        target.linear_search_rank_base = finder.castView(view, R.id.linear_search_rank_base, "field 'linear_search_rank_base'");
        view = finder.findRequiredView(source, R.id.list_search_rank, "field 'list_search_rank'");
        target.list_search_rank = finder.castView(view, R.id.list_search_rank, "field 'list_search_rank'");
    }

    @Override
    public void unbind(T target) {
        target.scroll_search_hot_history_rank = null;
        target.linear_search_pre_tb_example = null;
        target.linear_search_history_base = null;
        target.linear_search_clear_history = null;
        target.flowlayout_search_history = null;
        target.btn_search_history_expand = null;
        target.linear_search_new_hot_base = null;
        target.flowlayout_search_hot = null;
        target.linear_search_banner_base = null;
        target.img_search_banner = null;
        target.linear_search_rank_base = null;
        target.list_search_rank = null;
    }
}
