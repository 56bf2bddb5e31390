/*
 * Loads the content of a search tab and hands each result to the attached view. The history is
 * read locally and delivered at once, while the hot words, banner and ranking go through the
 * shared request helper. That helper runs the call on the IO scheduler, delivers on the main
 * thread and sends the result to one view callback, picked by a method reference.
 */
package com.elmerix.shoppingguide.page.search0724.presenter;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_net.params.RequestParams;
import com.elmerix.shoppingguide.constants.ResultCodes;
import com.elmerix.shoppingguide.model.db.GoodsSearchHistoryDb;
import com.elmerix.shoppingguide.page.search0724.contract.SearchContract;
import com.elmerix.shoppingguide.page.search0724.net.SearchApiGateway;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads what a search tab shows: the local search history, and the hot words, banner and ranking
 * of the server. A refused request shows the server's message, a failed one goes to showError.
 */
public class SearchPreTbPresenter extends BasePresenter<SearchContract.SearchPreTbView> {

    /**
     * Runs on the calling thread and does nothing when no view is attached.
     */
    public void loadHistory(Context context) {
        if (isViewAttached()) {
            getView().onHistoryLoaded(GoodsSearchHistoryDb.list(context));
        }
    }

    /** Empties the history; the tabs redraw it on the change event. */
    public void clearHistory(Context context) {
        // Tells the view nothing itself; the redraw depends on the change event.
        GoodsSearchHistoryDb.clear(context);
    }

    public void loadHotWords(Context context) {
        request(SearchApiGateway.INSTANCE.getHotSearch(params(context, "search/hot-words")), SearchContract.SearchPreTbView::onHotWordsLoaded);
    }

    public void loadBanner(Context context) {
        request(SearchApiGateway.INSTANCE.getSearchBanner(params(context, "search/banner")), SearchContract.SearchPreTbView::onBannerLoaded);
    }

    public void loadRankList(Context context) {
        // Unlike the other two calls, this builds only the common parameters, with no "r"
        // operation.
        request(SearchApiGateway.INSTANCE.getSearchRank(RequestParams.build(new HashMap<>(), context)), SearchContract.SearchPreTbView::onRankListLoaded);
    }

    /** The common parameters and the base host's operation r. */
    public static Map<String, String> params(Context context, String r) {
        Map<String, String> params = new HashMap<>();
        params.put("r", r);
        return RequestParams.build(params, context);
    }

    /**
     * Does nothing when no view is attached. The view is captured once, so a later result goes to
     * that same instance, and the lifecycle binding ties the subscription to it.
     */
    private <T> void request(Observable<BaseResult<T>> call, BiConsumer<SearchContract.SearchPreTbView, T> show) {
        if (!isViewAttached()) {
            return;
        }
        SearchContract.SearchPreTbView view = getView();
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindToLifecycle())
                .subscribe(result -> {
                    // A status other than SUCCESS shows the server's message and skips the
                    // callback, so the tab keeps what it showed before.
                    if (result.getStatus() == ResultCodes.SUCCESS) {
                        show.accept(view, result.getData());
                    } else {
                        view.showMessage(result.getMsg());
                    }
                }, view::showError);
    }
}
