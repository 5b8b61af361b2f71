/*
 * Runs a two-step account cancellation flow. The first dialog explains the situation. Its yes
 * button opens a confirmation dialog whose yes button submits the cancellation through
 * AccountViewModel. Either way out can also finish the activity when finishOnClose is set.
 */
package com.telrerel.yxg.view.dialog;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.telrerel.yxg.R;
import com.telrerel.yxg.account.AccountViewModel;

public final class CancelAccountHelper {
	AccountViewModel viewModel;

	public final void showCancelDialog(final Activity activity, final String message, final String accountId, int dialogType, final boolean finishOnClose) {
		final CancelAccountDialog dialog = new CancelAccountDialog(activity);
		dialog.title = activity.getResources().getString(R.string.tips);
		dialog.message = message;
		dialog.setYesButton(activity.getResources().getString(R.string.str_account_phone_cancel), new CancelAccountDialog.OnYesClickListener() {
			@Override
			public final void onYesOnclick() {
				dialog.dismiss();
				// Ask for confirmation before submitting the cancellation
				String tip = activity.getResources().getString(R.string.str_account_cancel_tip);
				// Stored in the field that CancelYesListener reads. It is assigned before the
				// confirmation dialog is shown, so it is set by the time its yes button can be
				// clicked.
				viewModel = new ViewModelProvider((ViewModelStoreOwner) activity).get(AccountViewModel.class);
				CancelAccountDialog confirmDialog = new CancelAccountDialog(activity);
				confirmDialog.title = activity.getResources().getString(R.string.tips);
				confirmDialog.message = tip;
				confirmDialog.setYesButton(activity.getResources().getString(R.string.str_account_phone_sub_cancel),
						new CancelYesListener(CancelAccountHelper.this, accountId, confirmDialog, finishOnClose, activity));
				confirmDialog.setNoButton(activity.getResources().getString(R.string.str_cancel),
						new CancelNoListener(CancelAccountHelper.this, confirmDialog, finishOnClose, activity));
				// show comes before the visibility calls because the views are created in onCreate
				// during show.
				confirmDialog.show();
				confirmDialog.setNoVisibility(View.VISIBLE);
				confirmDialog.setLineVisibility(View.VISIBLE);
			}
		});
		dialog.setNoButton(activity.getResources().getString(R.string.trade_i_know), new CancelAccountDialog.OnNoClickListener() {
			@Override
			public final void onNoClick() {
				dialog.dismiss();
				if (finishOnClose) {
					activity.finish();
				}
			}
		});
		dialog.show();
		dialog.setNoVisibility(View.VISIBLE);
		// Type 2 hides the yes button, leaving the no button as the only action.
		if (dialogType == 1) {
			dialog.setLineVisibility(View.VISIBLE);
		} else if (dialogType == 2) {
			dialog.setLineVisibility(View.GONE);
			dialog.hideYesButton();
			dialog.setNoText(activity.getResources().getString(R.string.trade_i_know));
			dialog.setNoTextColor(activity.getResources().getColor(R.color.color_main_theme));
		}
	}
}
