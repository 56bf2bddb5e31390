/*
 * Gives a ViewPager the fragments of the given list, in list order, one per page. The list is
 * stored as given, so later changes to it show up in getItem and getCount.
 */
package com.elmerix.shoppingguide.page.detail.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * The pages of a goods' pictures and video: one given fragment a page.
 */
public class GoodsTopPageAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments;

    public GoodsTopPageAdapter(FragmentManager manager, List<Fragment> fragments) {
        super(manager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentStatePagerAdapter can destroy an off-screen page and ask for it again, and each
        // time it gets the same list entry.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
