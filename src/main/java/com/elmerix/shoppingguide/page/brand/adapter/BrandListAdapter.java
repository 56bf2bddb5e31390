/*
 * Keeps one list of brands, which setBrands replaces or extends, and a footer status. Every change
 * cancels all running countdowns and redraws the whole list, so rebinding starts new timers from
 * the current time. A position below the brand count is that brand, and the one after it is the
 * footer.
 */
package com.elmerix.shoppingguide.page.brand.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app490125.R;
import com.elmerix.shoppingguide.adapter.holder.FooterViewHolder;
import com.elmerix.shoppingguide.page.brand.BrandDetailActivity;
import com.elmerix.shoppingguide.page.brand.bean.BrandBean;
import com.elmerix.shoppingguide.page.brand.bean.CountdownTimerFinishEvent;
import com.elmerix.shoppingguide.page.detail0715.GoodsDetailActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Brand sales, each a card: the brand (its logo, name, offer and the countdown to the sale's end,
 * which posts CountdownTimerFinishEvent when it reaches zero) over its goods; a goods opens its
 * detail. In a list (loadMore given) a tap on the brand opens the brand's detail, and a footer
 * follows the brands: loading the next page, all loaded, or an error that a tap retries. Without
 * loadMore it is the brand's own detail.
 */
public class BrandListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Brand rows use view type 0.
     */
    private static final int TYPE_FOOTER = 1;

    private final Activity activity;
    private final Runnable loadMore;
    private final List<BrandBean> brands = new ArrayList<>();
    /**
     * Every timer that countdown starts is kept here, so that cancelTimers can stop them all at
     * once.
     */
    private final List<CountDownTimer> timers = new ArrayList<>();
    private int footerStatus = FooterViewHolder.STATUS_LOADING;

    /**
     * A null loadMore means the brand's own detail: there is no footer and no tap on the brand
     * head.
     */
    public BrandListAdapter(Activity activity, Runnable loadMore) {
        this.activity = activity;
        this.loadMore = loadMore;
    }

    /** A first page (append false) or the next one, of total brands. */
    public void setBrands(List<BrandBean> page, boolean append, int total) {
        if (!append) {
            brands.clear();
        }
        brands.addAll(page);
        // With a total of 25 and pages of 10, the footer stays loading at 10 and 20 brands and
        // turns final at 25.
        setFooterStatus(brands.size() < total ? FooterViewHolder.STATUS_LOADING : FooterViewHolder.STATUS_FINAL);
    }

    public void setFooterStatus(int status) {
        footerStatus = status;
        // Rebinding starts a fresh timer for each bound brand, so the old ones are stopped first
        // instead of being left running beside the new ones.
        cancelTimers();
        notifyDataSetChanged();
    }

    public int getBrandCount() {
        return brands.size();
    }

    public void cancelTimers() {
        for (CountDownTimer timer : timers) {
            timer.cancel();
        }
        timers.clear();
    }

    @Override
    public int getItemCount() {
        // For example, 3 brands with loadMore give 4 items. An empty list gives 0, so no footer
        // shows before the first page arrives.
        return brands.size() + (loadMore != null && !brands.isEmpty() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < brands.size() ? 0 : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_FOOTER) {
            FooterViewHolder footer = new FooterViewHolder(inflater.inflate(R.layout.view_footer_load, parent, false), activity);
            footer.itemView.setOnClickListener(v -> {
                // A tap acts only in the error state; while the footer is loading or final, taps
                // do nothing.
                if (footerStatus == FooterViewHolder.STATUS_NETWORK_ERROR) {
                    // The status is set to loading before the reload, so the footer shows progress
                    // at once and a second tap cannot start another load.
                    setFooterStatus(FooterViewHolder.STATUS_LOADING);
                    loadMore.run();
                }
            });
            return footer;
        }
        // An anonymous subclass is used because RecyclerView.ViewHolder is abstract; the views are
        // looked up again on each bind.
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_brand, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).setStatus(footerStatus, null);
            return;
        }
        BrandBean brand = brands.get(position);
        View item = holder.itemView;
        Glide.with(activity).load(brand.getLogo()).into((ImageView) item.findViewById(R.id.img_brand_logo));
        ((TextView) item.findViewById(R.id.tv_brand_name)).setText(brand.getName());
        ((TextView) item.findViewById(R.id.tv_brand_desc)).setText(brand.getDesc());
        countdown((TextView) item.findViewById(R.id.tv_brand_countdown), brand.getEndTime());
        if (loadMore != null) {
            item.findViewById(R.id.linear_brand_head).setOnClickListener(v -> activity.startActivity(
                    new Intent(activity, BrandDetailActivity.class).putExtra(BrandDetailActivity.EXTRA_BRAND_ID, brand.getId())));
        }
        LinearLayout goodsLayout = (LinearLayout) item.findViewById(R.id.linear_brand_goods);
        // A recycled card may still hold the goods rows of the brand it showed before.
        goodsLayout.removeAllViews();
        for (BrandBean.Goods goods : brand.getGoods()) {
            View row = LayoutInflater.from(activity).inflate(R.layout.item_brand_goods, goodsLayout, false);
            Glide.with(activity).load(goods.getMainPic()).into((ImageView) row.findViewById(R.id.img_goods_pic));
            ((TextView) row.findViewById(R.id.tv_goods_title)).setText(goods.getTitle());
            ((TextView) row.findViewById(R.id.tv_goods_price)).setText(activity.getString(R.string.brand_price, goods.getActualPrice()));
            TextView original = (TextView) row.findViewById(R.id.tv_goods_original_price);
            original.setText(activity.getString(R.string.brand_price, goods.getOriginalPrice()));
            // setFlags replaces the paint's flags with just strike-through and anti-aliasing.
            original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            row.setOnClickListener(v -> GoodsDetailActivity.start(activity, goods.getId(), 0));
            goodsLayout.addView(row);
        }
    }

    private void countdown(TextView view, long endTime) {
        // A sale that has already ended shows the ended text without starting a timer.
        long left = endTime - System.currentTimeMillis();
        if (left <= 0) {
            view.setText(R.string.brand_sale_ended);
            return;
        }
        // The timer ticks every 1000 ms and runs until the sale's end.
        timers.add(new CountDownTimer(left, 1000) {
            @Override
            public void onTick(long millis) {
                // For example, 3725000 ms left gives 3725 s, shown as 1 h, 2 min (3725/60 = 62,
                // and 62 % 60 = 2) and 5 s.
                long seconds = millis / 1000;
                view.setText(activity.getString(R.string.brand_countdown, seconds / 3600, seconds / 60 % 60, seconds % 60));
            }

            @Override
            public void onFinish() {
                view.setText(R.string.brand_sale_ended);
                // The event is posted from every card whose timer reaches zero.
                EventBus.getDefault().post(new CountdownTimerFinishEvent());
            }
        }.start());
    }
}
