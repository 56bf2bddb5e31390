/*
 * Wires InviteActivity's views and click handlers for ButterKnife. bind looks up each required
 * view by resource id in the source, casts it and stores it in the matching activity field. It
 * then attaches debounced click listeners that call share for the share view and copyCode for both
 * copy views. unbind clears the view fields again, while the click listeners stay on the views.
 * bind must run before the activity touches any of these fields.
 */
package com.elmerix.shoppingguide.page.personal.invite;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dataoke.shoppingguide.app490125.R;

public class InviteActivity$$ViewBinder<T extends InviteActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is missing from the inflated layout, and the
        // description string names the field in that failure message; castView then casts to the
        // field's declared type.
        target.recycerview = finder.castView(finder.findRequiredView(source, R.id.recycerview, "field 'recycerview'"), R.id.recycerview, "field 'recycerview'");
        target.topBar = finder.castView(finder.findRequiredView(source, R.id.top_bar, "field 'topBar'"), R.id.top_bar, "field 'topBar'");
        target.tv_invite_code = finder.castView(finder.findRequiredView(source, R.id.tv_invite_code, "field 'tv_invite_code'"), R.id.tv_invite_code, "field 'tv_invite_code'");
        target.load_status_view = finder.castView(finder.findRequiredView(source, R.id.load_status_view, "field 'load_status_view'"), R.id.load_status_view, "field 'load_status_view'");
        target.tv_code = finder.castView(finder.findRequiredView(source, R.id.tv_code, "field 'tv_code'"), R.id.tv_code, "field 'tv_code'");
        target.qr_img = finder.castView(finder.findRequiredView(source, R.id.qr_img, "field 'qr_img'"), R.id.qr_img, "field 'qr_img'");
        target.image = finder.castView(finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
        // The field name differs from the id here: the card_invite view is stored in
        // layout_invite.
        target.layout_invite = finder.castView(finder.findRequiredView(source, R.id.card_invite, "field 'layout_invite'"), R.id.card_invite, "field 'layout_invite'");
        target.layout_action = finder.castView(finder.findRequiredView(source, R.id.layout_action, "field 'layout_action'"), R.id.layout_action, "field 'layout_action'");
        View view;
        // The share view is looked up once and serves both as a stored field and as the click
        // target.
        view = finder.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'share'");
        target.tv_share = finder.castView(view, R.id.tv_share, "field 'tv_share'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.share();
            }
        });
        // The copy views only get listeners and are stored in no field, so unbind has nothing to
        // clear for them.
        view = finder.findRequiredView(source, R.id.tv_copy, "method 'copyCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.copyCode();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_copy1, "method 'copyCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.copyCode();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.recycerview = null;
        target.topBar = null;
        target.tv_invite_code = null;
        target.load_status_view = null;
        target.tv_code = null;
        target.qr_img = null;
        target.image = null;
        target.layout_invite = null;
        target.layout_action = null;
        target.tv_share = null;
    }
}
