/*
 * Shows one home-page category as a two-column goods grid with pull-to-refresh, an order-by bar
 * and a status view for loading, error and empty states. initView reads the category name, id, tab
 * index and source tag from the arguments, builds the grid and then calls lazyLoad. The actual
 * loading lives in HomeCategoryPresenterImpl, which calls back through the HomeGoodsListView
 * methods here to get views, ids and the tracking key and to show loading results. While its view
 * exists the fragment is an EventBus subscriber and passes login events on to the presenter.
 */
package com.elmerix.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app490125.R;
import com.elmerix.shoppingguide.page.index.home.presenter.HomeCategoryPresenter;
import com.elmerix.shoppingguide.page.index.home.presenter.HomeCategoryPresenterImpl;
import com.elmerix.shoppingguide.util.stat.page.PageStatUtil;
import com.elmerix.shoppingguide.util.analytics.event.track.EventTracker;
import com.elmerix.shoppingguide.util.recycler.SpaceItemDecoration;
import com.elmerix.shoppingguide.widget.GoodsListOrderByView;
import com.elmerix.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dtk.lib_base.entity.LoginPoster;
import com.dtk.lib_base.mvp.BaseFragment;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页分类商品列表fragment
 */
public class HomeCategoryNewFragment extends BaseFragment implements OnRefreshListener,
                                                                     OnItemClickListener, HomeGoodsListView {

    @Bind(R.id.load_status_view)
    LoadStatusView       loadStatusView;
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;
    @Bind(R.id.swipe_target)
    BetterRecyclerView   recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout    mSwipeToLoadLayout;
    private HomeCategoryPresenter presenter;
    /**
     * Created in initView; lazyLoad reads it to restore the scroll position once the grid already
     * has an adapter.
     */
    private GridLayoutManager     layoutManager;
    /**
     * 分类ID
     */
    private String pageId        = "";
    private String pageName      = "";
    private int    pageIndex     = 1;
    private String fromStat      = "";
    /**
     * Tracking key built from fromStat and the tab number, handed to the presenter through
     * getSourceStat.
     */
    private String statPageName  = "";
    /**
     * Latest skeleton from showLoading, kept so hideLoading can hide it; null until showLoading
     * first runs.
     */
    private SkeletonScreen skeletonScreen;

    /**
     * pageId arrives as an int but is stored as a string through concatenation, and initView
     * reads it back as a string. The + "" also turns a null pageName into the text "null" rather
     * than null.
     */
    public static HomeCategoryNewFragment newInstance(String pageName, int pageId,
                                                      int pageIndex, String fromStat) {

        Bundle args = new Bundle();
        args.putString("page_name", pageName + "");
        args.putString("page_id", pageId + "");
        args.putInt("page_index", pageIndex);
        // A null fromStat is stored as null, and initView's getString default then turns it into
        // "".
        args.putString("page_from_stat", fromStat);
        HomeCategoryNewFragment fragment = new HomeCategoryNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // BaseFragment has bound the views; its initView may already have put the loading
        // skeleton in load_status_view's place, so they are not bound again here.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Registering once per created view pairs with the unregister in onDestroyView; EventBus
        // throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this);  // 注册
        return view;
    }

    @Override
    protected void onCreateContentView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        // The layout must contain all four ids the binder requires, or binding fails.
        rootView = inflater.inflate(R.layout.fragment_home_category, container, false);
    }

    @Override
    public void initPresenter() {
        // The presenter keeps this fragment as its view and reports back through the getters and
        // show methods below.
        presenter = new HomeCategoryPresenterImpl(this);
    }

    @Override
    protected void initView() {
        //获取类型id
        String categoryId = getArguments().getString("page_id");
        // A missing or empty id leaves pageId at its "" default rather than null.
        if (!TextUtils.isEmpty(categoryId)) {
            pageId = categoryId;
        }
        //获取类型name
        String categoryName = getArguments().getString("page_name");
        if (!TextUtils.isEmpty(categoryName)) {
            pageName = categoryName;
        }
        //获取顶部tab第几个的集合下标
        pageIndex = getArguments().getInt("page_index", 1);
        //获取上一个埋点
        fromStat = getArguments().getString("page_from_stat", "");
        // For pageIndex 0 the label part is 首页顶部分类1, since the tab number is counted from one.
        statPageName = EventTracker.buildKey(false, fromStat, "首页顶部分类" + (pageIndex + 1));

        // The retry listener dereferences loadStatusView, which BaseFragment.onCreateView's
        // ButterKnife.bind has filled before initView runs.
        setRetryListener();
        recyclerGoodsList.setHasFixedSize(true);
        // Two columns; the presenter receives this same manager through getGridLayoutManager.
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        SpaceItemDecoration recycleDecoration = new SpaceItemDecoration(getContext()
                .getApplicationContext(), SpaceItemDecoration.TYPE_GRID, 0);
        recyclerGoodsList.addItemDecoration(recycleDecoration);

        mSwipeToLoadLayout.setOnRefreshListener(this);

        // isPrepared is set only after every view is configured, so lazyLoad cannot reach the
        // presenter earlier; if the page is not visible yet, this call returns and loading waits
        // for a later lazyLoad.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (!isVisibleToUser || !isPrepared) {
            return;
        }
        // Reset to 1 on each visible load; when the grid already has an adapter it is then
        // replaced by the last visible item, e.g. 11 if items up to index 11 are on screen.
        presenter.setScrollPosition(1);
        // A null adapter means no list has been built yet, so the first visible load sets up the
        // list and order bar before fetching; later visible loads only record the scroll position
        // and do not fetch again.
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.initGoodsList();
            presenter.initOrderBy();
            presenter.loadGoodsList(70002);
        } else {
            presenter.setScrollPosition(layoutManager.findLastVisibleItemPosition());
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        //pageId 为 null 时从参数重新读取
        if (pageId == null) {
            // Unlike initView, these reads skip the empty checks, so an empty name or id is taken
            // as it is.
            pageName = getArguments().getString("page_name");
            pageId = getArguments().getString("page_id");
            pageIndex = getArguments().getInt("page_index", 1);
            fromStat = getArguments().getString("page_from_stat", "");
            statPageName = EventTracker.buildKey(false, fromStat, "首页顶部分类" + (pageIndex + 1));
        }
        // A click and a page view are logged each time the page becomes visible; tab index 2, for
        // example, is reported as 首页顶部分类3.
        EventTracker.track(activity.getApplicationContext(), "click", "首页顶部分类" + (pageIndex + 1), fromStat, "normal", null);
        PageStatUtil.trackPage(activity.getApplicationContext(), pageName);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isHidden) {

        }
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * 登录成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginPoster poster) {
        if (presenter != null) {
            // Ignored while no presenter exists; otherwise the presenter decides how the list
            // reacts to the login change.
            presenter.onLoginChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //ButterKnife解绑
        ButterKnife.unbind(this);
        //eventbus反注册
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getGoodsRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    public String getPageId() {
        return pageId;
    }

    @Override
    public String getSourceStat() {
        return statPageName;
    }

    @Override
    public View getSnapTopLine() {
        // These snap lines and floating controls come from static accessors of
        // IndexHomeNewFragment, not from this fragment's layout.
        return IndexHomeNewFragment.getSnapTopLine();
    }

    @Override
    public View getSnapBottomLine() {
        return IndexHomeNewFragment.getSnapBottomLine();
    }

    @Override
    public GoodsListOrderByView getOrderByView() {
        return orderView;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return layoutManager;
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
    public void onRefresh() {
        // Pull-to-refresh reloads through the presenter with the refresh code instead of the
        // first-load code.
        presenter.loadGoodsList(HomeCategoryPresenter.CODE_REFRESH);
    }

    @Override
    public void showLoading(String msg) {
        // Hides any skeleton still showing before binding a new one, since only the latest
        // skeleton is kept in skeletonScreen.
        hideLoading();
        // The skeleton covers loadStatusView with a shimmering placeholder layout that sweeps
        // every 1000 ms at a 30 degree angle.
        skeletonScreen = Skeleton.bind(loadStatusView)
                .load(R.layout.view_layout_skeleton_home_category)
                .shimmer(true)
                .duration(1000)
                .color(R.color.skeleton_shimmer_color)
                .angle(30)
                .show();
    }

    @Override
    public void hideLoading() {
        // Guarded because the presenter may report after onDestroyView has cleared the field.
        if (loadStatusView != null) {
            loadStatusView.showContent();
        }
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    @Override
    public void showError(Throwable e) {
        hideLoading();
        // The skeleton is hidden first, so the error view is not left under the placeholder.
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
        // Retry uses the same load code as the first load in lazyLoad, and only while the fragment
        // still has an activity.
        loadStatusView.setRetryClickListener(v -> {
            if (activity != null) {
                presenter.loadGoodsList(70002);
            }
        });
    }
}
