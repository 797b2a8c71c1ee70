/*
 * Pager adapter backed by a mutable list of fragments, where adding or removing a tab notifies the
 * pager. Item ids come from each fragment's hashCode, and positions are found by looking the
 * fragment up in the list. A fragment that is no longer in the list reports POSITION_NONE, so the
 * pager drops its page.
 */
package com.hb.weex.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

	private final List<Fragment> tabFragments = new ArrayList<Fragment>();

	public TabPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	/**
	 * @方法描述 追加页卡
	 */
	public void addTab(Fragment tf) {
		tabFragments.add(tf);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return tabFragments.size();
	}

	@Override
	public Fragment getItem(int pos) {
		return tabFragments.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		// Using the fragment's hash as the id ties the fragment manager's page record to the
		// fragment rather than to its index, so pages keep their identity when tabs shift.
		return tabFragments.get(pos).hashCode();
	}

	@Override
	public int getItemPosition(Object object) {
		int pos = tabFragments.indexOf(object);
		return pos < 0 ? POSITION_NONE : pos;
	}

	/**
	 * Returns the live list itself; editing it directly skips notifyDataSetChanged.
	 */
	public List<Fragment> getTabData() {
		return tabFragments;
	}

	/**
	 * @方法描述 移除页卡
	 */
	public void removeTab(Fragment tf) {
		tabFragments.remove(tf);
		notifyDataSetChanged();
	}
}
