/*
 * Handles the confirmation dialog's cancel button. It closes that dialog and, if finishOnClose is
 * set, finishes the activity.
 */
package com.telrerel.yxg.view.dialog;

import android.app.Activity;

final class CancelNoListener implements CancelAccountDialog.OnNoClickListener {
	final CancelAccountHelper helper;
	final CancelAccountDialog dialog;
	final boolean finishOnClose;
	final Activity activity;

	CancelNoListener(CancelAccountHelper helper, CancelAccountDialog dialog, boolean finishOnClose, Activity activity) {
		this.helper = helper;
		this.dialog = dialog;
		this.finishOnClose = finishOnClose;
		this.activity = activity;
	}

	@Override
	public final void onNoClick() {
		dialog.dismiss();
		if (finishOnClose) {
			activity.finish();
		}
	}
}
