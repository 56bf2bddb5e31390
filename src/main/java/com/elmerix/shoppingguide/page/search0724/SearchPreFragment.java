/*
 * One layout holds two areas: the pre-search area with the platform pager, and the results area
 * with a paged goods list. Typing drives suggest. A tapped suggestion, the go button, the keyboard
 * action or a filter tag all call doSearch, which fixes keyword and platform, swaps to the results
 * area and loads page 1. loadResults maps each platform's reply into Goods and hands them to
 * showResults, which adds the page. back leaves results for the pre-search area, or closes the
 * activity. keyword, platform and page are the state these share.
 */
package com.elmerix.shoppingguide.page.search0724;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app490125.R;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.JdGoodsDetailBean;
import com.dtk.lib_base.entity.PddGoodsDetailBean;
import com.dtk.lib_base.entity.SearchBean;
import com.dtk.lib_base.entity.SearchResultData;
import com.dtk.lib_base.entity.SearchWordRelativeBean;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.utinity.PhoneUtils;
import com.dtk.lib_net.params.RequestParams;
import com.dtk.lib_view.flowview.FlowLayout;
import com.dtk.lib_view.flowview.TagAdapter;
import com.dtk.lib_view.flowview.TagFlowLayout;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.tablayout.CustomTabLayout;
import com.elmerix.shoppingguide.constants.ResultCodes;
import com.elmerix.shoppingguide.model.db.GoodsSearchHistoryDb;
import com.elmerix.shoppingguide.page.detail0715.GoodsDetailActivity;
import com.elmerix.shoppingguide.page.search0724.net.JdPddSearchGateway;
import com.elmerix.shoppingguide.page.search0724.net.SearchApiGateway;
import com.elmerix.shoppingguide.page.search0724.presenter.SearchPreTbPresenter;
import com.elmerix.shoppingguide.page.search0724.searchjd.SearchPreJdFragment;
import com.elmerix.shoppingguide.page.search0724.searchpdd.SearchPrePddFragment;
import com.elmerix.shoppingguide.page.search0724.searchtb.SearchPreTbFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The search page: a search box that suggests words as one types, and a pager of the Taobao, JD
 * and PDD tabs. A search records its keyword and shows the goods of the shown tab's platform,
 * page by page (Taobao with words that narrow it); a goods opens its detail.
 */
public class SearchPreFragment extends BaseMvpFragment {

    /**
     * Sent as pageSize and used in showResults to decide whether more pages remain.
     */
    private static final int PAGE_SIZE = 10;

    private EditText editSearch;
    private ListView listSuggest;
    private ViewPager pager;
    private View linearPre;
    private View linearResult;
    private TagFlowLayout flowFilter;
    private LoadStatusView loadStatus;
    private ArrayAdapter<String> suggestAdapter;
    private BaseQuickAdapter<Goods, BaseViewHolder> resultAdapter;
    /**
     * Null while the pre-search area is shown; back and suggest both test it.
     */
    private String keyword;
    /**
     * The tab index (0, 1 or 2) at search time; paging and detail opening keep using it even if
     * the user swipes to another tab afterwards.
     */
    private int platform;
    /**
     * The last page that arrived; it is set only on success, so a failed load-more asks for the
     * same next page again.
     */
    private int page;

