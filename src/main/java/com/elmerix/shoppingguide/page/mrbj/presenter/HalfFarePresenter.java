package com.elmerix.shoppingguide.page.mrbj.presenter;

/**
 * The rounds' screen asks its presenter for them through this.
 */
public interface HalfFarePresenter {

    /** Loads the sale rounds: a tab each, the round on now selected. */
    void loadData();
}
