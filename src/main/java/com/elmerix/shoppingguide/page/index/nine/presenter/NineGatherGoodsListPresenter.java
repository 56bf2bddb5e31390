/*
 * Loads goods ten at a time into a one-column list and opens a goods' detail on tap. initPageData
 * must run first: it creates the adapter that every answer fills and wires the adapter's load-more
 * to load the page after the last one shown. loadData always starts again at page 1, and show and
 * failed handle each answer on the main thread. The page and total fields, set only by show,
 * decide both the end of paging and the float counter.
 */
package com.elmerix.shoppingguide.page.index.nine.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app490125.R;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.utinity.PhoneUtils;
import com.dtk.lib_net.api.ApiService;
import com.dtk.lib_net.params.RequestParams;
import com.dtk.lib_view.imageview.ImageLoader;
import com.elmerix.shoppingguide.page.detail.bean.GoodsDetailNewBean;
import com.elmerix.shoppingguide.page.detail0715.GoodsDetailActivity;
import com.elmerix.shoppingguide.page.index.home.bean.ModuleGoods;
import com.elmerix.shoppingguide.page.index.nine.NineGatherGoodsListView;
import com.elmerix.shoppingguide.page.index.nine.NineGoodsListFragment;
import com.elmerix.shoppingguide.util.FloatButtonHelper;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A paged goods list: the gather list named by the page intent's "intent_tag", or the category
 * "cid" of a nine tab (NineGoodsListFragment). The next page loads at the end of the list; while
 * the list is scrolled the float button counts the goods seen, and otherwise takes it to the top.
 */
public class NineGatherGoodsListPresenter implements INineGatherGoodsListPresenter {

    /**
     * Sent as pageSize and used in show to tell the last page.
     */
    private static final int PAGE_SIZE = 10;

    private final NineGatherGoodsListView view;
    private BaseQuickAdapter<GoodsDetailNewBean, BaseViewHolder> adapter;
    /**
     * The last page that arrived; a failed request leaves it unchanged, so the next load-more asks
     * for the same page again.
     */
    private int page;
    /**
     * The server's count of all goods in the list, from the latest answer; zero until one arrives.
     */
    private int total;

    public NineGatherGoodsListPresenter(NineGatherGoodsListView view) {
        this.view = view;
    }

    @Override
    public void initPageData() {
        Activity activity = view.getCurrentActivity();
        RecyclerView list = view.getRecyclerView();
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Starts with no data; show fills it. Each row shows the title, the actual price, and the
        // coupon price, original price and monthly sales through string formats.
        adapter = new BaseQuickAdapter<GoodsDetailNewBean, BaseViewHolder>(R.layout.item_nine_goods, null) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsDetailNewBean item) {
                helper.setText(R.id.tv_nine_goods_title, item.getDtitle())
                        .setText(R.id.tv_nine_goods_price, activity.getString(R.string.nine_goods_price, price(item.getActualPrice())))
                        .setText(R.id.tv_nine_goods_info, activity.getString(R.string.nine_goods_info,
                                price(item.getCouponPrice()), price(item.getOriginalPrice()), item.getMonthSales()));
                ImageLoader.with(mContext).loadImage(item.getMainPic(), helper.getView(R.id.img_nine_goods_pic));
            }
        };
        adapter.setOnItemClickListener((a, v, position) ->
                GoodsDetailActivity.start(activity, adapter.getItem(position).getId(), 0));
        // Fires when the list reaches its end while loading more is still open.
        adapter.setOnLoadMoreListener(() -> load(page + 1), list);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                FloatButtonHelper.switchFloatButton(newState, view.getLinearFloatBtnNum(), view.getLinearFloatBtnToTop());
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Goods seen is the last visible position plus one, capped at total: position 14
                // gives 15, but with a total of 12 the counter reads 12.
                int seen = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() + 1;
                view.getTvFloatBtnNumCurrent().setText(String.valueOf(Math.min(seen, total)));
                view.getTvFloatBtnNumTotal().setText(String.valueOf(total));
                // The whole float button shows only once the list is off its top.
                view.getRelativeFloatBtn().setVisibility(recyclerView.canScrollVertically(-1) ? View.VISIBLE : View.GONE);
                // Set again on each scroll event; the latest listener jumps the list back to its
                // first row.
                view.getLinearFloatBtnToTop().setOnClickListener(v -> recyclerView.scrollToPosition(0));
            }
        });
    }

    @Override
    public void loadData(int type) {
        // 70001, the pull to refresh, keeps its own spinner instead of the loading state.
        if (type != 70001) {
            view.showLoading();
        }
        load(1);
    }

    /**
     * A tab fragment's intent carries a category id and asks nine/category for it; without one the
     * list is the gather list named by intent_tag.
     */
    private void load(int page) {
        Intent intent = view.getPageIntent();
        String cid = intent.getStringExtra(NineGoodsListFragment.KEY_CID);
        Map<String, String> params = new HashMap<>();
        params.put("r", cid == null ? "nine/gather" : "nine/category");
        params.put("id", cid == null ? intent.getStringExtra("intent_tag") : cid);
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        // The view's disposable holds the subscription; answers and errors come back on the main
        // thread.
        view.getDisposable().add(ApiService.INSTANCE.getNineGoodsList(RequestParams.build(params, view.getCurrentActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> show(page, result), e -> failed(page, e)));
    }

    /**
     * A missing data object counts as a failure carrying the server's message.
     */
    private void show(int page, BaseResult<ModuleGoods> result) {
        ModuleGoods goods = result.getData();
        if (goods == null) {
            failed(page, new IllegalStateException(result.getMsg()));
            return;
        }
        view.getSwipeToLoadLayout().setRefreshing(false);
        // The page only advances here, once an answer has arrived.
        this.page = page;
        total = goods.getTotal();
        // Page 1 replaces the list, so a refresh drops the pages loaded before it; later pages are
        // appended.
        if (page == 1) {
            adapter.setNewData(goods.getList());
        } else {
            adapter.addData(goods.getList());
        }
        // Paging ends when the pages so far cover the total: with a total of 25, page 2 gives 20 <
        // 25 and stays open, and page 3 gives 30 >= 25 and ends. A total of 0 ends at page 1.
        if (page * PAGE_SIZE >= total) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        // An empty list shows the empty state with no message.
        if (total == 0) {
            view.showEmpty("");
        } else {
            view.showContent();
        }
    }

    /** A first page that fails shows the error (its retry loads again); a next page waits for the next scroll to the end. */
    private void failed(int page, Throwable e) {
        // Stops a pull-to-refresh spinner whichever page failed.
        view.getSwipeToLoadLayout().setRefreshing(false);
        if (page == 1) {
            view.showError(e);
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * The double goes to the shared formatter as its string form, for example 9.9 as "9.9".
     */
    private static String price(double price) {
        return PhoneUtils.formatPrice(String.valueOf(price));
    }
}
