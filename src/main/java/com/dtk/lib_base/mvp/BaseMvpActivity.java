package com.dtk.lib_base.mvp;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.ButterKnife;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

/**
 * An activity with a presenter: its content is getLayoutId(), bound; then the presenter from
 * createPresenter() is attached and initView() runs. On destroy the presenter and the bindings
 * are let go and the requests bound to the lifecycle end.
 */
public abstract class BaseMvpActivity extends FragmentActivity implements BaseView {

    private BasePresenter presenter;
    /**
     * Emits once on destroy; a PublishSubject does not replay, so a stream subscribed after
     * onDestroy is not ended by it.
     */
    private final PublishSubject<Object> destroyed = PublishSubject.create();
    private final CompositeDisposable disposables = new CompositeDisposable();

    protected abstract int getLayoutId();

    protected abstract BasePresenter createPresenter();

    protected abstract void initView();

    public BasePresenter getPresenter() {
        return presenter;
    }

    public Context getContext() {
        return this;
    }

    /** Ends the work when the activity is destroyed. */
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Bound before initView, so initView finds the views.
        ButterKnife.bind(this);
        presenter = createPresenter();
        // Attached before initView so that initView can call the presenter.
        presenter.attachView(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Emitted first, so lifecycle-bound streams stop before the presenter is detached.
        destroyed.onNext(this);
        // clear disposes the added work but, unlike dispose, leaves the container usable for later
        // adds.
        disposables.clear();
        presenter.detachView();
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void showMessage(String msg) {
        // A null or empty message shows nothing.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindToLifecycle() {
        // takeUntil completes the stream rather than erroring, so subscribers get onComplete at
        // destroy.
        return upstream -> upstream.takeUntil(destroyed);
    }
}
