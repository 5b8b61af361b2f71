/*
 * Hosts the market screen: it sets up a back-arrow title bar showing the market title, and in one
 * transaction adds a new MarketFragment to the fragment container.
 */
package com.telrerel.yxg.view.activities.find;

import androidx.fragment.app.FragmentTransaction;

import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.FrameTitleBaseBinding;
import com.telrerel.yxg.view.fragment.home.MarketFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 跳转市场详情
 */
public class MarketActivity extends PermissionCheckerActivity<FrameTitleBaseBinding> {

    @Override
    protected void initView(FrameTitleBaseBinding binding) {
        initTitleBar();
        initFragment();
    }

    private void initFragment() {
        MarketFragment fragment = new MarketFragment();
        // The fragment is told not to adjust for a title bar, since this activity shows its own.
        fragment.setIsNeedAdjustTitleBar(false);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fragment_container, fragment);
        fragmentTransaction.commit();
    }

    private void initTitleBar() {
        mbind.titleBar.showLeftView().setLeftIcon(R.mipmap.ic_back).setLeftClickListener(view -> {
                    // Back closes the activity and then reports the click to analytics.
                    MarketActivity.this.finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                })
                .setTitle(getString(R.string.market_title));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_market_activity;
    }
}
