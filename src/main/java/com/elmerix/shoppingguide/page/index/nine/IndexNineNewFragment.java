/*
 * Fragment that shows a header with a navigation RecyclerView, a custom tab strip and a ViewPager,
 * and leaves filling them to IndexNineNewPresenter, which reaches the views through the
 * IndexNineNewView getters. onCreateContentView inflates the layout and finds the header views.
 * initView builds the tab strip, wires refresh and the float buttons, then calls lazyLoad, which
 * requests data only once the fragment is visible and prepared and the pager has no adapter. A URL
 * delivered through onNewIntent is loaded at once if the presenter exists; otherwise it waits
 * until initPresenter. Pull-to-refresh is allowed only while the AppBarLayout is fully expanded.
 */
package com.elmerix.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app490125.R;
import com.elmerix.shoppingguide.page.index.nine.presenter.IndexNineNewPresenter;
import com.elmerix.shoppingguide.util.display.DensityUtil;
import com.elmerix.shoppingguide.util.stat.page.PageStatUtil;
import com.elmerix.shoppingguide.widget.HackyViewPager;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.mvp.BaseChildFragment;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.tablayout.CustomTabLayout;

public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener,
        IndexNineNewView {

    /**
     * Gets a top padding equal to the status bar height in onCreateContentView.
     */
    private LinearLayout topBase;//顶部导航
    /**
     * Static, so all instances share it and other classes can reach it; it points at the views of
     * the last built view tree until onDestroyView nulls it.
     */
    public static SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Float-button views, published through the static getters below; they are null before
     * initView runs and after onDestroyView.
     */
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum, linearFloatBtnToTop;
    private static TextView tvFloatBtnNumCurrent, tvFloatBtnNumTotal;

    private IndexNineNewPresenter presenter;
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    private CustomTabLayout tabLayout;

    private CoordinatorLayout coordinatorLayout;
    private AppBarLayout appBarLayout;

    /**
     * Last vertical offset reported by the AppBarLayout: 0 when fully expanded, negative as the
     * header scrolls up. It is not reset in onDestroyView, so it keeps its last value.
     */
    public static int appBarOffset = 0;

    /**
     * targetUrl holds a URL from onNewIntent, and loadPending stays true while that URL still
     * waits for a presenter to load it.
     */
    private String targetUrl = "";
    private boolean loadPending = false;

    /**
     * Stores the tag in the arguments under the key "tag"; nothing in this class reads it back.
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These getters return whatever the static fields hold, so callers must handle null before
     * initView and after onDestroyView.
     */
    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        swipeToLoadLayout = null;
        relativeFloatBtn = null;
        linearFloatBtnNum = linearFloatBtnToTop = null;
        tvFloatBtnNumCurrent = tvFloatBtnNumTotal = null;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        PageStatUtil.trackPage(activity.getApplicationContext(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Returns false only for the back key and true for every other key; for example, KEYCODE_BACK
     * gives false and KEYCODE_MENU gives true.
     */
    public boolean shouldInterceptKey(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://按下Button_Back键的处理
                return false;
            default:
                break;
        }
        return true;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container supplies only layout params, because attachToRoot is false.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        topBase = (LinearLayout) rootView.findViewById(R.id.index_nine_top_base);
        // The padding pushes the navigation below the status bar, e.g. a 24px status bar gives a
        // 24px top padding.
        int statusBarHeight = DensityUtil.getStatusBarHeight();
        topBase.setPadding(0, statusBarHeight, 0, 0);

        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void initView() {
        initLoadStatusView();

        // The tab layout is inflated into indicatorBase, so tabLayout has to be found through that
        // container after the view is added.
        indicatorBase.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14, 14);
        tabLayout.setScrollOffset(5);

        //监听
        swipeToLoadLayout.setOnRefreshListener(this);
        //禁用刷新
        swipeToLoadLayout.setRefreshEnabled(false);

        //初始化浮动按钮
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        // These views are stored in the static fields read by the static getters, so other classes
        // can drive the float buttons.
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

        //监听AppBarLayout滑动距离
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // Recorded on every offset change.
                appBarOffset = verticalOffset;

                // An offset of 0 means the header is fully expanded, which enables refresh; any
                // negative value, such as -120 after scrolling up, disables it. A pull gesture
                // therefore starts a refresh only from the top.
                if (appBarOffset >= 0) {
                    swipeToLoadLayout.setRefreshEnabled(true);
                } else {
                    swipeToLoadLayout.setRefreshEnabled(false);
                }

            }
        });

        // lazyLoad checks isPrepared, so this flag must be set before the call for the first load
        // to happen here when the fragment is already visible.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        // If onNewIntent arrived before the presenter existed, its stored URL is loaded now and
        // the pending flag is cleared, so the URL is loaded only once.
        presenter = new IndexNineNewPresenter(this);
        if (loadPending) {
            presenter.loadUrl(targetUrl);
            loadPending = false;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Both extras must be present; if either is missing, the intent is ignored and any earlier
        // pending URL is kept.
        String fromType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        if (fromType != null && intentDataBean != null) {
            targetUrl = intentDataBean.getUrl();
            loadPending = true;
            // When no presenter exists yet, loadPending stays true and initPresenter performs the
            // load later.
            if (presenter != null) {
                presenter.loadUrl(targetUrl);
                loadPending = false;
            }
        }
    }

    @Override
    protected void lazyLoad() {
        // Loads only when the fragment is both visible and prepared. The adapter check keeps later
        // visibility changes from reloading a pager that is already filled. Any exception thrown
        // while requesting the load is caught and not reported.
        if (isVisible && isPrepared) {
            try {
                if (viewpager.getAdapter() == null) {
                    presenter.loadData(70002);
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public Activity getCurrentActivity() {
        return activity;
    }

    @Override
    public FragmentManager getPagerFragmentManager() {
        // Returns the child fragment manager, so the pager's fragments are nested inside this
        // fragment.
        return getChildFragmentManager();
    }

    @Override
    public RecyclerView getNavigationRecyclerView() {
        return recyclerNineNewNavigation;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public void onRefresh() {
        presenter.refreshData();
    }

    @Override
    public void showEmpty(String desc) {
        if (loadStatusView != null) {
            loadStatusView.showEmpty();
        }
    }

    @Override
    public void showLoading() {
        if (loadStatusView != null) {
            loadStatusView.showLoading();
        }
    }

    @Override
    public void showError(Throwable e) {
        if (loadStatusView != null) {
            loadStatusView.showError();
        }
    }

    @Override
    public void showContent() {
        if (loadStatusView != null) {
            loadStatusView.showContent();
        }
    }


    @Override
    public void initLoadStatusView() {
        if (loadStatusView != null) {
            loadStatusView.setRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter != null) {
                        presenter.loadData(70002);
                    }
                }
            });
        }
    }

}
