/*
 * Supplies a fixed list of fragments and tab titles to a ViewPager, matched by position. getCount
 * is driven only by the fragment list. When titles is null or shorter than that list, those tabs
 * get a null title.
 */
package com.telrerel.yxg.view.trade.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TradePageAdapter extends FragmentPagerAdapter {

	private List<? extends Fragment> data;

	private String[] titles;

	public TradePageAdapter(FragmentManager fm, List<? extends Fragment> data, String[] titles) {
		super(fm);
		this.data = data;
		this.titles = titles;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		if (titles != null && titles.length > position) {
			return titles[position];
		}
		return null;
	}

	@Override
	public Fragment getItem(int position) {
		// Past the end of the list, or with null data, this returns null, though getCount never
		// reports such positions.
		if (data != null && data.size() > position) {
			return data.get(position);
		}
		return null;
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}
}
