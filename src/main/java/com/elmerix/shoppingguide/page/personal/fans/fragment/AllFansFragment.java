/*
 * Shows a user's fans, either a typed list (all, direct or indirect) or the fans of an agent, with
 * pull-to-refresh, paged load-more and a skeleton placeholder until the first answer arrives.
 * initView reads the arguments, wires up the list, then calls loadFans. The presenter answers
 * through showResponse for typed lists, showFansList for agent lists, or showError. These calls
 * share two fields. page names the next page to request and advances on each answer. firstLoad
 * decides whether the results replace the list or extend it.
 */
package com.elmerix.shoppingguide.page.personal.fans.fragment;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app490125.R;
import com.elmerix.shoppingguide.page.personal.fans.FansChildActivity;
import com.elmerix.shoppingguide.page.personal.fans.adapter.AllFansAdapter;
import com.elmerix.shoppingguide.page.personal.fans.contract.FansContract;
import com.elmerix.shoppingguide.page.personal.fans.presenter.FansPresenterImpl;
import com.elmerix.shoppingguide.page.point.help.PointHelpTexts;
import com.elmerix.shoppingguide.widget.dialog.CommonDialog;
import com.dtk.lib_base.entity.UserFansEntity;
import com.dtk.lib_base.entity.UserFansResponse;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.ArrayList;
import java.util.Locale;

public class AllFansFragment extends BaseMvpFragment implements FansContract.FansView {

    //1-全部，2-直属，3-间接
    public static final int TYPE_ALL = 1;
    public static final int TYPE_DIRECT = 2;
    public static final int TYPE_INDIRECT = 3;
    //代言人
    public static final int TYPE_AGENT = 4;

