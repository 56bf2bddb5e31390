package com.elmerix.shoppingguide.page.list.presenter;

/**
 * A screen with a list loaded from the server: its load states, and the retry of a failed load.
 */
public interface BaseListView {

    /**
     * msg may be empty; the half-fare goods list passes "".
     */
    void showLoading(String msg);

    void hideLoading();

    void showError(Throwable e);

    void showEmpty();

    /** Sets the retry of the error state up; called before the first load. */
    void setRetryListener();
}
