/*
 * Gives a ViewPager three course fragments that are created once in the constructor and returned
 * by position, while the page count comes from the title list.
 */
package com.telrerel.yxg.view.adapter.video;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telrerel.yxg.view.fragment.video.CourseCommentFragment;
import com.telrerel.yxg.view.fragment.video.CourseInfoFragment;
import com.telrerel.yxg.view.fragment.video.CourseVideoListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LearnCoursePagerAdapter extends FragmentPagerAdapter {

    /**
     * Only its size is used, as the page count.
     */
    private List<String> tabLsit = new ArrayList<>();
    /**
     * Per instance, so each adapter keeps its own fragments stored at keys 0, 1 and 2.
     */
    private HashMap<Integer, Fragment> mSavedFragment = new HashMap<>();

    public LearnCoursePagerAdapter(@NonNull FragmentManager fm, List<String> listTitle) {
        super(fm);
        this.tabLsit = listTitle;
        mSavedFragment.put(0, new CourseInfoFragment());
        mSavedFragment.put(1, new CourseVideoListFragment());
        mSavedFragment.put(2, new CourseCommentFragment());
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A position past the three stored fragments gets a new CourseInfoFragment on each call;
        // for example, a fourth title makes position 3 return a fresh instance.
        if (position >= mSavedFragment.size()) {
            return new CourseInfoFragment();
        }
        return mSavedFragment.get(position);
    }

    @Override
    public int getCount() {
        return tabLsit.size();
    }
}
