/*
 * Fills item_comments_tag rows, one per keyword of a comments response.
 */
package com.elmerix.shoppingguide.page.detail.adapter.vh;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app490125.R;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;

import java.util.List;

/**
 * The comments' keyword tags, each with its count.
 */
public class CommentsTagFlexBoxAdapter extends BaseQuickAdapter<GoodsDCommentsResponse.Keyword, BaseViewHolder> {

    public CommentsTagFlexBoxAdapter(List<GoodsDCommentsResponse.Keyword> data) {
        super(R.layout.item_comments_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDCommentsResponse.Keyword item) {
        // Word and count share one text, so a keyword "soft" with 12 mentions shows "soft(12)".
        helper.setText(R.id.tv_tag, item.getWord() + "(" + item.getCount() + ")");
    }
}
