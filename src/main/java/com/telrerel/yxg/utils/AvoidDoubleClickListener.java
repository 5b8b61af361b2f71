/*
 * Runs onAvoidDoubleClick only when more than MIN_CLICK_DELAY_TIME ms have passed since the
 * previous click. Every click, whether it passes or is dropped, is still reported to the Sensors
 * Data tracker.
 */
package com.telrerel.yxg.utils;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * @Description : 防快速点击
 */
public abstract class AvoidDoubleClickListener implements View.OnClickListener {
    //点击间隔500ms有效
    public static final int MIN_CLICK_DELAY_TIME = 500;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        long deltaTime = currentTime - lastClickTime;
        if (deltaTime > MIN_CLICK_DELAY_TIME) {
            onAvoidDoubleClick(v);
        }
        // This is updated even for dropped clicks, so taps 200 ms apart stay suppressed until
        // there is a gap longer than 500 ms. Because the field starts at 0, the first click
        // passes.
        lastClickTime = currentTime;
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 点击事件
     *
     * @param v
     */
    public abstract void onAvoidDoubleClick(View v);
}
