/*
 * Groups the three roles of the fans screen. The presenter starts loads, and the model returns Rx
 * streams of server results. The view receives either a full response for typed lists or a bare
 * list for an agent's fans.
 */
package com.elmerix.shoppingguide.page.personal.fans.contract;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.UserFansEntity;
import com.dtk.lib_base.entity.UserFansResponse;
import com.dtk.lib_base.mvp.BaseView;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * Des: 粉丝约定
 */

public interface FansContract {
    interface FansPresenter {
        /**
         * type is the numeric fan category sent as a string, and page starts at 1 in the fragment.
         */
        void loadFansByType(Context context, String type, int page);

        void loadAgentFans(Context context, int page, String agentId);
    }

    interface FansModel {
        Observable<BaseResult<UserFansResponse>> getFansByType(Context context, String type, int page);

        Observable<BaseResult<ArrayList<UserFansEntity>>> getAgentFans(Context context, int page, String agentId);
    }

    interface FansView extends BaseView {
        void showResponse(UserFansResponse fansResponse);

        void showFansList(ArrayList<UserFansEntity> fansList);
    }
}
