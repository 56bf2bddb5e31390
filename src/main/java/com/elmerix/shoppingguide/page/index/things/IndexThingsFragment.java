/*
 * Builds the things tab from one category request: a tab strip over a pager with one
 * ThingPickFragment per top-level category. initView opens the intro while its pref says the intro
 * was not shown, then shows the loading state and starts load. show sets the pager up and switches
 * to the content. A failed or empty answer shows the error state, whose retry calls load again.
 */
package com.elmerix.shoppingguide.page.index.things;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dataoke.shoppingguide.app490125.R;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.ThingsCategoryBean;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_net.api.ApiService;
import com.dtk.lib_net.params.RequestParams;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.tablayout.CustomTabLayout;
import com.elmerix.shoppingguide.config.prefs.IntroPrefs;

import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The things tab: the top-level material categories from the server, each a ThingPickFragment in
 * a tab strip and pager. The first visit opens the intro.
 */
public class IndexThingsFragment extends BaseMvpFragment {

    /**
     * Kept from initView so show can find the pager and tab strip after the answer arrives.
     */
    private View root;
    private LoadStatusView loadStatusView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index_things;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected void initView(View rootView) {
        root = rootView;
        // The intro opens over this page; the request below starts either way.
        if (!IntroPrefs.isThingsIntroShown()) {
            startActivity(ThingsIntroActivity.newIntent(activity));
        }
        loadStatusView = rootView.findViewById(R.id.load_status_view);
        loadStatusView.setRetryClickListener(v -> load());
        loadStatusView.showLoading();
        load();
    }

    private void load() {
        // bindToLifecycle ties the request to the fragment's lifecycle, so an answer that comes
        // after the fragment ends is not handled.
        ApiService.INSTANCE.getThingsCategory(RequestParams.build(Collections.singletonMap("r", "things/category"), activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(this::show, e -> loadStatusView.showError());
    }

    private void show(BaseResult<ThingsCategoryBean> result) {
        if (result.getData() == null) {
            loadStatusView.showError();
            return;
        }
        List<ThingsCategoryBean.CategoriesBean> categories = result.getData().getCategories();
        // The same things_tab string goes to every category page as its route.
        String route = activity.getString(R.string.things_tab);
        ViewPager pager = root.findViewById(R.id.things_viewpager);
        // Uses the child fragment manager because the pages live inside this fragment.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                ThingsCategoryBean.CategoriesBean category = categories.get(position);
                // Each page gets the category's id, name, the route and the category's child
                // categories.
                return ThingPickFragment.newInstance(category.getId(), category.getName(), route, category.getChild());
            }

            @Override
            public int getCount() {
                return categories.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return categories.get(position).getName();
            }
        });
        ((CustomTabLayout) root.findViewById(R.id.things_tab)).setViewPager(pager);
        loadStatusView.showContent();
    }
}
