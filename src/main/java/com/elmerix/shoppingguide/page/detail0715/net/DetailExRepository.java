/*
 * Gives callers one entry point for the base and cms_java detail requests. Each method passes its
 * argument unchanged to the matching DetailExApi method and returns the Observable without
 * subscribing, so the caller decides the threading and when the request goes out. The raw Map
 * parameters are handed on through an unchecked conversion, so callers are expected to supply
 * String keys and values as the interface declares.
 */
package com.elmerix.shoppingguide.page.detail0715.net;

import com.elmerix.shoppingguide.page.detail.bean.DetailPicBean;
import com.elmerix.shoppingguide.page.detail.bean.DetailShareBean;
import com.elmerix.shoppingguide.page.detail.bean.GoodsDetailNewBean;
import com.elmerix.shoppingguide.page.detail.bean.RecommendHotBean;
import com.elmerix.shoppingguide.page.index.home.bean.ModuleGoods;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.CommentIntroResponse;
import com.dtk.lib_base.entity.GoodsDetailTbLinkBean;
import com.dtk.lib_base.entity.ProxySysSwitchBean;
import com.dtk.lib_base.entity.ShopInfoResponse;
import com.elmerix.shoppingguide.util.RetrofitProvider;
import com.google.gson.JsonElement;

import okhttp3.RequestBody;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Enum singleton; the Retrofit proxy is created once from RetrofitProvider when INSTANCE is first used.
 */
public enum DetailExRepository {
    INSTANCE;
    /**
     * Runs during enum initialization; an exception here surfaces as ExceptionInInitializerError,
     * and the enum stays unusable afterwards.
     */
    private DetailExApi api = RetrofitProvider.getInstance().getRetrofit().create(DetailExApi.class);

    public Observable<BaseResult<GoodsDetailNewBean>> fetchBasicDetails(Map map) {
        return api.getBasicDetails(map);
    }

    public Observable<BaseResult<GoodsDetailTbLinkBean>> fetchTbLink(Map map) {
        return api.getTbLink(map);
    }

    public Observable<BaseResult<DetailShareBean>> fetchShareBean(Map map) {
        return api.getShareBean(map);
    }

    public Observable<BaseResult<ProxySysSwitchBean>> fetchProxyShareSwitch(Map map) {
        return api.getProxyShareGoodsSysSwitch(map);
    }

    /**
     * The body contents decide whether this collects or cancels; the repository adds nothing to
     * the request.
     */
    public Observable<BaseResult<JsonElement>> collectOrCancelGoods(RequestBody requestBody) {
        return api.collectOrCancelGoods(requestBody);
    }

    //获取商品列表
    public Observable<BaseResult<ModuleGoods>> fetchHomeGoodsList(Map map) {
        return api.getHomeGoodsListData(map);
    }

    public Observable<BaseResult<JsonElement>> setSaveMoney(RequestBody requestBody) {
        return api.setSaveMoney(requestBody);
    }

    //获取商品详情评论介绍
    public Observable<BaseResult<CommentIntroResponse>> fetchCommentsIntro(Map map) {
        return api.getCommentsIntroData(map);
    }

    //获取商品详情店铺数据
    public Observable<BaseResult<ShopInfoResponse.Shop>> fetchShopData(Map map) {
        return api.getShopData(map);
    }

    //获取详情商品图片
    public Observable<BaseResult<List<DetailPicBean>>> fetchDetailPics(Map map) {
        return api.getDetailsPicData(map);
    }

    //获取热销和猜你喜欢列表
    public Observable<BaseResult<RecommendHotBean>> fetchHotAndRecommend(Map map) {
        // The cms_go calls are reached through DetailPlatformRepository instead.
        return api.getHotAndRecommendData(map);
    }



}
