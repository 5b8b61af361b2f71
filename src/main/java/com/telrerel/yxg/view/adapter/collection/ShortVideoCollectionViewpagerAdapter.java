/*
 * Backs a two-page pager. Page 0 is the introduction fragment and page 1 is the collection-list
 * fragment; both are created once in the constructor and returned from the list whenever
 * requested.
 */
package com.telrerel.yxg.view.adapter.collection;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.telrerel.yxg.view.fragment.shortvideo.ShortVideoCollectionListFragment;
import com.telrerel.yxg.view.fragment.shortvideo.ShortVideoIntroductionFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配器类，用于管理和显示短视频收藏的视图
 */
public class ShortVideoCollectionViewpagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Fragment> mSavedFragment = new ArrayList<>(); // 存储片段的列表
    private List<String> titles; // 标题列表

    /**
     * 构造函数，初始化短视频介绍和收藏列表的片段
     *
     * @param fm FragmentManager对象，用于管理片段
     */
    public ShortVideoCollectionViewpagerAdapter(FragmentManager fm) {
        super(fm);
        // 初始化片段列表，按顺序添加两个片段
        mSavedFragment.add(new ShortVideoIntroductionFragment()); // 短视频介绍
        mSavedFragment.add(new ShortVideoCollectionListFragment()); // 合集列表
    }

    /**
     * 根据位置返回当前片段
     *
     * @param i 位置索引
     * @return 当前位置的片段
     */
    @Override
    public Fragment getItem(int i) {
        // An index outside 0 to 1 throws.
        return mSavedFragment.get(i); // 返回对应位置的片段
    }

    /**
     * 获取片段总数
     *
     * @return 收藏中片段的数量
     */
    @Override
    public int getCount() {
        // Fixed at 2, the number of fragments added in the constructor.
        return mSavedFragment.size(); // 返回片段列表的大小
    }
}
