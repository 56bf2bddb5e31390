/*
 * Looks up the footer's prompt text and circular progress view by resource id and stores them in
 * the holder's fields, then clears both fields again when unbinding.
 */
package com.elmerix.shoppingguide.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app490125.R;
import com.dtk.lib_view.circularprogress.CircularProgressView;

public class FixFooterViewHolder$$ViewBinder<T extends FixFooterViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout that lacks either id fails at bind time
   * instead of leaving the field null; castView then converts it to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_load_prompt, "field 'tv_load_prompt'");
    target.tv_load_prompt = finder.castView(view, R.id.tv_load_prompt, "field 'tv_load_prompt'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
  }

  /**
   * Nulling the fields lets the holder drop its references to the inflated views.
   */
  @Override public void unbind(T target) {
    target.tv_load_prompt = null;
    target.progress = null;
  }
}
