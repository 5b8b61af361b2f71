package com.telrerel.yxg.view.trade.activity;

import androidx.fragment.app.Fragment;

/**
 * @desc interface of fragment Changed
 */
public interface FragmentChangeListener {
    /**
     * Callbacks a hosted fragment uses to report changes to its activity.
     */
    void onFragmentChanged(Class fragmentClass);

    void onFragmentInitDone(Fragment fragment);
}
