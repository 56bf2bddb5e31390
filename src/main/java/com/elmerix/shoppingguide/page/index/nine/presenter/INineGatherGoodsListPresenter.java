package com.elmerix.shoppingguide.page.index.nine.presenter;

/**
 * Loads a paged goods list: initPageData sets up the list, loadData(70002) loads the first page
 * showing the loading state, loadData(70001) reloads it under the pull to refresh.
 */
public interface INineGatherGoodsListPresenter {

    /**
     * Call once before the first loadData, because it creates the adapter that every page fills.
     */
    void initPageData();

    void loadData(int type);
}
