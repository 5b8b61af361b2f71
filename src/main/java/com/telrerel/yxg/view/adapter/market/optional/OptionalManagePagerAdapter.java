/*
 * Supplies two management pages to a fragment pager: stock management at position 0 and group
 * management at position 1. The page count comes from the titles list, and the page value given to
 * the constructor is passed on to the stock page as its index.
 */
package com.telrerel.yxg.view.adapter.market.optional;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.view.fragment.market.optional.OptionalGroupManageFragment;
import com.telrerel.yxg.view.fragment.market.optional.OptionalStockManageFragment;

import java.util.ArrayList;
import java.util.List;

public class OptionalManagePagerAdapter extends FragmentPagerAdapter {
    private List<String> titles = new ArrayList<>();
    private OptionalStockManageFragment optionalStockManageFragment;
    private OptionalGroupManageFragment optionalGroupManageFragment;
    private int page;

    public OptionalManagePagerAdapter(FragmentManager fm, List<String> titles, int page) {
        super(fm);
        this.titles = titles;
        this.page = page;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions other than 0 and 1 fall through and return null, so titles must not hold more
        // than two entries.
        BaseFragment fragment = null;

        switch (position) {
            case 0:
                // FragmentPagerAdapter asks for a fragment only when its FragmentManager has none
                // for that position, so this field holds the most recently created stock page.
                optionalStockManageFragment = new OptionalStockManageFragment();
                optionalStockManageFragment.setIndex(page);
                fragment = optionalStockManageFragment;
                break;

            case 1:
                optionalGroupManageFragment = new OptionalGroupManageFragment();
                fragment = optionalGroupManageFragment;
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return titles.size();
    }
}
