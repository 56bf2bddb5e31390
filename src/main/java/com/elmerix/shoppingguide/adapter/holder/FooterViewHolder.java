/*
 * Drives a list footer that shows exactly one of three panels: loading (progress and prompt),
 * error (icon and text) or end of list (a single text). Callers pass one of the STATUS constants
 * to setStatus, which maps it to showLoading, showEndText or showLoadError with a VIEW_STATE value
 * or fixed prompt. Each of those helpers makes its own panel visible and sets the other two to
 * GONE, so the last call wins. Status values with no case leave the footer unchanged.
 */
package com.elmerix.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app490125.R;
import com.elmerix.shoppingguide.util.display.DensityUtil;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_view.circularprogress.CircularProgressView;

/**
 * 说明：底部加载栏
 */

public class FooterViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.linear_foot_view_loading)
    LinearLayout linear_foot_view_loading;
    @Bind(R.id.progress)
    CircularProgressView progress;
    @Bind(R.id.tv_load_prompt)
    TextView tv_load_prompt;

    @Bind(R.id.linear_foot_view_error)
    LinearLayout linear_foot_view_error;
    @Bind(R.id.iv_load_error)
    ImageView iv_load_error;
    @Bind(R.id.tv_load_error)
    TextView tv_load_error;

    @Bind(R.id.linear_foot_view_end_normal)
    LinearLayout linear_foot_view_end_normal;
    @Bind(R.id.tv_load_end_normal)
    TextView tv_load_end_normal;

    private Activity mActivity;
    private Context mAppContext;

    /**
     * 状态
     */
    public static final int STATUS_LOADING = 0;//努力加载中...
    /**
     * Handled exactly like STATUS_LOADING; both show the visible loading panel with the same
     * prompt.
     */
    public static final int STATUS_LOADING_PENDING = -1;//努力加载中...
    public static final int STATUS_LOAD_MORE = 1;//上拉加载更多
    public static final int STATUS_ALL_LOADED = 2;//已全部加载
    public static final int STATUS_LOADING_SILENT = 3;//加载中(静默)
    public static final int STATUS_NETWORK_ERROR = 4;//网络连接中断
    /**
     * Statuses 5 and 6 share the hidden-loading branch, and 7 and 8 each show a fixed end-of-list
     * message.
     */
    public static final int STATUS_PICK_MESSAGE = 5;
    public static final int STATUS_NO_MORE_PICKS = 6;
    public static final int STATUS_MUST_GRAB = 7;
    public static final int STATUS_WAITING_NEW = 8;
    public static final int STATUS_NO_MORE_RECOMMEND = 9;//没有更多推荐了，明天不见不散哦
    /**
     * Values 10, 13 and 18 have no case in setStatus and fall to default, which leaves the footer
     * as it was.
     */
    public static final int STATUS_RESERVED_10 = 10;
    public static final int STATUS_REFRESH_PROMPT = 11;
    public static final int STATUS_REFRESH_ERROR = 12;
    public static final int STATUS_ALL_LOADED_ALT = 14;
    public static final int STATUS_SUPER_DEALS = 15;
    public static final int STATUS_EMPTY_TEXT = 16;//显示空白文字
    public static final int STATUS_NO_PULL = 17;
    public static final int STATUS_CUSTOM_TEXT = 18;
    public static final int STATUS_NO_MORE_ITEMS = 19;
    public static final int STATUS_FINAL = 20;//没有更多了

    /**
     * 上拉加载布局状态
     */
    private final static int VIEW_STATE_VISIBLE = 100;//可见
    /**
     * These view states are only compared inside this class and never overlap the STATUS values,
     * so the two sets can't be confused in the helpers.
     */
    private final static int VIEW_STATE_HIDDEN_LOADING = 101;//透明，但位置无变化
    private final static int VIEW_STATE_END = 200;//已全部加载
    private final static int VIEW_STATE_END_HIDDEN = 201;//布局隐藏

    public FooterViewHolder(View view, Activity activity) {
        super(view);
        ButterKnife.bind(this, view);
        mActivity = activity;
        mAppContext = mActivity.getApplicationContext();
        // The height is WRAP_CONTENT so the footer grows to fit whichever panel is visible,
        // including the two-line end texts.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
    }


    /**
     * 设置状态
     */
    public void setStatus(int status, String message) {
        // Example: setStatus(STATUS_REFRESH_ERROR, null) reaches
        // showLoadError(STATUS_REFRESH_PROMPT), which shows the error panel with the refresh icon
        // at 13dp; setStatus(STATUS_ALL_LOADED, null) shows the end panel.
        switch (status) {
            case STATUS_LOADING_PENDING:
            case STATUS_LOADING:
                showLoading(VIEW_STATE_VISIBLE, "努力加载中...");
                break;
            case STATUS_LOAD_MORE:// 加载更多
                showLoading(VIEW_STATE_VISIBLE, "上拉加载更多..");
                break;
            case STATUS_ALL_LOADED:
                showEndText(VIEW_STATE_END, "— 已全部加载 —");
                break;
            case STATUS_LOADING_SILENT://加载中(静默)
            case STATUS_PICK_MESSAGE:
            case STATUS_NO_MORE_PICKS:
                // The hidden-loading state keeps the loading panel's space but makes it invisible,
                // so the list height doesn't jump while data loads silently.
                showLoading(VIEW_STATE_HIDDEN_LOADING, "努力加载中...");
                break;
            case STATUS_NETWORK_ERROR://网络连接中断
                showLoadError(STATUS_NETWORK_ERROR);
                break;
            case STATUS_MUST_GRAB:
                // The leading carriage return, newline and tab push the text onto a second line
                // and indent it inside the end panel.
                showEndText(VIEW_STATE_END, "\r\n\t都是小编精心挑选的必抢好货哦~");
                break;
            case STATUS_WAITING_NEW:
                showEndText(VIEW_STATE_END, "\r\n\t(ง •̀_•́)ง 亲！本场好货还在精心挑选中");
                break;
            case STATUS_NO_MORE_RECOMMEND:
                showEndText(VIEW_STATE_END, "没有更多推荐了，明天不见不散哦(๑╹◡╹)ﾉ\"\"\"");
                break;
            case STATUS_REFRESH_PROMPT:
                showEndText(VIEW_STATE_END, "请重新刷新~");
                break;
            case STATUS_REFRESH_ERROR:
                // Status 12 is turned into 11 here because showLoadError switches on 4 and 11
                // only; passing 12 through would hit its default and change nothing.
                showLoadError(STATUS_REFRESH_PROMPT);
                break;
            case STATUS_ALL_LOADED_ALT:
                showEndText(VIEW_STATE_END, "\r\n\t— 已全部加载 —");
                break;
            case STATUS_SUPER_DEALS:
                showEndText(VIEW_STATE_END, "都是小编精心挑选的超值好货哦~(｡･∀･)ﾉﾞ");
                break;
            case STATUS_EMPTY_TEXT:
                // The end panel is still made visible, just with no text, so the footer keeps its
                // end-of-list height.
                showEndText(VIEW_STATE_END, "");
                break;
            case STATUS_NO_PULL:
                showEndText(VIEW_STATE_END, "\r\n\t别拉了，我是有底线的");
                break;
            case STATUS_NO_MORE_ITEMS:
                // The only case that uses message; a null message is concatenated as the text
                // "null".
                showEndText(VIEW_STATE_END, "\r\n\t" + message);
                break;
            case STATUS_FINAL:
                showEndText(VIEW_STATE_END, "\r\n\t没有更多了！");
                break;
            default:
                break;
        }
    }


    /**
     * 显示加载数据部分
     */
    private void showLoading(int state, String prompt) {
        // INVISIBLE hides the views but keeps their size, whereas the other two panels get GONE
        // and give up their space.
        if (state == VIEW_STATE_HIDDEN_LOADING) {
            linear_foot_view_loading.setVisibility(View.INVISIBLE);
            tv_load_prompt.setVisibility(View.INVISIBLE);
        } else {
            linear_foot_view_loading.setVisibility(View.VISIBLE);
            tv_load_prompt.setVisibility(View.VISIBLE);
        }
        linear_foot_view_error.setVisibility(View.GONE);
        linear_foot_view_end_normal.setVisibility(View.GONE);
        // The prompt text is set even in the hidden state, so it is already correct when a later
        // visible state shows it.
        tv_load_prompt.setText(prompt);
    }

    /**
     * 显示已全部加载部分
     */
    private void showEndText(int state, String prompt) {
        // Any state other than the two end states falls through both branches and changes nothing;
        // setStatus only ever passes VIEW_STATE_END.
        if (state == VIEW_STATE_END) {
            linear_foot_view_end_normal.setVisibility(View.VISIBLE);
            linear_foot_view_loading.setVisibility(View.GONE);
            linear_foot_view_error.setVisibility(View.GONE);
            tv_load_end_normal.setText(prompt);
        } else if (state == VIEW_STATE_END_HIDDEN) {
            linear_foot_view_end_normal.setVisibility(View.GONE);
            linear_foot_view_loading.setVisibility(View.GONE);
            linear_foot_view_error.setVisibility(View.GONE);
        }
    }

    /**
     * 显示加载失败部分
     */
    private void showLoadError(int status) {
        // Logs the error status before the switch, so ignored values are still traced.
        LogUtil.log("FooterViewHolder---loadError--status-->" + status);
        switch (status) {
            case STATUS_NETWORK_ERROR:
                linear_foot_view_error.setVisibility(View.VISIBLE);
                linear_foot_view_loading.setVisibility(View.GONE);
                linear_foot_view_end_normal.setVisibility(View.GONE);
                iv_load_error.setVisibility(View.VISIBLE);
                // The cast assumes the icon's parent is a LinearLayout; any other parent type
                // would throw ClassCastException here.
                LinearLayout.LayoutParams layoutParams_in = (LinearLayout.LayoutParams) iv_load_error.getLayoutParams();
                layoutParams_in.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                // The network icon is sized 18dp tall with its natural width; the refresh icon
                // below uses 13dp.
                layoutParams_in.height = DensityUtil.dp2px(18.0);
                iv_load_error.setLayoutParams(layoutParams_in);
                // Glide is given the application context, so the image request isn't bound to the
                // activity's lifecycle.
                Glide.with(mAppContext).load(R.drawable.icon_load_wifi_off).into(iv_load_error);
                tv_load_error.setText("网络连接好像中断了呢，请重试！");
                break;
            case STATUS_REFRESH_PROMPT:
                linear_foot_view_error.setVisibility(View.VISIBLE);
                linear_foot_view_loading.setVisibility(View.GONE);
                linear_foot_view_end_normal.setVisibility(View.GONE);
                iv_load_error.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_load_error.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = DensityUtil.dp2px(13.0);
                iv_load_error.setLayoutParams(layoutParams);
                Glide.with(mAppContext).load(R.drawable.icon_load_need_refresh).into(iv_load_error);
                tv_load_error.setText("刷新查看更多优惠");
                break;
            // Statuses other than network error and refresh prompt leave all three panels as they
            // were.
            default:
                break;
        }
    }

}
