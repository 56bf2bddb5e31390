/*
 * Declares the Retrofit GET requests behind the search pages. Each request takes its query
 * parameters from a map and yields an RxJava Observable of a BaseResult wrapper. The Headers
 * annotation adds a urlname value (base, cms_java or cms_go) and a content type to every request.
 * The gateways create proxies of this interface and expose its methods to the pages. Because each
 * path starts with a slash, Retrofit resolves it from the root of the base URL instead of
 * appending it to the base URL's path.
 */
package com.elmerix.shoppingguide.page.search0724.net;

import com.elmerix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.DetailOthersBuyBean;
import com.dtk.lib_base.entity.SearchBannerBean;
import com.dtk.lib_base.entity.SearchRankBean;
import com.dtk.lib_base.entity.SearchResultData;
import com.dtk.lib_base.entity.SearchResultJdData;
import com.dtk.lib_base.entity.SearchResultPddData;
import com.dtk.lib_base.entity.SearchResultSubFilterWords;
import com.dtk.lib_base.entity.SearchWordRelativeBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

/**
 * The base-labelled methods share the path / and identical headers, so on the wire they differ
 * only in their query maps; those maps have to carry whatever tells the server which list or
 * search is wanted. The cms_go methods send a JSON content type even though their parameters
 * travel in the query string. Retrofit rejects a null map, or a null key or value inside one, when
 * the call is built, so absent parameters must be left out rather than put as null.
 */
public interface SearchExApi {
    /**
     * 获取联想搜索词
     */
    @Headers({"urlname:base", "Content-Type: application/x-www-form-urlencoded; charset=utf-8"})
    @GET("/")
    Observable<BaseResult<List<SearchWordRelativeBean>>> getCompleteSearchWordsList(@QueryMap Map<String, String> params);

    /**
     * 获取热门搜索List
     */
    @Headers({"urlname:base", "Content-Type: application/x-www-form-urlencoded; charset=utf-8"})
    @GET("/")
    Observable<BaseResult<List<Goods_Search_Hot_New>>> getHotSearchList(@QueryMap Map<String, String> params);

    /**
     * 获取搜索Banner
     */
    @Headers({"urlname:base", "Content-Type: application/x-www-form-urlencoded; charset=utf-8"})
    @GET("/")
    Observable<BaseResult<List<SearchBannerBean>>> getSearchBannerList(@QueryMap Map<String, String> params);

    /**
     * 搜索榜单
     */
    @Headers({"urlname:cms_java", "Content-Type: application/x-www-form-urlencoded; charset=utf-8"})
    @GET("/api/category/get-host-search-list")
    Observable<BaseResult<List<SearchRankBean>>> getSearchRankList(@QueryMap Map<String, String> params);

    /**
     * 淘宝搜索
     */
    @Headers({"urlname:base", "Content-Type: application/x-www-form-urlencoded; charset=utf-8"})
    @GET("/")
    Observable<BaseResult<SearchResultData>> searchTbPhp(@QueryMap Map<String, String> params);

    /**
     * 京东搜索
     */
    @Headers({"urlname:cms_go", "Content-Type: application/json; charset=utf-8"})
    @GET("/dtk_go_app_api/cms/v1/jd/goods-list")
    Observable<BaseResult<SearchResultJdData>> searchJdGo(@QueryMap Map<String, String> params);

    /**
     * Goes to the same cms_go host as the JD search. Only this method and searchJdGo are exposed
     * through JdPddSearchGateway, which builds its own service from the shared Retrofit.
     */
    @Headers({"urlname:cms_go", "Content-Type: application/json; charset=utf-8"})
    @GET("/dtk_go_app_api/cms/pdd/v1/get-pdd-ddk-goods-search")
    Observable<BaseResult<SearchResultPddData>> searchPddGo(@QueryMap Map<String, String> params);

    /**
     * 获取子级过滤词集合
     */
    @Headers({"urlname:base", "Content-Type: application/x-www-form-urlencoded; charset=utf-8"})
    @GET("/")
    Observable<BaseResult<SearchResultSubFilterWords>> getSubFilterList(@QueryMap Map<String, String> params);

    /**
     * 查询 其他人购买
     */
    @Headers({"urlname:cms_go", "Content-Type: application/json; charset=utf-8"})
    @GET("/dtk_go_app_api/cms/v1/get-goods-buy-history")
    Observable<BaseResult<List<DetailOthersBuyBean>>> getOthersBuyData(@QueryMap Map<String, String> params);
}
