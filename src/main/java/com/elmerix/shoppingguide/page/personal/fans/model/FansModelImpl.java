/*
 * Builds the request parameters for the two fans queries and returns network Observables. Each one
 * subscribes on the IO scheduler and delivers on the Android main thread, so presenters can update
 * views directly in their callbacks.
 */
package com.elmerix.shoppingguide.page.personal.fans.model;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.UserFansEntity;
import com.dtk.lib_base.entity.UserFansResponse;
import com.dtk.lib_net.api.ApiService;
import com.dtk.lib_net.params.RequestParams;
import com.elmerix.shoppingguide.page.personal.fans.contract.FansContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Des: 粉丝列表
 */

public class FansModelImpl implements FansContract.FansModel {
    @Override
    public Observable<BaseResult<UserFansResponse>> getFansByType(Context context, String type, int page) {
        Map<String, String> map = new HashMap<>();
        // page is sent as a decimal string. For example, type 1 and page 3 give the entries type=1
        // and page=3.
        map.put("type", type);
        map.put("page", page + "");
        return ApiService.INSTANCE.queryFansByType(RequestParams.build(map, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<ArrayList<UserFansEntity>>> getAgentFans(Context context, int page, String agentId) {
        Map<String, String> map = new HashMap<>();
        // The agent query sends agentId in place of type.
        map.put("agentId", agentId);
        map.put("page", page + "");
        return ApiService.INSTANCE.queryAgentFans(RequestParams.build(map, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
