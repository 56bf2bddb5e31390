/*
 * Declares the comments screen's view: a BaseView that also takes the loaded comments response.
 */
package com.elmerix.shoppingguide.page.comments.contract;

import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BaseView;

public interface GoodsCommentsContract {

    interface GoodsCommentsView extends BaseView {
        void onCommentsLoaded(GoodsDCommentsResponse response);
    }
}
