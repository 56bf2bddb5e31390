/*
 * Binds each ShareChanelLocalBean to the item_share_chanel layout, setting its label as text and
 * its pid as the icon.
 */
package com.elmerix.shoppingguide.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app490125.R;
import com.dtk.lib_base.entity.ShareChanelLocalBean;

import java.util.List;

/**
 * The channels of a share panel, each its icon over its label.
 */
public class ShareChanelAdapter extends BaseQuickAdapter<ShareChanelLocalBean, BaseViewHolder> {

    public ShareChanelAdapter(List<ShareChanelLocalBean> data) {
        super(R.layout.item_share_chanel, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareChanelLocalBean item) {
        // getPid() must be a drawable resource id, because it goes straight to setImageResource.
        helper.setText(R.id.tv_share_chanel, item.getLabel());
        ((ImageView) helper.getView(R.id.img_share_chanel)).setImageResource(item.getPid());
    }
}
