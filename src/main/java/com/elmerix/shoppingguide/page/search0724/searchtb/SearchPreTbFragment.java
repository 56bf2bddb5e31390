/*
 * Shows the pre-search page: search history and hot words as tag flows, a banner image and a
 * ranked word list, all inside one scroll view. initView wires the click handlers and the rank
 * list, registers for history-change events on EventBus, and then calls lazyLoad. Once the
 * fragment is both visible and prepared, lazyLoad asks the SearchPreTbPresenter for all four data
 * sets, and does so only once. The SearchPreTbView callbacks near the end take the results, filter
 * or pick from them, and pass them to the matching show method, which hides its section when there
 * is nothing to display. Tapping a history tag, an act-1 hot tag or a rank item hands a SearchBean
 * to the parent SearchPreFragment's doSearch, while banner taps and act-2 hot tags navigate
 * through JumpNavigator.
 */
package com.elmerix.shoppingguide.page.search0724.searchtb;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.elmerix.shoppingguide.page.search0724.adapter.SearchRankListAdapter;
import com.elmerix.shoppingguide.page.search0724.contract.SearchContract;
import com.elmerix.shoppingguide.page.search0724.presenter.SearchPreTbPresenter;
import com.elmerix.shoppingguide.page.search0724.util.NoAutoSlideScrollView;
import com.elmerix.shoppingguide.util.display.ColorUtils;
import com.elmerix.shoppingguide.util.display.DensityUtil;
import com.elmerix.shoppingguide.util.route.jump.JumpNavigator;
import com.elmerix.shoppingguide.widget.toast.ToastUtil;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.entity.JumpBean;
import com.dtk.lib_base.entity.SearchBannerBean;
import com.dtk.lib_base.entity.SearchBean;
import com.dtk.lib_base.entity.SearchPreHistoryChangePoster;
import com.dtk.lib_base.entity.SearchRankBean;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_base.mvp.BaseMvpLazyFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_view.flowview.FlowLayout;
import com.dtk.lib_view.flowview.TagAdapter;
import com.dtk.lib_view.flowview.TagFlowLayout;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 描述：搜索 - 淘宝样式
 */

