/*
 * Lists questions about a product in a pull-to-refresh list inside the comments activity.
 * newInstance puts the product id into the arguments; initView reads it, wires refresh and retry
 * to loadQuestions and starts the first request. The presenter answers through onQuestionsLoaded
 * or showError, which set the load-status view and end refreshing. Tapping a child view in any row
 * asks the host activity to show the question detail.
 */
package com.elmerix.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app490125.R;
import com.elmerix.shoppingguide.page.comments.adapter.GoodsQEListAdapter;
import com.elmerix.shoppingguide.page.comments.contract.GoodsQuestionListContract;
import com.elmerix.shoppingguide.page.comments.presenter.GoodsQuestionListPresenter;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

public class FragmentGoodsQuestionList extends BaseMvpFragment
        implements GoodsQuestionListContract.GoodsQuestionListView {

    public static String TB_ID_KEY = "tbID";

    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;

    /**
     * Set by both onAttach overloads and cleared in onDetach; loadQuestions and the item click
     * listener use it, so both need the fragment attached.
     */
    private GoodsDetailsCommentsActivity activity;
    private GoodsQEListAdapter adapter;

    private String tbId;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public static FragmentGoodsQuestionList newInstance(String tbId) {
        FragmentGoodsQuestionList fragment = new FragmentGoodsQuestionList();
        Bundle bundle = new Bundle();
        bundle.putString(TB_ID_KEY, tbId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Missing arguments leave tbId null, and it is still sent with the request.
     */
    private void readArguments(Bundle arguments) {
        if (arguments != null) {
            tbId = arguments.getString(TB_ID_KEY);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (GoodsDetailsCommentsActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        this.activity = (GoodsDetailsCommentsActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }

    /**
     * loadQuestions casts getPresenter() to this type, so an override must return a
     * GoodsQuestionListPresenter.
     */
    protected GoodsQuestionListPresenter newPresenter() {
        return new GoodsQuestionListPresenter();
    }

    @Override
    protected int getLayoutId() {
        // This layout supplies the three ids the binder requires.
        return R.layout.frament_goods_details_comments_list;
    }

    @Override
    protected void initView(View view) {
        readArguments(getArguments());
        load_status_view.showLoading();
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(this::loadQuestions);
        load_status_view.setRetryClickListener(v -> loadQuestions());
        adapter = new GoodsQEListAdapter(null);
        swipeTarget.setLayoutManager(new LinearLayoutManager(activity));
        swipeTarget.setAdapter(adapter);
        // The position is ignored, so every child click opens the same detail page.
        adapter.setOnItemChildClickListener((quickAdapter, v, position) -> {
            activity.showQuestionDetail();
        });
        loadQuestions();
    }

    /**
     * Called for the first load, pull-to-refresh and the retry button.
     */
    private void loadQuestions() {
        ((GoodsQuestionListPresenter) getPresenter()).requestQuestionList(activity, tbId);
    }

    @Override
    public void onQuestionsLoaded(GoodsDCommentsResponse response) {
        load_status_view.showContent();
        // Cleared on every result, including the first load when no refresh is running.
        swipeToLoadLayout.setRefreshing(false);
        // A null or empty list shows the empty state and leaves the adapter's earlier rows
        // untouched.
        if (response.getQuestions() != null && !response.getQuestions().isEmpty()) {
            adapter.setNewData(response.getQuestions());
        } else {
            load_status_view.showEmpty();
        }
    }

    @Override
    public void showError(Throwable throwable) {
        load_status_view.showError();
        swipeToLoadLayout.setRefreshing(false);
    }
}
