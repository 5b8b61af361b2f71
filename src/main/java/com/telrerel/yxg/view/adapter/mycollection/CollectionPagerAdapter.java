/*
 * Pages a ViewPager over a caller-supplied list of fragments: page i is tabList.get(i), and the
 * page count is the list size, or zero for a null list.
 */
package com.telrerel.yxg.view.adapter.mycollection;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CollectionPagerAdapter<T extends Fragment> extends FragmentPagerAdapter {

    private List<T> tabList = new ArrayList<>();

    public CollectionPagerAdapter(FragmentManager fm, List<T> tabList) {
        super(fm);
        // The caller's list reference replaces the empty default, so later changes to it show
        // through here.
        this.tabList = tabList;
    }

    @Override
    public Fragment getItem(int i) {
        return tabList.get(i);
    }

    @Override
    public int getCount() {
        return tabList == null ? 0 : tabList.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return super.getItemPosition(object);
    }
}
