/*
 * Gives a ViewPager three fragments that are built once in the constructor and looked up by
 * position, while the page count comes from the titles list.
 */
package com.telrerel.yxg.view.adapter.video;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telrerel.yxg.view.fragment.video.LiveListVideoFragment;
import com.telrerel.yxg.view.fragment.video.LiveQAVideoFragment;

import java.util.HashMap;
import java.util.List;

public class LiveVideoAdapter extends FragmentPagerAdapter {
    /**
     * Held per instance, so each adapter keeps its own three stored fragments.
     */
    private HashMap<Integer,Fragment> mSavedFragment = new HashMap<>();
    private List<String> titles;

    public LiveVideoAdapter(@NonNull FragmentManager fm, List<String> titles) {
        super(fm);
        this.titles = titles;
        mSavedFragment.put(0,new LiveQAVideoFragment());
        mSavedFragment.put(1,new LiveListVideoFragment());
        // Positions 1 and 2 get two separate LiveListVideoFragment instances, not one shared
        // instance.
        mSavedFragment.put(2,new LiveListVideoFragment());
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Only keys 0 to 2 exist, so titles must hold at most three entries; a larger count would
        // make this lookup return null.
        return mSavedFragment.get(position);
    }

    @Override
    public int getCount() {
        return titles.size();
    }
}
