/*
 * Shows the screen before a search, built from a history tag cloud and a hot-word tag cloud.
 * Tapping a tag either hands a SearchBean to the parent SearchPreFragment's doSearch or, for some
 * hot words, opens a page through JumpNavigator. initView wires the click handlers, registers on
 * EventBus and calls lazyLoad, which asks the SearchPreTbPresenter once for history and hot words.
 * The replies come back through onHistoryLoaded and onHotWordsLoaded, which build TagFlowLayout
 * adapters. historyExpandState holds the two-line or three-line history state and is reset
 * whenever a new history list is shown.
 */
package com.elmerix.shoppingguide.page.search0724.searchpdd;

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
import com.elmerix.shoppingguide.util.display.ColorUtils;
import com.elmerix.shoppingguide.util.display.DensityUtil;
import com.elmerix.shoppingguide.util.route.jump.JumpNavigator;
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

/**
 * 功    能： 搜索商品前页面
 */

public class SearchPrePddFragment extends BaseMvpLazyFragment implements SearchContract.SearchPreTbView {

    @Bind(R.id.linear_search_history_base)
    LinearLayout linear_search_history_base;
    @Bind(R.id.linear_search_clear_history)
    LinearLayout linear_search_clear_history;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayout_search_history; // 历史记录
    @Bind(R.id.btn_search_history_expand)
    AppCompatImageButton btn_search_history_expand; // 历史记录展开状态
    @Bind(R.id.linear_search_new_hot_base)
    LinearLayout linear_search_new_hot_base;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayout_search_hot; // 热门搜索
    /**
     * Never shown or hidden here: onBannerLoaded leaves banner lists unhandled, so this section
     * keeps whatever visibility the layout gives it.
     */
    @Bind(R.id.linear_search_banner_base)
    LinearLayout linear_search_banner_base;
    @Bind(R.id.img_search_banner)
    SuperDraweeView img_search_banner;

    /**
     * Cleared after the first lazyLoad request, so later visibility changes do not fetch history
     * or hot words again. After that, history is refreshed only by the EventBus event.
     */
    private boolean shouldLoadData = true;

    // 历史记录适配器
    private TagAdapter<Goods_Search_History> historyAdapter = null;
    // 历史记录展开状态  2-收起 2行 3-展开 3行
    private int historyExpandState;
    /**
     * Set in initView from getParentFragment. The tag click handlers send searches through it and
     * drop the search when it is null.
     */
    private SearchPreFragment searchPreFragment;

