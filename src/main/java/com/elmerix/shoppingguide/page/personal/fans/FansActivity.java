/*
 * Builds a fan screen from two hooks: getTitleText for the top bar and createPages for the pager's
 * pages, with a tab strip bound to the pager. onCreate calls the title hook before the page hook,
 * and subclasses change the screen by overriding just these two.
 */
package com.elmerix.shoppingguide.page.personal.fans;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dataoke.shoppingguide.app490125.R;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_view.tablayout.CustomTabLayout;
import com.dtk.lib_view.topbar.QMUITopBar;
import com.elmerix.shoppingguide.page.personal.fans.adapter.FansTabPagerAdapter;
import com.elmerix.shoppingguide.page.personal.fans.fragment.AllFansFragment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * My fans: the all, direct and indirect lists under their tabs.
 */
public class FansActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
        QMUITopBar topBar = findViewById(R.id.top_bar);
        topBar.setTitle(getTitleText());
        // The top bar's back button simply finishes the activity.
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        ArrayList<BaseMvpFragment> pages = createPages();
        ViewPager pager = findViewById(R.id.vp_fans);
        pager.setAdapter(new FansTabPagerAdapter(getSupportFragmentManager(), pages));
        CustomTabLayout tabs = findViewById(R.id.tab_fans);
        tabs.setViewPager(pager);
        // The tab strip is shown only when there is more than one page; a single page hides it
        // entirely.
        tabs.setVisibility(pages.size() > 1 ? View.VISIBLE : View.GONE);
    }

    protected String getTitleText() {
        // A fixed title; subclasses replace it.
        return "我的粉丝";
    }

    /**
     * Tab order follows list order: all, direct, then indirect, with a fresh fragment for each on
     * every call.
     */
    protected ArrayList<BaseMvpFragment> createPages() {
        return new ArrayList<>(Arrays.asList(AllFansFragment.newInstance(AllFansFragment.TYPE_ALL),
                AllFansFragment.newInstance(AllFansFragment.TYPE_DIRECT),
                AllFansFragment.newInstance(AllFansFragment.TYPE_INDIRECT)));
    }
}
