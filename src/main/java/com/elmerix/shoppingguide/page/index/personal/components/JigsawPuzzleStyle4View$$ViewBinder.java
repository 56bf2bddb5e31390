/*
 * Connects JigsawPuzzleStyle4View's root and its four image fields to views in its inflated
 * layout. bind finds each id in source and fails if a view is absent, then casts the view to the
 * field's type; the quoted field names appear in the error messages. unbind sets all five fields
 * back to null. A layout used with this view therefore needs root and img1 through img4.
 */
package com.elmerix.shoppingguide.page.index.personal.components;

import butterknife.ButterKnife;

public class JigsawPuzzleStyle4View$$ViewBinder<T extends JigsawPuzzleStyle4View>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.root = finder.castView(finder.findRequiredView(source, com.dataoke.shoppingguide.app490125.R
                .id.root, "field 'root'"), com.dataoke.shoppingguide.app490125.R.id.root, "field 'root'");
        target.img1 = finder.castView(finder.findRequiredView(source, com
                .dataoke.shoppingguide.app490125.R.id.img1, "field 'img1'"), com.dataoke
                .shoppingguide.app490125.R.id.img1, "field 'img1'");
        target.img2 = finder.castView(finder.findRequiredView(source, com
                .dataoke.shoppingguide.app490125.R.id.img2, "field 'img2'"), com.dataoke
                .shoppingguide.app490125.R.id.img2, "field 'img2'");
        target.img3 = finder.castView(finder.findRequiredView(source, com
                .dataoke.shoppingguide.app490125.R.id.img3, "field 'img3'"), com.dataoke
                .shoppingguide.app490125.R.id.img3, "field 'img3'");
        target.img4 = finder.castView(finder.findRequiredView(source, com
                .dataoke.shoppingguide.app490125.R.id.img4, "field 'img4'"), com.dataoke
                .shoppingguide.app490125.R.id.img4, "field 'img4'");
    }

    /**
     * After unbinding, setData and setBackgroundColor on the target would reach null fields until
     * bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.root = null;
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
        target.img4 = null;
    }
}
