package com.elmerix.shoppingguide.page.index.home.presenter;

/**
 * The pick feed page's presenter.
 */
public interface HomePickPresenter {

    /** The request code of a pull to refresh; the others (70004 first load, 70002 reload) show loading. */
    int CODE_REFRESH = 70001;

    void handlePickUrl(String url);

    void onLoginChanged();

    void release();

    void updatePosition(int position);

    void initList();

    /**
     * Any code but CODE_REFRESH shows the loading state first; a refresh keeps the pull indicator
     * instead.
     */
    void loadData(int requestCode);
}
