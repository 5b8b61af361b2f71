package com.telrerel.lib_common.ui.viewpage;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

// 描述：通用 Fragment 分页适配器，页面与标题按下标对应。

public class PublicFragmentPageAdapter<T extends Fragment> extends FragmentPagerAdapter {

    private final List<T> fragments;
    private final List<String> titles;

    public PublicFragmentPageAdapter(FragmentManager fm, List<T> fragments) {
        this(fm, fragments, null);
    }

    /**
     * The given fragment instances are kept for the adapter's life. Pages are told through
     * setUserVisibleHint when they become visible, which BaseFragment uses to load lazily.
     */
    @SuppressWarnings("deprecation")
    public PublicFragmentPageAdapter(FragmentManager fm, List<T> fragments, List<String> titles) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments == null ? new ArrayList<>() : fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * The title at the position, or null when no titles were given or the list is shorter.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        if (titles == null || position < 0 || position >= titles.size()) {
            return null;
        }
        return titles.get(position);
    }
}
