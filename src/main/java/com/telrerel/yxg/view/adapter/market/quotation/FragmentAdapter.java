package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Serves a fixed array of fragments, with titles that line up with it by index.
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    private final Context context;
    private final Fragment[] fragments;
    private final String[] titles;

    public FragmentAdapter(FragmentManager fm, Context context, Fragment[] fragments, String[] titles) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing title array or an index past its end gives a null title.
        if (titles != null && position < titles.length) {
            return titles[position];
        }
        return null;
    }
}
