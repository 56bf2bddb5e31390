package com.dtk.lib_base.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

/**
 * A fragment with a presenter. Its view is inflated from getLayoutId() and bound; then the
 * presenter from createPresenter() is attached and initView(root) runs. The host activity is in
 * activity from onAttach on. When the view goes, the bindings and the presenter are let go and
 * the requests bound to the lifecycle end.
 */
public abstract class BaseMvpFragment extends Fragment implements BaseView {

    protected Activity activity;
    private BasePresenter presenter;
    /**
     * Emits once for each view destroyed; bindToLifecycle's takeUntil ends every request composed
     * with it at that moment. A subject keeps no past value, so a request subscribed after the
     * emit is not ended by it.
     */
    private final PublishSubject<Object> viewDestroyed = PublishSubject.create();

    protected abstract int getLayoutId();

    protected abstract BasePresenter createPresenter();

    protected abstract void initView(View rootView);

    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host has to be an Activity; any other Context makes this cast throw
        // ClassCastException.
        activity = (Activity) context;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        // A new presenter is made for each view, so a view made again gets a fresh one.
        presenter = createPresenter();
        // Attached before initView, so presenter calls made from initView already reach this view.
        presenter.attachView(this);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The bound requests end first, while the presenter still holds the view and the bindings
        // are still in place.
        viewDestroyed.onNext(this);
        presenter.detachView();
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void showMessage(String msg) {
        // Null or empty messages show nothing.
        if (!TextUtils.isEmpty(msg)) {
            // activity is only set between onAttach and onDetach.
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindToLifecycle() {
        return upstream -> upstream.takeUntil(viewDestroyed);
    }
}
