package com.elmerix.shoppingguide.page.personal.fans.model;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.UserFansEntity;
import com.dtk.lib_base.entity.UserFansResponse;
import com.dtk.lib_net.api.ApiService;
import com.dtk.lib_net.request.RequestParams;
import com.elmerix.shoppingguide.page.personal.fans.contract.FansContract;

import io.a.a.b.a_2;
import io.a.l_2;
import io.a.m.b_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Des: 粉丝列表
 */

public class FansModelImpl implements FansContract.FansModel {
    /**
     * The page number is sent as a decimal string alongside the type code, for example type "2"
     * and page "1".
     */
    @Override
    public l_2<BaseResult<UserFansResponse>> getFansByType(Context context, String type, int page) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("page", page + "");
        return ApiService.INSTANCE.queryFansByType(RequestParams.build(map, context))
                .c(b_2.b())
                .a(a_2.a());
    }

    /**
     * Same request shape as getFansByType, keyed by agentId instead of type.
     */
    @Override
    public l_2<BaseResult<ArrayList<UserFansEntity>>> getAgentFans(Context context, int page, String agentId) {
        Map<String, String> map = new HashMap<>();
        map.put("agentId", agentId);
        map.put("page", page + "");
        return ApiService.INSTANCE.queryAgentFans(RequestParams.build(map, context))
                .c(b_2.b())
                .a(a_2.a());
    }
}
