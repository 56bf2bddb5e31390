/*
 * Wraps the cms_go calls of DetailExApi (others-buy history, Jd and Pdd detail and share) plus the
 * proxy switch, and returns each Observable unsubscribed. It builds its own DetailExApi proxy,
 * separate from DetailExRepository's.
 */
package com.elmerix.shoppingguide.page.detail0715.net;

import com.elmerix.shoppingguide.util.RetrofitProvider;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.DetailOthersBuyBean;
import com.dtk.lib_base.entity.JdGoodsDetailBean;
import com.dtk.lib_base.entity.JdShareBean;
import com.dtk.lib_base.entity.PddGoodsDetailBean;
import com.dtk.lib_base.entity.PddShareBean;
import com.dtk.lib_base.entity.ProxySysSwitchBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public enum DetailPlatformRepository {
    INSTANCE;

    /**
     * Host selection rests on each method's urlname header, so this client must handle those
     * headers.
     */
    private DetailExApi api = RetrofitProvider.getInstance().getRetrofit().create(DetailExApi.class);

    /**
     * @description 大家买
     */
    public Observable<BaseResult<List<DetailOthersBuyBean>>> fetchOthersBuy(Map<String, String> queryMap) {
        // Only this method takes a typed Map<String, String>; the others accept raw maps and pass
        // them on unchecked.
        return api.getOthersBuyData(queryMap);
    }

    /**
     * @description 获取系统是否开启代理模式
     */
    public Observable<BaseResult<ProxySysSwitchBean>> fetchProxyShareSwitch(Map map) {
        // Same endpoint as DetailExRepository.fetchProxyShareSwitch.
        return api.getProxyShareGoodsSysSwitch(map);
    }

    /**
     * @description 京东商品详情
     */
    public Observable<BaseResult<JdGoodsDetailBean>> fetchJdGoodsDetails(Map map) {
        return api.getJdGoodsDetails(map);
    }


    /**
     * @description 获取京东商品分享链接
     */
    public Observable<BaseResult<JdShareBean>> fetchJdShare(Map map) {
        return api.getJdGoodShareStr(map);
    }

    /**
     * @description 拼多多商品详情
     */
    public Observable<BaseResult<PddGoodsDetailBean>> fetchPddGoodsDetail(Map map) {
        // Like every wrapper here it adds no parameters, so the query keys the endpoint needs come
        // entirely from the caller's map.
        return api.getPddGoodsDetail(map);
    }

    /**
     * @description 拼多多多多进宝分享
     */
    public Observable<BaseResult<PddShareBean>> fetchPddShare(Map map) {
        return api.getPddShare(map);
    }

}
