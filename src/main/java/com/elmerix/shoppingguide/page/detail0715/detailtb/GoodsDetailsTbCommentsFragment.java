/*
 * Shows the comment list for one item inside GoodsDetailActivity. newInstance stores the id in the
 * arguments. initView sizes the top bar, builds a keyword header and starts the first load, and
 * the presenter reports back through onCommentsLoaded or showError. Pull-to-refresh and the retry
 * button on the load-status view both call loadComments again. The header holds two lists fed by
 * one tag adapter, a single-line one and a wrapping full one, and an arrow switches between them
 * through the expanded flag.
 */
package com.elmerix.shoppingguide.page.detail0715.detailtb;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app490125.R;
import com.elmerix.shoppingguide.page.comments.adapter.GoodsCommentsAdapter;
import com.elmerix.shoppingguide.page.comments.presenter.GoodsCommentsPresenter;
import com.elmerix.shoppingguide.page.comments.contract.GoodsCommentsContract;
import com.elmerix.shoppingguide.page.detail.adapter.vh.CommentsTagFlexBoxAdapter;
import com.elmerix.shoppingguide.page.detail0715.GoodsDetailActivity;
import com.elmerix.shoppingguide.util.MyFlexboxLayoutManager;
import com.elmerix.shoppingguide.util.display.DensityUtil;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.topbar.QMUITopBar;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.JustifyContent;

public class GoodsDetailsTbCommentsFragment extends BaseMvpFragment implements GoodsCommentsContract.GoodsCommentsView {

    /**
     * Argument key shared by newInstance and readArguments; if the two used different keys, tbId
     * would stay null.
     */
    public static String TB_ID_ARG = "tbID";
    @Bind(R.id.view_top_bar_fix)
    View view_top_bar_fix;
    @Bind(R.id.top_bar)
    QMUITopBar topBar;
    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;

    private String tbId;//商品id
    private GoodsDetailActivity activity;
    private GoodsDetailsTbFragment parentFragment;

    private GoodsCommentsAdapter commentsAdapter;

    protected GoodsCommentsPresenter createPresenter() {
        return new GoodsCommentsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_detail_comments_list;
    }


    public static GoodsDetailsTbCommentsFragment newInstance(String tbId) {
        GoodsDetailsTbCommentsFragment fragment = new GoodsDetailsTbCommentsFragment();
        Bundle args = new Bundle();
        args.putString(TB_ID_ARG, tbId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a GoodsDetailActivity, or this cast throws ClassCastException. The
        // Activity overload repeats the cast so the field is set whichever callback runs.
        activity = (GoodsDetailActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (GoodsDetailActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detaching, activity is null, so inflating the header or building layout managers
        // from it only works while attached.
        activity = null;
    }

    private void readArguments(Bundle arguments) {
        if (arguments != null) {
            tbId = arguments.getString(TB_ID_ARG);
        }
    }

    @Override
    protected void initView(View view) {
        try {
            // getParentFragment returns null when there is no parent, and a parent of another type
            // makes the cast throw, which is swallowed. In both cases parentFragment stays null
            // and the back button below does nothing.
            parentFragment = (GoodsDetailsTbFragment) getParentFragment();
        } catch (Exception e) {
        }

        int topBarHeight = DensityUtil.getStatusBarHeight();
        // Sizes the spacer to the status bar height so the top bar sits below it. The spacer must
        // sit in a RelativeLayout, or this cast fails.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view_top_bar_fix.getLayoutParams();
        params.height = topBarHeight;
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        view_top_bar_fix.setLayoutParams(params);

        topBar.setTitle("评价");
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (parentFragment != null) {
                    // Back hides the comments page through the parent rather than popping this
                    // fragment.
                    parentFragment.setCommentsPageVisible(false);
                }
            }
        });

        readArguments(getArguments());

        load_status_view.showLoading();
        // Load-more on the swipe layout is off, so only refresh and retry start a request, and
        // each one reloads the full list.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(() -> loadComments());
        load_status_view.setRetryClickListener(v -> loadComments());

        commentsAdapter = new GoodsCommentsAdapter(null);
        swipeTarget.setLayoutManager(new LinearLayoutManager(activity));
        initCommentHeader();
        swipeTarget.setAdapter(commentsAdapter);
        loadComments();

    }

