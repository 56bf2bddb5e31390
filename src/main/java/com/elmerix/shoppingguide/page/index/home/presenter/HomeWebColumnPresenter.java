package com.elmerix.shoppingguide.page.index.home.presenter;

/**
 * A home web column's presenter: the column's url in the page's web view.
 */
public interface HomeWebColumnPresenter {

    /**
     * Resumes the column's web view when the page shows again.
     */
    void onShow();

    void loadData();

    void init();
}
