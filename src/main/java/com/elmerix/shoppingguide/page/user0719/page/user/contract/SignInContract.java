/*
 * Defines the repository the sign-in page reads from: the current sign-in state, the sign-in
 * action, the point notice and the ranking list, each as an Observable.
 */
package com.elmerix.shoppingguide.page.user0719.page.user.contract;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.PointSignNotifyData;
import com.dtk.lib_base.entity.ResponseSignIn;
import com.dtk.lib_base.entity.ResponseSignInfo;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;

import io.reactivex.Observable;

/**
 * The sign-in page's parts.
 */
public interface SignInContract {

    /** The sign-in calls; each answer arrives on the main thread. */
    interface Repository {

        Observable<ResponseSignInfo> getSignInfo(Context context);

        /**
         * Its answer is shown with the same handler as getSignInfo, which refreshes the info line
         * and button.
         */
        Observable<ResponseSignIn> signIn(Context context);

        Observable<BaseResult<PointSignNotifyData>> getPointSignNotify(Context context, int type);

        Observable<BaseResult<SnapUpListItemEntityPhp>> getRushingRanking(Context context);
    }
}
