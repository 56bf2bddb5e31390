/*
 * Binds the footer holder's eight views (the loading, error and end-of-list containers plus the
 * views inside each) by resource id and clears every one of them on unbind.
 */
package com.elmerix.shoppingguide.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app490125.R;
import com.dtk.lib_view.circularprogress.CircularProgressView;

public class FooterViewHolder$$ViewBinder<T extends FooterViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView, so a missing id stops binding with an error naming
   * the field; castView then gives it the field's own type, such as LinearLayout or ImageView.
   * FooterViewHolder's visibility switches dereference these fields without null checks, so all
   * eight must resolve.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view =
        finder.findRequiredView(source, R.id.linear_foot_view_loading, "field 'linear_foot_view_loading'");
    target.linear_foot_view_loading =
        finder.castView(view, R.id.linear_foot_view_loading, "field 'linear_foot_view_loading'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.tv_load_prompt, "field 'tv_load_prompt'");
    target.tv_load_prompt = finder.castView(view, R.id.tv_load_prompt, "field 'tv_load_prompt'");
    view =
        finder.findRequiredView(source, R.id.linear_foot_view_error, "field 'linear_foot_view_error'");
    target.linear_foot_view_error =
        finder.castView(view, R.id.linear_foot_view_error, "field 'linear_foot_view_error'");
    view = finder.findRequiredView(source, R.id.iv_load_error, "field 'iv_load_error'");
    target.iv_load_error = finder.castView(view, R.id.iv_load_error, "field 'iv_load_error'");
    view = finder.findRequiredView(source, R.id.tv_load_error, "field 'tv_load_error'");
    target.tv_load_error = finder.castView(view, R.id.tv_load_error, "field 'tv_load_error'");
    view =
        finder.findRequiredView(source, R.id.linear_foot_view_end_normal, "field 'linear_foot_view_end_normal'");
    target.linear_foot_view_end_normal =
        finder.castView(view, R.id.linear_foot_view_end_normal, "field 'linear_foot_view_end_normal'");
    view =
        finder.findRequiredView(source, R.id.tv_load_end_normal, "field 'tv_load_end_normal'");
    target.tv_load_end_normal =
        finder.castView(view, R.id.tv_load_end_normal, "field 'tv_load_end_normal'");
  }

  /**
   * Setting all eight fields to null releases the view references; calling setStatus after this
   * would dereference nulls.
   */
  @Override public void unbind(T target) {
    target.linear_foot_view_loading = null;
    target.progress = null;
    target.tv_load_prompt = null;
    target.linear_foot_view_error = null;
    target.iv_load_error = null;
    target.tv_load_error = null;
    target.linear_foot_view_end_normal = null;
    target.tv_load_end_normal = null;
  }
}
