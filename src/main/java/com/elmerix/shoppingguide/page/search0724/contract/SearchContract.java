/*
 * Declares the callbacks the search tabs implement so that SearchPreTbPresenter can hand them the
 * history, hot words, banner and ranking lists.
 */
package com.elmerix.shoppingguide.page.search0724.contract;

import com.dtk.lib_base.entity.SearchBannerBean;
import com.dtk.lib_base.entity.SearchRankBean;
import com.dtk.lib_base.mvp.BaseView;
import com.elmerix.shoppingguide.model.db.Goods_Search_History;
import com.elmerix.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.List;

/**
 * The search tabs (Taobao, JD, PDD) and what SearchPreTbPresenter hands them.
 */
public interface SearchContract {

    /**
     * Each callback runs on the main thread with the data of a successful response or the local
     * history list.
     */
    interface SearchPreTbView extends BaseView {

        void onHistoryLoaded(List<Goods_Search_History> historyList);

        void onHotWordsLoaded(List<Goods_Search_Hot_New> hotList);

        void onBannerLoaded(List<SearchBannerBean> bannerList);

        void onRankListLoaded(List<SearchRankBean> rankList);
    }
}
