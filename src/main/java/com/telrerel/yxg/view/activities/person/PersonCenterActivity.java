/*
 * Hosts the personal-center layout, sets its title, and uses dark status and navigation bar icons;
 * the annotation excludes it from automatic screen-view tracking.
 */
package com.telrerel.yxg.view.activities.person;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.RootViewBaseBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

/**
 * 个人中心页面和功能
 */
@SensorsDataIgnoreTrackAppViewScreen
public class PersonCenterActivity extends PermissionCheckerActivity<RootViewBaseBinding> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_person_center;
    }

    @Override
    protected void initView(RootViewBaseBinding inflate) {
        setTitle("个人中心");
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
    }
}