    public static SearchPrePddFragment newInstance() {
        Bundle args = new Bundle();
        SearchPrePddFragment fragment = new SearchPrePddFragment();
        // Attaches an empty arguments Bundle, so getArguments is non-null even though nothing here
        // reads from it.
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * P层绑定
     */
    protected SearchPreTbPresenter createPresenter() {
        // The casts of getPresenter() to SearchPreTbPresenter elsewhere in this class depend on
        // the presenter being of this type.
        return new SearchPreTbPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_fragemnt_search_pre_tb;
    }

    @Override
    protected void initView(View view) {

        // getParentFragment() is cast straight to SearchPreFragment, so this fragment must be hosted inside one or
        // a ClassCastException follows; the click handlers still null-check the field.
        searchPreFragment = (SearchPreFragment) getParentFragment();
        // 注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered check stops a second initView on the same instance from registering
            // twice, which EventBus rejects with an exception.
            EventBus.getDefault().register(this);
        }

        // 清除历史记录
        linear_search_clear_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((SearchPreTbPresenter) getPresenter()).clearHistory(getActivity().getApplicationContext());
            }
        });


        // 展开历史记录
        btn_search_history_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleHistoryExpand();
            }
        });

        initListeners();

        // 开启懒加载
        isPrepared = true;
        // isPrepared is set before this call, so data loads right away if the fragment is already
        // visible; otherwise lazyLoad returns without loading.
        lazyLoad();
    }

    /**
     * 展开关闭历史记录
     */
    private void toggleHistoryExpand() {
        // Switches between 2 and 3 visible lines and re-lays the tags through the adapter. While
        // historyExpandState is still 0, as it is before any history list has needed more than two
        // lines, neither branch runs and a tap does nothing.
        if (historyExpandState == 2) {// 收起 --> 展开
            btn_search_history_expand.setImageResource(R.drawable.view_arrow_gray_up);
            flowlayout_search_history.setMaxLine(3);
            historyAdapter.notifyDataChanged();
            historyExpandState = 3;
        } else if (historyExpandState == 3) {// 展开 --> 收起
            btn_search_history_expand.setImageResource(R.drawable.view_arrow_gray_down);
            flowlayout_search_history.setMaxLine(2);
            historyAdapter.notifyDataChanged();
            historyExpandState = 2;
        }
    }

    /**
     * 历史记录绑定
     */
    private void showHistoryTags(final int mode, final List<Goods_Search_History> histories) {
        // Null and empty lists both hide the whole history block. The previous adapter stays
        // attached but out of view.
        if (histories == null || histories.isEmpty()) {
            linear_search_history_base.setVisibility(View.GONE);
        } else {
            linear_search_history_base.setVisibility(View.VISIBLE);
            // Each new list is first laid out with up to three lines; the delayed task below then
            // reads the line count and may cut it to two.
            flowlayout_search_history.setMaxLine(3);
            // A new adapter is built for every list, and toggleHistoryExpand notifies whichever
            // one was assigned last.
            historyAdapter = new TagAdapter<Goods_Search_History>(histories) {
                @Override
                public View getView(FlowLayout parent, int position, Goods_Search_History history) {
                    return createHistoryItemView(history);
                }
            };
            flowlayout_search_history.setAdapter(historyAdapter);
            flowlayout_search_history.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Reads from the list captured at bind time; a later onHistoryLoaded builds a
                    // new adapter and listener, so positions always match the current tags.
                    onHistoryTagClick(histories.get(position));
                    return true;
                }
            });
            flowlayout_search_history.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> set) {//选中监听
                }
            });

            // onHistoryLoaded always passes -1, so each new history list is measured again and
            // the collapse state is reset.
            if (mode == -1) {
                // 布局完成后根据行数决定是否显示展开按钮
                flowlayout_search_history.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mode == -1) {
                            // The 10 ms delay lets the flow layout place the new tags before
                            // getTotalLine is read. Example: tags that fill three lines give 3,
                            // which is above 2, so the button appears with a down arrow, the state
                            // becomes 2 and the cloud is cut to two lines. A count of two lines or
                            // fewer takes the other branch.
                            if (flowlayout_search_history.getTotalLine() > 2) {
                                btn_search_history_expand.setPadding(
                                        DensityUtil.dp2px(16.0),
                                        DensityUtil.dp2px(2.0),
                                        DensityUtil.dp2px(16.0),
                                        DensityUtil.dp2px(15.0));
                                btn_search_history_expand.setVisibility(View.VISIBLE);
                                btn_search_history_expand.setImageResource(R.drawable.view_arrow_gray_down);
                                historyExpandState = 2;
                                flowlayout_search_history.setMaxLine(2);
                                historyAdapter.notifyDataChanged();
                            } else {
                                // Padding is applied only while the button is shown. Here it is
                                // zeroed and INVISIBLE is used instead of GONE, so the button
                                // keeps its layout slot but adds no padding.
                                btn_search_history_expand.setPadding(0, 0, 0, 0);
                                btn_search_history_expand.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }, 10);
            }
        }
    }

    /**
     * 历史记录 view
     */
    private View createHistoryItemView(Goods_Search_History history) {
        // Inflates with the flow layout as parent and attachToRoot false, so layout params come
        // from that parent while TagFlowLayout does the adding. The item root must be a
        // RelativeLayout or this cast fails.
        RelativeLayout itemView = (RelativeLayout) LayoutInflater
                .from(getActivity().getApplicationContext())
                .inflate(R.layout.search_layout_modules_init_item_history, flowlayout_search_history, false);
        LinearLayout linear_item_search_new_history_text_bac = (LinearLayout) itemView.findViewById(R.id.linear_item_search_new_history_text_bac);
        TextView tv_item_search_new_history_name = (TextView) itemView.findViewById(R.id.tv_item_search_new_history_name);

        // Background and text color are set in code on every item, so they override whatever the
        // item layout declares.
        linear_item_search_new_history_text_bac.setBackgroundResource(R.drawable.shape_search_new_flow_item_bg);
        tv_item_search_new_history_name.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_title));

        String keyword = history.getKeyword();
        LogUtil.log("GoodsSearchNewAcPresenter--setHistoryFlowView--tagName-->" + keyword);
        tv_item_search_new_history_name.setText(keyword);
        return itemView;
    }

    /**
     * 历史记录 点击事件
     */
    private void onHistoryTagClick(Goods_Search_History history) {
        if (searchPreFragment != null) {
            // The keyword fills both SearchBean text fields, and the third argument is 0 for every
            // history search.
            searchPreFragment.doSearch(new SearchBean(history.getKeyword(), history.getKeyword(), 0));
        }
    }

    /**
     * 热门搜索绑定
     */
    private void showHotTags(final List<Goods_Search_Hot_New> hotList) {
        // An empty hot list, such as one whose entries were all assigned, hides the block.
        if (hotList == null || hotList.isEmpty()) {
            linear_search_new_hot_base.setVisibility(View.GONE);
        } else {
            linear_search_new_hot_base.setVisibility(View.VISIBLE);
            // Unlike the history cloud, no adapter reference is kept and there is no line limit or
            // expand state for hot words.
            flowlayout_search_hot.setAdapter(new TagAdapter<Goods_Search_Hot_New>(hotList) {
                @Override
                public View getView(FlowLayout parent, int position, Goods_Search_Hot_New hotBean) {
                    return createHotItemView(hotBean);
                }
            });
            flowlayout_search_hot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Positions index into the filtered list built by onHotWordsLoaded, which is
                    // the same list the adapter was built from.
                    onHotTagClick(hotList.get(position));
                    return true;
                }
            });
            flowlayout_search_hot.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> set) {//选中监听
                }
            });
        }
    }

    /**
     * 热门搜索 view
     */
    private View createHotItemView(Goods_Search_Hot_New hotBean) {
        // Same inflation rule as the history items: the parent supplies layout params without
        // attaching, and the root must be a RelativeLayout.
        RelativeLayout itemView = (RelativeLayout) LayoutInflater
                .from(getActivity().getApplicationContext())
                .inflate(R.layout.layout_search_modules_init_item_hot, flowlayout_search_hot, false);
        RelativeLayout relative_item_search_new_hot_base = (RelativeLayout) itemView.findViewById(R.id.relative_item_search_new_hot_base);
        LinearLayout linear_item_search_new_hot_text_base = (LinearLayout) itemView.findViewById(R.id.linear_item_search_new_hot_text_base);
        TextView tv_item_search_new_hot_name = (TextView) itemView.findViewById(R.id.tv_item_search_new_hot_name);
        tv_item_search_new_hot_name.setText(hotBean.getName());
        // Each color is optional. A null or empty string keeps the layout's color, and any other
        // string goes through ColorUtils.parseColor.
        String text_color = hotBean.getText_color();
        if (!TextUtils.isEmpty(text_color)) {
            tv_item_search_new_hot_name.setTextColor(ColorUtils.parseColor(text_color));
        }
        LinearLayout linear_item_search_new_hot_text_bac = (LinearLayout) itemView.findViewById(R.id.linear_item_search_new_hot_text_bac);
        String bg_color = hotBean.getBg_color();
        if (!TextUtils.isEmpty(bg_color)) {
            // A background tint recolors the item's existing background drawable instead of
            // replacing it.
            ViewCompat.setBackgroundTintList(
                    linear_item_search_new_hot_text_bac,
                    ColorUtils.toColorStateList(ColorUtils.parseColor(bg_color)));
        }

        LinearLayout linear_item_search_new_hot_tag_base = (LinearLayout) itemView.findViewById(R.id.linear_item_search_new_hot_tag_base);
        // The badge is hidden first and made visible again only when the bean has a tag.
        linear_item_search_new_hot_tag_base.setVisibility(View.GONE);
        TextView tv_item_search_new_hot_tag_name = (TextView) itemView.findViewById(R.id.tv_item_search_new_hot_tag_name);
        String tag = hotBean.getTag();
        if (!TextUtils.isEmpty(tag)) {
            // With a tag, the outer view gets 10dp of right padding and the text block 16dp to
            // make room for the badge. Without a tag, the outer padding is 0 and the text block
            // gets 12dp.
            relative_item_search_new_hot_base.setPadding(0, 0, DensityUtil.dp2px(10.0), 0);
            linear_item_search_new_hot_text_base.setPadding(0, 0, DensityUtil.dp2px(16.0), 0);
            linear_item_search_new_hot_tag_base.setVisibility(View.VISIBLE);
            tv_item_search_new_hot_tag_name.setText(tag);

            String tag_color = hotBean.getTag_color();
            if (!TextUtils.isEmpty(tag_color)) {
                tv_item_search_new_hot_tag_name.setTextColor(ColorUtils.parseColor(tag_color));
            }
            String tag_tint = hotBean.getTag_tint();
            if (!TextUtils.isEmpty(tag_tint)) {
                ViewCompat.setBackgroundTintList(
                        linear_item_search_new_hot_tag_base,
                        ColorUtils.toColorStateList(ColorUtils.parseColor(tag_tint)));
            }
        } else {
            relative_item_search_new_hot_base.setPadding(0, 0, 0, 0);
            linear_item_search_new_hot_text_base.setPadding(0, 0, DensityUtil.dp2px(12.0), 0);
            linear_item_search_new_hot_tag_base.setVisibility(View.GONE);
        }

        return itemView;
    }

    /**
     * 热门搜索 点击事件
     */
    private void onHotTagClick(Goods_Search_Hot_New hotBean) {
        /* 0无
        1搜索
        2跳转*/
        if (hotBean.getAct() == 1) { // 搜索
            // The bean's name is overwritten with describe before searching, and describe, not the
            // displayed name, becomes both SearchBean text fields.
            hotBean.setName(hotBean.getDescribe());
            if (searchPreFragment != null) {
                searchPreFragment.doSearch(new SearchBean(hotBean.getDescribe(), hotBean.getDescribe(), 0));
            }
        } else if (hotBean.getAct() == 2) { // 跳转
            // An act of 2 passes name, type and url to JumpNavigator with the host activity. Any
            // act other than 1 or 2, such as 0, makes the tap do nothing.
            IntentDataBean bean = new IntentDataBean();
            bean.setTitle(hotBean.getName());
            bean.setType(hotBean.getType());
            bean.setUrl(hotBean.getUrl());
            JumpNavigator.navigate(bean, getActivity());
        }
    }

    private void initListeners() {

    }

    public SearchPrePddFragment() {
        // Required empty public constructor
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
     * 懒加载 保证数据只加载一次
     */
    @Override
    protected void lazyLoad() {
        // isVisible and isPrepared come from the base fragment. All three flags must hold, so a
        // call made before initView or while hidden loads nothing and leaves shouldLoadData true
        // for a later call.
        if (isVisible && isPrepared && shouldLoadData) {
            // 请求 历史记录
            ((SearchPreTbPresenter) getPresenter()).loadHistory(getActivity().getApplicationContext());
            // 请求 热门搜索
            ((SearchPreTbPresenter) getPresenter()).loadHotWords(getActivity().getApplicationContext());
            // Cleared only after both requests have been issued.
            shouldLoadData = false;
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    // 处理子Fragment对用户是否可见的接口
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the visible case is forwarded here; becoming hidden triggers nothing in this
        // override.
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
    public void showError(Throwable e) {
        super.showError(e);
    }

    @Override
    public void showMessage(String msg) {
        // Messages go to a short toast, while the other view callbacks here hand off to the base
        // class.
        ToastUtil.showShort(msg);
    }

    @Override
    public void onHistoryLoaded(List<Goods_Search_History> list) {
        // A null list is passed straight through and hides the history block.
        showHistoryTags(-1, list);
    }

    @Override
    public void onHotWordsLoaded(List<Goods_Search_Hot_New> list) {
        // A null or empty reply changes nothing, so any hot tags already shown stay as they are.
        if (list != null && !list.isEmpty()) {
            // 去除指定搜索
            List<Goods_Search_Hot_New> filteredList = new ArrayList<>();
            for (Goods_Search_Hot_New hotBean : list) {
                // Example: entries with assign values 0, 1 and 0 leave two tags. Any value other
                // than 1 counts as not assigned.
                if (hotBean.getAssign() != 1) {// 0非指定 1指定
                    filteredList.add(hotBean);
                }
            }
            showHotTags(filteredList);
        }
    }

    @Override
    public void onBannerLoaded(List<SearchBannerBean> list) {
        if (list != null && !list.isEmpty()) {
            // Banner 暂不处理
        }
    }

    @Override
    public void onRankListLoaded(List<SearchRankBean> list) {
        if (list != null && !list.isEmpty()) {
            // 榜单内容暂不处理

        }
    }

    // EventBus -- 刷新历史记录
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SearchPreHistoryChangePoster poster) {
        // A change event reloads history from the presenter, whose reply comes back through
        // onHistoryLoaded and rebuilds the tags.
        if (poster.isChange()) {
            ((SearchPreTbPresenter) getPresenter()).loadHistory(getActivity().getApplicationContext());
        }
    }

    @Override
    public void onDestroy() {
        // 注销EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            // Registration lasts from initView to onDestroy. The isRegistered check keeps
            // unregister from running when no registration took place.
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }
}
