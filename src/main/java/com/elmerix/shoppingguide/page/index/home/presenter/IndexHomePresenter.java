/*
 * Drives the home tab's header and pager from two requests. loadConfig fills the search hint,
 * floating ad and strategy entry. While no page exists and no category load is running, it also
 * starts loadHomeData. loadHomeData builds one fragment per category and rebuilds the pager only
 * when the list's JSON differs from the one last shown. The categories, pages and config held here
 * are read by the pager adapter, the tab listener, the grid and the click handlers. Failures show
 * the error view only while the pages list is empty, so a failed refresh leaves loaded pages in
 * place.
 */
package com.elmerix.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app490125.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.entity.JumpBean;
import com.dtk.lib_base.mvp.BaseFragment;
import com.dtk.lib_base.storage.SpUtil;
import com.dtk.lib_net.api.ApiService;
import com.dtk.lib_net.params.RequestParams;
import com.dtk.lib_view.imageview.ImageLoader;
import com.elmerix.shoppingguide.GuideApplication;
import com.elmerix.shoppingguide.account.UserManager;
import com.elmerix.shoppingguide.cache.home.HomeCache;
import com.elmerix.shoppingguide.constants.ResultCodes;
import com.elmerix.shoppingguide.model.SystemDt;
import com.elmerix.shoppingguide.page.index.home.HomeCategoryNewFragment;
import com.elmerix.shoppingguide.page.index.home.HomePickNewFragment;
import com.elmerix.shoppingguide.page.index.home.HomeWebColumnFragment;
import com.elmerix.shoppingguide.page.index.home.IndexHomeView;
import com.elmerix.shoppingguide.page.index.home.bean.HomeCategoryBean;
import com.elmerix.shoppingguide.page.user0719.page.user.signin.SignInRemoteSource;
import com.elmerix.shoppingguide.util.analytics.event.track.EventTracker;
import com.elmerix.shoppingguide.util.route.jump.JumpNavigator;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The home tab: its pages (r=home/categories) in the pager and tabs, built on the home fragment's
 * own fragment manager, and in the category grid; its config (r=home/config: search hint,
 * floating ad, strategy entry); the user's sign-in state. While no page has loaded, a failure
 * shows the error view, whose retry loads the config and then the pages.
 */
public class IndexHomePresenter {

    /**
     * Stat source label, passed to the category and pick fragments and used in the jump event
     * keys.
     */
    private static final String FROM_STAT = "首页";

    private final IndexHomeView view;
    /**
     * Empty rather than null until the first load, so loadCategoryGrid before then fills an empty
     * grid.
     */
    private List<HomeCategoryBean> categories = Collections.emptyList();
    private final List<BaseFragment> pages = new ArrayList<>();
    /**
     * JSON of the list last shown. Null means the pager has never been built, which is how
     * showPages spots its first run.
     */
    private String categoriesJson;
    /**
     * Set while a category request runs, so a config response doesn't start a second one.
     */
    private boolean categoriesLoading;
    /**
     * Null until a config loads; the float ad and strategy click handlers read it when tapped.
     */
    private SystemDt.DataEntity config;
    /**
     * Once the close button is tapped, later configs don't show the ad again for as long as this
     * presenter lives.
     */
    private boolean floatAdClosed;

    public IndexHomePresenter(IndexHomeView view) {
        this.view = view;
    }

    private Map<String, String> params(String r) {
        Map<String, String> params = new HashMap<>();
        // Each request names its route under the r key.
        params.put("r", r);
        return RequestParams.build(params, view.getHostActivity());
    }

    public void loadHomeData() {
        categoriesLoading = true;
        // The loading view shows only when no pages exist yet; with pages shown, a reload runs
        // behind them.
        if (pages.isEmpty()) {
            view.getLoadStatusView().showLoading();
        }
        ApiService.INSTANCE.getHomeCategories(params("home/categories"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    categoriesLoading = false;
                    if (result.getStatus() != ResultCodes.SUCCESS || result.getData() == null) {
                        showLoadError();
                    } else if (view.getViewPager() != null) {
                        view.getLoadStatusView().showContent();
                        showPages(result.getData());
                    }
                }, e -> {
                    categoriesLoading = false;
                    showLoadError();
                });
    }

