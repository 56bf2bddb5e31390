/*
 * Loads a sale round's goods ten at a time into a list whose rows show the title, the actual price
 * and the struck-through original price. initAdapter must run first: it creates the adapter, sends
 * a tap to the goods' detail and the end of the list to load, and links the list's scrolling to
 * setPageIndex. loadData starts over at page 1. load asks for the view's round, and done handles
 * each answer or error on the main thread, setting page and total. setPageIndex reads total, so
 * the counter follows the latest answer.
 */
package com.elmerix.shoppingguide.page.mrbj.presenter;

import android.app.Activity;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app490125.R;
import com.dtk.lib_base.utinity.PhoneUtils;
import com.dtk.lib_net.api.ApiService;
import com.dtk.lib_net.params.RequestParams;
import com.elmerix.shoppingguide.constants.ResultCodes;
import com.elmerix.shoppingguide.page.detail.bean.GoodsDetailNewBean;
import com.elmerix.shoppingguide.page.detail0715.GoodsDetailActivity;
import com.elmerix.shoppingguide.page.index.home.bean.ModuleGoods;
import com.elmerix.shoppingguide.page.mrbj.GoodsListView;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A sale round's goods, a page at a time (the next when the list reaches its end). The page's
 * float buttons, shared by the rounds' lists, follow the list shown: while it is dragged the
 * counter (goods seen / all goods), once it stops the back-to-top button, and only when the list
 * is off its top.
 */
public class GoodsListPresenterImpl implements GoodsListPresenter {

    /**
     * The first load; this and retry show the loading state, while the pull to refresh (70001)
     * keeps its spinner.
     */
    private static final int LOAD_INITIAL = 70004;
    private static final int LOAD_RETRY = 70002;
    private static final int PAGE_SIZE = 10;

    private final GoodsListView view;
    private BaseQuickAdapter<GoodsDetailNewBean, BaseViewHolder> adapter;
    /**
     * The last page that arrived; a failed load-more leaves it unchanged, so the next scroll to
     * the end asks for the same page.
     */
    private int page;
    /**
     * The round's goods count from the latest answer; 0 until one arrives.
     */
    private int total;

    public GoodsListPresenterImpl(GoodsListView view) {
        this.view = view;
    }

    @Override
    public void setPageIndex(int index) {
        RecyclerView list = view.getRecyclerView();
        // The index is shown as given; the scroll listener passes it already capped at total.
        view.getCurrentNumText().setText(String.valueOf(index));
        view.getTotalNumText().setText(String.valueOf(total));
        // The float button shows only once the list is off its top.
        view.getFloatBtnLayout().setVisibility(list.canScrollVertically(-1) ? View.VISIBLE : View.GONE);
        // Set again on each call; the latest listener scrolls back to the first row.
        view.getFloatToTopLayout().setOnClickListener(v -> list.scrollToPosition(0));
    }

    @Override
    public void initAdapter() {
        Activity activity = view.getHostActivity();
        RecyclerView list = view.getRecyclerView();
        adapter = new BaseQuickAdapter<GoodsDetailNewBean, BaseViewHolder>(R.layout.item_brand_goods, null) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsDetailNewBean item) {
                helper.setText(R.id.tv_goods_title, item.getDtitle())
                        .setText(R.id.tv_goods_price, activity.getString(R.string.brand_price, price(item.getActualPrice())));
                TextView original = helper.getView(R.id.tv_goods_original_price);
                original.setText(activity.getString(R.string.brand_price, price(item.getOriginalPrice())));
                // setFlags replaces the paint's flags, so anti-aliasing is set together with the
                // strike-through.
                original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                Glide.with(activity).load(item.getMainPic()).into((ImageView) helper.getView(R.id.img_goods_pic));
            }
        };
        adapter.setOnItemClickListener((a, v, position) ->
                GoodsDetailActivity.start(activity, adapter.getItem(position).getId(), 0));
        // Asks for the page after the last page that arrived.
        adapter.setOnLoadMoreListener(() -> load(page + 1), list);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // While a finger drags, the counter shows; in any other state, settling or idle,
                // the back-to-top button shows instead.
                boolean dragging = newState == RecyclerView.SCROLL_STATE_DRAGGING;
                view.getFloatNumLayout().setVisibility(dragging ? View.VISIBLE : View.GONE);
                view.getFloatToTopLayout().setVisibility(dragging ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Last visible position plus one, capped at total: position 14 with a total of 40
                // shows 15, and with a total of 12 it shows 12.
                setPageIndex(Math.min(view.getLayoutManager().findLastVisibleItemPosition() + 1, total));
            }
        });
    }

    @Override
    public void loadData(int loadType) {
        if (loadType == LOAD_INITIAL || loadType == LOAD_RETRY) {
            view.showLoading("");
        }
        // Every load type starts again at page 1.
        load(1);
    }

    private void load(int next) {
        Map<String, String> params = new HashMap<>();
        // The round comes from the view; page and pageSize go as strings.
        params.put("roundId", view.getRoundBean().getId());
        params.put("page", String.valueOf(next));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        // A non-success status becomes a failure carrying the server's message; a request error
        // passes its own throwable.
        ApiService.INSTANCE.getHalfFareGoods(RequestParams.build(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> done(next, result.getStatus() == ResultCodes.SUCCESS ? result.getData() : null,
                        new IllegalStateException(result.getMsg())), e -> done(next, null, e));
    }

    /** A page has come, or failed (goods null): a failed first page shows the error, a next one waits for the next scroll. */
    private void done(int next, ModuleGoods goods, Throwable error) {
        // A list whose view has gone takes no answer.
        if (view.getSwipeLayout() == null) {
            return;
        }
        // Stops the pull-to-refresh spinner for every answer.
        view.getSwipeLayout().setRefreshing(false);
        if (goods == null) {
            if (next == 1) {
                view.showError(error);
            } else {
                adapter.loadMoreComplete();
            }
            return;
        }
        // The page only moves here, on a page that arrived.
        page = next;
        total = goods.getTotal();
        // Page 1 replaces the rows, so a refresh or retry drops earlier pages.
        if (next == 1) {
            adapter.setNewData(goods.getList());
        } else {
            adapter.addData(goods.getList());
        }
        // With a total of 35, page 3 gives 30 < 35 and paging stays open, and page 4 gives 40 and
        // ends it. A total of 0 ends at page 1.
        if (page * PAGE_SIZE >= total) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        if (total == 0) {
            view.showEmpty();
        } else {
            // Content is shown by hiding the loading state.
            view.hideLoading();
        }
    }

    /**
     * The double goes to the formatter as its string form, for example 19.9 as "19.9".
     */
    private static String price(double price) {
        return PhoneUtils.formatPrice(String.valueOf(price));
    }
}
