/*
 * Runs the JD tab of the pre-search page: it shows the user's search history and the hot search
 * words as tag flows, and turns a tap on a tag into a search or a jump. initView registers with
 * EventBus, wires the clear and expand buttons and marks the view prepared. lazyLoad then asks
 * SearchPreTbPresenter for history and hot words the first time the tab is both prepared and
 * visible. Results come back through onHistoryLoaded and onHotWordsLoaded, which build the two
 * flows, and a history-change event reloads the history. Searches go through the parent
 * SearchPreFragment, jumps through JumpNavigator.
 */
package com.elmerix.shoppingguide.page.search0724.searchjd;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatImageButton;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app490125.R;
import com.elmerix.shoppingguide.model.db.Goods_Search_History;
import com.elmerix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.elmerix.shoppingguide.page.search0724.SearchPreFragment;
import com.elmerix.shoppingguide.page.search0724.contract.SearchContract;
import com.elmerix.shoppingguide.page.search0724.presenter.SearchPreTbPresenter;
import com.elmerix.shoppingguide.util.route.jump.JumpNavigator;
import com.elmerix.shoppingguide.util.display.ColorUtils;
import com.elmerix.shoppingguide.util.display.DensityUtil;
import com.elmerix.shoppingguide.widget.toast.ToastUtil;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.entity.SearchBannerBean;
import com.dtk.lib_base.entity.SearchBean;
import com.dtk.lib_base.entity.SearchPreHistoryChangePoster;
import com.dtk.lib_base.entity.SearchRankBean;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_base.mvp.BaseMvpLazyFragment;
import com.dtk.lib_view.flowview.FlowLayout;
import com.dtk.lib_view.flowview.TagAdapter;
import com.dtk.lib_view.flowview.TagFlowLayout;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchPreJdFragment extends BaseMvpLazyFragment implements SearchContract.SearchPreTbView {

    /**
     * Stays 0 until a history layout needs more than two lines. 2 means collapsed to two lines
     * with a down arrow, 3 means expanded to three lines with an up arrow. toggleHistoryExpand
     * only switches between 2 and 3, so in state 0 a tap does nothing.
     */
    private int historyExpandState;

    /**
     * The arguments are an empty Bundle, and nothing in this class reads them.
     */
    public static SearchPreJdFragment newInstance() {
        Bundle args = new Bundle();
        SearchPreJdFragment fragment = new SearchPreJdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 创建Presenter
     *
     * @return 返回Presenter
     */
    protected SearchPreTbPresenter createPresenter() {
        // The JD tab reuses the Taobao pre-search presenter; every getPresenter() cast below
        // expects this type.
        return new SearchPreTbPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_fragemnt_search_pre_tb;
    }

    @Override
    protected void initView(View rootView) {

        // The fragment must sit inside a SearchPreFragment. Any other parent type throws
        // ClassCastException here. With no parent the field is null, which the tap handlers check
        // before searching.
        searchPreFragment = (SearchPreFragment) getParentFragment();
        /** EventBus Register */
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        /** EventBus Register */

        linear_search_clear_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((SearchPreTbPresenter) getPresenter()).clearHistory(getActivity().getApplicationContext());
            }
        });

        btn_search_history_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleHistoryExpand();
            }
        });
        /**
         * 初始化构造
         */
        initLayout();
        // isPrepared has to be set before lazyLoad, whose check would fail otherwise. If the tab
        // is not yet visible, the call does nothing and loading waits for a later lazyLoad call.
        isPrepared = true;
        lazyLoad();
    }

    private void initLayout() {
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
    }

    /**
     * 首次可见且视图就绪时加载搜索历史与热门搜索
     */
    @Override
    protected void lazyLoad() {
        // Clearing pendingInitialLoad makes this block run once; after that, history refreshes
        // come only from the EventBus handler.
        if (isVisible && isPrepared && pendingInitialLoad) {
            ((SearchPreTbPresenter) getPresenter()).loadHistory(getActivity().getApplicationContext());
            ((SearchPreTbPresenter) getPresenter()).loadHotWords(getActivity().getApplicationContext());
            pendingInitialLoad = false;
        }

    }

    private SearchPreFragment searchPreFragment;

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a change to visible triggers onVisible here; becoming hidden adds no extra step.
        if (isVisibleToUser) {
            onVisible();
        }
    }

    @Override
    public void showLoading(String msg) {
        super.showLoading(msg);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showError(Throwable throwable) {
        super.showError(throwable);
    }

    /**
     * Starts true and is cleared by lazyLoad after its first request, so history and hot words are
     * fetched through that path at most once.
     */
    private boolean pendingInitialLoad = true;

    @Override
    public void showMessage(String msg) {
        ToastUtil.showShort(msg);
    }


    /**
     * The adapter currently on the history flow, kept so toggleHistoryExpand can rebuild the tags.
     * It is null until the first non-empty history arrives, but the toggle only touches it in
     * states 2 and 3, which are set after it exists.
     */
    private TagAdapter historyAdapter = null;

    /**
     * position selects the first-display check; -1 is what the only caller passes, so every load
     * schedules the line count that decides whether to collapse.
     */
    private void showHistory(final int position, final List<Goods_Search_History> historyList) {
        // A null or empty list hides the whole block but leaves the expand button and
        // historyExpandState as they were.
        if (historyList == null || historyList.isEmpty()) {
            linear_search_history_base.setVisibility(View.GONE);
            return;
        }
        linear_search_history_base.setVisibility(View.VISIBLE);

        // Laying out with up to three lines first lets the delayed check read how many lines the
        // tags fill before deciding to cut back to two.
        final int maxLine = 3;
        flowlayout_search_history.setMaxLine(maxLine);
        // Each load builds a new adapter over the new list, replacing the one the toggle notifies.
        historyAdapter = new TagAdapter<Goods_Search_History>(historyList) {
            @Override
            public View getView(FlowLayout parent, int position, Goods_Search_History goods_search_history) {

                return createHistoryItemView(goods_search_history);
            }
        };

        flowlayout_search_history.setAdapter(historyAdapter);

        // position indexes historyList, the same list behind the adapter, so the tapped tag maps
        // to its own history entry.
        flowlayout_search_history.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                onHistoryItemClick(historyList.get(position));
                return true;
            }
        });

        flowlayout_search_history.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {

            }
        });
        // 第一次上屏完成
        if (position == -1) {
            // The 10 ms delay lets the flow place the new tags before getTotalLine is read;
            // reading at once would come before that layout pass.
            flowlayout_search_history.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (position == -1) {
                        int totalLine = flowlayout_search_history.getTotalLine();
                        // For example, tags filling three lines show the down arrow, drop to two
                        // lines and set state 2. Tags fitting one or two lines hide the button,
                        // and zero padding shrinks the space the invisible button still occupies.
                        if (totalLine > 2) {
                            btn_search_history_expand.setPadding(DensityUtil.dp2px(16.0), DensityUtil.dp2px(2.0), DensityUtil.dp2px(16.0), DensityUtil.dp2px(15.0));
                            btn_search_history_expand.setVisibility(View.VISIBLE);
                            btn_search_history_expand.setImageResource(R.drawable.view_arrow_gray_down);
                            historyExpandState = 2;
                            flowlayout_search_history.setMaxLine(2);
                            // The adapter notification rebuilds the tags so the new two-line limit
                            // takes effect.
                            historyAdapter.notifyDataChanged();
                        } else {
                            btn_search_history_expand.setPadding(0, 0, 0, 0);
                            btn_search_history_expand.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }, 10);
        }
    }

    private View createHistoryItemView(Goods_Search_History goods_search_history) {
        // Inflating against the flow with attachToRoot false gives the item the flow's layout
        // params without adding it to the flow here.
        RelativeLayout itemBase = (RelativeLayout) LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.search_layout_modules_init_item_history, flowlayout_search_history, false);
        LinearLayout linear_item_search_new_history_text_bac = (LinearLayout) itemBase.findViewById(R.id.linear_item_search_new_history_text_bac);
        TextView tv_item_search_new_history_name = (TextView) itemBase.findViewById(R.id.tv_item_search_new_history_name);

        linear_item_search_new_history_text_bac.setBackgroundResource(R.drawable.shape_search_new_flow_item_bg);
        tv_item_search_new_history_name.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_title));

        String keyword = goods_search_history.getKeyword();
        LogUtil.log("GoodsSearchNewAcPresenter--setHistoryFlowView--tagName-->" + keyword);
        tv_item_search_new_history_name.setText(keyword);
        return itemBase;
    }


    private void onHistoryItemClick(Goods_Search_History goods_search_history) {
        if (searchPreFragment != null) {
            // The keyword fills both text fields of the SearchBean. A tap is dropped when there is
            // no parent SearchPreFragment.
            SearchBean searchBean = new SearchBean(goods_search_history.getKeyword(), goods_search_history.getKeyword(), 0);
            searchPreFragment.doSearch(searchBean);
        }
    }


    /**
     * Unlike the history, hot words get no line limit or expand button. Tap positions index
     * hotList, the filtered list behind the adapter.
     */
    private void showHotSearch(final List<Goods_Search_Hot_New> hotList) {
        if (null != hotList && hotList.size() > 0) {
            linear_search_new_hot_base.setVisibility(View.VISIBLE);
            flowlayout_search_hot.setAdapter(new TagAdapter<Goods_Search_Hot_New>(hotList) {
                @Override
                public View getView(FlowLayout parent, int position, Goods_Search_Hot_New goods_search_hot) {

                    return createHotItemView(goods_search_hot);
                }
            });

            flowlayout_search_hot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    onHotItemClick(hotList.get(position));
                    return true;
                }
            });
            flowlayout_search_hot.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {

                }
            });
        } else {
            // An empty list, including one where every item was filtered out as assigned, hides
            // the block.
            linear_search_new_hot_base.setVisibility(View.GONE);
        }
    }

    /**
     * Colors from the item override the layout defaults only when non-empty; an empty or null
     * string keeps the layout's own text color and background.
     */
    private View createHotItemView(Goods_Search_Hot_New goods_search_hot) {

        RelativeLayout itemBase = (RelativeLayout) LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.layout_search_modules_init_item_hot, flowlayout_search_hot, false);
        RelativeLayout relative_item_search_new_hot_base = (RelativeLayout) itemBase.findViewById(R.id.relative_item_search_new_hot_base);
        LinearLayout linear_item_search_new_hot_text_base = (LinearLayout) itemBase.findViewById(R.id.linear_item_search_new_hot_text_base);
        TextView tv_item_search_new_hot_name = (TextView) itemBase.findViewById(R.id.tv_item_search_new_hot_name);
        // Text
        String name = goods_search_hot.getName();
        tv_item_search_new_hot_name.setText(name);
        // Text Color
        String text_color = goods_search_hot.getText_color();
        if (!TextUtils.isEmpty(text_color)) {
            tv_item_search_new_hot_name.setTextColor(ColorUtils.parseColor(text_color));
        }
        // Bg Color
        LinearLayout linear_item_search_new_hot_text_bac = (LinearLayout) itemBase.findViewById(R.id.linear_item_search_new_hot_text_bac);
        String bg_color = goods_search_hot.getBg_color();
        if (!TextUtils.isEmpty(bg_color)) {
            ViewCompat.setBackgroundTintList(linear_item_search_new_hot_text_bac, ColorUtils.toColorStateList(ColorUtils.parseColor(bg_color)));
        }
        // Tag

        LinearLayout linear_item_search_new_hot_tag_base = (LinearLayout) itemBase.findViewById(R.id.linear_item_search_new_hot_tag_base);
        // The tag block starts hidden and is shown only for a non-empty tag. With a tag, the outer
        // item gets 10 dp of right padding and the text 16 dp. Without one, the outer padding is 0
        // and the text gets 12 dp.
        linear_item_search_new_hot_tag_base.setVisibility(View.GONE);
        TextView tv_item_search_new_hot_tag_name = (TextView) itemBase.findViewById(R.id.tv_item_search_new_hot_tag_name);
        String tag = goods_search_hot.getTag();
        if (!TextUtils.isEmpty(tag)) {
            relative_item_search_new_hot_base.setPadding(0, 0, DensityUtil.dp2px(10.0), 0);
            linear_item_search_new_hot_text_base.setPadding(0, 0, DensityUtil.dp2px(16.0), 0);
            linear_item_search_new_hot_tag_base.setVisibility(View.VISIBLE);
            tv_item_search_new_hot_tag_name.setText(tag);
            // Text Color
            String tag_color = goods_search_hot.getTag_color();
            if (!TextUtils.isEmpty(tag_color)) {
                tv_item_search_new_hot_tag_name.setTextColor(ColorUtils.parseColor(tag_color));
            }
            // Bg Color
            String tag_tint = goods_search_hot.getTag_tint();
            if (!TextUtils.isEmpty(tag_tint)) {
                ViewCompat.setBackgroundTintList(linear_item_search_new_hot_tag_base, ColorUtils.toColorStateList(ColorUtils.parseColor(tag_tint)));
            }
        } else {
            relative_item_search_new_hot_base.setPadding(0, 0, 0, 0);
            linear_item_search_new_hot_text_base.setPadding(0, 0, DensityUtil.dp2px(12.0), 0);
            linear_item_search_new_hot_tag_base.setVisibility(View.GONE);

        }

        return itemBase;
    }

    private void onHotItemClick(Goods_Search_Hot_New goods_search_hot) {
        // act 1 searches for the describe text and also writes it into the item's name, so
        // anything that reads this list item's name afterwards sees the describe text. act 2 opens
        // the item's url through JumpNavigator, passing its name as the title and its type. Any
        // other act value does nothing.
        if (goods_search_hot.getAct() == 1) {
            goods_search_hot.setName(goods_search_hot.getDescribe());

            if (searchPreFragment != null) {
                SearchBean searchBean = new SearchBean(goods_search_hot.getDescribe(), goods_search_hot.getDescribe(), 0);
                searchPreFragment.doSearch(searchBean);
            }
        } else if (goods_search_hot.getAct() == 2) {

            // 跳转
            IntentDataBean intentDataBean = new IntentDataBean();
            intentDataBean.setTitle(goods_search_hot.getName());
            intentDataBean.setType(goods_search_hot.getType());
            intentDataBean.setUrl(goods_search_hot.getUrl());
            JumpNavigator.navigate(intentDataBean, getActivity());

        }
    }

    //******************************************* Interface Implements 接口实现「Local Impl」 ***********************************************

    @Override
    public void onHistoryLoaded(List<Goods_Search_History> historyList) {
        // Every history result, first or refreshed, goes through the first-display check.
        showHistory(-1, historyList);
    }

    @Override
    public void onHotWordsLoaded(List<Goods_Search_Hot_New> list) {
        // A null or empty result changes nothing, so an earlier hot block stays as it was. Items
        // with assign 1 are dropped: of five words where two have assign 1, three tags are shown.
        if (list != null && !list.isEmpty()) {
            final List<Goods_Search_Hot_New> hotList = new ArrayList<>();
            for (Goods_Search_Hot_New goodsSearchHotNew : list) {
                if (goodsSearchHotNew.getAssign() != 1) {
                    hotList.add(goodsSearchHotNew);
                }
            }
            showHotSearch(hotList);


        }
    }

    /**
     * These views are package-private so the ViewBinder in this package can assign and clear them.
     */
    @Bind(R.id.linear_search_history_base)
    LinearLayout linear_search_history_base;
    @Bind(R.id.linear_search_clear_history)
    LinearLayout linear_search_clear_history;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayout_search_history;
    @Bind(R.id.btn_search_history_expand)
    AppCompatImageButton btn_search_history_expand;
    @Bind(R.id.linear_search_new_hot_base)
    LinearLayout linear_search_new_hot_base;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayout_search_hot;
    @Bind(R.id.linear_search_banner_base)
    LinearLayout linear_search_banner_base;
    @Bind(R.id.img_search_banner)
    SuperDraweeView img_search_banner;

    /**
     * Expanding raises the limit to three lines, not to unlimited, so a history filling four or
     * more lines still shows only three. Each switch notifies the adapter so the new limit
     * applies.
     */
    private void toggleHistoryExpand() {
        // 隐藏->显示
        if (historyExpandState == 2) {
            btn_search_history_expand.setImageResource(R.drawable.view_arrow_gray_up);
            flowlayout_search_history.setMaxLine(3);
            historyAdapter.notifyDataChanged();
            historyExpandState = 3;
        }
        // 显示->隐藏
        else if (historyExpandState == 3) {
            btn_search_history_expand.setImageResource(R.drawable.view_arrow_gray_down);
            flowlayout_search_history.setMaxLine(2);
            historyAdapter.notifyDataChanged();
            historyExpandState = 2;

        }


    }

    @Override
    public void onBannerLoaded(List<SearchBannerBean> bannerList) {
        if (bannerList != null && !bannerList.isEmpty()) {
        }
    }

    @Override
    public void onRankListLoaded(List<SearchRankBean> rankList) {
        if (rankList != null && !rankList.isEmpty()) {
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the reload it starts can update
     * the history views. Events with isChange false are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SearchPreHistoryChangePoster searchPreHistoryChangePoster) {
        /**
         * 判断历史记录是否变化
         */
        boolean isChange = searchPreHistoryChangePoster.isChange();
        if (isChange) {
            ((SearchPreTbPresenter) getPresenter()).loadHistory(getActivity().getApplicationContext());
        }
    }

    @Override
    public void onDestroy() {
        /** EventBus UnRegister */
        if (EventBus.getDefault().isRegistered(this)) {
            // Unregistering before super.onDestroy stops history-change events from reaching a
            // destroyed fragment.
            EventBus.getDefault().unregister(this);
        }
        /** EventBus UnRegister */

        super.onDestroy();
    }
}
