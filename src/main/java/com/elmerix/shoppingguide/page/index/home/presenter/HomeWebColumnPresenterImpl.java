/*
 * Runs a home web column. init must come before loadData so the client that tracks page state is
 * in place. The failed flag is reset when each page starts and set by an error, and it decides
 * whether the page's end hides the loading view; the pull spinner ends either way.
 */
package com.elmerix.shoppingguide.page.index.home.presenter;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elmerix.shoppingguide.page.index.home.HomeWebColumnView;

/**
 * Loads the column's url into the page's web view; a page that fails to load shows the error
 * state, and one that loads ends the pull to refresh.
 */
public class HomeWebColumnPresenterImpl implements HomeWebColumnPresenter {

    private final HomeWebColumnView view;
    /**
     * True from a load error until the next page starts; only onPageFinished reads it.
     */
    private boolean failed;

    public HomeWebColumnPresenterImpl(HomeWebColumnView view) {
        this.view = view;
    }

    @Override
    public void init() {
        WebView webView = view.getWebView();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                failed = false;
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                failed = true;
                view.showError(new IllegalStateException(description));
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                if (!failed) {
                    view.hideLoading();
                }
                view.getSwipeToLoadLayout().setRefreshing(false);
            }
        });
    }

    @Override
    public void loadData() {
        // Hides the load status before the url loads, so the web view itself shows while loading.
        // An error brings the error view back.
        view.hideLoading();
        view.getWebView().loadUrl(view.getColumnUrl());
    }

    @Override
    public void onShow() {
        view.getWebView().onResume();
    }
}
