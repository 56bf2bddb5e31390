/*
 * Makes one child view for each adapter item and ties it to its position. setAdapter also gives
 * the adapter a link back, so the adapter's notifyDataChanged can make the tags again. A tap
 * reaches the tag click listener first and then the select listener, with a set that holds only
 * that position.
 */
package com.dtk.lib_view.flowview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Collections;
import java.util.Set;

/**
 * A FlowLayout of tags made by a TagAdapter; a tap on a tag goes to the tag click listener and
 * selects that tag.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter<?> adapter;
    private OnTagClickListener tagClickListener;
    private OnSelectListener selectListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        changeAdapter();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        tagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }

    /** Makes the tags again from the adapter. */
    void changeAdapter() {
        // The old tags are dropped first, so a rebuild never keeps a view from an earlier list.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getTagView(this, i);
            // Each tag gets its own copy of i, so its click handler reports the position it was
            // made for.
            int position = i;
            tag.setOnClickListener(v -> {
                if (tagClickListener != null) {
                    tagClickListener.onTagClick(v, position, this);
                }
                if (selectListener != null) {
                    selectListener.onSelected(Collections.singleton(position));
                }
            });
            addView(tag);
        }
    }
}
