/*
 * Builds the nine page from one config request: a grid of navigation entries and a pager with one
 * goods tab per category. loadData shows the loading state before calling refreshData, which the
 * pull to refresh can also call directly. Both end in show on the main thread, which rebuilds the
 * grid and the pager, stores the categories and then opens any waiting url. loadUrl and
 * openPendingUrl share pendingUrl: a url that comes before the first config waits until show has
 * stored the categories, and one that comes after is opened at once.
 */
package com.elmerix.shoppingguide.page.index.nine.presenter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app490125.R;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_net.api.ApiService;
import com.dtk.lib_net.params.RequestParams;
import com.dtk.lib_view.imageview.ImageLoader;
import com.elmerix.shoppingguide.page.index.nine.IndexNineNewView;
import com.elmerix.shoppingguide.page.index.nine.NineGoodsListFragment;
import com.elmerix.shoppingguide.page.index.nine.bean.NineConfigBean;
import com.elmerix.shoppingguide.util.route.jump.JumpNavigator;

import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Fills the nine page from its config: the top navigation entries (a tap opens the entry's jump)
 * and one tab per goods category, each a NineGoodsListFragment in the pager. A pushed url names
 * a category to select, or else a page to open.
 */
public class IndexNineNewPresenter {

    private final IndexNineNewView view;
    /**
     * Null until the first config has been shown; loadUrl uses it to tell whether a url can be
     * opened now or must wait.
     */
    private List<NineConfigBean.Category> categories;
    /**
     * A url waiting to be opened; openPendingUrl clears it before using it, so a later config
     * reload does not open it a second time.
     */
    private String pendingUrl;

    public IndexNineNewPresenter(IndexNineNewView view) {
        this.view = view;
    }

    public void loadData(int type) {
        view.showLoading();
        refreshData();
    }

    /**
     * Fetches the config on the io thread and handles the answer on the main thread. A failure
     * stops the refresh spinner and shows the error, but only while the view still has its swipe
     * layout.
     */
    public void refreshData() {
        Activity activity = view.getCurrentActivity();
        ApiService.INSTANCE.getNineConfig(RequestParams.build(Collections.singletonMap("r", "nine/config"), activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::show, e -> {
                    if (view.getSwipeToLoadLayout() != null) {
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        view.showError(e);
                    }
                });
    }

    /**
     * Opens the url at once when the categories are known; otherwise show opens it once the config
     * arrives, and a second call before then replaces the waiting url.
     */
    public void loadUrl(String url) {
        pendingUrl = url;
        if (categories != null) {
            openPendingUrl();
        }
    }

    /**
     * Applies a config answer: a missing data object shows the error with the server's message;
     * otherwise the grid and pager are rebuilt, the categories stored and any waiting url opened.
     */
    private void show(BaseResult<NineConfigBean> result) {
        // A page whose view has gone takes no answer.
        if (view.getSwipeToLoadLayout() == null) {
            return;
        }
        // Stops the refresh spinner for both outcomes below.
        view.getSwipeToLoadLayout().setRefreshing(false);
        NineConfigBean config = result.getData();
        if (config == null) {
            view.showError(new IllegalStateException(result.getMsg()));
            return;
        }
        Activity activity = view.getCurrentActivity();
        // Four navigation entries per row.
        view.getNavigationRecyclerView().setLayoutManager(new GridLayoutManager(activity, 4));
        BaseQuickAdapter<NineConfigBean.Navigation, BaseViewHolder> navigation =
                new BaseQuickAdapter<NineConfigBean.Navigation, BaseViewHolder>(R.layout.item_nine_navigation, config.getNavigations()) {
                    @Override
                    protected void convert(BaseViewHolder helper, NineConfigBean.Navigation item) {
                        helper.setText(R.id.tv_nine_navigation_title, item.getTitle());
                        ImageLoader.with(mContext).loadImage(item.getIcon(), helper.getView(R.id.img_nine_navigation_icon));
                    }
                };
        // The click reads the same navigation list the adapter was given, so the position maps
        // straight to its entry.
        navigation.setOnItemClickListener((adapter, v, position) ->
                JumpNavigator.navigate(config.getNavigations().get(position), activity));
        view.getNavigationRecyclerView().setAdapter(navigation);

        List<NineConfigBean.Category> tabs = config.getCategories();
        ViewPager pager = view.getViewPager();
        // Read before setAdapter, because a ViewPager given a new adapter goes back to its first
        // page; restoring it keeps the tab the user was on across a pull to refresh.
        int current = pager.getCurrentItem();
        pager.setAdapter(new FragmentPagerAdapter(view.getPagerFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // A tab's fragment is made from its category id only; FragmentPagerAdapter calls
                // getItem only for a position whose fragment the fragment manager does not hold
                // yet.
                return NineGoodsListFragment.newInstance(tabs.get(position).getCid());
            }

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).getName();
            }
        });
        pager.setCurrentItem(current);
        view.getTabLayout().setViewPager(pager);
        // Stored only after the pager has the new tabs, so the index openPendingUrl finds is a
        // valid tab position.
        categories = tabs;
        view.showContent();
        // Opens a url that came in while the config was loading.
        openPendingUrl();
    }

    /**
     * A url equal to a category id selects that tab; any other url opens as a web page. A null or
     * empty url does nothing.
     */
    private void openPendingUrl() {
        if (pendingUrl == null || pendingUrl.isEmpty()) {
            return;
        }
        String url = pendingUrl;
        // Cleared before the lookup, so the url is handled once whichever way it goes.
        pendingUrl = null;
        for (int i = 0; i < categories.size(); i++) {
            if (url.equals(categories.get(i).getCid())) {
                view.getViewPager().setCurrentItem(i);
                return;
            }
        }
        // No category matched, so the url opens through the jump navigator as a web page.
        IntentDataBean page = new IntentDataBean();
        page.setType(JumpNavigator.TYPE_WEB);
        page.setUrl(url);
        JumpNavigator.navigate(page, view.getCurrentActivity());
    }
}
