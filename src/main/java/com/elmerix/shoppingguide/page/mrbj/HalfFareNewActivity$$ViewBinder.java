/*
 * Wires HalfFareNewActivity to its layout. bind looks up each required view by id, casts it to the
 * field's type and stores it on the activity, then hooks the share image to the activity's share
 * method. unbind clears the fields again.
 */
package com.elmerix.shoppingguide.page.mrbj;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dataoke.shoppingguide.app490125.R;

public class HalfFareNewActivity$$ViewBinder<T extends HalfFareNewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails the whole bind when its id is missing from source, and castView
   * fails when the view's class does not match the field, so layout ids and field types have to be
   * changed together.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img_title, "field 'imgTitle'");
    target.imgTitle = finder.castView(view, R.id.img_title, "field 'imgTitle'");
    view = finder.findRequiredView(source, R.id.linear_left_back, "field 'linearLeftBack'");
    target.linearLeftBack = finder.castView(view, R.id.linear_left_back, "field 'linearLeftBack'");
    view = finder.findRequiredView(source, R.id.linear_top_bac, "field 'linear_top_bac'");
    target.linear_top_bac = finder.castView(view, R.id.linear_top_bac, "field 'linear_top_bac'");
    view = finder.findRequiredView(source, R.id.tab, "field 'indicatorBase'");
    target.indicatorBase = finder.castView(view, R.id.tab, "field 'indicatorBase'");
    view = finder.findRequiredView(source, R.id.relative_tab_bac, "field 'relativeTabBac'");
    target.relativeTabBac = finder.castView(view, R.id.relative_tab_bac, "field 'relativeTabBac'");
    view = finder.findRequiredView(source, R.id.load_status_view, "field 'loadStatusView'");
    target.loadStatusView = finder.castView(view, R.id.load_status_view, "field 'loadStatusView'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    // The share image has no field, so it only gets a click listener; the debouncing listener
    // ignores further clicks until the main thread has run the re-enable step it posts, so a quick
    // double tap calls share once.
    view = finder.findRequiredView(source, R.id.image_share, "method 'share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
  }

  /**
   * Only the fields are cleared; the share click listener stays on its view.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.imgTitle = null;
    target.linearLeftBack = null;
    target.linear_top_bac = null;
    target.indicatorBase = null;
    target.relativeTabBac = null;
    target.loadStatusView = null;
    target.viewpager = null;
  }
}
