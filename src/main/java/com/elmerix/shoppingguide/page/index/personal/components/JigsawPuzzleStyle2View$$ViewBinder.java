/*
 * Connects JigsawPuzzleStyle2View's root and recyclerView fields to views in its inflated layout.
 * bind looks up each id in source and casts the view to the field's type, and unbind sets both
 * fields back to null.
 */
package com.elmerix.shoppingguide.page.index.personal.components;

import butterknife.ButterKnife;

/**
 * Binds fields by view id, and a missing view fails at bind time.
 */
public class JigsawPuzzleStyle2View$$ViewBinder<T extends JigsawPuzzleStyle2View>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.root = finder.castView(finder.findRequiredView(source, com.dataoke.shoppingguide.app490125.R
                .id.root, "field 'root'"), com.dataoke.shoppingguide.app490125.R.id.root, "field 'root'");
        target.recyclerView = finder.castView(finder.findRequiredView(source, com
                .dataoke.shoppingguide.app490125.R.id.recycerview, "field 'recyclerView'"), com
                .dataoke.shoppingguide.app490125.R.id.recycerview, "field 'recyclerView'");
    }

    /**
     * After this, setData and setBackgroundColor on the target would reach null fields until bind
     * runs again.
     */
    @Override
    public void unbind(T target) {
        target.root = null;
        target.recyclerView = null;
    }
}