public class SearchPreTbFragment
        extends BaseMvpLazyFragment
        implements SearchContract.SearchPreTbView {

    @Bind(R.id.scroll_search_hot_history_rank)
    NoAutoSlideScrollView scroll_search_hot_history_rank;

    @Bind(R.id.linear_search_pre_tb_example)
    LinearLayout linear_search_pre_tb_example;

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

    @Bind(R.id.linear_search_rank_base)
    LinearLayout linear_search_rank_base;
    @Bind(R.id.list_search_rank)
    RecyclerView list_search_rank;

    /**
     * 历史展开状态：2、收起；3、展开
     */
    private int expandState;

    /**
     * Set in initView from getParentFragment. The cast assumes this fragment is nested in a
     * SearchPreFragment, and each search tap checks for null before calling doSearch.
     */
    private SearchPreFragment parentFragment;

    /**
     * Creates the fragment with an empty argument Bundle; nothing is read back from it in this
     * class.
     */
    public static SearchPreTbFragment newInstance() {
        Bundle args = new Bundle();
        SearchPreTbFragment fragment = new SearchPreTbFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * createPresenter only delegates here, and every getPresenter() call in this class casts the
     * result to SearchPreTbPresenter, so an override must return that type or a subclass.
     */
    protected SearchPreTbPresenter newPresenter() {
        return new SearchPreTbPresenter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_fragemnt_search_pre_tb;
    }

    @Override
    protected void initView(View view) {
        parentFragment = (SearchPreFragment) getParentFragment();

        // 注册
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus refuses a second registration of the same subscriber, hence the
            // isRegistered check if initView runs again for this instance; the matching unregister
            // is in onDestroy.
            EventBus.getDefault().register(this);
        }

        // Clearing is handed to the presenter with the application context; no view is changed in
        // this handler.
        linear_search_clear_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SearchPreTbPresenter) getPresenter())
                        .clearHistory(getActivity().getApplicationContext());
            }
        });
        // The button has an effect only after showHistory's delayed line count has set expandState
        // to 2. Until then the state is 0 and toggleHistoryExpand does nothing.
        btn_search_history_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleHistoryExpand();
            }
        });

        // 示例 - 固定显示
        linear_search_pre_tb_example.setVisibility(View.VISIBLE);

        //----------初始化排行列表----------//
        list_search_rank.setNestedScrollingEnabled(false);
        list_search_rank.setHasFixedSize(true);
        initRankList();
        // Nested scrolling is off and this layout manager refuses vertical scrolling, so the list
        // lays out all its rows and the outer NoAutoSlideScrollView scrolls them with the rest of
        // the page.
        list_search_rank.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The adapter starts with an empty list; showRankList later fills it through setData.
        rankAdapter = new SearchRankListAdapter(getActivity().getApplicationContext(), new ArrayList<SearchRankBean>());
        list_search_rank.setAdapter(rankAdapter);
        rankAdapter.setOnItemClickListener(new SearchRankListAdapter.OnRankItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The row is read back from the adapter by position, so it comes from the list
                // most recently passed to setData.
                SearchRankBean rankBean = rankAdapter.getItem(position);
                onRankItemClick(rankBean);
            }
        });

        // 网络请求
        isPrepared = true;
        // isPrepared is set first because lazyLoad requires it. If the fragment is not yet
        // visible, this call loads nothing.
        lazyLoad();
    }

    /**
     * 切换搜索历史的展开与折叠
     */
    private void toggleHistoryExpand() {

        // State 2 shows up to 3 lines and switches to 3; state 3 goes back to 2 lines.
        // notifyDataChanged makes the flow layout rebuild its tags under the new line limit.
        if (expandState == 2) {//已收起，展开——最多显示3行
            btn_search_history_expand.setImageResource(R.drawable.view_arrow_gray_up);
            flowlayout_search_history.setMaxLine(3);
            historyAdapter.notifyDataChanged();
            expandState = 3;

        } else if (expandState == 3) {//已展开，折叠——最多显示2行

            btn_search_history_expand.setImageResource(R.drawable.view_arrow_gray_down);
            flowlayout_search_history.setMaxLine(2);
            historyAdapter.notifyDataChanged();
            expandState = 2;

        }

    }

    //----------搜索历史----------//

    private TagAdapter historyAdapter = null;

    /**
     * onHistoryLoaded always passes -1, which means a full reload; only then are the lines counted
     * and the expand button set up. A null or empty list hides the whole history section.
     */
    private void showHistory(final int position, final List<Goods_Search_History> historyList) {
        if (null != historyList && !historyList.isEmpty()) {

            linear_search_history_base.setVisibility(View.VISIBLE);

            // 设置最大行数
            flowlayout_search_history.setMaxLine(3);

            // A new adapter is built on each call and replaces the one that toggleHistoryExpand
            // notifies.
            historyAdapter = new TagAdapter<Goods_Search_History>(historyList) {
                @Override
                public View getView(FlowLayout flowLayout, int position, Goods_Search_History historyBean) {
                    return createHistoryView(historyBean);
                }
            };
            flowlayout_search_history.setAdapter(historyAdapter);

            flowlayout_search_history.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // The listener indexes the list captured by this call, so it stays matched to
                    // the adapter built from the same list.
                    onHistoryTagClick(historyList.get(position));
                    return true;
                }
            });
            // The select listener does nothing; taps are handled by the click listener above.
            flowlayout_search_history.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                }
            });

            if (position == -1) { // 所有标签，需要计算展开收起及状态
                // The check waits 10 ms after setAdapter so the flow layout can place the new tags
                // before getTotalLine is read. The 3-line maximum set above applies until then.
                flowlayout_search_history.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (position == -1) {
                            int totalLine = flowlayout_search_history.getTotalLine();
                            // Example: with 4 lines of tags, the button is shown pointing down and
                            // the list collapses to 2 lines in state 2. With 1 or 2 lines the
                            // button is made invisible and its padding removed, so it takes almost
                            // no space.
                            if (totalLine > 2) {
                                btn_search_history_expand.setPadding(DensityUtil.dp2px(16.0), DensityUtil.dp2px(2.0), DensityUtil.dp2px(16.0), DensityUtil.dp2px(15.0));
                                btn_search_history_expand.setVisibility(View.VISIBLE);
                                btn_search_history_expand.setImageResource(R.drawable.view_arrow_gray_down);
                                expandState = 2;
                                flowlayout_search_history.setMaxLine(2);
                                historyAdapter.notifyDataChanged();
                            } else {
                                btn_search_history_expand.setPadding(0, 0, 0, 0);
                                btn_search_history_expand.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }, 10);
            }

        } else {
            linear_search_history_base.setVisibility(View.GONE);
        }
    }

    private View createHistoryView(Goods_Search_History historyBean) {
        // Inflated against the flow layout with attachToRoot false, so the item gets that parent's
        // layout params while the tag adapter still adds it.
        RelativeLayout convertView = (RelativeLayout) LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.search_layout_modules_init_item_history, flowlayout_search_history, false);
        LinearLayout linear_item_search_new_history_text_bac = (LinearLayout) convertView.findViewById(R.id.linear_item_search_new_history_text_bac);
        TextView tv_item_search_new_history_name = (TextView) convertView.findViewById(R.id.tv_item_search_new_history_name);
        linear_item_search_new_history_text_bac.setBackgroundResource(R.drawable.shape_search_new_flow_item_bg);
        tv_item_search_new_history_name.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_title));
        String tagName = historyBean.getKeyword();
        LogUtil.log("GoodsSearchNewAcPresenter--setHistoryFlowView--tagName-->" + tagName);
        tv_item_search_new_history_name.setText(tagName);
        return convertView;
    }

    private void onHistoryTagClick(Goods_Search_History historyBean) {
        if (null != parentFragment) {
            // The keyword fills both text fields of the SearchBean, with 0 as the last value.
            parentFragment.doSearch(new SearchBean(historyBean.getKeyword(), historyBean.getKeyword(), 0));
        }
    }

    //----------热门标签----------//

    private void showHotTags(final List<Goods_Search_Hot_New> hotList) {
        // The list reaching here has already had assign == 1 entries removed. If it is empty, the
        // section is hidden.
        if (null != hotList && !hotList.isEmpty()) {
            linear_search_new_hot_base.setVisibility(View.VISIBLE);

            // Unlike the history adapter, no reference is kept, because nothing later refreshes
            // the hot tags in place.
            flowlayout_search_hot.setAdapter(new TagAdapter<Goods_Search_Hot_New>(hotList) {
                @Override
                public View getView(FlowLayout flowLayout, int position, Goods_Search_Hot_New hotBean) {
                    return createHotView(hotBean);
                }
            });
            flowlayout_search_hot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    onHotTagClick(hotList.get(position));
                    return true;
                }
            });
            flowlayout_search_hot.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                }
            });

        } else {
            linear_search_new_hot_base.setVisibility(View.GONE);
        }
    }

    /**
     * Text and background colours are applied only when the bean gives a non-empty value;
     * otherwise the layout's defaults stay.
     */
    private View createHotView(Goods_Search_Hot_New hotBean) {
        RelativeLayout convertView = (RelativeLayout) LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.layout_search_modules_init_item_hot, flowlayout_search_hot, false);

        RelativeLayout relative_item_search_new_hot_base = (RelativeLayout) convertView.findViewById(R.id.relative_item_search_new_hot_base);
        LinearLayout linear_item_search_new_hot_text_base = (LinearLayout) convertView.findViewById(R.id.linear_item_search_new_hot_text_base);
        TextView tv_item_search_new_hot_name = (TextView) convertView.findViewById(R.id.tv_item_search_new_hot_name);
        tv_item_search_new_hot_name.setText(hotBean.getName());
        String text_color = hotBean.getText_color();
        if (!TextUtils.isEmpty(text_color)) {
            tv_item_search_new_hot_name.setTextColor(ColorUtils.parseColor(text_color));
        }
        LinearLayout linear_item_search_new_hot_text_bac = (LinearLayout) convertView.findViewById(R.id.linear_item_search_new_hot_text_bac);
        String bg_color = hotBean.getBg_color();
        if (!TextUtils.isEmpty(bg_color)) {
            ViewCompat.setBackgroundTintList(linear_item_search_new_hot_text_bac, ColorUtils.toColorStateList(ColorUtils.parseColor(bg_color)));
        }

        LinearLayout linear_item_search_new_hot_tag_base = (LinearLayout) convertView.findViewById(R.id.linear_item_search_new_hot_tag_base);
        // The badge starts hidden and is shown only for a non-empty tag. A tag also changes the
        // padding: 10dp on the item's right and 16dp between text and badge. Without a tag there
        // is no outer padding and 12dp after the text.
        linear_item_search_new_hot_tag_base.setVisibility(View.GONE);
        TextView tv_item_search_new_hot_tag_name = (TextView) convertView.findViewById(R.id.tv_item_search_new_hot_tag_name);
        String tag = hotBean.getTag();
        if (!TextUtils.isEmpty(tag)) {
            relative_item_search_new_hot_base.setPadding(0, 0, DensityUtil.dp2px(10.0), 0); // 与右边框的距离
            linear_item_search_new_hot_text_base.setPadding(0, 0, DensityUtil.dp2px(16.0), 0); // 与tag的距离

            linear_item_search_new_hot_tag_base.setVisibility(View.VISIBLE);
            tv_item_search_new_hot_tag_name.setText(tag);
            String tag_color = hotBean.getTag_color();
            if (!TextUtils.isEmpty(tag_color)) {
                tv_item_search_new_hot_tag_name.setTextColor(ColorUtils.parseColor(tag_color));
            }
            String tag_tint = hotBean.getTag_tint();
            if (!TextUtils.isEmpty(tag_tint)) {
                ViewCompat.setBackgroundTintList(linear_item_search_new_hot_tag_base, ColorUtils.toColorStateList(ColorUtils.parseColor(tag_tint)));
            }
        } else {
            relative_item_search_new_hot_base.setPadding(0, 0, 0, 0);
            linear_item_search_new_hot_text_base.setPadding(0, 0, DensityUtil.dp2px(12.0), 0);

            linear_item_search_new_hot_tag_base.setVisibility(View.GONE);
        }
        return convertView;
    }

    private void onHotTagClick(Goods_Search_Hot_New hotBean) {
        // act 1 searches for the describe text and also overwrites the bean's name with it. act 2
        // opens a page built from name, type and url. Any other act value does nothing.
        if (1 == hotBean.getAct()) {//跳转进行搜索
            hotBean.setName(hotBean.getDescribe());
            if (null != parentFragment) {
                parentFragment.doSearch(new SearchBean(hotBean.getDescribe(), hotBean.getDescribe(), 0));
            }
        } else if (2 == hotBean.getAct()) {//跳转到相应页面
            IntentDataBean dataBean = new IntentDataBean();
            dataBean.setTitle(hotBean.getName());
            dataBean.setType(hotBean.getType());
            dataBean.setUrl(hotBean.getUrl());
            JumpNavigator.navigate(dataBean, getActivity());
        }
    }

    //----------Banner----------//

    private void showBanner(final SearchBannerBean bannerBean) {
        // A null bean hides the banner and asks the presenter to load it again. A bean with an
        // empty picture only hides it.
        if (null != bannerBean) {
            final String pic = bannerBean.getPic();
            if (!TextUtils.isEmpty(pic)) {
                // ratio is the width-to-height ratio. Example: a 750x300 banner gives ratio = 2.5, so
                // on a 1080px screen the height is round(432 + 0.5) = 433.
                double ratio = bannerBean.getWidth() * 1.0 / bannerBean.getHeight() * 1.0;
                int maxW = DensityUtil.getScreenWidth();
                // The width is always the full screen width, and the height follows the picture's
                // own proportions.
                setBannerSize(maxW, (int) (Math.round(maxW / ratio + 0.5)));
                ImageLoader.with(getActivity().getApplicationContext()).loadImage(pic, img_search_banner);

                linear_search_banner_base.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpBean jumpBean = bannerBean.getJump();
                        if (null != jumpBean) {
                            // An empty ad id is passed, and the tap does nothing when the bean has
                            // no jump data.
                            String adid = "";
                            JumpNavigator.jumpByBean(jumpBean, adid, getActivity());
                        }
                    }
                });

                linear_search_banner_base.setVisibility(View.VISIBLE);
            } else {
                linear_search_banner_base.setVisibility(View.GONE);
            }
        } else {
            linear_search_banner_base.setVisibility(View.GONE);
            ((SearchPreTbPresenter) getPresenter()).loadBanner(getActivity().getApplicationContext());
        }
    }

    private void setBannerSize(int width, int height) {
        // The cast requires the image's parent to be a LinearLayout. setLayoutParams is called
        // again so the changed size takes effect.
        LinearLayout.LayoutParams llpParams = (LinearLayout.LayoutParams) img_search_banner.getLayoutParams();
        llpParams.width = width;
        llpParams.height = height;
        img_search_banner.setLayoutParams(llpParams);
    }

    //----------排行列表----------//

    private SearchRankListAdapter rankAdapter;

    private void initRankList() {
    }

    private void showRankList(List<SearchRankBean> rankList) {
        if (null != rankList && !rankList.isEmpty()) {

            linear_search_rank_base.setVisibility(View.VISIBLE);
            // Replaces the adapter's data. The empty branch hides the section, but
            // onRankListLoaded never passes a null or empty list.
            rankAdapter.setData(rankList);

        } else {
            linear_search_rank_base.setVisibility(View.GONE);
        }
    }

    private void onRankItemClick(SearchRankBean rankBean) {
        if (null != parentFragment) {
            // Unlike the history and hot-word searches, a rank search also carries the word's id
            // and rank type.
            parentFragment.doSearch(new SearchBean(rankBean.getWord(), rankBean.getWord(), rankBean.getId(), rankBean.getRankWordType(), 0));
        }
    }

    //----------生命周期----------//

    @Nullable
    @Override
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
        // Scrolling back to the top whenever the fragment is hidden makes the page start from the
        // top when it shows again.
        scroll_search_hot_history_rank.scrollTo(0, 0);
    }

    /**
     * Cleared after the first load, so the four requests run once per fragment instance. Later
     * history updates come through the EventBus handler.
     */
    boolean needsInitialLoad = true;

    @Override
    protected void lazyLoad() {
        // isVisible and isPrepared come from the base class, and all three flags must be true
        // before anything loads.
        if (isVisible && isPrepared && needsInitialLoad) {
            scroll_search_hot_history_rank.scrollTo(0, 0);
            ((SearchPreTbPresenter) getPresenter()).loadHistory(getActivity().getApplicationContext());
            ((SearchPreTbPresenter) getPresenter()).loadHotWords(getActivity().getApplicationContext());
            ((SearchPreTbPresenter) getPresenter()).loadBanner(getActivity().getApplicationContext());
            ((SearchPreTbPresenter) getPresenter()).loadRankList(getActivity().getApplicationContext());
            needsInitialLoad = false;
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        // Only becoming visible is forwarded to onVisible; becoming hidden is left to the base
        // class.
        super.setUserVisibleHint(isVisible);
        if (isVisible) {
            onVisible();
        }
    }

    //----------生命周期----------//

    @Override
    public void showLoading(String s) {
        super.showLoading(s);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showError(Throwable throwable) {
        super.showError(throwable);
    }

    @Override
    public void showMessage(String msg) {
        // Messages appear as a short toast instead of going through the base class.
        ToastUtil.showShort(msg);
    }

    //----------SearchPreTbView----------//

    @Override
    public void onHistoryLoaded(List<Goods_Search_History> historyList) {
        showHistory(-1, historyList);
    }

    @Override
    public void onHotWordsLoaded(List<Goods_Search_Hot_New> hotList) {
        // Entries with assign equal to 1 are dropped; for example, 5 words with two at assign 1
        // give 3 tags. A null or empty result leaves the hot section as it was, while a list with
        // every entry dropped hides it.
        if (null != hotList && !hotList.isEmpty()) {
            List<Goods_Search_Hot_New> tempList = new ArrayList<>();
            for (Goods_Search_Hot_New hotBean : hotList) {
                if (hotBean.getAssign() != 1) {
                    tempList.add(hotBean);
                }
            }
            showHotTags(tempList);
        }
    }

    @Override
    public void onBannerLoaded(List<SearchBannerBean> bannerList) {
        // Only the first banner is shown, and a null or empty list changes nothing.
        if (null != bannerList && !bannerList.isEmpty()) {
            showBanner(bannerList.get(0));
        }
    }

    @Override
    public void onRankListLoaded(List<SearchRankBean> rankList) {
        if (null != rankList && !rankList.isEmpty()) {
            showRankList(rankList);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SearchPreHistoryChangePoster poster) {
        if (poster.isChange()) {
            ((SearchPreTbPresenter) getPresenter())
                    .loadHistory(getActivity().getApplicationContext());
        }
    }

    @Override
    public void onDestroy() {
        // 取消注册
        if (EventBus.getDefault().isRegistered(this)) {
            // Pairs with the registration in initView, so the destroyed fragment stops receiving
            // history events.
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
