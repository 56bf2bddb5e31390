/*
 * Creates one SearchExApi proxy when the enum constant is initialized, then forwards each JD or
 * PDD query map to it unchanged and hands back the Observable. Nothing here subscribes, so
 * threading, disposal and error handling are left to the caller.
 */
package com.elmerix.shoppingguide.page.search0724.net;

import com.elmerix.shoppingguide.util.RetrofitProvider;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SearchResultJdData;
import com.dtk.lib_base.entity.SearchResultPddData;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Holds the JD and PDD searches, on a service of their own built from RetrofitProvider.
 */
public enum JdPddSearchGateway {
    INSTANCE;

    private SearchExApi searchApi;

    JdPddSearchGateway() {
        searchApi = RetrofitProvider.getInstance().getRetrofit().create(SearchExApi.class);
    }

    public Observable<BaseResult<SearchResultJdData>> searchJd(Map<String, String> params) {
        return searchApi.searchJdGo(params);
    }

    public Observable<BaseResult<SearchResultPddData>> searchPdd(Map<String, String> params) {
        return searchApi.searchPddGo(params);
    }

}
