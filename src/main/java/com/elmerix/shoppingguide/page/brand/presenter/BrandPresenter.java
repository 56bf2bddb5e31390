package com.elmerix.shoppingguide.page.brand.presenter;

/**
 * Loads the brand column screen.
 */
public interface BrandPresenter {

    /** Loads the column: its title, header image and one tab per brand category. */
    void loadData();
}
