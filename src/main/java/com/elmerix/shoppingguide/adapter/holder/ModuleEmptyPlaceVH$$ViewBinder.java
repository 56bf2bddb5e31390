/*
 * Binds the placeholder holder's one frame view by resource id and clears it on unbind.
 */
package com.elmerix.shoppingguide.adapter.holder;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app490125.R;

public class ModuleEmptyPlaceVH$$ViewBinder<T extends ModuleEmptyPlaceVH>
    implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView makes binding fail when the layout has no frame_empty_base; castView then
   * gives it the FrameLayout field type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frame_empty_base, "field 'frame_empty_base'");
    target.frame_empty_base = finder.castView(view, R.id.frame_empty_base, "field 'frame_empty_base'");
  }

  @Override public void unbind(T target) {
    target.frame_empty_base = null;
  }
}
