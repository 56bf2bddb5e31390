package com.elmerix.shoppingguide.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;
import io.reactivex.disposables.CompositeDisposable;

/**
 * An app screen: its content is getLayoutId(), bound; the starting intent is kept in intent; then
 * parseIntent, initPresenter, initView, initListener and initData run. The subscriptions put in
 * disposable end on destroy. Clicks of the views it listens to come to onClick.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    protected Intent intent;
    /** Marks the events meant for this screen. */
    protected String eventTag;
    protected final CompositeDisposable disposable = new CompositeDisposable();

    protected abstract int getLayoutId();

    protected void parseIntent() {
    }

    protected abstract void initPresenter();

    protected abstract void initView(Bundle savedInstanceState);

    protected void initListener() {
    }

    protected void initData() {
    }

    protected void goBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, or the views to bind don't exist yet.
        ButterKnife.bind(this);
        // Set before parseIntent, which reads it.
        intent = getIntent();
        parseIntent();
        // The presenter exists before initView, so view setup can use it. initData runs last, once
        // views and listeners are in place.
        initPresenter();
        initView(savedInstanceState);
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Subscriptions end before the views are unbound, so no late result reaches an unbound
        // view.
        disposable.clear();
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
