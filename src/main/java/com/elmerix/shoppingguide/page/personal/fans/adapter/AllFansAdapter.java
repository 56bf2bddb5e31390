/*
 * Binds each fan record into one row of the fan list: nickname, formatted phone, registration
 * date, level tag, avatar and, when the fan has invited others, a highlighted invite count that
 * can be clicked. The generic convert callback casts each item to UserFansEntity and hands it to
 * bindFanItem, so every item in the list must be of that type.
 */
package com.elmerix.shoppingguide.page.personal.fans.adapter;

import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app490125.R;
import com.elmerix.shoppingguide.manager.LevelManager;
import com.elmerix.shoppingguide.widget.AvatarCircleImageView;
import com.dtk.lib_base.entity.UserFansEntity;
import com.dtk.lib_base.utinity.DateUtils;
import com.dtk.lib_base.utinity.PhoneUtils;

import java.text.ParseException;
import java.util.List;

/**
 * Des: 粉丝列表adapter
 */

public class AllFansAdapter extends BaseQuickAdapter {

    /**
     * The row layout is fixed. The fragment passes null here and fills the rows later through
     * setNewData and addData.
     */
    public AllFansAdapter(List data) {
        super(R.layout.layout_cell_fans_all, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindFanItem(helper, (UserFansEntity) item);
    }

    protected void bindFanItem(BaseViewHolder helper, UserFansEntity entity) {
        // A null or empty nickname shows a placeholder text instead.
        helper.setText(R.id.tv_user_name, TextUtils.isEmpty(entity.getNickName()) ? "暂无昵称" : entity.getNickName());
        helper.setText(R.id.tv_phone, PhoneUtils.formatPhone(entity.getPhone()));
        try {
            // A registration time that fails to parse leaves the date blank rather than stopping
            // the bind. Rows are recycled, so the explicit empty text also clears a date left over
            // from an earlier item.
            helper.setText(R.id.tv_time, DateUtils.formatDate(DateUtils.parseDate(entity.getRegTime())));
        } catch (ParseException e) {
            e.printStackTrace();
            helper.setText(R.id.tv_time, "");
        }
        // The invite count view is shown only for fans who have at least one fan of their own.
        // Only then does it get its text and a child click listener, which the fragment uses to
        // open that fan's own list.
        helper.setVisible(R.id.tv_count_arrow, entity.getFansNum() > 0);
        if (entity.getFansNum() > 0) {
            String count = "" + entity.getFansNum();
            String countText = String.format("邀请%s人", count);
            SpannableString spannableString = new SpannableString(countText);
            // The count is located inside the formatted text so that only the digits are coloured.
            // For 12 the text is 邀请12人 and the span covers indices 2 to 4.
            int startIndex = countText.indexOf(count);
            spannableString.setSpan(
                    new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_FE3738)),
                    startIndex, startIndex + count.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            helper.setText(R.id.tv_count_arrow, spannableString);
            helper.addOnClickListener(R.id.tv_count_arrow);
        }
        int level = entity.getLevel();
        AppCompatTextView levelTextView = helper.getView(R.id.tv_tag);
        // Levels above 2 get red text on a light red background, and levels 2 and below get grey
        // styling. Both branches set the colour and the background, so a recycled view never keeps
        // the other style.
        if (level > 2) {
            levelTextView.setTextColor(mContext.getResources().getColor(R.color.color_FE3738));
            levelTextView.setBackgroundResource(R.drawable.view_ffe9e9_rect_shape_13dp);
        } else {
            //其他普通等级
            levelTextView.setTextColor(Color.parseColor("#575757"));
            levelTextView.setBackgroundResource(R.drawable.view_f5f5f5_rect_shape_13dp);
        }
        // The tag text comes from LevelManager, keyed by the level converted to a string.
        helper.setText(R.id.tv_tag, LevelManager.getInstance().getLevelName("" + entity.getLevel()));

        AvatarCircleImageView avatarImageView = helper.getView(R.id.img_avater);
        // Glide loads the avatar asynchronously into the round image view.
        Glide.with(mContext).load(entity.getImg()).into(avatarImageView);
    }

}
