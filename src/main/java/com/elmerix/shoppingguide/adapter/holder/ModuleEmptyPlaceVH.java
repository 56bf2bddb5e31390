/*
 * Holds a blank spacer item placed between modules in a RecyclerView; its frame is bound by
 * ButterKnife, and collapse shrinks the item to zero height and hides the frame. Nothing in this
 * class brings the height or visibility back.
 */
package com.elmerix.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app490125.R;

/**
 * 描述：模块间的空白占位
 */

public class ModuleEmptyPlaceVH extends RecyclerView.ViewHolder {

    private Activity mActivity;
    private Context mAppContext;
    @Bind(R.id.frame_empty_base)
    FrameLayout frame_empty_base;

    public ModuleEmptyPlaceVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mActivity = activity;
        // The activity must be non-null, as its application context is read immediately.
        mAppContext = mActivity.getApplicationContext();
    }

    /**
     * 隐藏空白占位
     */
    public void collapse() {
        //自身高度归 0
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        // New params replace the item's layout params, with full width and zero height, so the row
        // takes no vertical space.
        itemView.setLayoutParams(layoutParams);
        // The frame is also set to GONE so its content can't draw even if something later gives
        // the item height again.
        frame_empty_base.setVisibility(View.GONE);
    }
}
