/*
 * Drives the loads for the fans screen. Each call checks that a view is attached, shows loading,
 * asks FansModelImpl for the matching stream, binds it to the view's lifecycle and routes the
 * result to the view. A success status passes the data on, any other status shows the server
 * message, and a stream error goes to showError.
 */
package com.elmerix.shoppingguide.page.personal.fans.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.elmerix.shoppingguide.constants.ResultCodes;
import com.elmerix.shoppingguide.page.personal.fans.contract.FansContract;
import com.elmerix.shoppingguide.page.personal.fans.model.FansModelImpl;
import com.dtk.lib_base.entity.UserFansEntity;
import com.dtk.lib_base.mvp.BasePresenter;

import java.util.ArrayList;

public class FansPresenterImpl extends BasePresenter<FansContract.FansView> implements FansContract.FansPresenter {

    private FansContract.FansModel model = new FansModelImpl();

    /**
     * 获取粉丝列表
     * <pre>
     *      type=1   获取所有粉丝列表
     *      type=2   获取直属粉丝列表
     *      type=3   获取间接粉丝列表
     * </pre>
     */
    @Override
    public void loadFansByType(Context context, String type, int page) {
        // Nothing is requested when no view is attached, since every step below calls getView().
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading("");
        model.getFansByType(context, type, page)
                .compose(getView().bindToLifecycle())
                .subscribe(fansResponseBaseResult -> {
                    getView().hideLoading();
                    // Only ResultCodes.SUCCESS reaches showResponse. Other statuses show the
                    // message and trigger no list callback.
                    if (fansResponseBaseResult.getStatus() == ResultCodes.SUCCESS) {
                        getView().showResponse(fansResponseBaseResult.getData());
                    } else {
                        getView().showMessage(fansResponseBaseResult.getMsg());
                    }
                }, throwable -> getView().showError(throwable));
    }

    @Override
    public void loadAgentFans(Context context, int page, String agentId) {
        // An empty agent id also skips the request, so the view gets neither a loading call nor a
        // result.
        if (!isViewAttached() || TextUtils.isEmpty(agentId)) {
            return;
        }
        getView().showLoading("");
        model.getAgentFans(context, page, agentId)
                .compose(getView().bindToLifecycle())
                .subscribe(arrayListBaseResult -> {
                    getView().hideLoading();
                    // A null result is passed on as an empty list, so the fragment treats it as an
                    // empty page.
                    if (arrayListBaseResult != null) {
                        if (arrayListBaseResult.getStatus() == ResultCodes.SUCCESS) {
                            getView().showFansList(arrayListBaseResult.getData());
                        } else {
                            getView().showMessage(arrayListBaseResult.getMsg());
                        }
                    }else {
                        getView().showFansList(new ArrayList<UserFansEntity>());
                    }
                }, throwable -> getView().showError(throwable));
    }
}
