/*
 * Forwards taps on ConfirmDialog2's no button to the dialog's noListener, which is read at click
 * time so it may be assigned after the dialog is created, then reports the click to the Sensors
 * Data tracker.
 */
package com.telrerel.yxg.view.trade.widget;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

final class NoClickListener implements View.OnClickListener{
    final ConfirmDialog2 dialog;

    NoClickListener(ConfirmDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if(dialog.noListener != null){
            dialog.noListener.onNo();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
