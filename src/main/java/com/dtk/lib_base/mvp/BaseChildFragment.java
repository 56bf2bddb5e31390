package com.dtk.lib_base.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A top-level page shown and hidden by its host's tab bar: isVisible follows the hidden state,
 * and showing or hiding the page calls onVisible (which calls lazyLoad) or onInvisible. The rest
 * is BaseFragment's.
 */
public abstract class BaseChildFragment extends BaseFragment {

    protected boolean isVisible;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before the view is built, so a page created hidden starts invisible; onHiddenChanged
        // fires only on a change, not for the initial state.
        isVisible = !isHidden();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // super records isHidden before the callbacks below run.
        super.onHiddenChanged(hidden);
        isVisible = !hidden;
        if (hidden) {
            onInvisible();
        } else {
            onVisible();
        }
    }
}
