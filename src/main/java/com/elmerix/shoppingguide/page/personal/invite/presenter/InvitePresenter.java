/*
 * Makes a single request for the invite poster data on the io scheduler and delivers the reply on
 * the main thread to the attached view. The subscription is tied to that view's lifecycle, and a
 * success status hands the data to showInvitePoster.
 */
package com.elmerix.shoppingguide.page.personal.invite.presenter;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.InvitePosterEntity;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_net.api.ApiService;
import com.dtk.lib_net.params.RequestParams;
import com.elmerix.shoppingguide.constants.ResultCodes;
import com.elmerix.shoppingguide.page.personal.invite.contract.InviteContract;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InvitePresenter extends BasePresenter<InviteContract.InviteView> {

    /** Loads the user's invite code and posters; a failed request or status goes to showError. */
    public void loadInvitePoster(Context context) {
        // getView() is called both here and in the callbacks, so a view must be attached when this
        // runs.
        ApiService.INSTANCE.getInvitePoster(RequestParams.build(new HashMap<>(), context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().<BaseResult<InvitePosterEntity>>bindToLifecycle())
                .subscribe(result -> {
                    if (result.getStatus() == ResultCodes.SUCCESS) {
                        getView().showInvitePoster(result.getData());
                    } else {
                        // A non-success status becomes an exception carrying the server message,
                        // the same form the error consumer below receives.
                        getView().showError(new IllegalStateException(result.getMsg()));
                    }
                }, throwable -> getView().showError(throwable));
    }
}
