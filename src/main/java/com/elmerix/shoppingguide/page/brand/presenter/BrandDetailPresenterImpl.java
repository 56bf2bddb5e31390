/*
 * Shows one brand as a single-item list. init gives the list a vertical layout and a
 * BrandListAdapter, and ties the title layout's alpha to how far the list has scrolled. loadData
 * reads the brand id from the host activity's intent and fetches that brand through Calls. release
 * drops the pending calls and the adapter's timers. init must run before loadData and release,
 * because both use the adapter that init creates.
 */
package com.elmerix.shoppingguide.page.brand.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dtk.lib_net.api.ApiService;
import com.dtk.lib_net.params.RequestParams;
import com.elmerix.shoppingguide.page.brand.BrandDetailActivity;
import com.elmerix.shoppingguide.page.brand.BrandDetailView;
import com.elmerix.shoppingguide.page.brand.adapter.BrandListAdapter;
import com.elmerix.shoppingguide.util.display.DensityUtil;

import java.util.Collections;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The brand of the screen's intent (BrandDetailActivity.EXTRA_BRAND_ID): its header and all its
 * goods. The second title bar fades in over the first 100dp of scrolling.
 */
public class BrandDetailPresenterImpl implements BrandDetailPresenter {

    /**
     * Code for a pull to refresh. Any other loadType first shows the full loading view, while a
     * refresh relies on the swipe layout's own spinner.
     */
    private static final int LOAD_REFRESH = 70001;

    private final BrandDetailView view;
    private final CompositeDisposable calls = new CompositeDisposable();
    private BrandListAdapter adapter;
    /**
     * Running sum of dy over all scroll events, in pixels. It grows as the list moves down and
     * falls as it moves back up.
     */
    private int scrolled;

    public BrandDetailPresenterImpl(BrandDetailView view) {
        this.view = view;
    }

    @Override
    public void init() {
        RecyclerView list = view.getRecyclerView();
        list.setLayoutManager(new LinearLayoutManager(view.getActivity()));
        adapter = new BrandListAdapter(view.getActivity(), null);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrolled += dy;
                // Alpha is the scrolled distance over 100dp in pixels, capped at 1. Where 100dp is
                // 300px, a scroll of 150px gives 0.5, and 450px gives 1.
                view.getTitleLayout().setAlpha(Math.min(1f, scrolled / (float) DensityUtil.dp2px(100)));
            }
        });
    }

    @Override
    public void loadData(int loadType) {
        if (loadType != LOAD_REFRESH) {
            view.showLoading("");
        }
        String id = view.getActivity().getIntent().getStringExtra(BrandDetailActivity.EXTRA_BRAND_ID);
        calls.add(Calls.run(ApiService.INSTANCE.getBrandDetail(
                RequestParams.build(Collections.singletonMap("id", id), view.getActivity())), brand -> {
            view.getSwipeLayout().setRefreshing(false);
            // The one brand goes in as a one-item list with a total of 1. The false flag is the
            // value BrandPickListPresenterImpl passes for a first page.
            adapter.setBrands(Collections.singletonList(brand), false, 1);
            view.hideLoading();
        }, e -> {
            view.getSwipeLayout().setRefreshing(false);
            view.showError(e);
        }));
    }

    @Override
    public void release() {
        calls.clear();
        adapter.cancelTimers();
    }
}