    public static SearchPreFragment newInstance() {
        return new SearchPreFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_fragment_search_pre;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected void initView(View root) {
        editSearch = root.findViewById(R.id.edit_search);
        listSuggest = root.findViewById(R.id.list_search_suggest);
        pager = root.findViewById(R.id.pager_search);
        linearPre = root.findViewById(R.id.linear_search_pre);
        linearResult = root.findViewById(R.id.linear_search_result);
        flowFilter = root.findViewById(R.id.flowlayout_search_filter);
        loadStatus = root.findViewById(R.id.load_status_search);
        String[] titles = getResources().getStringArray(R.array.search_platforms);
        // With three pages and a limit of 2, all three tab fragments stay alive around any current
        // tab.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Positions 0 and 1 get their own fragments; every other position gets the third
                // kind, while the count comes from the titles array.
                return position == 0 ? SearchPreTbFragment.newInstance()
                        : position == 1 ? SearchPreJdFragment.newInstance() : SearchPrePddFragment.newInstance();
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((CustomTabLayout) root.findViewById(R.id.tab_search)).setViewPager(pager);

        // Starts empty; suggest fills it from server replies.
        suggestAdapter = new ArrayAdapter<>(activity, R.layout.search_item_suggest);
        listSuggest.setAdapter(suggestAdapter);
        listSuggest.setOnItemClickListener((parent, view, position, id) -> {
            String word = suggestAdapter.getItem(position);
            // Goes through the same doSearch path as a typed search.
            doSearch(new SearchBean(word, word, 0));
        });
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, including the setText inside doSearch.
                suggest(s.toString().trim());
            }
        });
        // Any editor action searches and consumes the event.
        editSearch.setOnEditorActionListener((v, actionId, event) -> {
            searchTyped();
            return true;
        });
        root.findViewById(R.id.tv_search_go).setOnClickListener(v -> searchTyped());
        root.findViewById(R.id.tv_search_back).setOnClickListener(v -> back());

        RecyclerView listResult = root.findViewById(R.id.list_search_result);
        listResult.setLayoutManager(new LinearLayoutManager(activity));
        resultAdapter = new BaseQuickAdapter<Goods, BaseViewHolder>(R.layout.item_nine_goods, null) {
            @Override
            protected void convert(BaseViewHolder helper, Goods item) {
                helper.setText(R.id.tv_nine_goods_title, item.title)
                        .setText(R.id.tv_nine_goods_price, mContext.getString(R.string.search_goods_price, PhoneUtils.formatPrice(String.valueOf(item.price))));
                ImageLoader.with(mContext).loadImage(item.pic, helper.getView(R.id.img_nine_goods_pic));
            }
        };
        // Opens the detail with the platform of the search, not of the tab shown now.
        resultAdapter.setOnItemClickListener((adapter, view, position) ->
                GoodsDetailActivity.start(activity, resultAdapter.getItem(position).id, platform));
        // Asks for the page after the last one that arrived.
        resultAdapter.setOnLoadMoreListener(() -> loadResults(page + 1), listResult);
        listResult.setAdapter(resultAdapter);
        // Retry starts again from page 1.
        loadStatus.setRetryClickListener(v -> loadResults(1));
    }

    private void searchTyped() {
        String word = editSearch.getText().toString().trim();
        // Blank input is ignored.
        if (!word.isEmpty()) {
            doSearch(new SearchBean(word, word, 0));
        }
    }

    private void suggest(String word) {
        // Hidden at once on each change; only a matching fresh reply shows it again.
        listSuggest.setVisibility(View.GONE);
        // For example, after a search for "shoe" sets keyword to "shoe", the setText that follows
        // calls suggest("shoe"), which stops here without a request.
        if (word.isEmpty() || word.equals(keyword)) {
            return;
        }
        // The empty error consumer lets a failed suggestion neither show anything nor reach
        // RxJava's missing-handler error.
        request(SearchApiGateway.INSTANCE.getCompleteSearchWords(params("search/suggest", word)), words -> {
            // Too late: the box holds another word now, or a search has taken this one.
            if (!word.equals(editSearch.getText().toString().trim()) || word.equals(keyword)) {
                return;
            }
            // Cleared first so the list holds only this reply's words.
            suggestAdapter.clear();
            for (SearchWordRelativeBean bean : words) {
                suggestAdapter.add(bean.getWord());
            }
            listSuggest.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
        }, e -> {
        });
    }

    /** Records the keyword and shows the results of the shown tab's platform. */
    public void doSearch(SearchBean bean) {
        // Set before setText below, so the text watcher's suggest call sees the same word and
        // makes no request.
        keyword = bean.getKeyword();
        // Every search, including ones from suggestions and filter tags, is recorded in the search
        // history.
        GoodsSearchHistoryDb.add(activity, keyword);
        editSearch.setText(keyword);
        // Puts the cursor at the end of the new text.
        editSearch.setSelection(keyword.length());
        // The platform is fixed here from the pager's current page.
        platform = pager.getCurrentItem();
        linearPre.setVisibility(View.GONE);
        linearResult.setVisibility(View.VISIBLE);
        // The filter strip stays hidden until a sub-filter reply arrives.
        flowFilter.setVisibility(View.GONE);
        // Old results are dropped so paging starts fresh.
        resultAdapter.setNewData(null);
        loadStatus.showLoading();
        loadResults(1);
        // Only platform 0 fetches filter words, and a failure there is ignored.
        if (platform == 0) {
            request(SearchApiGateway.INSTANCE.getSubFilter(params("search/sub-filter", keyword)), data -> showFilter(data.getWords()), e -> {
            });
        }
    }

    private void back() {
        // From the pre-search area, back closes the activity; from results, it returns to
        // pre-search and leaves the box text as it is.
        if (keyword == null) {
            activity.finish();
            return;
        }
        // Clearing keyword lets suggest work again for the same word.
        keyword = null;
        linearResult.setVisibility(View.GONE);
        linearPre.setVisibility(View.VISIBLE);
    }

    private void showFilter(List<String> words) {
        // An empty word list hides the strip.
        flowFilter.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
        flowFilter.setAdapter(new TagAdapter<String>(words) {
            @Override
            public View getView(FlowLayout parent, int position, String word) {
                View tag = LayoutInflater.from(activity).inflate(R.layout.search_layout_modules_init_item_history, parent, false);
                ((TextView) tag.findViewById(R.id.tv_item_search_new_history_name)).setText(word);
                return tag;
            }
        });
        flowFilter.setOnTagClickListener((view, position, parent) -> {
            // A tag tap runs a whole new search with that word, which hides the strip and requests
            // filter words again.
            doSearch(new SearchBean(words.get(position), words.get(position), 0));
            return true;
        });
    }

    private void loadResults(int page) {
        Map<String, String> params = params("search/tb", keyword);
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        // Filled inside whichever callback runs, then handed on as one page.
        List<Goods> goods = new ArrayList<>();
        // On page 1 a failure shows the error view with its retry; a later page only ends the
        // load-more spinner, leaving page unchanged.
        Consumer<Throwable> failed = e -> {
            if (page == 1) {
                loadStatus.showError();
            } else {
                resultAdapter.loadMoreComplete();
            }
        };
        // Each platform has its own gateway and reply type, all reduced to the same four Goods
        // fields.
        if (platform == 0) {
            request(SearchApiGateway.INSTANCE.searchTb(params), data -> {
                for (SearchResultData.Goods g : data.getList()) {
                    goods.add(new Goods(g.getId(), g.getTitle(), g.getMainPic(), g.getActualPrice()));
                }
                showResults(page, goods, data.getTotal());
            }, failed);
        } else if (platform == 1) {
            request(JdPddSearchGateway.INSTANCE.searchJd(params), data -> {
                for (JdGoodsDetailBean g : data.getList()) {
                    goods.add(new Goods(g.getId(), g.getTitle(), g.getMainPic(), g.getActualPrice()));
                }
                showResults(page, goods, data.getTotal());
            }, failed);
        } else {
            request(JdPddSearchGateway.INSTANCE.searchPdd(params), data -> {
                for (PddGoodsDetailBean g : data.getList()) {
                    goods.add(new Goods(g.getId(), g.getTitle(), g.getMainPic(), g.getActualPrice()));
                }
                showResults(page, goods, data.getTotal());
            }, failed);
        }
    }

    private void showResults(int page, List<Goods> goods, int total) {
        // Stored only after a page has arrived.
        this.page = page;
        if (page == 1) {
            resultAdapter.setNewData(goods);
        } else {
            resultAdapter.addData(goods);
        }
        // With PAGE_SIZE 10 and total 25, page 2 gives 20 < 25 so more can load; page 3 gives 30
        // >= 25 and load-more ends.
        if (page * PAGE_SIZE >= total) {
            resultAdapter.loadMoreEnd();
        } else {
            resultAdapter.loadMoreComplete();
        }
        // The empty view depends on total only, not on how many goods this page held.
        if (total == 0) {
            loadStatus.showEmpty();
        } else {
            loadStatus.showContent();
        }
    }

    private Map<String, String> params(String r, String word) {
        // A copy, so adding keyword here and page fields in loadResults leaves the map from
        // SearchPreTbPresenter.params untouched.
        Map<String, String> params = new HashMap<>(SearchPreTbPresenter.params(activity, r));
        params.put("keyword", word);
        return params;
    }

    /**
     * Shared by every request: io thread, main-thread delivery, lifecycle binding, and a
     * non-success status turned into an IOException with the server message so failed handles both
     * cases.
     */
    private <T> void request(Observable<BaseResult<T>> call, Consumer<T> show, Consumer<Throwable> failed) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(result -> {
                    if (result.getStatus() == ResultCodes.SUCCESS) {
                        show.accept(result.getData());
                    } else {
                        failed.accept(new IOException(result.getMsg()));
                    }
                }, failed);
    }

    /** A goods of the results, whichever platform it is from. */
    private static class Goods {

        /**
         * The four fields read by the list row and the detail launch.
         */
        final String id;
        final String title;
        final String pic;
        final double price;

        Goods(String id, String title, String pic, double price) {
            this.id = id;
            this.title = title;
            this.pic = pic;
            this.price = price;
        }
    }
}
