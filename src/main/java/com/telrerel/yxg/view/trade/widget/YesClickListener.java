/*
 * Forwards taps on ConfirmDialog2's yes button to yesListener, which is looked up at click time so
 * it can be set after the dialog is created. The dialog is left showing, and the click is then
 * reported to the Sensors Data tracker.
 */
package com.telrerel.yxg.view.trade.widget;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

final class YesClickListener implements View.OnClickListener{
    final ConfirmDialog2 dialog;

    YesClickListener(ConfirmDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.yesListener != null) {
            dialog.yesListener.onYes();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
