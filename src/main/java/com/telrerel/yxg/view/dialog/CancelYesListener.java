/*
 * Handles the confirmation dialog's submit button. It asks the helper's AccountViewModel to cancel
 * the account, then closes the dialog and optionally the activity.
 */
package com.telrerel.yxg.view.dialog;

import android.app.Activity;

final class CancelYesListener implements CancelAccountDialog.OnYesClickListener {
	final CancelAccountHelper helper;
	final String accountId;
	final CancelAccountDialog dialog;
	final boolean finishOnClose;
	final Activity activity;

	CancelYesListener(CancelAccountHelper helper, String accountId, CancelAccountDialog dialog, boolean finishOnClose, Activity activity) {
		this.helper = helper;
		this.accountId = accountId;
		this.dialog = dialog;
		this.finishOnClose = finishOnClose;
		this.activity = activity;
	}

	@Override
	public final void onYesOnclick() {
		// Needs helper.viewModel, which showCancelDialog sets before this dialog is shown. The
		// dialog closes right after the call, without waiting for any result.
		helper.viewModel.cancelWithdraw(accountId);
		dialog.dismiss();
		if (finishOnClose) {
			activity.finish();
		}
	}
}
