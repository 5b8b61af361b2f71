/*
 * Serves a list of already-built fragments to a ViewPager, with optional tab titles. A position
 * past the end of the list or of the title array yields null rather than throwing.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MarketAdapter extends FragmentPagerAdapter {
    private List<? extends Fragment> data;
    private String[] titles;

    public MarketAdapter(FragmentManager fm, List<? extends Fragment> data, String[] titles) {
        super(fm);
        this.data = data;
        this.titles = titles;
    }

    /**
     * Without titles, getPageTitle returns null for every page.
     */
    public MarketAdapter(FragmentManager fm, List<? extends Fragment> data) {
        this(fm, data, null);
    }

    @Override
    public CharSequence getPageTitle(int i) {
        if (titles != null && titles.length > i)
            return titles[i];
        return null;
    }

    @Override
    public Fragment getItem(int i) {
        if (data != null && data.size() > i)
            return data.get(i);
        return null;
    }

    @Override
    public int getCount() {
        // A null fragment list reports zero pages.
        return data == null ? 0 : data.size();
    }

}
