/*
 * Loads the brand column and builds its screen. loadData shows the loading view and fetches the
 * column through Calls. show then fills the title only if it is still empty, loads the header
 * image with Glide, and sets a FragmentPagerAdapter over the column's tabs, which the tab layout
 * then follows. The pager reads the tabs list captured from that one answer, so its pages and
 * titles stay those of that answer.
 */
package com.elmerix.shoppingguide.page.brand.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dtk.lib_net.api.ApiService;
import com.dtk.lib_net.params.RequestParams;
import com.elmerix.shoppingguide.page.brand.BrandCategoryListFragment;
import com.elmerix.shoppingguide.page.brand.BrandPickListFragment;
import com.elmerix.shoppingguide.page.brand.BrandTabView;
import com.elmerix.shoppingguide.page.brand.bean.BrandColumnBean;

import java.util.HashMap;
import java.util.List;

/**
 * The brand column: the title (when the jump gave none), the header image, and a pager with the
 * pick tab first and a tab per brand category after it.
 */
public class BrandPresenterImpl implements BrandPresenter {

    /** The tabs' source, for their statistics. */
    private static final String FROM_STAT = "品牌特卖栏目页";

    private final BrandTabView view;

    public BrandPresenterImpl(BrandTabView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        view.showLoading("");
        // The request is built from an empty map, so it carries no column-specific parameters.
        Calls.run(ApiService.INSTANCE.getBrandColumn(RequestParams.build(new HashMap<>(), view.getActivity())),
                this::show, view::showError);
    }

    private void show(BrandColumnBean column) {
        List<BrandColumnBean.Tab> tabs = column.getTabs();
        // A null or empty tab list shows the empty view and leaves the title, image and pager
        // untouched.
        if (tabs == null || tabs.isEmpty()) {
            view.showEmpty();
            return;
        }
        TextView title = view.getTitleView();
        // A title that is already set wins over the column's own title.
        if (TextUtils.isEmpty(title.getText())) {
            title.setText(column.getTitle());
        }
        Glide.with(view.getActivity()).load(column.getImg()).into(view.getBgImage());
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getActivity().getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                BrandColumnBean.Tab tab = tabs.get(position);
                // Position 0 becomes the pick list fragment and every later position a category
                // list fragment. Each one gets its tab's id, name and image, its position, and
                // FROM_STAT.
                return position == 0
                        ? BrandPickListFragment.newInstance(tab.getId(), tab.getName(), null, null, position, tab.getImg(), FROM_STAT)
                        : BrandCategoryListFragment.newInstance(tab.getId(), tab.getName(), null, null, position, tab.getImg(), FROM_STAT);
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
        // The tab strip is bound after the pager has its adapter, so it can read the page titles
        // from getPageTitle.
        view.getTabLayout().setViewPager(view.getViewPager());
        view.hideLoading();
    }
}
