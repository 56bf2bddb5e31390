/*
 * Shows one round of the half-price page as a pull-to-refresh goods list whose loading, paging and
 * adapter live in GoodsListPresenterImpl, which reaches back through the GoodsListView getters.
 * newInstance stores the round, its index and the source stat in the arguments;
 * onCreateContentView reads them back and builds the page and full stat keys. initView sets up the
 * recycler and marks the fragment prepared, and lazyLoad starts the first load only when the
 * fragment is visible, prepared and bound. The floating button getters hand back the static views
 * held by HalfFareNewActivity.
 */
package com.elmerix.shoppingguide.page.mrbj;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.elmerix.shoppingguide.util.stat.page.PageStatUtil;
import com.elmerix.shoppingguide.util.analytics.event.track.EventTracker;
import com.elmerix.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dtk.lib_base.mvp.BaseFragment;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

/**
 * Description : 每日半价 商品列表页
 */
public class HalfFareNewGoodsListFragment extends BaseFragment implements
        com.aspsine.swipetoloadlayout.OnRefreshListener, com.bigkoo.convenientbanner.listener.OnItemClickListener, GoodsListView {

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
    /**
     * Starts as an empty bean and is replaced from the arguments; getRoundBean returns that empty
     * bean only before the arguments are read.
     */
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    String roundShowText;
    private LinearLayoutManager layoutManager;
    private int loadedCount = 0;
    private SkeletonScreen skeletonScreen;
    private int pageIndex;

    public HalfFareNewGoodsListFragment() {
    }

    /**
     * The arguments are read back in onCreateContentView and again in onVisible; page_index is
     * stored boxed and read with getInt, and page_from_stat is read with getString, defaulting to
     * empty.
     */
    public static HalfFareNewGoodsListFragment newInstance(RushBuyRoundBean rushBuyRoundBean,
                                                           final int index, String pageStatClick) {
        Bundle args = new Bundle();
        args.putSerializable("page_obj", rushBuyRoundBean);
        args.putSerializable("page_index", index);
        args.putSerializable("page_from_stat", pageStatClick);
        HalfFareNewGoodsListFragment fragment = new HalfFareNewGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_hafle_fare_list, container, false);
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        pageIndex = getArguments().getInt("page_index");
        pageStat = EventTracker.buildKey(false, getArguments().getString("page_from_stat", ""), "每日半价栏目页");
        // String concatenation turns a null round_show into the text "null" instead of failing.
        roundShowText = "" + roundShow;
        // fullStat is built from pageStat, so pageStat has to be computed first.
        fullStat = EventTracker.buildKey(false, pageStat, roundShowText);
    }

    @Override
    protected void initView() {
        setRetryListener();
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), SpaceItemDecoration.TYPE_LIST, 5));
        // isPrepared must be true before lazyLoad runs, or its guard returns at once.
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // A null roundShow means the arguments have not been read yet, so the same setup as
        // onCreateContentView runs here first; when round_show is itself null, the setup runs
        // again on each visibility.
        if (roundShow == null) {
            roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
            roundShow = roundBean.getRound_show();
            pageIndex = getArguments().getInt("page_index");
            pageStat = EventTracker.buildKey(false, getArguments().getString("page_from_stat", ""), "每日半价栏目页");
            roundShowText = "" + roundShow;
            fullStat = EventTracker.buildKey(false, pageStat, roundShowText);
        }
        // Any exception from the click event is swallowed, so the page view below is still
        // recorded.
        try {
            EventTracker.track(activity.getApplicationContext(), "click", roundShowText, pageStat, "normal", null);
        } catch (Exception e) {
        }
        // roundShow + "" likewise passes "null" when the round has no show text.
        PageStatUtil.trackPage(activity.getApplicationContext(), roundShow + "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isLoaded) {

        }
    }

    @Override
    protected void lazyLoad() {
        // Skips when the fragment is not visible, not prepared, or the recycler is not bound yet.
        if (isVisibleToUser && isPrepared && recyclerGoodsList != null) {
            // On the first pass (no adapter yet) the page index stays 1 and initAdapter plus
            // loadData run; on later visits the index only moves to the last visible position,
            // e.g. 12 when item 12 is the lowest one showing, or -1 when none is, and no load
            // starts.
            presenter.setPageIndex(1);
            if (recyclerGoodsList.getAdapter() == null) {
                // Setup is skipped while the fragment has no activity.
                if (getActivity() != null) {
                    presenter.initAdapter();
                    // initial load
                    presenter.loadData(70004);
                }
            } else {
                presenter.setPageIndex(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new GoodsListPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public Activity getHostActivity() {
        return activity;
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
        // Each float getter returns the activity's static view, which is null before the
        // activity's initView and after its onDestroy.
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
    public void onRefresh() {
        // pull-to-refresh
        presenter.loadData(70001);
    }

    @Override
    public void showLoading(String msg) {
        // Hiding first drops any skeleton left by an earlier call before a new one, without
        // shimmer, is bound over loadStatusView.
        hideLoading();
        skeletonScreen = Skeleton.bind(loadStatusView).load(R.layout.view_layout_skeleton_half_fare)
                .shimmer(false).show();
    }

    @Override
    public void hideLoading() {
        if (loadStatusView != null) {
            loadStatusView.showContent();
        }
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    @Override
    public void showError(Throwable error) {
        // The skeleton is cleared first so it does not cover the error view.
        hideLoading();
        if (loadStatusView != null) {
            loadStatusView.showError();
        }
    }

    @Override
    public void showEmpty() {
        hideLoading();
        if (loadStatusView != null) {
            loadStatusView.showEmpty();
        }
    }

    @Override
    public void setRetryListener() {
        // Retry reloads through the presenter with its own load code, which differs from the codes
        // used for the first load and for refresh.
        if (loadStatusView != null)
            loadStatusView.setRetryClickListener(view -> {
                // retry
                presenter.loadData(70002);
            });
    }
}