    public static final String KEY_TYPE = "type";
    public static final String KEY_AGENT_ID = "agentId";

    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.skeleton_root)
    RelativeLayout skeleton_root;
    /**
     * Shimmer placeholder laid over skeleton_root. It is hidden by showResponse, showFansList and
     * showError.
     */
    private SkeletonScreen skeleton;

    /**
     * The header count views exist only for non-agent lists and stay null otherwise, so
     * showResponse checks them before use.
     */
    private AppCompatTextView allNumView;
    private AppCompatTextView effectiveNumView;
    private AppCompatImageView helpIcon;

    private AllFansAdapter adapter;
    /**
     * Pages are numbered from 1.
     */
    private final int firstPage = 1;
    private int page = firstPage;
    //是否是第一次加载,用于判断更新数据的方式(true为新数据,false为追加的数据)
    private boolean firstLoad = true;
    /**
     * Stays 0, with agentId null, if the fragment was created without arguments.
     */
    private int fansType;
    private String agentId;

    @Override
    protected BasePresenter createPresenter() {
        // newPresenter returns FansPresenterImpl, the type that loadFans casts the presenter to.
        return newPresenter();
    }

    /**
     * Arguments must be set before the fragment is attached. initView reads them back through
     * readArguments.
     */
    public static AllFansFragment newInstance(int type) {
        AllFansFragment fragment = new AllFansFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Used for TYPE_AGENT pages. The id is sent with each request, and an empty id makes the
     * presenter skip the load.
     */
    public static AllFansFragment newAgentInstance(int type, String agentId) {
        AllFansFragment fragment = new AllFansFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        args.putString(KEY_AGENT_ID, agentId);
        fragment.setArguments(args);
        return fragment;
    }

    protected FansPresenterImpl newPresenter() {
        return new FansPresenterImpl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_fans;
    }

    @Override
    protected void initView(View rootView) {
        // The arguments must be read before the steps below, because fansType decides whether the
        // header is added and which request loadFans sends.
        readArguments(getArguments());
        skeleton = Skeleton.bind(skeleton_root).load(R.layout.view_item_skeleton_fans_list).shimmer(true).duration(1000)
                .color(R.color.skeleton_shimmer_color).angle(30).show();
        load_status_view.showLoading();
        // Pull-to-refresh resets the status view and restarts from the first page, replacing the
        // current rows.
        swipeToLoadLayout.setOnRefreshListener(() -> {
            load_status_view.reset();
            refreshFans();
        });
        // Retry reissues the request for the current page, keeping the current firstLoad value.
        load_status_view.setRetryClickListener(v -> loadFans());

        adapter = new AllFansAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        swipeTarget.setLayoutManager(layoutManager);
        // Load-more clears firstLoad, so the next page is appended rather than replacing the list.
        adapter.setOnLoadMoreListener(() -> {
            firstLoad = false;
            loadFans();
        }, swipeTarget);
        // Opening a sub-list requires a non-null entity that has fans of its own.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_count_arrow) {
                //查看粉丝
                UserFansEntity entity = (UserFansEntity) this.adapter.getItem(position);
                if (entity != null && entity.getFansNum() > 0) {
                    activity.startActivity(FansChildActivity.createIntent(activity, entity.getNickName(), entity.getId()));
                }
            }
        });
        // Agent lists get no header, so their count views stay null.
        if (fansType != TYPE_AGENT && adapter.getHeaderLayoutCount() == 0) {
            View headView = LayoutInflater.from(activity).inflate(R.layout.layout_header_fans, null);
            allNumView = (AppCompatTextView) headView.findViewById(R.id.tv_all);
            helpIcon = (AppCompatImageView) headView.findViewById(R.id.tv_help);
            helpIcon.setOnClickListener(v -> showHelpDialog());
            effectiveNumView = (AppCompatTextView) headView.findViewById(R.id.tv_valiad);
            adapter.addHeaderView(headView);
        }
        swipeTarget.setAdapter(adapter);

        loadFans();
    }

    private void readArguments(Bundle args) {
        // When arguments are present, a missing type falls back to TYPE_ALL and a missing agent id
        // to an empty string.
        if (args != null) {
            fansType = args.getInt(KEY_TYPE, TYPE_ALL);
            agentId = args.getString(KEY_AGENT_ID, "");
        }
    }

    private void loadFans() {
        // Agent lists call the agent endpoint with the id. Other types send the type number as a
        // string, so 2 becomes "2".
        if (fansType == TYPE_AGENT) {
            ((FansPresenterImpl) getPresenter()).loadAgentFans(getActivity(), page, agentId);
        } else {
            ((FansPresenterImpl) getPresenter()).loadFansByType(getActivity(), "" + fansType, page);
        }
    }

    /**
     * Switches back to replace mode and the first page before loading.
     */
    private void refreshFans() {
        firstLoad = true;
        page = firstPage;
        loadFans();
    }

    @Override
    public void showResponse(UserFansResponse response) {
        // Any answer ends the skeleton, the loading state and the refresh spinner.
        skeleton.hide();
        load_status_view.showContent();
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (response != null) {
            // page advances before the empty check, so an empty first page is recognised by page
            // equal to firstPage + 1. For example, after requesting page 1, page is 2.
            page++;
            ArrayList<UserFansEntity> data = response.getFansList();
            if (data == null || data.size() == 0) {
                // An empty first page shows the no-fans empty view. An empty later page only ends
                // load-more with a no-more message.
                if (page == firstPage + 1) {
                    adapter.loadMoreEnd();
                    load_status_view.setEmptyView(R.drawable.view_ic_status_empty_no_fans,
                            "您还没有自己的粉丝哦~");
                    load_status_view.showEmpty();
                } else {
                    adapter.loadMoreEnd("没有更多粉丝了~");
                }
            } else {
                // The totals come from the response and are written only when the header views
                // exist.
                if (allNumView != null) {
                    allNumView.setText(String.format(Locale.CHINESE, "%s人", response.getAllNum()));
                }
                if (effectiveNumView != null) {
                    effectiveNumView.setText(String.format(Locale.CHINESE, "%s人", response.getEffectiveNum()));
                }
                // The first non-empty page replaces the adapter data and clears firstLoad, and
                // later pages are appended.
                if (firstLoad) {
                    firstLoad = false;
                    adapter.setNewData(data);
                } else {
                    adapter.addData(data);
                }
                adapter.loadMoreComplete();
            }
        } else {
            // A null response leaves page unchanged, so here the first page is recognised by page
            // still equal to firstPage.
            if (page == firstPage) {
                adapter.loadMoreEnd();
                load_status_view.setEmptyView(R.drawable.view_ic_status_empty_no_fans,
                        "您还没有自己的粉丝哦~");
                load_status_view.showEmpty();
            } else {
                adapter.loadMoreEnd("没有更多粉丝了~");
            }
        }
    }

    @Override
    public void showFansList(ArrayList<UserFansEntity> fansList) {
        skeleton.hide();
        load_status_view.showContent();
        // Uses the same paging scheme as showResponse, but page advances on every answer. The
        // presenter turns a null result into an empty list, so that case also takes the empty
        // branch.
        page++;
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (fansList == null || fansList.size() == 0) {
            if (page == firstPage + 1) {
                adapter.loadMoreEnd();
                load_status_view.setEmptyView(R.drawable.view_ic_status_empty_no_fans,
                        "您还没有自己的粉丝哦~");
                load_status_view.showEmpty();
            } else {
                adapter.loadMoreEnd("没有更多粉丝了~");
            }
        } else {
            if (firstLoad) {
                firstLoad = false;
                adapter.setNewData(fansList);
            } else {
                adapter.addData(fansList);
            }
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showError(Throwable throwable) {
        // The base class handles the error first. Then the skeleton is hidden, the error view with
        // its retry is shown, and the refresh spinner stops. page is left unchanged, so retry asks
        // for the same page again.
        super.showError(throwable);
        skeleton.hide();
        load_status_view.showError();
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
    }

    /**
     * Explains the invite counts shown in the header. The dialog closes through confirm or back,
     * but not by touching outside it.
     */
    private void showHelpDialog() {
        CommonDialog.Builder builder = new CommonDialog.Builder(getActivity());
        builder.setCancelable(true);
        builder.setTitle("名词解释：");
        builder.setMessage(PointHelpTexts.inviteUserCountInfo);
        builder.setConfirmListener((dialog, which) -> dialog.dismiss());
        CommonDialog commonDialog = builder.create();
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.show();
    }
}
