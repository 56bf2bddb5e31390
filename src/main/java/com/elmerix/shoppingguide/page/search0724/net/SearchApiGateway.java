/*
 * Forwards the search page's related-word, hot-word, banner, rank, Taobao-search and sub-filter
 * requests to a SearchExApi proxy. Each query map passes through unchanged, and the caller gets
 * Retrofit's Observable to subscribe to. This proxy is separate from the one JdPddSearchGateway
 * builds, though both are created from RetrofitProvider.getInstance().getRetrofit(), so the two
 * gateways can be used independently of each other.
 */
package com.elmerix.shoppingguide.page.search0724.net;

import com.elmerix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SearchBannerBean;
import com.dtk.lib_base.entity.SearchRankBean;
import com.dtk.lib_base.entity.SearchResultData;
import com.dtk.lib_base.entity.SearchResultSubFilterWords;
import com.dtk.lib_base.entity.SearchWordRelativeBean;
import com.elmerix.shoppingguide.util.RetrofitProvider;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Single enum instance, so the Retrofit service is created once, on first use of INSTANCE, from
 * RetrofitProvider.
 */
public enum SearchApiGateway {
    INSTANCE;

    /**
     * Set once in the constructor and never reassigned, so every method here shares the same
     * proxy.
     */
    private SearchExApi searchApi;

    SearchApiGateway() {
        searchApi = RetrofitProvider.getInstance().getRetrofit().create(SearchExApi.class);
    }

    public Observable<BaseResult<List<SearchWordRelativeBean>>> getCompleteSearchWords(Map<String, String> params) {
        return searchApi.getCompleteSearchWordsList(params);
    }

    public Observable<BaseResult<List<Goods_Search_Hot_New>>> getHotSearch(Map<String, String> params) {
        return searchApi.getHotSearchList(params);
    }

    public Observable<BaseResult<List<SearchBannerBean>>> getSearchBanner(Map<String, String> params) {
        return searchApi.getSearchBannerList(params);
    }

    public Observable<BaseResult<List<SearchRankBean>>> getSearchRank(Map<String, String> params) {
        return searchApi.getSearchRankList(params);
    }

    public Observable<BaseResult<SearchResultData>> searchTb(Map<String, String> params) {
        return searchApi.searchTbPhp(params);
    }

    public Observable<BaseResult<SearchResultSubFilterWords>> getSubFilter(Map<String, String> params) {
        return searchApi.getSubFilterList(params);
    }

}