    /** The pages again only when they changed, so that a refresh keeps the page that is open. */
    private void showPages(List<HomeCategoryBean> list) {
        // Comparing serialized JSON treats equal content as unchanged. For example, a refresh that
        // returns the same categories stops here, and the open page and tab stay as they are.
        String json = new Gson().toJson(list);
        if (json.equals(categoriesJson)) {
            return;
        }
        // Read before categoriesJson is set below, since that assignment makes every later call
        // non-first.
        boolean first = categoriesJson == null;
        categoriesJson = json;
        categories = list;
        pages.clear();
        int selected = 0;
        for (int i = 0; i < list.size(); i++) {
            HomeCategoryBean category = list.get(i);
            // The saved category id picks the start page. With no match, page 0 opens; if ids
            // repeat, the last match wins.
            if (String.valueOf(category.getId()).equals(HomeCache.getId())) {
                selected = i;
            }
            // Any type other than pick or web falls through to a category goods page.
            if (category.getType() == HomeCategoryBean.TYPE_PICK) {
                pages.add(HomePickNewFragment.newInstance(category.getName(), String.valueOf(category.getId()), i, FROM_STAT));
            } else if (category.getType() == HomeCategoryBean.TYPE_WEB) {
                pages.add(HomeWebColumnFragment.newInstance(category.getName(), category.getUrl(), i));
            } else {
                pages.add(HomeCategoryNewFragment.newInstance(category.getName(), category.getId(), i, FROM_STAT));
            }
        }
        ViewPager pager = view.getViewPager();
        // Uses the home fragment's child fragment manager, so the pages belong to that fragment.
        // getItem and getPageTitle read the fields, which by now hold the new list.
        pager.setAdapter(new FragmentStatePagerAdapter(view.asFragment().getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return categories.get(position).getName();
            }
        });
        if (first) {
            // The tab strip and the page listener are attached only on the first build; later
            // rebuilds only tell the tab strip its data changed.
            view.getCategoryTab().setViewPager(pager);
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Saves the chosen category's id, which the next showPages uses to reopen the
                    // same page.
                    HomeCache.saveId(String.valueOf(categories.get(position).getId()));
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        } else {
            view.getCategoryTab().notifyDataSetChanged();
        }
        // Jumps straight to the saved page without the scroll animation.
        pager.setCurrentItem(selected, false);
        if (first) {
            // A push that started the app (IndexActivity's launch intent) needs the pages.
            ((BaseFragment) view.asFragment()).onNewIntent(view.getHostActivity().getIntent());
        }
    }

    private void showLoadError() {
        // With pages present, or no load status view, the error isn't shown.
        if (pages.isEmpty() && view.getLoadStatusView() != null) {
            view.getLoadStatusView().showError();
        }
    }

    /** The page at the position of the pager, null before the pages have loaded. */
    public BaseFragment getPageFragment(int position) {
        // A position at or past the end gives null; for example, position 3 of 3 pages.
        return position < pages.size() ? pages.get(position) : null;
    }

    /** Fills the category grid with the pages' names, in pager order. */
    public void loadCategoryGrid() {
        List<String> names = new ArrayList<>();
        // Reads the list last shown, so the grid is empty before the first category load.
        for (HomeCategoryBean category : categories) {
            names.add(category.getName());
        }
        view.getCategoryGrid().setAdapter(new ArrayAdapter<>(view.getHostActivity(), R.layout.item_home_category_grid, names));
    }

    public void loadConfig() {
        ApiService.INSTANCE.getHomeConfig(params("home/config"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getStatus() != ResultCodes.SUCCESS || result.getData() == null) {
                        showLoadError();
                    } else if (view.getViewPager() != null) {
                        showConfig(result.getData());
                        // This chain is how a config success with no pages and no category request
                        // running goes on to load the pages.
                        if (pages.isEmpty() && !categoriesLoading) {
                            loadHomeData();
                        }
                    }
                }, e -> showLoadError());
    }

    private void showConfig(SystemDt.DataEntity data) {
        config = data;
        // Hands the config to the app's config manager and stores the back-to-top image in SpUtil
        // under backTopImg.
        GuideApplication.getConfigManager().setConfig(data);
        SpUtil.from(view.getHostActivity()).putString("backTopImg", data.getBackTopImg());
        view.getSearchRecommendText().setText(data.getSearchHint());
        // The ad shows only when the config has one and the user hasn't closed it. Otherwise the
        // container is hidden, even if an earlier config showed it.
        boolean showAd = data.getFloatAd() != null && !floatAdClosed;
        if (showAd) {
            ImageLoader.with(view.getHostActivity()).loadImage(data.getFloatAd().getBannerImgUrl(), view.getFloatImageView());
        }
        view.getFloatBase().setVisibility(showAd ? View.VISIBLE : View.GONE);
        view.getStrategyBaseLayout().setVisibility(data.getStrategy() != null ? View.VISIBLE : View.GONE);
    }

    /** Header content again: the config. */
    public void refreshContent() {
        loadConfig();
    }

    /** The floating ad: a tap follows its jump, the close button hides it for this session. */
    public void initFloatView() {
        // The listeners read config at tap time, so they follow the latest config loaded.
        view.getFloatImageView().setOnClickListener(v -> navigate(config.getFloatAd().getJumpBean(), "浮窗"));
        view.getFloatCloseView().setOnClickListener(v -> {
            // The flag keeps showConfig from showing the ad again on a later refresh.
            floatAdClosed = true;
            view.getFloatBase().setVisibility(View.GONE);
        });
    }

    /** The strategy entry follows its jump. */
    public void initStrategy() {
        view.getStrategyBtn().setOnClickListener(v -> navigate(config.getStrategy(), "攻略"));
    }

    private void navigate(JumpBean jump, String label) {
        // The event key joins the stat source with the entry's label.
        JumpNavigator.navigate(view.getHostActivity(), jump, EventTracker.buildKey(false, FROM_STAT, label));
    }

    /** The sign-in entry as signed today or not (a logged-out user has not signed). */
    public void refreshStatus() {
        Activity activity = view.getHostActivity();
        if (!UserManager.getInstance().isLogin(activity)) {
            showSigned(false);
            return;
        }
        // A failure, or a non-success status, shows the not-signed entry.
        new SignInRemoteSource().getSignInfo(activity).subscribe(
                info -> showSigned(info.getStatus() == ResultCodes.SUCCESS && info.getData().isSigned()),
                e -> showSigned(false));
    }

    private void showSigned(boolean signed) {
        // Skipped when the view has no sign entry; otherwise exactly one of the two entries shows.
        if (view.getSignLinearBase() != null) {
            view.getSignLinearBase().setVisibility(signed ? View.VISIBLE : View.GONE);
            view.getNotSignBase().setVisibility(signed ? View.GONE : View.VISIBLE);
        }
    }

    /** Nothing runs only while the page shows: no timers or players. */
    public void onPageShow() {
    }

    public void onPageHide() {
    }

    /** Opens the web page of a push. */
    public void openUrl(String url) {
        IntentDataBean bean = new IntentDataBean();
        bean.setType(JumpNavigator.TYPE_WEB);
        bean.setUrl(url);
        JumpNavigator.navigate(bean, view.getHostActivity());
    }

    /** Opens search through its jump type (its screen comes with the search pages). */
    public void toSearch() {
        IntentDataBean bean = new IntentDataBean();
        bean.setType(JumpNavigator.TYPE_SEARCH);
        JumpNavigator.navigate(bean, view.getHostActivity());
    }
}
