/*
 * Pages a category's brands into a list. init builds the adapter; both its load-more callback and
 * the scroll listener call loadData(LOAD_MORE), and the listener also drives the float counter and
 * the to-top button held by BrandActivity. loadData asks for the next page with the view's page id
 * as cid. Its answer updates page, total and the adapter, and a failure updates the footer or the
 * error view. The scroll listener and the answers share page, total and loading: loading holds off
 * a second load while one is out, and total stops paging. All calls go into one
 * CompositeDisposable, which release clears.
 */
package com.elmerix.shoppingguide.page.brand.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dtk.lib_net.api.ApiService;
import com.dtk.lib_net.params.RequestParams;
import com.elmerix.shoppingguide.adapter.holder.FooterViewHolder;
import com.elmerix.shoppingguide.page.brand.BrandActivity;
import com.elmerix.shoppingguide.page.brand.BrandPickListView;
import com.elmerix.shoppingguide.page.brand.adapter.BrandListAdapter;
import com.elmerix.shoppingguide.util.FloatButtonHelper;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

/**
 * A tab's brand sales (the view's page id is the category, 0 for all), a page at a time: the next
 * page loads when the list is scrolled to its end. While the list is dragged the float counter
 * shows how far it is (last brand seen / all brands); once it stops, the back-to-top button shows.
 */
public class BrandPickListPresenterImpl implements BrandPickListPresenter {

    private static final int LOAD_INITIAL = 70004;
    private static final int LOAD_RETRY = 70002;
    private static final int LOAD_MORE = 70003;
    /**
     * Brands asked for per page. With a total of 25, pages 1 to 3 are fetched, and the last holds
     * 5.
     */
    private static final int PAGE_SIZE = 10;

    private final BrandPickListView view;
    private final CompositeDisposable calls = new CompositeDisposable();
    private BrandListAdapter adapter;
    /**
     * Last page that was answered; it stays 0 until the first answer.
     */
    private int page;
    private int total;
    /**
     * True from a request's start until its answer or failure. Only the scroll listener checks it.
     */
    private boolean loading;

    public BrandPickListPresenterImpl(BrandPickListView view) {
        this.view = view;
    }

    @Override
    public void init() {
        RecyclerView list = view.getRecyclerView();
        list.setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        adapter = new BrandListAdapter(view.getHostActivity(), () -> loadData(LOAD_MORE));
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                FloatButtonHelper.switchFloatButton(newState, BrandActivity.getFloatBtnNumLayout(), BrandActivity.getFloatBtnToTopLayout());
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // The counter shows the last visible position plus one, capped at the brand count
                // so an extra row is not counted. With 10 brands and position 10 visible, it shows
                // 10.
                BrandActivity.getFloatBtnNumCurrent().setText(String.valueOf(Math.min(last + 1, adapter.getBrandCount())));
                BrandActivity.getFloatBtnNumTotal().setText(String.valueOf(total));
                // The float layout shows only while the list can still scroll up, that is, once it
                // is off its top.
                BrandActivity.getFloatBtnLayout().setVisibility(recyclerView.canScrollVertically(-1) ? View.VISIBLE : View.GONE);
                // The to-top listener is set again on every scroll event, and each one replaces
                // the one before.
                BrandActivity.getFloatBtnToTopLayout().setOnClickListener(v -> recyclerView.scrollToPosition(0));
                // Loads more only when no request is out, fewer than total brands are loaded, and
                // the list cannot scroll further down. For example, with 10 of 25 loaded and the
                // end reached, it asks for page 2.
                if (!loading && adapter.getBrandCount() < total && !recyclerView.canScrollVertically(1)) {
                    loadData(LOAD_MORE);
                }
            }
        });
    }

    @Override
    public void loadData(int loadType) {
        // Any type other than LOAD_MORE restarts at page 1. LOAD_MORE asks for the page after the
        // last one answered.
        int next = loadType == LOAD_MORE ? page + 1 : 1;
        if (loadType == LOAD_INITIAL || loadType == LOAD_RETRY) {
            view.showLoading("");
        }
        // Set for every load type, so a refresh also holds off scroll-triggered loads until it
        // answers.
        loading = true;
        Map<String, String> params = new HashMap<>();
        params.put("cid", String.valueOf(view.getPageId()));
        params.put("page", String.valueOf(next));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        calls.add(Calls.run(ApiService.INSTANCE.getBrandList(RequestParams.build(params, view.getHostActivity())), data -> {
            // A tab whose view has gone (it was not released) takes no answer.
            if (view.getSwipeLayout() == null) {
                return;
            }
            loading = false;
            view.getSwipeLayout().setRefreshing(false);
            // page advances only on success. A failed page-3 request leaves page at 2, so the next
            // LOAD_MORE asks for page 3 again.
            page = next;
            total = data.getTotal();
            // Pages after the first pass true as the flag, and the first page passes false.
            adapter.setBrands(data.getList(), next > 1, total);
            // Emptiness is judged by the adapter's count after the update, so an empty first page
            // shows the empty view.
            if (adapter.getBrandCount() == 0) {
                view.showEmpty();
            } else {
                view.hideLoading();
            }
        }, e -> {
            if (view.getSwipeLayout() == null) {
                return;
            }
            loading = false;
            view.getSwipeLayout().setRefreshing(false);
            // A failed later page keeps the brands already loaded and sets the footer to the
            // network-error status. A failed first page shows the error view instead.
            if (next > 1) {
                adapter.setFooterStatus(FooterViewHolder.STATUS_NETWORK_ERROR);
            } else {
                view.showError(e);
            }
        }));
    }

    @Override
    public void release() {
        calls.clear();
        if (adapter != null) {
            adapter.cancelTimers();
        }
    }
}
