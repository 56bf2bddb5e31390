package com.dtk.lib_net.api;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.entity.GoodsThingsBean;
import com.dtk.lib_base.entity.InvitePosterEntity;
import com.dtk.lib_base.entity.PersonalTkConfigBean;
import com.dtk.lib_base.entity.PointSignNotifyData;
import com.dtk.lib_base.entity.ResponseSignIn;
import com.dtk.lib_base.entity.ResponseSignInfo;
import com.dtk.lib_base.entity.ShareContentBean;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.ThingsCategoryBean;
import com.elmerix.shoppingguide.page.brand.bean.BrandBean;
import com.elmerix.shoppingguide.page.brand.bean.BrandColumnBean;
import com.elmerix.shoppingguide.page.brand.bean.BrandListBean;
import com.elmerix.shoppingguide.model.RushBuyRoundBean;
import com.elmerix.shoppingguide.page.index.home.bean.ModuleGoods;
import com.elmerix.shoppingguide.page.index.nine.bean.NineConfigBean;
import com.dtk.lib_base.entity.UserFansEntity;
import com.dtk.lib_base.entity.UserFansResponse;
import com.elmerix.shoppingguide.model.SystemDt;
import com.elmerix.shoppingguide.page.index.home.bean.HomeCategoryBean;
import com.elmerix.shoppingguide.page.index.home.bean.HomePickBean;
import com.elmerix.shoppingguide.util.RetrofitProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The shared calls of the app (sign-in, snap-up list, a goods' comments and questions); INSTANCE is
 * the Retrofit service.
 */
public interface ApiService {

    /**
     * Made once, when the interface is first used; every call shares that Retrofit.
     */
    ApiService INSTANCE = RetrofitProvider.getInstance().getRetrofit().create(ApiService.class);

    /**
     * All the "base" calls share the path "/" and are told apart only by the r route in params, so
     * params must carry the right r.
     */
    @Headers("urlname:base")
    @GET("/")
    Observable<ResponseSignInfo> getSignInfo(@QueryMap Map<String, String> params);

    @Headers("urlname:base")
    @GET("/")
    Observable<ResponseSignIn> signIn(@QueryMap Map<String, String> params);

    /** Sends no r route, so it has a path of its own. */
    @Headers("urlname:cms_java")
    @GET("/api/point/sign-notify")
    Observable<BaseResult<PointSignNotifyData>> getPointSignNotify(@QueryMap Map<String, String> params);

    /**
     * Another "base" call on "/", told apart only by its r route.
     */
    @Headers("urlname:base")
    @GET("/")
    Observable<BaseResult<SnapUpListItemEntityPhp>> getSnapUpList(@QueryMap Map<String, String> params);

    /**
     * Comments and questions come back as the same response type, so one parser can read both.
     */
    @Headers("urlname:cms_java")
    @GET("/api/goods/get-goods-comments")
    Observable<BaseResult<GoodsDCommentsResponse>> getGoodsComments(@QueryMap Map<String, String> params);

    /**
     * Same response type as getGoodsComments; only the path differs.
     */
    @Headers("urlname:cms_java")
    @GET("/api/goods/get-goods-questions")
    Observable<BaseResult<GoodsDCommentsResponse>> getGoodsQuestions(@QueryMap Map<String, String> params);

    @Headers("urlname:cms_java")
    @GET("/api/brand/column")
    Observable<BaseResult<BrandColumnBean>> getBrandColumn(@QueryMap Map<String, String> params);

    /** cid (0: the pick tab, all brands), page, pageSize. */
    @Headers("urlname:cms_java")
    @GET("/api/brand/list")
    Observable<BaseResult<BrandListBean>> getBrandList(@QueryMap Map<String, String> params);

    @Headers("urlname:cms_java")
    @GET("/api/brand/detail")
    Observable<BaseResult<BrandBean>> getBrandDetail(@QueryMap Map<String, String> params);

    /** shareType, shareSource, type and page: the content of a page's share. */
    @Headers("urlname:cms_java")
    @GET("/api/share/content")
    Observable<BaseResult<ShareContentBean>> getShareContent(@QueryMap Map<String, String> params);

    /**
     * The nine config and the nine goods list also share "/" and differ only by r.
     */
    @Headers("urlname:base")
    @GET("/")
    Observable<BaseResult<NineConfigBean>> getNineConfig(@QueryMap Map<String, String> params);

    /** The goods of a nine category (r nine/category) or gather list (r nine/gather), by id. */
    @Headers("urlname:base")
    @GET("/")
    Observable<BaseResult<ModuleGoods>> getNineGoodsList(@QueryMap Map<String, String> params);

    /**
     * data is a plain list of settings, not a page object.
     */
    @Headers("urlname:cms_java")
    @GET("/api/personal/config")
    Observable<BaseResult<List<PersonalTkConfigBean>>> getPersonalConfig(@QueryMap Map<String, String> params);

    /** The user's fans of one type (1 all, 2 direct, 3 indirect), by page. */
    @Headers("urlname:cms_java")
    @GET("/api/personal/fans")
    Observable<BaseResult<UserFansResponse>> queryFansByType(@QueryMap Map<String, String> params);

    /** The fans of one of the user's fans (agentId), by page. */
    @Headers("urlname:cms_java")
    @GET("/api/personal/agent-fans")
    Observable<BaseResult<ArrayList<UserFansEntity>>> queryAgentFans(@QueryMap Map<String, String> params);

    @Headers("urlname:cms_java")
    @GET("/api/personal/invite-poster")
    Observable<BaseResult<InvitePosterEntity>> getInvitePoster(@QueryMap Map<String, String> params);

    /**
     * Categories and their materials are both "base" calls on "/", told apart by r.
     */
    @Headers("urlname:base")
    @GET("/")
    Observable<BaseResult<ThingsCategoryBean>> getThingsCategory(@QueryMap Map<String, String> params);

    /** The materials of a child category ("id"), by page. */
    @Headers("urlname:base")
    @GET("/")
    Observable<BaseResult<GoodsThingsBean>> getThingsList(@QueryMap Map<String, String> params);

    /**
     * A round's roundId is what getHalfFareGoods takes.
     */
    @Headers("urlname:cms_java")
    @GET("/api/half-fare/rounds")
    Observable<BaseResult<List<RushBuyRoundBean>>> getHalfFareRounds(@QueryMap Map<String, String> params);

    /** roundId, page, pageSize: a half-price round's goods. */
    @Headers("urlname:cms_java")
    @GET("/api/half-fare/goods")
    Observable<BaseResult<ModuleGoods>> getHalfFareGoods(@QueryMap Map<String, String> params);

    /**
     * The config comes back unwrapped as SystemDt, with no BaseResult around it.
     */
    @Headers("urlname:base")
    @GET("/")
    Observable<SystemDt> getHomeConfig(@QueryMap Map<String, String> params);

    @Headers("urlname:base")
    @GET("/")
    Observable<BaseResult<List<HomeCategoryBean>>> getHomeCategories(@QueryMap Map<String, String> params);

    /** The pick feed at url: the default one ("/?r=home/pick") or one that a push names. */
    @Headers("urlname:base")
    @GET
    Observable<BaseResult<HomePickBean>> getHomePick(@Url String url, @QueryMap Map<String, String> params);
}
