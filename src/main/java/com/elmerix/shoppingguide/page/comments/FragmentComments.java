/*
 * Shows a product's comments in a pull-to-refresh list, topped by a header of keyword tags that
 * collapses to one line or expands. newInstance stores the product id in the arguments; initView
 * reads it, builds the list and header, and asks the presenter to load. The presenter answers
 * through onCommentsLoaded or showError, which switch the load-status view and end any refresh.
 * Both tag lists in the header share one adapter, and the arrow state decides which list is
 * visible.
 */
package com.elmerix.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app490125.R;
import com.elmerix.shoppingguide.page.comments.adapter.GoodsCommentsAdapter;
import com.elmerix.shoppingguide.page.comments.contract.GoodsCommentsContract;
import com.elmerix.shoppingguide.page.comments.presenter.GoodsCommentsPresenter;
import com.elmerix.shoppingguide.page.detail.adapter.vh.CommentsTagFlexBoxAdapter;
import com.elmerix.shoppingguide.util.MyFlexboxLayoutManager;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.JustifyContent;

public class FragmentComments extends BaseMvpFragment implements GoodsCommentsContract.GoodsCommentsView {

    /**
     * newInstance and readArguments must use this same key for the id to arrive.
     */
    public static String TB_ID_KEY = "tbID";

    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;

    private GoodsDetailsCommentsActivity activity;
    private GoodsCommentsAdapter commentsAdapter;

    private CommentsTagFlexBoxAdapter tagAdapter;

    private String tbId;


    private RecyclerView singleLineComments;
    private RecyclerView commentsRecycler;
    private AppCompatImageButton arrowButton;
    /**
     * false means collapsed; setupHeader reads it instead of resetting it, so a rebuilt header
     * keeps the last arrow state.
     */
    private boolean expanded = false;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * loadComments casts getPresenter() to GoodsCommentsPresenter, so an override must still
     * return that type.
     */
    protected GoodsCommentsPresenter newPresenter() {
        return new GoodsCommentsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frament_goods_details_comments_list;
    }

    public static FragmentComments newInstance(String tbId) {
        FragmentComments fragment = new FragmentComments();
        Bundle bundle = new Bundle();
        bundle.putString(TB_ID_KEY, tbId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Both onAttach overloads store the host; the cast throws ClassCastException for any other
     * activity type.
     */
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
     * Null arguments leave tbId null, and it is still passed to the presenter.
     */
    private void readArguments(Bundle arguments) {
        if (arguments != null) {
            tbId = arguments.getString(TB_ID_KEY);
        }
    }

    @Override
    protected void initView(View view) {
        // Arguments are read first so tbId is set before the loadComments call at the end.
        readArguments(getArguments());
        load_status_view.showLoading();
        // Only pull-to-refresh is enabled; with no paging, each load replaces the whole list.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(this::loadComments);
        load_status_view.setRetryClickListener(v -> loadComments());
        commentsAdapter = new GoodsCommentsAdapter(null);
        swipeTarget.setLayoutManager(new LinearLayoutManager(activity));
        // setupHeader uses activity and swipeTarget, so it runs after they are ready;
        // onCommentsLoaded calls it again if a response removed the header.
        setupHeader();
        swipeTarget.setAdapter(commentsAdapter);
        loadComments();
    }

    private void setupHeader() {
        View headerView = LayoutInflater.from(activity).inflate(R.layout.header_goods_coments, null);
        // Each call inflates a fresh header and repoints the header fields and tagAdapter at its
        // views.
        commentsAdapter.addHeaderView(headerView);
        // The empty listener lets the end footer show under the comments list.
        commentsAdapter.setOnLoadMoreListener(() -> {
        }, swipeTarget);

        singleLineComments = (RecyclerView) headerView.findViewById(R.id.rv_single_line_comments);
        commentsRecycler = (RecyclerView) headerView.findViewById(R.id.rv_comments);
        arrowButton = (AppCompatImageButton) headerView.findViewById(R.id.btn_arrow);
        arrowButton.setOnClickListener(v -> {
            expanded = !expanded;
            updateArrowState();
        });
        // Applies the current expanded flag so a rebuilt header matches the last arrow state.
        updateArrowState();

        // A layout manager can belong to only one RecyclerView, so each tag list gets its own;
        // both wrap tags in rows from the left.
        MyFlexboxLayoutManager singleLineManager = new MyFlexboxLayoutManager(activity);
        singleLineManager.setFlexDirection(FlexDirection.ROW);
        singleLineManager.setFlexWrap(FlexWrap.WRAP);
        singleLineManager.setJustifyContent(JustifyContent.FLEX_START);

        MyFlexboxLayoutManager multiLineManager = new MyFlexboxLayoutManager(activity);
        multiLineManager.setFlexDirection(FlexDirection.ROW);
        multiLineManager.setFlexWrap(FlexWrap.WRAP);
        multiLineManager.setJustifyContent(JustifyContent.FLEX_START);
        commentsRecycler.setLayoutManager(multiLineManager);
        singleLineComments.setLayoutManager(singleLineManager);
        // One adapter feeds both lists; updateArrowState shows only one at a time.
        tagAdapter = new CommentsTagFlexBoxAdapter(null);
        commentsRecycler.setAdapter(tagAdapter);
        singleLineComments.setAdapter(tagAdapter);

    }

    /**
     * Runs for the first load, pull-to-refresh and retry; results come back through
     * onCommentsLoaded or showError.
     */
    private void loadComments() {
        ((GoodsCommentsPresenter) getPresenter()).requestComments(getActivity(), tbId);
    }

    @Override
    public void onCommentsLoaded(GoodsDCommentsResponse response) {
        // Content is shown first; an empty comment list switches to the empty state below, even
        // when keywords exist.
        load_status_view.showContent();
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }

        // Example: a refresh with no keywords removes the header; a later one with keywords finds
        // zero headers, rebuilds it with a new tagAdapter, then fills that adapter.
        if (response.getKeywords() != null && !response.getKeywords().isEmpty()) {
            if (commentsAdapter.getHeaderLayoutCount() == 0) {
                setupHeader();
            }
            tagAdapter.setNewData(response.getKeywords());
        } else {
            commentsAdapter.removeAllHeaderView();
        }

        if (response.getComments() != null && !response.getComments().isEmpty()) {
            commentsAdapter.setNewData(response.getComments());
            // Marks loading finished so the adapter shows its end footer with the given
            // end-of-comments text.
            commentsAdapter.loadMoreEnd("没有更多评论了");
        } else {
            load_status_view.showEmpty();
        }
    }

    @Override
    public void showError(Throwable throwable) {
        // Unlike onCommentsLoaded, refreshing is stopped without checking whether it was running.
        load_status_view.showError();
        swipeToLoadLayout.setRefreshing(false);
    }

    // Collapsed: only the single-line tag list is shown; expanded: the full tag list.
    private void updateArrowState() {
        if (!expanded) {
            singleLineComments.setVisibility(View.VISIBLE);
            commentsRecycler.setVisibility(View.GONE);
            arrowButton.setImageResource(R.drawable.view_arrow_black_down);
        } else {
            singleLineComments.setVisibility(View.GONE);
            commentsRecycler.setVisibility(View.VISIBLE);
            arrowButton.setImageResource(R.drawable.view_arrow_black_up);
        }
    }


}
