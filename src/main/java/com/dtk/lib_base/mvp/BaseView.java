package com.dtk.lib_base.mvp;

import io.reactivex.ObservableTransformer;

/**
 * What a presenter may ask of any screen; a screen shows loading and errors as it chooses (by
 * default it shows nothing).
 */
public interface BaseView {

    default void showLoading(String msg) {
    }

    default void hideLoading() {
    }

    /**
     * Only messages and bindToLifecycle must be written by each screen.
     */
    void showMessage(String msg);

    default void showError(Throwable throwable) {
    }

    /** Ends the request it is composed into when the screen's views go away. */
    <T> ObservableTransformer<T, T> bindToLifecycle();
}
