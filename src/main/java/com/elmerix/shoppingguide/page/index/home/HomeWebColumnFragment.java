/*
 * Shows a web column tab: an ExtendedWebView inside a pull-to-refresh layout, driven by
 * HomeWebColumnPresenterImpl, which can read the url through getColumnUrl. initView reads the url
 * argument, hooks up refresh and calls presenter.init before marking the fragment prepared and
 * running lazyLoad. lazyLoad requests data only the first time the tab is both prepared and
 * visible. presenter.onShow runs on every visible lazyLoad and on every resume. Pull-to-refresh
 * reloads through the presenter, while the retry button reloads the web view itself.
 */
package com.elmerix.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app490125.R;
import com.elmerix.shoppingguide.page.index.home.presenter.HomeWebColumnPresenter;
import com.elmerix.shoppingguide.page.index.home.presenter.HomeWebColumnPresenterImpl;
import com.elmerix.shoppingguide.page.index.home.view.ExtendedWebView;
import com.dtk.lib_base.mvp.BaseFragment;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

public class HomeWebColumnFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, HomeWebColumnView {
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ExtendedWebView webviewColumn;
    private HomeWebColumnPresenter presenter;
    private boolean isDataRequested = false;

    String columnUrl;

    /**
     * Concatenating with "" stores a non-null String, so a null title or url is saved as the text
     * "null".
     */
    public static HomeWebColumnFragment newInstance(String title, String columnUrl, int pageIndex) {
        Bundle args = new Bundle();
        args.putString("page_name", title + "");
        args.putString("PAGE_STR_PARAM1", columnUrl + "");
        args.putInt("page_index", pageIndex);
        HomeWebColumnFragment fragment = new HomeWebColumnFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Failures in onShow, or in hiding IndexHomeNewFragment's static float views (for example when
     * they are null), are swallowed so the first data request still runs.
     */
    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            try {
                presenter.onShow();
                IndexHomeNewFragment.getDragFloatAdBase().setVisibility(View.GONE);
                IndexHomeNewFragment.getFloatBtnBase().setVisibility(View.GONE);
            } catch (Exception e) {
            }
            // isDataRequested limits this automatic load to once per instance. onRefresh calls
            // loadData directly every time.
            if (!isDataRequested) {
                presenter.loadData();
                isDataRequested = true;

            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();

    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isLoaded) {

        }
    }

    @Override
    protected void onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_web_column, container, false);
    }

    @Override
    protected void initView() {
        setRetryListener();
        try {
            // If there is no arguments bundle, the exception is caught and columnUrl stays null.
            columnUrl = getArguments().getString("PAGE_STR_PARAM1");
        } catch (Exception e) {
        }
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // presenter.init runs before isPrepared is set, so it always precedes the first loadData
        // in lazyLoad.
        presenter.init();

        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new HomeWebColumnPresenterImpl(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the three bound view fields to null, so retry and the getters see null afterwards.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (presenter != null) {
            // onShow runs again on every resume, in addition to the call made from lazyLoad.
            presenter.onShow();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onItemClick(int position) {
    }


    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public ExtendedWebView getWebView() {
        return webviewColumn;
    }

    @Override
    public String getColumnUrl() {
        return columnUrl;
    }

    @Override
    public void onRefresh() {
        //刷新数据
        presenter.loadData();
    }

    @Override
    public void showLoading(String msg) {
        if (loadStatusView != null) {
            loadStatusView.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (loadStatusView != null) {
            loadStatusView.showContent();
        }
    }

    @Override
    public void showError(Throwable e) {
        // Unlike showLoading, this does not switch to content first. The Throwable is not
        // inspected.
        if (loadStatusView != null) {
            loadStatusView.showError();
        }
    }

    @Override
    public void showEmpty() {
        if (loadStatusView != null) {
            loadStatusView.showEmpty();
        }
    }

    @Override
    public void setRetryListener() {
        if (loadStatusView != null) {
            loadStatusView.setRetryClickListener(v -> {
                // Retry reloads the current web page rather than going through the presenter.
                // webviewColumn is read when the button is clicked.
                webviewColumn.reload();
            });
        }
    }
}
