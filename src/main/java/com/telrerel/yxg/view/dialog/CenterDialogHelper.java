/*
 * Builds and shows a centered, wrap-width dialog with a message and cancel and confirm buttons.
 * Button clicks are passed to CenterDialogListener and do not close the dialog. The caller closes
 * it with dismiss, usually from the listener.
 */
package com.telrerel.yxg.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.telrerel.lib_common.util.text.StringUtils3;
import com.telrerel.yxg.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class CenterDialogHelper {
	private View contentView;
	private TextView messageView;
	private TextView cancelView;
	private TextView sureView;
	public CenterDialogListener listener;
	public String message;
	private Dialog dialog;

	/**
	 * Set listener before a button is clicked, because it is called without a null check. An empty
	 * message keeps the layout's text.
	 */
	public final void show(Context context) {
		contentView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_center, null);
		messageView = contentView.findViewById(R.id.tv_content);
		cancelView = contentView.findViewById(R.id.tv_cancel);
		sureView = contentView.findViewById(R.id.tv_sure);

		if (!StringUtils3.isEmpty((CharSequence) message)) {
			messageView.setText(message);
		}
		cancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				listener.onCancel();
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		});
		sureView.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				listener.onSure();
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		});
		dialog = new Dialog(context, R.style.DialogCentre);
		// A touch outside closes the dialog without calling either listener method.
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(contentView);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.CENTER;
		params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);
		dialog.show();
	}

	public final void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
			// Nulling the field makes a second dismiss call do nothing.
			this.dialog = null;
		}
	}


	public interface CenterDialogListener {
		void onCancel();

		void onSure();
	}
}
