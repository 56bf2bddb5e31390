package com.elmerix.shoppingguide.page.brand.presenter;

import com.elmerix.shoppingguide.page.brand.BrandPickListView;

/**
 * A category tab's brand sales: the same list as the pick tab's, of the category's brands.
 */
public class CategoryPresenterImpl extends BrandPickListPresenterImpl {

    /**
     * Behaves exactly as BrandPickListPresenterImpl; the view's page id picks the category.
     */
    public CategoryPresenterImpl(BrandPickListView view) {
        super(view);
    }
}
