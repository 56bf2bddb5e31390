/*
 * Connects the four view fields of AllFansFragment to their views in the inflated layout, and
 * clears them again on unbind.
 */
package com.elmerix.shoppingguide.page.personal.fans.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app490125.R;

public class AllFansFragment$$ViewBinder<T extends AllFansFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each view is looked up as required, so a layout that lacks one of these ids fails at
		// bind time with the field named in the message. The view is then cast to the field's
		// type.
		view = finder.findRequiredView(source, R.id.load_status_view, "field 'load_status_view'");
		target.load_status_view = finder.castView(view, R.id.load_status_view, "field 'load_status_view'");
		view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
		target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
		view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
		target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
		view = finder.findRequiredView(source, R.id.skeleton_root, "field 'skeleton_root'");
		target.skeleton_root = finder.castView(view, R.id.skeleton_root, "field 'skeleton_root'");
	}
	
	@Override
	public void unbind(T target) {
		// Nulling the fields drops the references to views once the hierarchy is torn down, so the
		// fragment must not touch them after this.
		target.load_status_view = null;
		target.swipeToLoadLayout = null;
		target.swipeTarget = null;
		target.skeleton_root = null;
	}
}
