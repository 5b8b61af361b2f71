/*
 * Dismisses the holder's dialog on click, skipping that step while no dialog is set, and always
 * reports the click to Sensors auto-tracking.
 */
package com.telrerel.yxg.view.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 仅关闭弹框的点击监听器
 */
public final class DismissOnlyClickListener implements View.OnClickListener {
    /** 弹框布局Holder */
    final DialogLayoutHolder holder;

    public DismissOnlyClickListener(DialogLayoutHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The null check lets the listener be attached before the dialog is assigned to the
        // holder.
        if (holder.dialog != null)
        {
            holder.dialog.dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
