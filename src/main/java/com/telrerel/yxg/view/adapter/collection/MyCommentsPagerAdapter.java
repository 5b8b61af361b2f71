/*
 * Supplies a two-tab pager of comment fragments: received comments at position 0 and sent comments
 * at position 1. Both fragments are created once in the constructor and returned from the map on
 * every getItem call, while the page count follows the size of the tab title list.
 */
package com.telrerel.yxg.view.adapter.collection;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telrerel.yxg.view.fragment.comment.MyReceiveCommentsFragment;
import com.telrerel.yxg.view.fragment.comment.MySendCommentsFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyCommentsPagerAdapter extends FragmentPagerAdapter{

    /**
     * Held per adapter instance; the constructor fills both entries with new fragments.
     */
    private HashMap<Integer,Fragment> mSavedFragment = new HashMap<Integer,Fragment>();
    private List<String> tabLsit = new ArrayList<String>();

    public MyCommentsPagerAdapter(FragmentManager fm, List<String> tabLsit) {
        super(fm);
        this.tabLsit = tabLsit;
        mSavedFragment.put(0, new MyReceiveCommentsFragment());
        mSavedFragment.put(1, new MySendCommentsFragment());
    }


    @Override
    public Fragment getItem(int position) {
        // Returns the prebuilt fragment for the position; any position other than 0 or 1 yields
        // null.
        return mSavedFragment.get(position);
    }

    @Override
    public int getCount() {
        return tabLsit.size();
    }

}
