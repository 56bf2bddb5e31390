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
import com.dtk.lib_net.ApiClient;
import com.google.gson.l;

import f.ad;

import io.a.l_2;

import java.util.List;
import java.util.Map;

/**
 * Enum singleton; the Retrofit proxy is created once from ApiClient when INSTANCE is first used.
 */
public enum DetailExRepository {
    INSTANCE;
    /**
     * Built from ApiClient, while DetailPlatformRepository builds the same interface from
     * RetrofitProvider.
     */
    private DetailExApi api = ApiClient.getInstance().getRetrofit().create(DetailExApi.class);

    public l_2<BaseResult<GoodsDetailNewBean>> fetchBasicDetails(Map map) {
        return api.getBasicDetails(map);
    }

    public l_2<BaseResult<GoodsDetailTbLinkBean>> fetchTbLink(Map map) {
        return api.getTbLink(map);
    }

    public l_2<BaseResult<DetailShareBean>> fetchShareBean(Map map) {
        return api.getShareBean(map);
    }

    public l_2<BaseResult<ProxySysSwitchBean>> fetchProxyShareSwitch(Map map) {
        return api.getProxyShareGoodsSysSwitch(map);
    }

    /**
     * Passes the caller's body through unchanged; the request runs only when the returned stream
     * is subscribed.
     */
    public l_2<BaseResult<l>> collectOrCancelGoods(ad requestBody) {
        return api.collectOrCancelGoods(requestBody);
    }

    //获取商品列表
    public l_2<BaseResult<ModuleGoods>> fetchHomeGoodsList(Map map) {
        return api.getHomeGoodsListData(map);
    }

    /**
     * Same pass-through as collectOrCancelGoods.
     */
    public l_2<BaseResult<l>> setSaveMoney(ad requestBody) {
        return api.setSaveMoney(requestBody);
    }

    //获取商品详情评论介绍
    public l_2<BaseResult<CommentIntroResponse>> fetchCommentsIntro(Map map) {
        return api.getCommentsIntroData(map);
    }

    //获取商品详情店铺数据
    public l_2<BaseResult<ShopInfoResponse.Shop>> fetchShopData(Map map) {
        return api.getShopData(map);
    }

    //获取详情商品图片
    public l_2<BaseResult<List<DetailPicBean>>> fetchDetailPics(Map map) {
        return api.getDetailsPicData(map);
    }

    //获取热销和猜你喜欢列表
    public l_2<BaseResult<RecommendHotBean>> fetchHotAndRecommend(Map map) {
        return api.getHotAndRecommendData(map);
    }



}
