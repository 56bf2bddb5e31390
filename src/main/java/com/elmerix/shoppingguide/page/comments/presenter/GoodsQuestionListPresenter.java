/*
 * Fetches a goods' questions through GoodsCommentsPresenter's shared params and load. Its id
 * parameter, threading, lifecycle binding and error handling therefore match the comments screen.
 */
package com.elmerix.shoppingguide.page.comments.presenter;

import android.content.Context;

import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_net.api.ApiService;
import com.elmerix.shoppingguide.page.comments.contract.GoodsQuestionListContract;

public class GoodsQuestionListPresenter extends BasePresenter<GoodsQuestionListContract.GoodsQuestionListView> {

    /** The goods' questions, to onQuestionsLoaded; a failure to showError. */
    public void requestQuestionList(Context context, String tbId) {
        GoodsQuestionListContract.GoodsQuestionListView view = getView();
        GoodsCommentsPresenter.load(view, ApiService.INSTANCE.getGoodsQuestions(GoodsCommentsPresenter.params(context, tbId)),
                view::onQuestionsLoaded);
    }
}