    private RecyclerView singleLineRecycler;

    private RecyclerView commentsRecycler;

    private AppCompatImageButton arrowButton;

    /**
     * initCommentHeader never resets this flag, so a rebuilt header reopens in the last chosen
     * state.
     */
    private boolean expanded = false;

    private CommentsTagFlexBoxAdapter tagAdapter;

    /**
     * Inflates the keyword header, adds it to commentsAdapter and wires its two tag lists. Both
     * lists get tagAdapter, so one setNewData fills both. onCommentsLoaded calls this again after
     * the header was removed, which replaces every header field and tagAdapter.
     */
    private void initCommentHeader() {
        View headerView = LayoutInflater.from(activity).inflate(R.layout.header_goods_coments, null);
        commentsAdapter.addHeaderView(headerView);
        // The empty listener lets the end footer show under the comments list.
        commentsAdapter.setOnLoadMoreListener(() -> {
        }, swipeTarget);

        singleLineRecycler = headerView.findViewById(R.id.rv_single_line_comments);
        commentsRecycler = headerView.findViewById(R.id.rv_comments);
        arrowButton = headerView.findViewById(R.id.btn_arrow);
        arrowButton.setOnClickListener(v -> {
            expanded = !expanded;
            updateArrowState();
        });
        updateArrowState();

        // row direction, wrapping, aligned to start
        MyFlexboxLayoutManager flexboxLayoutManager = new MyFlexboxLayoutManager(activity);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);

        // Same settings as the single-line manager, but a separate instance, because a
        // RecyclerView layout manager can be attached to only one RecyclerView.
        MyFlexboxLayoutManager commentsFlexboxLayoutManager = new MyFlexboxLayoutManager(activity);
        commentsFlexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        commentsFlexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        commentsFlexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        commentsRecycler.setLayoutManager(commentsFlexboxLayoutManager);

        singleLineRecycler.setLayoutManager(flexboxLayoutManager);
        tagAdapter = new CommentsTagFlexBoxAdapter(null);

        commentsRecycler.setAdapter(tagAdapter);
        singleLineRecycler.setAdapter(tagAdapter);
    }

    private void loadComments() {
        // Cast holds because createPresenter always returns a GoodsCommentsPresenter.
        GoodsCommentsPresenter presenter = (GoodsCommentsPresenter) getPresenter();
        presenter.requestComments(getActivity(), tbId);
    }

    @Override
    public void onCommentsLoaded(GoodsDCommentsResponse response) {
        // response must be non-null. The content view is shown and the refresh spinner stopped
        // before the data is applied. Example: no keywords and 3 comments removes the header and
        // shows 3 rows with the end footer. Keywords with zero comments fills the tags, then
        // switches to the empty state.
        load_status_view.showContent();
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (response.getKeywords() == null || response.getKeywords().isEmpty()) {
            commentsAdapter.removeAllHeaderView();
        } else {
            // A header count of 0 means an earlier response removed the header, so it is rebuilt
            // before tagAdapter is used.
            if (commentsAdapter.getHeaderLayoutCount() == 0) {
                initCommentHeader();
            }
            tagAdapter.setNewData(response.getKeywords());
        }
        if (response.getComments() == null || response.getComments().isEmpty()) {
            load_status_view.showEmpty();
        } else {
            commentsAdapter.setNewData(response.getComments());
            commentsAdapter.loadMoreEnd("没有更多评论了");
        }
    }

    @Override
    public void showError(Throwable throwable) {
        load_status_view.showError();
        // Stops the spinner even when no refresh was running; tapping retry on the error view
        // calls loadComments.
        swipeToLoadLayout.setRefreshing(false);
    }

    /**
     * When collapsed it shows the single-line list with a down arrow, and when expanded the full
     * wrapping list with an up arrow. Exactly one of the two lists is visible at a time.
     */
    private void updateArrowState() {
        if (!expanded) {
            singleLineRecycler.setVisibility(View.VISIBLE);
            commentsRecycler.setVisibility(View.GONE);
            arrowButton.setImageResource(R.drawable.view_arrow_black_down);
        } else {
            singleLineRecycler.setVisibility(View.GONE);
            commentsRecycler.setVisibility(View.VISIBLE);
            arrowButton.setImageResource(R.drawable.view_arrow_black_up);
        }
    }
}
