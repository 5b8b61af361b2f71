/*
 * Supplies a pager with a ZsLiveQAFragment at position 0 and a ZsLiveListFragment at position 1.
 * Both are built once in the constructor and returned from the map on each getItem call. The page
 * count comes from the size of the titles list.
 */
package com.telrerel.yxg.view.adapter.live;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telrerel.yxg.view.fragment.live.ZsLiveListFragment;
import com.telrerel.yxg.view.fragment.live.ZsLiveQAFragment;

import java.util.HashMap;
import java.util.List;

public class ZsLiveAdapter extends FragmentPagerAdapter {
    private List<String> titles;

    /**
     * Held per adapter instance; the constructor fills both entries with new fragments.
     */
    private HashMap<Integer, Fragment> mSavedFragment = new HashMap<>();

    public ZsLiveAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        this.titles = titles;
        mSavedFragment.put(0, new ZsLiveQAFragment());
        mSavedFragment.put(1, new ZsLiveListFragment());
    }

    @Override
    public Fragment getItem(int position) {
        return mSavedFragment.get(position);
    }

    @Override
    public int getCount() {
        return titles.size();
    }
}
