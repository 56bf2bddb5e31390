/*
 * Activity that lists goods in a pull-to-refresh RecyclerView under a title bar with a back
 * button, and leaves loading to NineGatherGoodsListPresenter, which reaches the views, intent and
 * disposables through the NineGatherGoodsListView getters. parseIntent derives eventTag from the
 * intent. initView sets the title and listeners. initData starts the first load only when the list
 * has no adapter yet. Refresh asks the presenter for load type 70001, while the first load and
 * retry ask for 70002.
 */
package com.elmerix.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app490125.R;
import com.elmerix.shoppingguide.base.BaseActivity;
import com.elmerix.shoppingguide.page.index.nine.presenter.INineGatherGoodsListPresenter;
import com.elmerix.shoppingguide.page.index.nine.presenter.NineGatherGoodsListPresenter;
import com.dtk.lib_base.util.StatusBarUtil;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

import io.reactivex.disposables.CompositeDisposable;

public class NineGatherGoodsListActivity extends BaseActivity implements OnRefreshListener, NineGatherGoodsListView {

    private INineGatherGoodsListPresenter presenter;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.ll_title_bar)
    LinearLayout ll_title_bar;
    //浮动按钮相关ui
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    /**
     * The default "Title" is replaced in initView by the intent_title extra, which may be null if
     * the extra is absent.
     */
    private String title="Title";

    @Override
    public void initPresenter() {
        presenter = new NineGatherGoodsListPresenter(this);
    }

    @Override
    public void initListener() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void parseIntent() {
        String intent_tag = intent.getStringExtra("intent_tag");
        eventTag = "_" + intent_tag;//筛选当前Activity所需的事件标记值
    }

    @Override
    protected void initData() {
        // The adapter check prevents repeating page initialisation and the first load once the
        // list has been filled.
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.initPageData();//初始化页面数据
            presenter.loadData(70002);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_gather_goods_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title = intent.getStringExtra("intent_title");
        initLoadStatusView();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The activity itself is the click listener, and onClick acts only on the back button's
        // id.
        linearLeftBack.setOnClickListener(NineGatherGoodsListActivity.this);
        tvGoodsListTitle.setText(title);
        StatusBarUtil.setTitleBar(this, ll_title_bar, true);
    }

    @Override
    public void onClick(View v) {
        // Any id other than the back button falls through and is ignored.
        switch (v.getId()) {
            case R.id.linear_left_back:
                finish();
                break;
        }
    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }

    @Override
    public CompositeDisposable getDisposable() {
        return disposable;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public Intent getPageIntent() {
        return intent;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    @Override
    public TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    @Override
    public TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    @Override
    public void onRefresh() {
        presenter.loadData(70001);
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
