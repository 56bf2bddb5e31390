/*
 * Shows one home top-category tab as a two-column staggered grid inside a pull-to-refresh layout,
 * and leaves list building and loading to HomePickPresenterImpl. newInstance packs the title, id,
 * index and stat source into arguments. initView reads them, sets up the grid and calls lazyLoad,
 * which loads only once the fragment is both prepared and visible. Refresh, retry, push intents
 * and login events all route back into the presenter. The snap lines, floating views and home-tab
 * flag come from static state on IndexHomeNewFragment. A pushed url travels through the static
 * HomePickPresenterImpl.pickUrl, which onNewIntent sets and onRefresh clears.
 */
package com.elmerix.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app490125.R;
import com.elmerix.shoppingguide.page.index.aindex.IndexActivity;
import com.elmerix.shoppingguide.page.index.home.presenter.HomePickPresenter;
import com.elmerix.shoppingguide.page.index.home.presenter.HomePickPresenterImpl;
import com.elmerix.shoppingguide.page.index.home.util.HomePickSpaceItemDecoration;
import com.elmerix.shoppingguide.util.stat.page.PageStatUtil;
import com.elmerix.shoppingguide.util.analytics.event.track.EventTracker;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.entity.LoginPoster;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_base.mvp.BaseFragment;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePickNewFragment extends BaseFragment implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, OnRefreshListener, HomePickNewView {
    @Bind(R.id.v_home_pick_bac)
    View vHomePickBac;
    @Bind(R.id.tab_bar)
    LinearLayout tab_bar;
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;

    @Bind(R.id.relative_home_title_find)
    RelativeLayout relative_home_title_find;
    @Bind(R.id.tv_home_title_find)
    TextView tv_home_title_find;
    @Bind(R.id.v_home_title_find)
    View v_home_title_find;

    @Bind(R.id.relative_home_title_picked)
    RelativeLayout relative_home_title_picked;//选品
    @Bind(R.id.tv_home_title_picked)
    TextView tv_home_title_picked;
    @Bind(R.id.v_home_title_picked)
    View v_home_title_picked;

    /**
     * Zero-based for tracking labels, which use pageIndex + 1. A missing argument defaults to 1.
     */
    private int pageIndex;//当前页索引
    private String pageName;
    private String pageId;
    private boolean isOtherBuyTimerStart = false;
    private boolean isShowTop = false;

    private HomePickPresenter presenter;
    //宫格
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Set in onCreateView only when the parent fragment is an IndexHomeNewFragment. Otherwise it
     * stays null and onRefresh skips it.
     */
    private IndexHomeNewFragment homeFragment;
    /**
     * Set in onCreateView only when the host is an IndexActivity. Otherwise it stays null.
     */
    private IndexActivity indexActivity;
    /**
     * Starts as "" and is never null after initView or onVisible, because getString with a default
     * also returns "" for a missing or null entry.
     */
    private String pageFromStat = "";
    private String pageStatTitle = "";

    /**
     * The keys written here are read back in initView, and again in onVisible if pageId is still
     * null. goodsTypeId becomes pageId.
     */
    public static HomePickNewFragment newInstance(String title, String goodsTypeId, int pageIndex, String pageFromStat) {
        Bundle args = new Bundle();
        args.putString("page_name", title);
        args.putString("page_id", goodsTypeId);
        args.putInt("page_index", pageIndex);
        args.putString("page_from_stat", pageFromStat);
        HomePickNewFragment fragment = new HomePickNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_pick, container, false);
    }

    @Override
    public void initPresenter() {
        presenter = new HomePickPresenterImpl(this);
    }

    @Override
    protected void initView() {
        pageName = getArguments().getString("page_name");
        pageId = getArguments().getString("page_id");
        // Labels add 1 to this index: an index of 0 is tracked as category 1, while a missing
        // index defaults to 1 and is tracked as category 2.
        pageIndex = getArguments().getInt("page_index", 1);
        pageFromStat = getArguments().getString("page_from_stat", "");
        pageStatTitle = EventTracker.buildKey(false, pageFromStat, "首页顶部分类" + (pageIndex + 1));
        // 首页顶部分类点击量统计
        try {
            // getHostActivity can return null here, so the try block catches any failure,
            // including a NullPointerException, and view setup continues.
            EventTracker.track(getHostActivity().getApplicationContext(), "click", "首页顶部分类" + (pageIndex + 1), pageFromStat, "normal", null);
        } catch (Exception e) {
        }

        setRetryListener();
        // Two vertical spans. lazyLoad's two-slot position array and its read of index 1 depend on
        // this span count of 2.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        recyclerNewsArrival.addItemDecoration(new HomePickSpaceItemDecoration(getActivity().getApplicationContext(), 8));

        // isPrepared must be true before lazyLoad runs, because lazyLoad does nothing unless both
        // isPrepared and isVisibleToUser are true.
        isPrepared = true;
        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    /**
     * Acts only when both the INTENT_FROM_TYPE extra and the serialized intentBean are present.
     * The url is written to the static field first, where every presenter instance can read it,
     * and then passed to handlePickUrl.
     */
    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("HomePickNewFragment----->" + intent);
        LogUtil.log("HomePickNewFragment---onNewIntent--push--intent-->" + intent);
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean bean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("HomePickNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        if (intent_from_type != null && bean != null) {
            String pickUrl = bean.getUrl();


            HomePickPresenterImpl.pickUrl = pickUrl;

            presenter.handlePickUrl(pickUrl);
        }
    }

    /**
     * EventBus calls this on the main thread for each LoginPoster posted while the fragment is
     * registered, from onCreateView until onDestroyView. The null check covers a presenter that
     * has not been created yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginPoster loginPoster) {

        if (presenter != null)
            presenter.onLoginChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView; registering twice without that
        // unregister would make EventBus throw.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        // The casts are guarded by instanceof, so a different host or parent leaves the matching
        // field null instead of throwing.
        FragmentActivity hostActivity = getActivity();
        if (hostActivity instanceof IndexActivity)
            this.indexActivity = (IndexActivity) hostActivity;
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof IndexHomeNewFragment)
            homeFragment = (IndexHomeNewFragment) parentFragment;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets every bound view field to null, so the view getters and
        // loadStatusView-dependent methods see null after this.
        ButterKnife.unbind(this);
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this))
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the base class finishes its own teardown. This assumes
        // initPresenter has already created it.
        presenter.release();
        super.onDestroy();
    }

    @Override
    public Activity getHostActivity() {
        // Returns the activity field inherited from BaseFragment.
        return activity;
    }

    /**
     * Each time the tab becomes visible with an activity attached, this tracks a category click
     * and a page view. If initView has not yet filled pageId, the same arguments are read here
     * first.
     */
    @Override
    protected void onVisible() {
        super.onVisible();

        LogUtil.log("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
        if (activity != null) {
            isShowTop = true;
            if (pageId == null) {
                pageName = getArguments().getString("page_name");
                pageId = getArguments().getString("page_id");
                pageIndex = getArguments().getInt("page_index", 1);
                pageFromStat = getArguments().getString("page_from_stat", "");
                pageStatTitle = EventTracker.buildKey(false, pageFromStat, "首页顶部分类" + (pageIndex + 1));
            }
            // Unlike the call in initView, this tracking call is not wrapped in a try block. It
            // runs only inside the activity null check.
            EventTracker.track(activity.getApplicationContext(), "click", "首页顶部分类" + (pageIndex + 1), pageFromStat, "normal", null);
            PageStatUtil.trackPage(activity.getApplicationContext(), pageName);
        }
    }

    @Override
    protected void onInvisible() {
        LogUtil.log("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
        super.onInvisible();
        isShowTop = false;
        if (isLoaded && activity != null) {
        }
    }

    /**
     * Seeds position 1 first. On the first run (no adapter yet) it builds and loads the list. When
     * an adapter already exists, it replaces that position with the last visible item of the
     * second column.
     */
    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            presenter.updatePosition(1);
            isOtherBuyTimerStart = true;
            isShowTop = true;

            if (recyclerNewsArrival.getAdapter() == null) {//防止多次加载刷新
                presenter.initList();
                // 70004 is the same code the retry button sends.
                presenter.loadData(70004);
            } else {
                int[] spanPositions = new int[2];
                // One slot is filled per span. With the 2 spans set in initView, if the columns
                // end at items 9 and 10, the presenter receives 10.
                int[] lastVisibleItemPositions = layoutManager.findLastVisibleItemPositions(spanPositions);
                presenter.updatePosition(lastVisibleItemPositions[1]);
            }


        }
    }

    @Override
    public LinearLayout getTabBar() {
        return tab_bar;
    }

    /**
     * Returns the same recycler as getNewsRecyclerView, typed as View.
     */
    @Override
    public View getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public View getSnapTopLine() {
        // This getter and the snap line and float ones below return views held statically by
        // IndexHomeNewFragment, not views of this fragment.
        return IndexHomeNewFragment.getSnapTopLine();
    }

    @Override
    public View getSnapBottomLine() {
        return IndexHomeNewFragment.getSnapBottomLine();
    }


    @Override
    public RecyclerView getNewsRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public boolean isHomeTabSelected() {
        // A static flag shared by every instance, not state of this fragment.
        return IndexHomeNewFragment.homeTabSelected;
    }

    @Override
    public LinearLayout getDragFloatAdBase() {
        return IndexHomeNewFragment.getDragFloatAdBase();
    }

    @Override
    public RelativeLayout getFloatBtnBase() {
        return IndexHomeNewFragment.getFloatBtnBase();
    }

    @Override
    public LinearLayout getFloatBtnNumBase() {
        return IndexHomeNewFragment.getFloatBtnNumBase();
    }

    @Override
    public TextView getFloatNumCurrent() {
        return IndexHomeNewFragment.getFloatNumCurrent();
    }

    @Override
    public TextView getFloatNumTotal() {
        return IndexHomeNewFragment.getFloatNumTotal();
    }

    @Override
    public LinearLayout getFloatToTopBase() {
        return IndexHomeNewFragment.getFloatToTopBase();
    }

    @Override
    public RelativeLayout getFindTabLayout() {
        return relative_home_title_find;
    }


    @Override
    public TextView getFindTabTitle() {
        return tv_home_title_find;
    }

    @Override
    public View getFindTabIndicator() {
        return v_home_title_find;
    }

    @Override
    public RelativeLayout getPickedTabLayout() {
        return relative_home_title_picked;
    }

    @Override
    public TextView getPickedTabTitle() {
        return tv_home_title_picked;
    }

    @Override
    public View getPickedTabIndicator() {
        return v_home_title_picked;
    }

    @Override
    public View getPickedBackground() {
        return vHomePickBac;
    }

    @Override
    public StaggeredGridLayoutManager getStaggeredLayoutManager() {
        return layoutManager;
    }

    /**
     * Shows loading and lets the host activity and the parent home fragment refresh their own
     * parts. It then clears the static pickUrl set by onNewIntent and requests CODE_REFRESH, not
     * the 70004 code used for the first load and for retry.
     */
    @Override
    public void onRefresh() {
        //刷新数据
        loadStatusView.showLoading();

        if (indexActivity != null) {
            indexActivity.onHomeRefresh();
        }
        if (homeFragment != null) {
            homeFragment.loadData();
            homeFragment.refreshContent();
        }

        HomePickPresenterImpl.pickUrl = "";
        presenter.loadData(HomePickPresenter.CODE_REFRESH);
    }

    /**
     * msg is not used. hideLoading switches to content first, and then the view switches back to
     * loading.
     */
    @Override
    public void showLoading(String msg) {
        hideLoading();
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

    /**
     * The Throwable is not inspected; every error shows the same error state.
     */
    @Override
    public void showError(Throwable e) {
        hideLoading();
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

    /**
     * The listener is attached only if loadStatusView is bound at call time. A retry repeats the
     * first-load code 70004 and does nothing while the presenter is null.
     */
    @Override
    public void setRetryListener() {
        if (loadStatusView != null) {
            loadStatusView.setRetryClickListener(v -> {
                if (presenter != null) {
                    //无数据重新去加载
                    presenter.loadData(70004);
                }
            });
        }
    }
}
