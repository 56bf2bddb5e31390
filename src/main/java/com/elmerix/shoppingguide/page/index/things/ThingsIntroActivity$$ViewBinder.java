/*
 * Links ThingsIntroActivity's fields to its layout and wires two debounced taps. The intro image
 * fills imgIntro and also calls introClick, while the skip text only calls passIntro and so has no
 * field. unbind clears the two fields and leaves the listeners on the views.
 */
package com.elmerix.shoppingguide.page.index.things;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dataoke.shoppingguide.app490125.R;

public class ThingsIntroActivity$$ViewBinder<T extends ThingsIntroActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is missing, and the message names both the field and
        // the click method.
        View imageView = finder.findRequiredView(source, R.id.img_intross, "field 'imgIntro' and method 'introClick'");

        target.imgIntro = finder.castView(imageView, R.id.img_intross, "field 'imgIntro'");
        imageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.introClick();
            }
        });
        target.layoutIntro = finder.castView(finder.findRequiredView(source, R.id.layout_intro, "field 'layoutIntro'"), R.id.layout_intro, "field 'layoutIntro'");

        View skipView = finder.findRequiredView(source, R.id.tv_pass_intro, "method 'passIntro'");

        skipView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.passIntro();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.imgIntro = null;
        target.layoutIntro = null;


    }
}
