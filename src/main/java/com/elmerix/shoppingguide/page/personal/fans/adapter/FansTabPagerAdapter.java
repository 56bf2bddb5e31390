/*
 * Supplies the tabs of the fans screen from a list of fragments passed in by the caller, with each
 * tab's title taken by position from a fixed three-entry array.
 */
package com.elmerix.shoppingguide.page.personal.fans.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.dtk.lib_base.mvp.BaseMvpFragment;

import java.util.ArrayList;

public class FansTabPagerAdapter extends FragmentStatePagerAdapter {
	
	/**
	 * Titles for the all, direct and indirect tabs, indexed by the same position as the fragment
	 * list.
	 */
	private String[] titles = {"全部" , "直属" , "间接"};
	private ArrayList<BaseMvpFragment> fragments = new ArrayList<>();
	
	public FansTabPagerAdapter(FragmentManager fm, ArrayList<BaseMvpFragment> mFragments) {
		super(fm);
		// The caller's list replaces the empty default, so the page count follows its size.
		this.fragments = mFragments;
	}
	
	@Override
	public int getCount() {
		return fragments.size();
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		//重写这个方法，将设置每个Tab的标题
		return titles[position];
	}
	
	@Override
	public Fragment getItem(int position) {
		//显示fragment的实例化对象
		return fragments.get(position);
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}
	
	/**
	 * Returning POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged,
	 * so the pages are rebuilt on refresh.
	 */
	@Override
	public int getItemPosition(Object object) {
		//刷新
		return FragmentStatePagerAdapter.POSITION_NONE;
	}
	
}
