package com.telrerel.yxg.view.adapter.hot;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telrerel.yxg.view.fragment.hot.HotspotStockContentFragment;
import com.telrerel.yxg.view.fragment.hot.QuantificationPatternFragment;

import java.util.List;

/**
 * The two pages of the hot-spot sniper screen: page 0 the hot-spot rotation list, page 1 the
 * quantification pattern list. The titles label the pages; each page loads when the pager marks
 * it visible (BaseFragment.lazyload).
 */
public class HotspotStcokFragmentAdapter extends FragmentPagerAdapter {
    private final List<String> titles;

    public HotspotStcokFragmentAdapter(FragmentManager fm, List<String> titles) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new HotspotStockContentFragment();
        }
        return new QuantificationPatternFragment();
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
