package com.dtk.lib_base.mvp;

/**
 * A presenter holds its view while the view is attached; a page that makes no requests uses this
 * class as it is.
 */
public class BasePresenter<V extends BaseView> {

    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        // After this getView returns null; check isViewAttached in callbacks that may come after
        // the view is gone.
        view = null;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public V getView() {
        return view;
    }
}
