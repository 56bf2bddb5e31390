package com.elmerix.shoppingguide.page.list.presenter;

/**
 * What a list presenter asks of its page: the load states, and the retry of the error state.
 */
public interface BaseListView {

    void showLoading(String msg);

    void hideLoading();

    void showError(Throwable e);

    void showEmpty();

    /** Sets what a tap on the error state's retry reloads. */
    void setRetryListener();
}
