/*
 * Loads a category's goods a page at a time into a `HomeGoodsAdapter`. It keeps the last loaded
 * page, the loaded count and the server total as shared state. `initGoodsList` must run before any
 * load, since `onLoaded` and `onFailed` use the adapter. A sort change, a pull to refresh, a login
 * change and a scroll to the end all go through `load`: page 1 replaces the list and later pages
 * append. Scrolling also feeds the floating position button.
 */
package com.elmerix.shoppingguide.page.index.home.presenter;

import android.support.v7.widget.RecyclerView;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.params.RequestParams;
import com.elmerix.shoppingguide.constants.ResultCodes;
import com.elmerix.shoppingguide.page.detail0715.net.DetailExRepository;
import com.elmerix.shoppingguide.page.index.home.HomeGoodsListView;
import com.elmerix.shoppingguide.page.index.home.adapter.HomeGoodsAdapter;
import com.elmerix.shoppingguide.page.index.home.bean.ModuleGoods;
import com.elmerix.shoppingguide.util.FloatButtonHelper;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The goods of the page's category (r=home/goods), PAGE_SIZE a page, in the order of the sort
 * bar; scrolling to the end of the list loads the next page.
 */
public class HomeCategoryPresenterImpl implements HomeCategoryPresenter {

    private static final int PAGE_SIZE = 10;

    private final HomeGoodsListView view;
    private HomeGoodsAdapter adapter;
    /**
     * The sort value from the sort bar, sent as `sort` with every page.
     */
    private int order;
    /**
     * The last page that loaded. Only a success moves it, so a failed next page is asked for again
     * with the same number.
     */
    private int page;
    /**
     * The goods count over pages 1 to `page`, used for the end test and to clamp the scroll
     * position.
     */
    private int loaded;
    private int total;

    public HomeCategoryPresenterImpl(HomeGoodsListView view) {
        this.view = view;
    }

    @Override
    public void initGoodsList() {
        adapter = new HomeGoodsAdapter(view.getHostActivity());
        // Load more asks for the page after the last one that loaded.
        adapter.setOnLoadMoreListener(() -> load(page + 1), view.getGoodsRecyclerView());
        view.getGoodsRecyclerView().setAdapter(adapter);
        view.getGoodsRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (view.getFloatBtnNumBase() != null) {
                    FloatButtonHelper.switchFloatButton(newState, view.getFloatBtnNumBase(), view.getFloatToTopBase());
                }
            }

            // With 10 goods loaded and the footer at position 10 visible, `Math.min(10, 9)` gives
            // 9.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The footer after the goods is not counted.
                setScrollPosition(Math.min(view.getGridLayoutManager().findLastVisibleItemPosition(), loaded - 1));
            }
        });
    }

    @Override
    public void initOrderBy() {
        // A new sort reloads from page 1 with code 70002, which shows the loading view.
        view.getOrderByView().setOnOrderChangeListener(order -> {
            this.order = order;
            loadGoodsList(70002);
        });
    }

    @Override
    public void loadGoodsList(int requestCode) {
        // Every request restarts at page 1. Only a refresh skips the loading view, since its
        // progress is the swipe layout's, which `onLoaded` or `onFailed` stops.
        if (requestCode != CODE_REFRESH) {
            view.showLoading("");
        }
        load(1);
    }

    @Override
    public void onLoginChanged() {
        loadGoodsList(CODE_REFRESH);
    }

    /**
     * Shows "position/total" on the home tab's floating button, which shows once the list has left
     * its top and takes it back there.
     */
    @Override
    public void setScrollPosition(int position) {
        if (view.getFloatBtnBase() != null) {
            FloatButtonHelper.updateFloatButton(position, "0", total, view.getFloatBtnBase(), view.getFloatNumCurrent(),
                    view.getFloatNumTotal(), view.getFloatToTopBase(), view.getGoodsRecyclerView());
        }
    }

    private void load(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("r", "home/goods");
        params.put("cid", view.getPageId());
        params.put("sort", String.valueOf(order));
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        DetailExRepository.INSTANCE.fetchHomeGoodsList(RequestParams.build(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onLoaded(page, result), e -> onFailed(page, e));
    }

    private void onLoaded(int page, BaseResult<ModuleGoods> result) {
        // An error status or missing data is handled as a failure carrying the server message, so
        // a first page in that case shows the error state.
        if (result.getStatus() != ResultCodes.SUCCESS || result.getData() == null) {
            onFailed(page, new IllegalStateException(result.getMsg()));
            return;
        }
        stopRefreshing();
        ModuleGoods goods = result.getData();
        this.page = page;
        total = goods.getTotal();
        // Page 1 resets the count before adding. For example, with total 25 and 10 a page, loaded
        // becomes 10, 20, then 25, and at 25 >= 25 load more ends.
        loaded = (page == 1 ? 0 : loaded) + goods.getList().size();
        if (page == 1) {
            adapter.setNewData(goods.getList());
        } else {
            adapter.addData(goods.getList());
        }
        if (loaded >= total) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        // An empty count shows the empty state instead of the list.
        if (loaded == 0) {
            view.showEmpty();
        } else {
            view.hideLoading();
        }
    }

    /** A first page that fails shows the error state; a next page is asked for again on the next scroll to the end. */
    private void onFailed(int page, Throwable e) {
        stopRefreshing();
        if (page == 1) {
            view.showError(e);
        } else {
            adapter.loadMoreComplete();
        }
    }

    private void stopRefreshing() {
        // The swipe layout may be absent, so it is checked before it is stopped.
        if (view.getSwipeToLoadLayout() != null) {
            view.getSwipeToLoadLayout().setRefreshing(false);
        }
    }
}
