/*
 * Forwards the no button's click to the dialog's current noListener, if any, and records the click
 * for analytics.
 */
package com.telrerel.yxg.view.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

final class NoClickListener implements View.OnClickListener {
	final CancelAccountDialog dialog;

	NoClickListener(CancelAccountDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		// Read at click time, so a listener set after show still takes effect.
		if (dialog.noListener != null) {
			dialog.noListener.onNoClick();
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}
}
