package com.elmerix.shoppingguide.page.personal.invite.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app490125.R;

import java.util.List;

/**
 * The invite posters (their image URLs), each with the user's invite code on it.
 */
public class InviteAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private String inviteCode;

    public InviteAdapter(List<String> data) {
        super(R.layout.item_invite_poster, data);
    }

    /** The download address is drawn on the share card only, as its QR code. */
    public void setShareInfo(String downloadAddress, String inviteCode) {
        // Rows already bound keep the code they were drawn with until they are bound again. Set
        // this before the posters are shown.
        this.inviteCode = inviteCode;
    }

    @Override
    protected void convert(BaseViewHolder helper, String url) {
        Glide.with(mContext).load(url).into((ImageView) helper.getView(R.id.img_invite_poster));
        // Until setShareInfo runs, inviteCode is null.
        helper.setText(R.id.tv_invite_poster_code, inviteCode);
    }
}
