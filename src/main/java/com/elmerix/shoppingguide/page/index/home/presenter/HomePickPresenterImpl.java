/*
 * Drives the pick feed page. initList must run first, because it makes the adapter that loadData's
 * callback fills, and handlePickUrl and onLoginChanged reload only once that adapter exists. Each
 * loadData clears earlier subscriptions and requests pickUrl or the default path. On the main
 * thread it then either rebuilds the header views from the modules and replaces the goods, or
 * sends the error to the view. The scroll listener feeds the last visible position to
 * updatePosition, which drives the floating counter from the header count and the goods total of
 * the last load. The static pickUrl is shared by every instance.
 */
package com.elmerix.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.api.ApiService;
import com.dtk.lib_net.params.RequestParams;
import com.elmerix.shoppingguide.constants.ResultCodes;
import com.elmerix.shoppingguide.page.index.home.HomePickNewView;
import com.elmerix.shoppingguide.page.index.home.adapter.HomeGoodsAdapter;
import com.elmerix.shoppingguide.page.index.home.bean.HomePickBean;
import com.elmerix.shoppingguide.page.index.home.obj.HomePickData;
import com.elmerix.shoppingguide.page.index.personal.components.JigsawPuzzleStyle2View;
import com.elmerix.shoppingguide.page.index.personal.components.JigsawPuzzleStyle3View;
import com.elmerix.shoppingguide.page.index.personal.components.JigsawPuzzleStyle4View;
import com.elmerix.shoppingguide.util.FloatButtonHelper;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The pick feed: its modules (banners and jigsaws, above the list, full width) and its goods in
 * two columns, from pickUrl when a push has set one, else from the default feed.
 */
public class HomePickPresenterImpl implements HomePickPresenter {

    /** The feed that a push named; "" for the default one. */
    public static String pickUrl = "";

    /**
     * Used whenever pickUrl is empty or null, since TextUtils.isEmpty treats both as empty.
     */
    private static final String DEFAULT_URL = "/?r=home/pick";

    private final HomePickNewView view;
    /**
     * Holds the one running feed load. Each new load and release clear it, so a late response from
     * a dropped load never reaches the view.
     */
    private final CompositeDisposable requests = new CompositeDisposable();
    /**
     * Null until initList runs; handlePickUrl and onLoginChanged test it to know the list is set
     * up.
     */
    private HomeGoodsAdapter adapter;
    /**
     * Goods count of the last successful load, used as the counter's total. It stays 0 before any
     * load and keeps the old value after a failure.
     */
    private int total;

    public HomePickPresenterImpl(HomePickNewView view) {
        this.view = view;
    }

    @Override
    public void initList() {
        adapter = new HomeGoodsAdapter(view.getHostActivity());
        view.getNewsRecyclerView().setAdapter(adapter);
        view.getNewsRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (view.getFloatBtnNumBase() != null) {
                    // Shows or hides the counter and back-to-top parts by scroll state, and does
                    // nothing when the view has no float button.
                    FloatButtonHelper.switchFloatButton(newState, view.getFloatBtnNumBase(), view.getFloatToTopBase());
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Takes span index 1's last visible position, the right column of the two-column
                // grid. The position counts the header views as well.
                updatePosition(view.getStaggeredLayoutManager().findLastVisibleItemPositions(null)[1]);
            }
        });
    }

    @Override
    public void loadData(int requestCode) {
        // A pull to refresh already shows the swipe layout's spinner, so only the other codes show
        // the loading view.
        if (requestCode != CODE_REFRESH) {
            view.showLoading("");
        }
        String url = TextUtils.isEmpty(pickUrl) ? DEFAULT_URL : pickUrl;
        // The latest feed asked for shows: a load still under way is dropped.
        requests.clear();
        // The request runs on the io scheduler, and its callbacks run on the main thread because
        // both callbacks touch views.
        requests.add(ApiService.INSTANCE.getHomePick(url, RequestParams.build(new HashMap<>(), view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLoaded, this::onFailed));
    }

    private void onLoaded(BaseResult<HomePickBean> result) {
        // A non-success status or missing data takes the same path as a network error, with the
        // server's message as the error text.
        if (result.getStatus() != ResultCodes.SUCCESS || result.getData() == null) {
            onFailed(new IllegalStateException(result.getMsg()));
            return;
        }
        view.getSwipeToLoadLayout().setRefreshing(false);
        HomePickBean pick = result.getData();
        // Old headers go first so a reload doesn't stack a second set; each module's index is
        // passed to moduleView as its position.
        adapter.removeAllHeaderView();
        for (int i = 0; i < pick.getModules().size(); i++) {
            adapter.addHeaderView(moduleView(pick.getModules().get(i), i));
        }
        adapter.setNewData(pick.getGoods());
        total = pick.getGoods().size();
        // The empty view shows only when both lists are empty. A feed with 2 modules and 0 goods
        // still shows content.
        if (pick.getModules().isEmpty() && pick.getGoods().isEmpty()) {
            view.showEmpty();
        } else {
            view.hideLoading();
        }
    }

    private void onFailed(Throwable e) {
        view.getSwipeToLoadLayout().setRefreshing(false);
        view.showError(e);
    }

    /** The view of a module; it needs the activity, which its taps open screens from. */
    private View moduleView(HomePickData module, int position) {
        Activity activity = view.getHostActivity();
        // Jigsaw 3 and 4 get the module's index. Every other type, banners included, goes to the
        // style 2 view with mode 1 for a banner and 2 otherwise.
        if (module.getModuleType() == HomePickData.MODULE_JIGSAW_3) {
            JigsawPuzzleStyle3View jigsaw = new JigsawPuzzleStyle3View(activity);
            jigsaw.setData(module, position);
            return jigsaw;
        }
        if (module.getModuleType() == HomePickData.MODULE_JIGSAW_4) {
            JigsawPuzzleStyle4View jigsaw = new JigsawPuzzleStyle4View(activity);
            jigsaw.setData(module, position);
            return jigsaw;
        }
        JigsawPuzzleStyle2View grid = new JigsawPuzzleStyle2View(activity);
        grid.setData(module, module.getModuleType() == HomePickData.MODULE_BANNER ? 1 : 2);
        return grid;
    }

    @Override
    public void handlePickUrl(String url) {
        pickUrl = url;
        // Before the list is made, its first load takes pickUrl.
        if (adapter != null) {
            // Reloads with 70002, the reload code, so the loading view shows while the new feed
            // arrives.
            loadData(70002);
        }
    }

    @Override
    public void onLoginChanged() {
        // Uses the refresh code, so a login change reloads without the loading view; nothing
        // happens before initList.
        if (adapter != null) {
            loadData(CODE_REFRESH);
        }
    }

    @Override
    public void release() {
        // Drops the load in flight so its callbacks don't touch a view that is gone.
        // CompositeDisposable.clear leaves the container usable, so a later loadData still works.
        requests.clear();
    }

    /**
     * Shows "position/total" (less the modules above the goods) on the home tab's floating button,
     * which shows once the list has left its top and takes it back there.
     */
    @Override
    public void updatePosition(int position) {
        if (view.getFloatBtnBase() != null) {
            // A null adapter counts as zero headers; the header count is passed as a string.
            FloatButtonHelper.updateFloatButton(position, String.valueOf(adapter == null ? 0 : adapter.getHeaderLayoutCount()), total,
                    view.getFloatBtnBase(), view.getFloatNumCurrent(), view.getFloatNumTotal(),
                    view.getFloatToTopBase(), view.getNewsRecyclerView());
        }
    }
}
