/*
 * Serves a list of fragments to a ViewPager, one page per entry in list order; the page count is
 * zero when the list is null.
 */
package com.telrerel.yxg.view.adapter.teacher;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 讲师主页 ViewPager适配
 */
public class TeacherHomePagerAdapter<T extends Fragment> extends FragmentPagerAdapter {

    private List<T> tabList = new ArrayList<>();

    public TeacherHomePagerAdapter(FragmentManager fm, List<T> tabList) {
        super(fm);

        this.tabList = tabList;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {

        // Keeps FragmentPagerAdapter's default result, so notifyDataSetChanged does not recreate
        // pages that already exist.
        return super.getItemPosition(object);

    }

    @Override
    public Fragment getItem(int position) {
        return tabList.get(position);
    }

    @Override
    public int getCount() {
        return tabList == null ? 0 : tabList.size();
    }
}
