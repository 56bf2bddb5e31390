/*
 * Fetches a goods' comments for the view attached to this presenter. params and load are
 * package-level helpers that GoodsQuestionListPresenter also uses, so both screens send the same
 * id parameter and handle answers the same way. load subscribes on the io scheduler, delivers on
 * the main thread, and binds to the view's lifecycle.
 */
package com.elmerix.shoppingguide.page.comments.presenter;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.mvp.BaseView;
import com.dtk.lib_net.api.ApiService;
import com.dtk.lib_net.params.RequestParams;
import com.elmerix.shoppingguide.constants.ResultCodes;
import com.elmerix.shoppingguide.page.comments.contract.GoodsCommentsContract;

import java.util.Collections;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class GoodsCommentsPresenter extends BasePresenter<GoodsCommentsContract.GoodsCommentsView> {

    /** The goods' keyword tags and comments, to onCommentsLoaded; a failure to showError. */
    public void requestComments(Context context, String tbId) {
        // The view is read once, before the call, and that same view gets both the answer and any
        // error.
        GoodsCommentsContract.GoodsCommentsView view = getView();
        load(view, ApiService.INSTANCE.getGoodsComments(params(context, tbId)), view::onCommentsLoaded);
    }

    static Map<String, String> params(Context context, String tbId) {
        return RequestParams.build(Collections.singletonMap("id", tbId), context);
    }

    /** Runs the call off the main thread, for as long as the view lives, and hands on its answer. */
    static void load(BaseView view, Observable<BaseResult<GoodsDCommentsResponse>> call,
                     Consumer<GoodsDCommentsResponse> onLoaded) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.<BaseResult<GoodsDCommentsResponse>>bindToLifecycle())
                .subscribe(result -> {
                    // A non-success status becomes an IllegalStateException carrying the server's
                    // message. The view therefore gets status failures and transport errors alike
                    // through showError.
                    if (result.getStatus() == ResultCodes.SUCCESS) {
                        onLoaded.accept(result.getData());
                    } else {
                        view.showError(new IllegalStateException(result.getMsg()));
                    }
                }, view::showError);
    }
}
