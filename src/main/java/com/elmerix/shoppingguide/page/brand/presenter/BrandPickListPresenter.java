package com.elmerix.shoppingguide.page.brand.presenter;

/**
 * A tab's paged brand list, started and ended along with its view.
 */
public interface BrandPickListPresenter {

    /** Sets the list up (its adapter, and the float buttons that follow its scroll). */
    void init();

    /** 70004 the first load, 70001 pull to refresh, 70002 retry, 70003 the next page. */
    void loadData(int loadType);

    /** Ends the requests and countdowns of a list whose view goes. */
    void release();
}
