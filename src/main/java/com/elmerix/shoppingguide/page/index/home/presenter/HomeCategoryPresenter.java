package com.elmerix.shoppingguide.page.index.home.presenter;

/**
 * A home category page's presenter: the category's goods, paged and sorted.
 */
public interface HomeCategoryPresenter {

    /** The request code of a pull to refresh; the others (70002 first load or reload) show loading. */
    int CODE_REFRESH = 70001;

    void onLoginChanged();

    /**
     * position is the index of the last goods item visible.
     */
    void setScrollPosition(int position);

    void initGoodsList();

    void initOrderBy();

    void loadGoodsList(int requestCode);
}
