/*
 * Serves fragments in order from a list the caller owns and may change. getCount treats a null
 * list as no pages. getItemPosition marks every page as gone, so each notifyDataSetChanged
 * refetches all pages.
 */
package com.telrerel.yxg.view.adapter.collection;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 收藏页的 ViewPager 适配器：按顺序显示传入列表中的片段。
 * 列表由调用方持有，内容变化后调用 notifyDataSetChanged 即按新列表重建页面。
 */
public class CollectionViewpagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments;

    public CollectionViewpagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Unlike getCount, this does not check for a null list; the pager only asks for positions
        // below getCount, which is 0 in that case.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // 列表可能被替换，让 ViewPager 重新取所有页面
        return POSITION_NONE;
    }
}
