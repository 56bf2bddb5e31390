/*
 * Requests sign-in data through the shared ApiService. Each method puts a route (key "r") or a
 * "type" value into a fresh string map and passes it with a Context to RequestParams.build. It
 * then returns the endpoint's Observable with the same two scheduler calls. The class keeps no
 * state, so the four methods can be called in any order and any number of times.
 */
package com.elmerix.shoppingguide.page.user0719.page.user.signin;

import android.content.Context;

import com.elmerix.shoppingguide.page.user0719.page.user.contract.SignInContract;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.PointSignNotifyData;
import com.dtk.lib_base.entity.ResponseSignIn;
import com.dtk.lib_base.entity.ResponseSignInfo;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_net.api.ApiService;
import com.dtk.lib_net.params.RequestParams;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Each call builds its own parameter map and returns an Observable that subscribes on Schedulers.io() and
 * delivers on AndroidSchedulers.mainThread(), so callers can touch views directly in their handlers.
 */
public class SignInRemoteSource implements SignInContract.Repository {


    @Override
    public Observable<ResponseSignInfo> getSignInfo(Context context) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("r", "sign/sign-detail");
        // This method alone builds its params from the application context; the other methods pass
        // the caller's Context through unchanged.
        return ApiService.INSTANCE.getSignInfo(RequestParams.build(params, context.getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseSignIn> signIn(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("r", "sign/sign");
        return ApiService.INSTANCE.signIn(RequestParams.build(params, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<PointSignNotifyData>> getPointSignNotify(Context context, int type) {
        // This map has only "type" and no "r" route, unlike the other three methods.
        Map<String, String> params = new HashMap<>();
        // Concatenating with "" turns the int into its decimal text, so type 3 is sent as "3".
        params.put("type", "" + type);
        return ApiService.INSTANCE.getPointSignNotify(RequestParams.build(params, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<SnapUpListItemEntityPhp>> getRushingRanking(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("r", "home/rushing-ranking");
        // The category id is sent as the string "-2".
        params.put("cid", String.valueOf(-2));
        // The ranking is fetched through the getSnapUpList endpoint, and the "rushing-ranking"
        // route in the params selects what it returns.
        return ApiService.INSTANCE.getSnapUpList(RequestParams.build(params, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


}
