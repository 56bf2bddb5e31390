package com.elmerix.shoppingguide.page.brand.presenter;

/**
 * The brand detail screen's logic: init once, then loadData for each load.
 */
public interface BrandDetailPresenter {

    /** Sets the list up, and the title bar that fades in as it scrolls. */
    void init();

    /** 70004 the first load, 70001 pull to refresh, 70002 retry. */
    void loadData(int loadType);

    void release();
}
