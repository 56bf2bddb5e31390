/*
 * Declares the question list's view: a BaseView that also takes the loaded questions response.
 */
package com.elmerix.shoppingguide.page.comments.contract;

import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BaseView;

public interface GoodsQuestionListContract {

    interface GoodsQuestionListView extends BaseView {
        void onQuestionsLoaded(GoodsDCommentsResponse response);
    }
}
