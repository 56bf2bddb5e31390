/*
 * Shows a brand detail page as a pull-to-refresh list with a loading, error and empty overlay. The
 * activity supplies its layout and creates a BrandDetailPresenterImpl. initView then sets both
 * title texts, wires the two back buttons and the retry and refresh listeners, and asks the
 * presenter to init and load. The BrandDetailView getters hand out the title layout, swipe layout
 * and list, and the show methods switch the status view. Each load call passes a code chosen by
 * its trigger: first load, pull to refresh or retry.
 */
package com.elmerix.shoppingguide.page.brand;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app490125.R;
import com.elmerix.shoppingguide.base.BaseActivity;
import com.elmerix.shoppingguide.page.brand.presenter.BrandDetailPresenter;
import com.elmerix.shoppingguide.page.brand.presenter.BrandDetailPresenterImpl;
import com.elmerix.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dtk.lib_base.util.StatusBarUtil;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

public class BrandDetailActivity extends BaseActivity implements OnRefreshListener, BrandDetailView {

    /** The id of the brand shown (String): what a brand in a list hands on. */
    public static final String EXTRA_BRAND_ID = "brand_id";

    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.tv_top_title)
    TextView tv_top_title;
    @Bind(R.id.linear_brand_change_title_base)
    LinearLayout linear_brand_change_title_base;
    @Bind(R.id.linear_left_back1)
    LinearLayout linear_left_back1;
    @Bind(R.id.tv_top_title1)
    TextView tv_top_title1;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView swipe_target;
    @Bind(R.id.relative_brand_detail_title_base)
    RelativeLayout relative_brand_detail_title_base;
    /**
     * Created in initPresenter and used from initView, the refresh and retry callbacks and
     * onDestroy, so it must be non-null before initView runs.
     */
    private BrandDetailPresenter presenter;
    //页面标题
    private String pageTitle = "Title";

    @Override
    public int getLayoutId() {
        return R.layout.activity_brand_detail;
    }

    @Override
    public void initPresenter() {
        presenter = new BrandDetailPresenterImpl(this);
    }

    @Override
    public void goBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // Both title text views get the same text, so either title bar reads the same.
        pageTitle = "品牌详情";

        tv_top_title.setText(pageTitle);
        tv_top_title1.setText(pageTitle);


        // Both back buttons send their clicks to onClick below, where either id leads to goBack
        // and finish.
        linear_left_back.setOnClickListener(this);
        linear_left_back1.setOnClickListener(this);

        setRetryListener();

        mSwipeToLoadLayout.setOnRefreshListener(this);

        StatusBarUtil.setTitleBar(this, relative_brand_detail_title_base, false);

        // init runs before the first loadData, so the presenter is set up before any data is
        // requested.
        presenter.init();
        // initial load
        presenter.loadData(70004);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the base class tears the activity down.
        presenter.release();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_left_back:
            case R.id.linear_left_back1:
                goBack();
                break;

            default:
                break;
        }
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public LinearLayout getTitleLayout() {
        return linear_brand_change_title_base;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return swipe_target;
    }

    @Override
    public void onRefresh() {
        // pull-to-refresh load
        presenter.loadData(70001);
    }

    @Override
    public void showLoading(String msg) {
        // Each status method does nothing when the status view was not bound.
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

    @Override
    public void showError(Throwable error) {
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

    @Override
    public void setRetryListener() {
        if (loadStatusView != null) {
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
