/*
 * Connects the fragment's eight annotated view fields to views in its inflated layout. bind looks
 * each one up by resource id through the supplied Finder and casts it to the field's declared
 * type, and unbind sets the same eight fields back to null. The fragment's @Bind fields need
 * package access for this code to assign them, and bind has to run before any of those fields is
 * read.
 */
package com.elmerix.shoppingguide.page.search0724.searchpdd;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app490125.R;

public class SearchPrePddFragment$$ViewBinder<T extends SearchPrePddFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    target.linear_search_history_base = finder.castView(finder.findRequiredView(source, R.id.linear_search_history_base, "field 'linear_search_history_base'"), R.id.linear_search_history_base, "field 'linear_search_history_base'");

    target.linear_search_clear_history = finder.castView(finder.findRequiredView(source, R.id.linear_search_clear_history, "field 'linear_search_clear_history'"), R.id.linear_search_clear_history, "field 'linear_search_clear_history'");

    target.flowlayout_search_history = finder.castView(finder.findRequiredView(source, R.id.flowlayout_search_history, "field 'flowlayout_search_history'"), R.id.flowlayout_search_history, "field 'flowlayout_search_history'");

    target.btn_search_history_expand = finder.castView(finder.findRequiredView(source, R.id.btn_search_history_expand, "field 'btn_search_history_expand'"), R.id.btn_search_history_expand, "field 'btn_search_history_expand'");

    target.linear_search_new_hot_base = finder.castView(finder.findRequiredView(source, R.id.linear_search_new_hot_base, "field 'linear_search_new_hot_base'"), R.id.linear_search_new_hot_base, "field 'linear_search_new_hot_base'");

    target.flowlayout_search_hot = finder.castView(finder.findRequiredView(source, R.id.flowlayout_search_hot, "field 'flowlayout_search_hot'"), R.id.flowlayout_search_hot, "field 'flowlayout_search_hot'");

    target.linear_search_banner_base = finder.castView(finder.findRequiredView(source, R.id.linear_search_banner_base, "field 'linear_search_banner_base'"), R.id.linear_search_banner_base, "field 'linear_search_banner_base'");

    target.img_search_banner = finder.castView(finder.findRequiredView(source, R.id.img_search_banner, "field 'img_search_banner'"), R.id.img_search_banner, "field 'img_search_banner'");
  }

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
