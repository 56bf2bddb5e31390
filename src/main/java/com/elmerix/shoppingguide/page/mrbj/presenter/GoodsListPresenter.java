package com.elmerix.shoppingguide.page.mrbj.presenter;

/**
 * A sale round's goods list. initAdapter must come before loadData, whose answers fill that
 * adapter.
 */
public interface GoodsListPresenter {

    /** Puts the page's float buttons on this list: the counter at index, the total, back to top. */
    void setPageIndex(int index);

    /** Sets the list's adapter up: a goods opens its detail, the end of the list asks for more. */
    void initAdapter();

    /** 70004 the first load, 70001 pull to refresh, 70002 retry. */
    void loadData(int loadType);
}
