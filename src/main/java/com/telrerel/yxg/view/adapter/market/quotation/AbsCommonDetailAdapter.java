/*
 * Pages through a list of stocks with one lazily created fragment per position; subclasses supply
 * the fragments through createFragment. getItem creates a position's fragment once, adds the stock
 * under key "object" and the position under key "arg" to its arguments, and caches it in
 * mFragments. Later calls for that position return the cached instance. showFragment walks the
 * same cache to tell each cached fragment whether it is the page now on screen.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.view.fragment.market.quotation.DzBaseFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsCommonDetailAdapter<T extends BaseStock> extends FragmentPagerAdapter {

    private List<T> mList;
    private SparseArray<Fragment> mFragments;

    public AbsCommonDetailAdapter(FragmentManager fragmentManager, List<T> list) {
        super(fragmentManager);
        this.mList = list;
        // A null list is replaced with an empty one, so getCount and getItemData need no null
        // checks.
        if (list == null) {
            mList = new ArrayList<>(1);
        }
        mFragments = new SparseArray<>(list == null ? 0 : list.size());
    }

    @Override
    public Fragment getItem(int i) {
        // The stock is read before the cache lookup, so an index outside the list throws even when
        // a fragment is cached for it.
        T t = mList.get(i);
        Fragment fragment = mFragments.get(i);
        if (fragment == null) {
            fragment = createFragment(i);
            // A null from createFragment is returned without caching, so the next call for that
            // position tries again.
            if (fragment == null) {
                return null;
            }
            // Arguments the subclass already set are kept and extended rather than replaced.
            Bundle args = fragment.getArguments();
            if (args == null) {
                args = new Bundle();
            }
            args.putSerializable("object", t);
            args.putInt("arg", i);
            fragment.setArguments(args);
            mFragments.put(i, fragment);
        }
        return fragment;
    }

    /**
     * Create new fragment for position
     *
     * @param position-item position
     */
    protected abstract Fragment createFragment(int position);

    @Override
    public int getCount() {
        return mList.size();
    }

    /**
     * Get the data of item
     *
     * @param position-item position
     */
    public T getItemData(int position) {
        // Positions out of range, including negatives, return null instead of throwing.
        if (position >= 0 && position < getCount())
            return mList.get(position);
        return null;
    }

    /**
     * Get Fragment of current item
     *
     * @param position
     */
    public Fragment getFragment(int position) {
        return mFragments.get(position);
    }

    /**
     * Toggle BaseFragment status to visible/invisible
     *
     * @param position-Fragment of position to be visible
     */
    public void showFragment(int position) {
        // Only fragments that getItem has already created are notified, and a negative position
        // does nothing. For example, with cached keys 0, 1 and 2 and position 1, fragments 0 and 2
        // get onFragmentHidden and fragment 1 gets onFragmentShown.
        if (position >= 0)
            for (int key : BUtils.keys(mFragments)) {
                Fragment fragment = mFragments.get(key);
                if (fragment instanceof BaseFragment) {
                    DzBaseFragment viewGroup = (DzBaseFragment) fragment;
                    if (key != position)
                        viewGroup.onFragmentHidden();
                    else viewGroup.onFragmentShown();
                }
            }
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes the caller makes to it show up
     * in getCount.
     */
    public List<T> getList() {
        return mList;
    }
}
