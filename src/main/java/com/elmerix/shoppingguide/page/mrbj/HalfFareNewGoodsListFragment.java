package com.elmerix.shoppingguide.page.mrbj;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ag;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app490125.R;
import com.elmerix.shoppingguide.model.RushBuyRoundBean;
import com.elmerix.shoppingguide.page.mrbj.presenter.GoodsListPresenter;
import com.elmerix.shoppingguide.page.mrbj.presenter.GoodsListPresenterImpl;
import com.elmerix.shoppingguide.util.recycler.SpaceItemDecoration;
import com.elmerix.shoppingguide.util.stat.tracker.PageStatUtil;
import com.elmerix.shoppingguide.util.stat.tracker.event.EventTracker;
import com.elmerix.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dtk.lib_base.mvp.BaseFragment;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.ethanhua.skeleton.d_2;
import com.ethanhua.skeleton.e_2;

/**
 * Description : 每日半价 商品列表页
 */
public class HalfFareNewGoodsListFragment extends BaseFragment implements
        com.aspsine.swipetoloadlayout.c_2, com.bigkoo.convenientbanner.listener.a_2, GoodsListView {

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    private GoodsListPresenter presenter;
    //当前视图页面 跟随上一个页面的标记记录
    String pageStat;
    String fullStat;
    private String roundShow;
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    String roundShowText;
    private LinearLayoutManager layoutManager;
    private int loadedCount = 0;
    private e_2 skeletonScreen;
    private int pageIndex;

    public HalfFareNewGoodsListFragment() {
    }

    public static HalfFareNewGoodsListFragment newInstance(RushBuyRoundBean rushBuyRoundBean,
                                                           final int index, String pageStatClick) {
        Bundle args = new Bundle();
        args.putSerializable("page_obj", rushBuyRoundBean);
        args.putSerializable("page_index", index);
        args.putSerializable("page_from_stat", pageStatClick);
        HalfFareNewGoodsListFragment fragment = new HalfFareNewGoodsListFragment();
        fragment.g(args);
        return fragment;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_hafle_fare_list, container, false);
        roundBean = (RushBuyRoundBean) r().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        pageIndex = r().getInt("page_index");
        pageStat = EventTracker.buildPageStat(false, r().getString("page_from_stat", ""), "每日半价栏目页");
        roundShowText = "" + roundShow;
        fullStat = EventTracker.buildPageStat(false, pageStat, roundShowText);
    }

    @Override
    protected void initView() {
        setRetryListener();
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.a(new SpaceItemDecoration(x().getApplicationContext(), 10016, 5));
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (roundShow == null) {
            roundBean = (RushBuyRoundBean) r().getSerializable("page_obj");
            roundShow = roundBean.getRound_show();
            pageIndex = r().getInt("page_index");
            pageStat = EventTracker.buildPageStat(false, r().getString("page_from_stat", ""), "每日半价栏目页");
            roundShowText = "" + roundShow;
            fullStat = EventTracker.buildPageStat(false, pageStat, roundShowText);
        }
        try {
            EventTracker.trackEvent(mActivity.getApplicationContext(), "click", roundShowText, pageStat, "normal", null);
        } catch (Exception e) {
        }
        PageStatUtil.trackPage(mActivity.getApplicationContext(), roundShow + "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isLoaded) {

        }
    }

    @Override
    protected void lazyLoad() {
        if (isFragmentVisible && isPrepared && recyclerGoodsList != null) {
            presenter.setPageIndex(1);
            if (recyclerGoodsList.getAdapter() == null) {
                if (x() != null) {
                    presenter.initAdapter();
                    // initial load
                    presenter.loadData(70004);
                }
            } else {
                presenter.setPageIndex(layoutManager.v());
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new GoodsListPresenterImpl(this);
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    public void b(@ag Bundle outState) {
        super.b(outState);
    }

    @Override
    public void a_(int position) {
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    @Override
    public String getRoundShow() {
        return roundShow;
    }

    @Override
    public String getFullStat() {
        return fullStat;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return HalfFareNewActivity.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return HalfFareNewActivity.getFloatNumLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return HalfFareNewActivity.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return HalfFareNewActivity.getTotalNumText();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return HalfFareNewActivity.getFloatToTopLayout();
    }

    @Override
    public void k_() {
        // pull-to-refresh
        presenter.loadData(70001);
    }

    @Override
    public void showLoading(String msg) {
        hideLoading();
        skeletonScreen = d_2.a(loadStatusView).a(R.layout.view_layout_skeleton_half_fare)
                .a(false).a();
    }

    @Override
    public void hideLoading() {
        if (loadStatusView != null) {
            loadStatusView.showContentState();
        }
        if (skeletonScreen != null) {
            skeletonScreen.b();
        }
    }

    @Override
    public void showError(Throwable error) {
        hideLoading();
        loadStatusView.showErrorState();
    }

    @Override
    public void showEmpty() {
        hideLoading();
        if (loadStatusView != null) {
            loadStatusView.showEmptyState();
        }
    }

    @Override
    public void setRetryListener() {
        if (loadStatusView != null)
            loadStatusView.setRetryClickListener(view -> {
                // retry
                presenter.loadData(70002);
            });
    }
}
