/*
 * Connects JigsawPuzzleStyle3View's root and its three image fields to views in its inflated
 * layout. bind finds each id in source, fails if a view is absent, and casts the view to the
 * field's type; the quoted field names are used in the error messages. unbind sets all four fields
 * back to null.
 */
package com.elmerix.shoppingguide.page.index.personal.components;

import butterknife.ButterKnife;

public class JigsawPuzzleStyle3View$$ViewBinder<T extends JigsawPuzzleStyle3View>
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
    }

    /**
     * Once this runs, setData and setBackgroundColor on the target would reach null fields until
     * bind is called again.
     */
    @Override
    public void unbind(T target) {
        target.root = null;
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
    }
}
