package com.dtk.lib_base.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * A page of a pager. Its view: onCreateContentView sets rootView, which is bound; then
 * initPresenter, initView, initListener and initData run, and isInitialized is set. The pager's
 * visible hint sets isVisibleToUser and, once attached, calls onVisible (which calls lazyLoad) or
 * onInvisible; the subclass sets isPrepared once its views are set up and calls lazyLoad itself.
 * The host activity is in activity from onAttach on; onNewIntent takes an intent pushed to the
 * page.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity activity;
    protected View rootView;
    protected boolean isVisibleToUser;
    protected boolean isPrepared;
    protected boolean isInitialized;
    protected boolean isHidden;
    /** Set by a subclass once its data has loaded. */
    protected boolean isLoaded;

    protected abstract void onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initPresenter();

    protected abstract void initView();

    public void initListener() {
    }

    protected void initData() {
    }

    protected void lazyLoad() {
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context is not an Activity.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must set rootView; the binding and the return below use it.
        onCreateContentView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        // The presenter comes first so that initView, initListener and initData can use it.
        initPresenter();
        initView();
        initListener();
        initData();
        // Set only after every init step has run.
        isInitialized = true;
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // A pager can set the hint before onAttach; the flag is still kept, but the callbacks wait
        // for a host, so the subclass calls lazyLoad itself once prepared.
        if (activity == null) {
            return;
        }
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only records the state; BaseChildFragment adds the visibility callbacks.
        isHidden = hidden;
    }

    @Override
    public void onDestroyView() {
        // Cleared so the page counts as not set up until the subclass sets it again for a new
        // view.
        isPrepared = false;
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so setUserVisibleHint skips the callbacks while detached.
        activity = null;
    }
}
