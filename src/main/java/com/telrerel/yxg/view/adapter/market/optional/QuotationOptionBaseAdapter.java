/*
 * Feeds a fragment pager with exactly three market pages, all created up front in the constructor
 * and stored in a map keyed by position. getItem only looks them up, so asking for the same
 * position again returns the same fragment instance, and any position outside 0 to 2 gets null.
 */
package com.telrerel.yxg.view.adapter.market.optional;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telrerel.yxg.view.fragment.market.quotation.OptionalMarketFragment;
import com.telrerel.yxg.view.fragment.market.quotation.hk.NewHSHKSFragment;
import com.telrerel.yxg.view.fragment.market.quotation.hk.NewHkMarketFragment;

import java.util.HashMap;

public class QuotationOptionBaseAdapter extends FragmentPagerAdapter {

    /**
     * This map belongs to this instance, and the constructor fills the
     * fragments under keys 0, 1 and 2.
     */
    private HashMap<Integer, Fragment> mSavedFragment = new HashMap<>();

    NewHkMarketFragment hsMarketFragment;
    NewHSHKSFragment newHSHKSFragment;

    public QuotationOptionBaseAdapter(FragmentManager fm) {
        super(fm);

        mSavedFragment.put(0, new OptionalMarketFragment());
        Bundle bundle = new Bundle();
        // Only the fragment at position 1 receives this bundle, with arg set to false.
        bundle.putBoolean("arg", false);

        if (hsMarketFragment == null) {
            hsMarketFragment = new NewHkMarketFragment();
            hsMarketFragment.setArguments(bundle);
        }
        mSavedFragment.put(1, hsMarketFragment);

        if (newHSHKSFragment == null) {
            newHSHKSFragment = new NewHSHKSFragment();
        }
        mSavedFragment.put(2, newHSHKSFragment);
    }

    @Override
    public Fragment getItem(int position) {
        return mSavedFragment.get(position);
    }

    @Override
    public int getCount() {
        // Fixed at three to match the three keys filled in the constructor.
        return 3;
    }
}
