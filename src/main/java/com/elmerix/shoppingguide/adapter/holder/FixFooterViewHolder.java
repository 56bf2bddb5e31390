/*
 * Holds a footer row for a RecyclerView whose two views (prompt text and progress indicator) are
 * bound by ButterKnife in the constructor and whose own layout height is forced to zero, so it
 * takes up a list position without showing anything. It also defines load-state constants and a
 * static current-state value.
 */
package com.elmerix.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app490125.R;
import com.elmerix.shoppingguide.util.display.DensityUtil;
import com.dtk.lib_view.circularprogress.CircularProgressView;

/**
 * 说明：固定上拉加载底部栏
 */

public class FixFooterViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.tv_load_prompt)
    TextView tv_load_prompt;
    @Bind(R.id.progress)
    CircularProgressView progress;

    private Activity mActivity;
    private Context mAppContext;

    /**
     * 当前状态
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_ERROR = 2;
    public static final int STATE_END = 3;
    /**
     * Being static, this one value is shared by every instance of the holder and starts at
     * STATE_LOADING until some caller changes it.
     */
    public static int sCurrentState = STATE_LOADING;

    public FixFooterViewHolder(View view, Activity activity) {
        super(view);
        ButterKnife.bind(this, view);
        mActivity = activity;
        // The activity must be non-null here, since its application context is read right away.
        mAppContext = mActivity.getApplicationContext();
        // 高度为 0 的占位底部栏
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(0.0));
        // The params are replaced before the holder is laid out, so the item's width spans the
        // list whatever the inflated layout declared.
        view.setLayoutParams(layoutParams);
    }
}
