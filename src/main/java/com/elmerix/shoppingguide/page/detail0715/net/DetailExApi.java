/*
 * Declares the Retrofit endpoints for the item detail screens, and each call returns an RxJava
 * Observable of BaseResult wrapping its response type. Every method carries a urlname header set
 * to base, cms_java or cms_go, the key the shared client uses to choose a host. The base methods
 * all use path "/", so the server tells those calls apart only by the query map or form body the
 * caller fills in. With Retrofit's RxJava adapter, no request is sent until a caller subscribes to
 * the returned Observable.
 */
package com.elmerix.shoppingguide.page.detail0715.net;

import com.elmerix.shoppingguide.page.detail.bean.DetailPicBean;
import com.elmerix.shoppingguide.page.detail.bean.DetailShareBean;
import com.elmerix.shoppingguide.page.detail.bean.GoodsDetailNewBean;
import com.elmerix.shoppingguide.page.detail.bean.RecommendHotBean;
import com.elmerix.shoppingguide.page.index.home.bean.ModuleGoods;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.CommentIntroResponse;
import com.dtk.lib_base.entity.DetailOthersBuyBean;
import com.dtk.lib_base.entity.GoodsDetailTbLinkBean;
import com.dtk.lib_base.entity.JdGoodsDetailBean;
import com.dtk.lib_base.entity.JdShareBean;
import com.dtk.lib_base.entity.PddGoodsDetailBean;
import com.dtk.lib_base.entity.PddShareBean;
import com.dtk.lib_base.entity.ProxySysSwitchBean;
import com.dtk.lib_base.entity.ShopInfoResponse;
import com.google.gson.JsonElement;

import okhttp3.RequestBody;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit.create turns this into a proxy, and DetailExRepository and DetailPlatformRepository
 * each build their own through RetrofitProvider. The first wraps every base and cms_java call, the
 * second every cms_go call, and both wrap the proxy-switch call. So every method here is reachable
 * through one of the two.
 */
public interface DetailExApi {
    //获取商品详情基本信息
    @Headers({"urlname:base", "Content-Type: application/x-www-form-urlencoded; charset=utf-8"})
    @GET("/")
    Observable<BaseResult<GoodsDetailNewBean>> getBasicDetails(@QueryMap Map<String, String> map);

    //获取商品推广连接
    @Headers({"urlname:base", "Content-Type: application/x-www-form-urlencoded; charset=utf-8"})
    @GET("/")
    Observable<BaseResult<GoodsDetailTbLinkBean>> getTbLink(@QueryMap Map<String, String> map);

    //获取商品分享信息
    @Headers({"urlname:base", "Content-Type: application/x-www-form-urlencoded; charset=utf-8"})
    @GET("/")
    Observable<BaseResult<DetailShareBean>> getShareBean(@QueryMap Map<String, String> map);

    //获取系统是否开启代理模式
    @Headers({"urlname:cms_java", "Content-Type: application/x-www-form-urlencoded; charset=utf-8"})
    @GET("/api/agency/config/get-share-config-status")
    Observable<BaseResult<ProxySysSwitchBean>> getProxyShareGoodsSysSwitch(@QueryMap Map<String, String> map);

    //收藏
    @Headers({"urlname:base", "Content-Type: application/x-www-form-urlencoded; charset=utf-8"})
    @POST("/")
    Observable<BaseResult<JsonElement>> collectOrCancelGoods(@Body RequestBody requestBody);

    //获取商品列表
    @Headers({"urlname:base", "Content-Type: application/x-www-form-urlencoded; charset=utf-8"})
    @GET("/")
    Observable<BaseResult<ModuleGoods>> getHomeGoodsListData(@QueryMap Map<String, String> map);

    /**
     * Posts a caller-built RequestBody the same way collectOrCancelGoods does, with form encoding
     * declared in the header. The reply comes back as a raw JsonElement inside BaseResult, so the
     * caller reads its fields without a typed bean.
     */
    @Headers({"urlname:base", "Content-Type: application/x-www-form-urlencoded; charset=utf-8"})
    @POST("/")
    Observable<BaseResult<JsonElement>> setSaveMoney(@Body RequestBody requestBody);

    //获取商品详情评论介绍
    @Headers({"urlname:cms_java", "Content-Type: application/json; charset=utf-8"})
    @GET("/api/goods/get-comment-introduce")
    Observable<BaseResult<CommentIntroResponse>> getCommentsIntroData(@QueryMap Map<String, String> map);

    //获取商品详情店铺数据
    @Headers({"urlname:cms_java", "Content-Type: application/json; charset=utf-8"})
    @GET("/api/goods/get-goods-shop-info")
    Observable<BaseResult<ShopInfoResponse.Shop>> getShopData(@QueryMap Map<String, String> map);

    //获取详情商品图片
    @Headers({"urlname:base", "Content-Type: application/x-www-form-urlencoded; charset=utf-8"})
    @GET("/")
    Observable<BaseResult<List<DetailPicBean>>> getDetailsPicData(@QueryMap Map<String, String> map);

    //获取热销和猜你喜欢列表
    @Headers({"urlname:base", "Content-Type: application/x-www-form-urlencoded; charset=utf-8"})
    @GET("/")
    Observable<BaseResult<RecommendHotBean>> getHotAndRecommendData(@QueryMap Map<String, String> map);

    //大家买
    @Headers({"urlname:cms_go", "Content-Type: application/json; charset=utf-8"})
    @GET("/dtk_go_app_api/cms/v1/get-goods-buy-history")
    Observable<BaseResult<List<DetailOthersBuyBean>>> getOthersBuyData(@QueryMap Map<String, String> map);

    //京东商品详情
    @Headers({"urlname:cms_go", "Content-Type: application/json; charset=utf-8"})
    @GET("/dtk_go_app_api/cms/v1/jd/goods-detail")
    Observable<BaseResult<JdGoodsDetailBean>> getJdGoodsDetails(@QueryMap Map<String, String> map);

    //获取京东商品分享链接
    @Headers({"urlname:cms_go", "Content-Type: application/json; charset=utf-8"})
    @GET("/dtk_go_app_api/cms/v1/jd/goods-share")
    Observable<BaseResult<JdShareBean>> getJdGoodShareStr(@QueryMap Map<String, String> map);

    //拼多多商品详情
    @Headers({"urlname:cms_go", "Content-Type: application/json; charset=utf-8"})
    @GET("/dtk_go_app_api/cms/pdd/v1/get-pdd-ddk-goods-detail")
    Observable<BaseResult<PddGoodsDetailBean>> getPddGoodsDetail(@QueryMap Map<String, String> map);

    //拼多多多多进宝分享
    @Headers({"urlname:cms_go", "Content-Type: application/json; charset=utf-8"})
    @GET("/dtk_go_app_api/cms/pdd/v1/oauth-goods-prom-url-generate")
    Observable<BaseResult<PddShareBean>> getPddShare(@QueryMap Map<String, String> map);
}
