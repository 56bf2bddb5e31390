/*
 * A tab page of the nine screen that lists one category's goods through
 * NineGatherGoodsListPresenter. newInstance stores the cid in the arguments, and getPageIntent
 * hands them to the presenter as intent extras. The first load waits until the view is built and
 * the tab is visible, and runs only once; the retry button loads again. The swipe layout and
 * float-button parts come from IndexNineNewFragment's static members, so every tab shares them,
 * while the subscriptions and the load status view belong to this fragment.
 */
package com.elmerix.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app490125.R;
import com.dtk.lib_base.mvp.BaseFragment;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.elmerix.shoppingguide.page.index.nine.presenter.NineGatherGoodsListPresenter;

import io.reactivex.disposables.CompositeDisposable;

/**
 * One category tab of the nine page: the category's goods, paged, loaded when the tab is first
 * shown. The refresh and the float counter and back-to-top button are the nine page's.
 */
public class NineGoodsListFragment extends BaseFragment implements NineGatherGoodsListView {

    /**
     * Argument key for the category id, read back through getPageIntent's extras.
     */
    public static final String KEY_CID = "cid";

    /**
     * Holds this tab's requests; it reaches the presenter through getDisposable and is cleared
     * when the view is destroyed.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    private NineGatherGoodsListPresenter presenter;
    private LoadStatusView loadStatusView;

    public static NineGoodsListFragment newInstance(String cid) {
        Bundle args = new Bundle();
        args.putString(KEY_CID, cid);
        NineGoodsListFragment fragment = new NineGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is BaseFragment's field; the getters below look views up in it.
        rootView = inflater.inflate(R.layout.fragment_nine_goods_list, container, false);
        loadStatusView = (LoadStatusView) rootView.findViewById(R.id.load_status_view);
    }

    @Override
    public void initPresenter() {
        presenter = new NineGatherGoodsListPresenter(this);
    }

    @Override
    protected void initView() {
        initLoadStatusView();
        // Page data is set up before isPrepared turns true, so the lazy load finds it ready.
        presenter.initPageData();
        isPrepared = true;
        // Tried here as well, for a tab that is already visible when its view is built.
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Needs all three flags: the tab shown, the view built, and no earlier load. isLoaded is
        // set before the load starts, so a second call doesn't load again, even if the first load
        // failed.
        if (isVisibleToUser && isPrepared && !isLoaded) {
            isLoaded = true;
            presenter.loadData(70002);
        }
    }

    @Override
    public void onDestroyView() {
        // Ends this tab's requests before the view goes, so their callbacks don't reach a
        // destroyed view.
        disposable.clear();
        super.onDestroyView();
    }

    @Override
    public Activity getCurrentActivity() {
        return activity;
    }

    @Override
    public CompositeDisposable getDisposable() {
        return disposable;
    }

    @Override
    public RecyclerView getRecyclerView() {
        // Looked up on each call rather than kept in a field.
        return (RecyclerView) rootView.findViewById(R.id.swipe_target);
    }

    @Override
    public Intent getPageIntent() {
        // A new intent on each call, carrying the arguments, including the cid, as extras.
        return new Intent().putExtras(getArguments());
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        // A static field of the nine page, shared by every tab.
        return IndexNineNewFragment.swipeToLoadLayout;
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        return IndexNineNewFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return IndexNineNewFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getTvFloatBtnNumCurrent() {
        return IndexNineNewFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getTvFloatBtnNumTotal() {
        return IndexNineNewFragment.getTvFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return IndexNineNewFragment.getLinearFloatBtnToTop();
    }

    @Override
    public void showEmpty(String desc) {
        loadStatusView.showEmpty();
    }

    @Override
    public void showLoading() {
        loadStatusView.showLoading();
    }

    @Override
    public void showError(Throwable e) {
        loadStatusView.showError();
    }

    @Override
    public void showContent() {
        loadStatusView.showContent();
    }

    @Override
    public void initLoadStatusView() {
        // Retry calls the presenter directly, outside the once-only check in lazyLoad.
        loadStatusView.setRetryClickListener(v -> presenter.loadData(70002));
    }
}
