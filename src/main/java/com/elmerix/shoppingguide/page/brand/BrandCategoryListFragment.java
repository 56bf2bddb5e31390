/*
 * Shows one brand category tab: a background image and background list, and a swipe-to-refresh
 * product list whose loading is run by CategoryPresenterImpl. newInstance packs page settings into
 * the arguments, and initData unpacks them, starts the background image load and marks the
 * fragment prepared. lazyLoad starts the first load only when the fragment is both visible and
 * prepared. The presenter reads page settings and views through the getters and reports back
 * through the loading methods, which swap between a shimmer skeleton and the load-status view;
 * refresh, retry and first load each pass a different code to presenter.loadData.
 */
package com.elmerix.shoppingguide.page.brand;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app490125.R;
import com.elmerix.shoppingguide.page.brand.presenter.BrandPickListPresenter;
import com.elmerix.shoppingguide.page.brand.presenter.CategoryPresenterImpl;
import com.elmerix.shoppingguide.util.analytics.event.track.EventTracker;
import com.elmerix.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dtk.lib_base.mvp.BaseFragment;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

/**
 * @Title: BrandCategoryListFragment
 * @Description: 品牌Table商品列表
 */
public class BrandCategoryListFragment extends BaseFragment
        implements
        OnRefreshListener,
        OnItemClickListener,
        BrandPickListView {

    @Bind(R.id.img_brand_bac)
    ImageView img_brand_bac;
    @Bind(R.id.recycler_brand_bac)
    RecyclerView recycler_brand_bac;

    private SkeletonScreen skeletonScreen;

    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerList;

    /**
     * Filled from the arguments in initData and, if pageName is null, again in onVisible.
     */
    private String strParam1, strParam2;
    private int pageId;
    private String pageName, fromStat;
    private int currentPage = 0;
    private int pageIndex;
    private BrandPickListPresenter presenter;
    private String pageUrl;

    /**
     * BrandCategoryListFragment的newInstance
     *
     * @param param1   自定义参数
     * @param param2   自定义参数
     * @param pageId   页id
     * @param pageName 页名称
     */
    public static BrandCategoryListFragment newInstance(final int pageId,
                                                        final String pageName,
                                                        final String param1,
                                                        final String param2,
                                                        final int pageIndex,
                                                        final String pageUrl,
                                                        final String fromStat) {
        // The two string params and fromStat go in with putSerializable but are read back with
        // getString, which works because the stored values are Strings.
        final Bundle args = new Bundle();
        args.putInt("page_id", pageId);
        args.putString("page_name", pageName);
        args.putSerializable("PAGE_STR_PARAM1", param1);
        args.putSerializable("PAGE_STR_PARAM2", param2);
        args.putInt("page_index", pageIndex);
        args.putSerializable("page_from_stat", fromStat);
        args.putString("page_url", pageUrl);

        final BrandCategoryListFragment fragment = new BrandCategoryListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateContentView(LayoutInflater inflater,
                            ViewGroup container,
                            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_brand_list, container, false);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        setRetryListener();
        // Defaults apply when a key is absent: pageId -1, pageIndex 1.
        pageId = getArguments().getInt("page_id", -1);
        pageName = getArguments().getString("page_name");
        pageIndex = getArguments().getInt("page_index", 1);
        strParam1 = getArguments().getString("PAGE_STR_PARAM1");
        strParam2 = getArguments().getString("PAGE_STR_PARAM2");
        // The stat key uses the one-based tab position, so pageIndex 0 is passed as "1".
        fromStat = EventTracker.buildKey(false,
                getArguments().getString("page_from_stat"),
                String.valueOf(pageIndex + 1));
        pageUrl = getArguments().getString("page_url");
        // If the page_url image fails to load, icon_brand_item_bac1 is shown in its place.
        Glide.with(getActivity())
                .load(pageUrl)
                .error(R.drawable.icon_brand_item_bac1)
                .into(img_brand_bac);
        // isPrepared must be set before lazyLoad, which does nothing until both it and
        // isVisibleToUser are true.
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isInitialized) {
            // Restores the page fields from the arguments when pageName has been lost; fromStat
            // and pageUrl are not restored here.
            if (pageName == null) {
                pageId = getArguments().getInt("page_id", -1);
                pageName = getArguments().getString("page_name");
                strParam1 = getArguments().getString("PAGE_STR_PARAM1");
                strParam2 = getArguments().getString("PAGE_STR_PARAM2");
                pageIndex = getArguments().getInt("page_index", 1);
            }
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isInitialized) {

        }
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            try {
                // Loads only while recyclerList has no adapter and the host activity is attached,
                // so once an adapter is set, later visibility changes do not reload. init runs
                // before the first loadData(70004).
                if (null == recyclerList.getAdapter()
                        && null != activity) {
                    presenter.init();
                    presenter.loadData(70004);
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new CategoryPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onItemClick(int position) {

    }

    /**
     * Pull-to-refresh reloads with code 70001, distinct from the first-load and retry codes.
     */
    @Override
    public void onRefresh() {
        presenter.loadData(70001);
    }

    /**
     * The getters hand the presenter the host activity, page settings and views; values read from
     * arguments are default or null until initData runs.
     */
    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerList;
    }

    @Override
    public int getPageId() {
        return pageId;
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    public String getParam1() {
        return strParam1;
    }

    @Override
    public String getParam2() {
        return strParam2;
    }

    @Override
    public String getFromStat() {
        return fromStat;
    }

    @Override
    public ImageView getBackgroundImage() {
        return img_brand_bac;
    }

    @Override
    public RecyclerView getBackgroundRecycler() {
        return recycler_brand_bac;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public String getPageUrl() {
        return pageUrl;
    }

    @Override
    public void showLoading(String msg) {
        // Hides any earlier skeleton first so it is removed before a new one is bound over
        // loadStatusView with a 30-degree, 1000 ms shimmer.
        hideLoading();
        skeletonScreen = Skeleton.bind(loadStatusView)
                .load(R.layout.view_layout_skeleton_brand_1)
                .shimmer(true)
                .duration(1000)
                .color(R.color.skeleton_shimmer_color)
                .angle(30)
                .show();
    }

    @Override
    public void hideLoading() {
        // Both checks are needed: loadStatusView is null after unbind, and skeletonScreen is null
        // until the first showLoading.
        if (loadStatusView != null)
            loadStatusView.showContent();
        if (skeletonScreen != null)
            skeletonScreen.hide();
    }

    @Override
    public void showError(Throwable e) {
        // Error and empty clear the skeleton first, then switch the status view, so hideLoading's
        // showContent is immediately replaced.
        hideLoading();
        if (loadStatusView != null)
            loadStatusView.showError();
    }

    @Override
    public void showEmpty() {
        hideLoading();
        if (loadStatusView != null)
            loadStatusView.showEmpty();
    }

    @Override
    public void setRetryListener() {
        if (loadStatusView != null) {
            // Retry reloads with code 70002; the listener is attached at the start of initData,
            // before the first load.
            loadStatusView.setRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.loadData(70002);
                }
            });
        }
    }
}
