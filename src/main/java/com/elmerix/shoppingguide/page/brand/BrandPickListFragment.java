/*
 * Shows one brand sale category as a pull-to-refresh list over a background image, built from
 * arguments set by newInstance. initView reads those arguments, loads the background image, marks
 * the fragment prepared and calls lazyLoad. lazyLoad starts the presenter only when the fragment
 * is visible, prepared and attached, and its list has no adapter yet. The BrandPickListView
 * getters expose the page fields and views, and the show methods swap a shimmering skeleton and
 * the status view. Besides refresh and retry, a CountdownTimerFinishEvent posted on EventBus
 * reloads the list while the fragment has a view.
 */
package com.elmerix.shoppingguide.page.brand;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.elmerix.shoppingguide.page.brand.bean.CountdownTimerFinishEvent;
import com.elmerix.shoppingguide.page.brand.presenter.BrandPickListPresenter;
import com.elmerix.shoppingguide.page.brand.presenter.BrandPickListPresenterImpl;
import com.elmerix.shoppingguide.util.analytics.event.track.EventTracker;
import com.elmerix.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dtk.lib_base.mvp.BaseFragment;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 品牌特卖列表
 * <p>
 * Brand sale list of the column's pick tab, created through newInstance and loaded lazily the
 * first time it is both visible and prepared.
 */
public class BrandPickListFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener,
        BrandPickListView {

    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerList;
    @Bind(R.id.img_brand_bac)
    ImageView img_brand_bac;
    @Bind(R.id.recycler_brand_bac)
    RecyclerView recycler_brand_bac;
    private BrandPickListPresenter presenter;
    /**
     * The page fields are copied from the arguments in initView; pageId defaults to -1 and
     * pageIndex to 1 when absent.
     */
    private int pageId;
    private String pageName;
    private String param1;
    private String param2;
    /**
     * Built in initView from the passed source stat and a category label numbered pageIndex + 1.
     */
    private String fromStat;
    private int pageIndex;
    private String pageUrl;
    /**
     * Replaced on each showLoading call and hidden in hideLoading.
     */
    private SkeletonScreen skeletonScreen;
    private int offset = 0;

    /**
     * Keys written here must match the keys read back in initView and onVisible, otherwise those
     * reads fall back to their defaults.
     */
    public static BrandPickListFragment newInstance(int id, String name, String param1, String param2, int
            pageIndex, String pageImg, String fromStat) {
        Bundle args = new Bundle();
        args.putInt("page_id", id);
        args.putString("page_name", name);
        // The two params and fromStat are stored with putSerializable but read back with
        // getString, which returns them because the stored values are Strings.
        args.putSerializable("PAGE_STR_PARAM1", param1);
        args.putSerializable("PAGE_STR_PARAM2", param2);
        args.putInt("page_index", pageIndex);
        args.putSerializable("page_from_stat", fromStat);
        args.putString("page_url", pageImg);
        BrandPickListFragment fragment = new BrandPickListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_brand_list, container, false);
    }

    @Override
    protected void initView() {
        setRetryListener();

        // Missing keys fall back to -1 for the id, 1 for the index and null for the strings.
        pageId = getArguments().getInt("page_id", -1);
        pageName = getArguments().getString("page_name");
        param1 = getArguments().getString("PAGE_STR_PARAM1");
        param2 = getArguments().getString("PAGE_STR_PARAM2");
        pageIndex = getArguments().getInt("page_index", 1);
        // The parentheses make the addition happen before the concatenation: pageIndex 0 gives a
        // label ending in 分类1, where without them it would end in 分类01.
        fromStat = EventTracker.buildKey(false, getArguments().getString("page_from_stat"),
                "品牌特卖栏目页/品牌特卖分类" + (pageIndex + 1));
        pageUrl = getArguments().getString("page_url");

        // Glide loads pageUrl into the background image and shows icon_brand_item_bac1 if the load
        // fails.
        Glide.with(getActivity()).load(pageUrl).error(R.drawable.icon_brand_item_bac1).into(img_brand_bac);

        // The prepared flag must be set before lazyLoad, which only loads when the fragment
        // is both visible and prepared.
        isPrepared = true;

        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // If the fields are still unset when the fragment becomes visible after setup, the id,
        // name, params and index are read again from the arguments; fromStat and pageUrl are not
        // reread.
        if (isInitialized && pageName == null) {

            pageId = getArguments().getInt("page_id", -1);
            pageName = getArguments().getString("page_name");
            param1 = getArguments().getString("PAGE_STR_PARAM1");
            param2 = getArguments().getString("PAGE_STR_PARAM2");
            pageIndex = getArguments().getInt("page_index", 1);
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
                // The null adapter test stops a later visibility change from loading again once
                // the list has an adapter, and the activity check skips loading while detached.
                if (recyclerList.getAdapter() == null && activity != null) {
                    presenter.init();
                    // initial load
                    presenter.loadData(70004);
                }
            } catch (Exception e) {
            }
        }
    }


    @Override
    public void initPresenter() {
        presenter = new BrandPickListPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so countdown events reach only fragments that
        // currently have a view.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The registration check skips unregistering when the fragment is not registered; the
        // presenter is then released before the base class destroys the view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        presenter.release();
        super.onDestroyView();
    }


    @Override
    public void onItemClick(int position) {

    }


    @Override
    public void onRefresh() {
        // pull-to-refresh load
        presenter.loadData(70001);
    }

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
        return param1;
    }

    @Override
    public String getParam2() {
        return param2;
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CountdownTimerFinishEvent event) {
        presenter.loadData(70004);
    }

    @Override
    public void showLoading(String msg) {
        // Clearing first hides any skeleton still showing, so a second call does not leave the
        // earlier skeleton on screen once the field is replaced.
        hideLoading();
        //使用骨架屏：_skeleton_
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
        if (loadStatusView != null) {
            loadStatusView.showContent();
        }
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    @Override
    public void showError(Throwable error) {
        // The skeleton is hidden first so it does not cover the error view; showEmpty follows the
        // same order.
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
        if (loadStatusView != null) {
            // The listener is set only if the status view was bound; a click reloads with the
            // retry code.
            loadStatusView.setRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // retry load
                    presenter.loadData(70002);
                }
            });
        }
    }


}
