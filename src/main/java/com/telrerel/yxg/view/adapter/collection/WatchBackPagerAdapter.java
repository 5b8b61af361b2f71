/*
 * Backs a pager of three fixed fragments stored under keys 0 to 2: programme introduction, video
 * collection and comments. The page count comes from the tab title list rather than from the map.
 * With more than three titles, each extra position gets a newly created introduction fragment
 * every time it is requested.
 */
package com.telrerel.yxg.view.adapter.collection;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telrerel.yxg.view.fragment.video.ProgramIntroductionFragment;
import com.telrerel.yxg.view.fragment.video.VideoCollectionFragment;
import com.telrerel.yxg.view.fragment.video.WonderfulCommentFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 适配器类，用于管理和显示不同的节目介绍、视频收藏和精彩评论片段。
 */
public class WatchBackPagerAdapter extends FragmentPagerAdapter {

    private HashMap<Integer, Fragment> mSavedFragment = new HashMap<>(); // 用于存储不同位置的Fragment
    private List<String> tabLsit = new ArrayList<>(); // 用于存储Tab标题

    /**
     * 构造函数
     *
     * @param fm        FragmentManager对象，用于管理Fragment
     * @param tabLsit   Tab标题列表
     */
    public WatchBackPagerAdapter(FragmentManager fm, List<String> tabLsit) {
        super(fm);
        // The page count follows this list; with fewer than three titles, the later fragments are
        // never reached.
        this.tabLsit = tabLsit; // 初始化Tab标题列表
        // 初始化Fragment，按顺序添加
        mSavedFragment.put(0, new ProgramIntroductionFragment()); // 节目介绍
        mSavedFragment.put(1, new VideoCollectionFragment()); // 视频收藏
        mSavedFragment.put(2, new WonderfulCommentFragment()); // 精彩评论
    }

    /**
     * 获取指定位置的Fragment
     *
     * @param i 位置索引
     * @return Fragment对象
     */
    @Override
    public Fragment getItem(int i) {
        // 如果索引超出范围，返回一个新的ProgramIntroductionFragment
        if (i >= mSavedFragment.size()) {
            // For example, with four titles, position 3 lands here and gets a new instance on each
            // call.
            return new ProgramIntroductionFragment();
        } else {
            // 否则返回对应的Fragment
            return mSavedFragment.get(i);
        }
    }

    /**
     * 获取Fragment总数
     *
     * @return Fragment数量
     */
    @Override
    public int getCount() {
        // A null title list makes this throw.
        return tabLsit.size(); // 返回Tab标题的数量
    }
}
