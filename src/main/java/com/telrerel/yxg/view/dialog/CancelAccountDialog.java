/*
 * A two-button confirm dialog whose title, message and button texts are set on fields before show.
 * onCreate applies only the non-null ones. Clicks go through YesClickListener and NoClickListener,
 * which read yesListener and noListener at click time. The visibility and text helpers act on
 * views that exist only after onCreate, which runs during the first show.
 */
package com.telrerel.yxg.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telrerel.yxg.R;

public final class CancelAccountDialog extends Dialog {

	public CancelAccountDialog(Context context) {
		super(context, R.style.CancelDialog);
	}

	/**
	 * Read only in onCreate, so setting these after show has no effect.
	 */
	public String title;
	public String message;
	private String yesText;
	private String noText;
	private TextView titleView;
	private TextView messageView;
	private View lineView;
	private TextView noView;
	private TextView yesView;
	OnYesClickListener yesListener;
	OnNoClickListener noListener;

	/**
	 * A null text keeps the layout's text. A null listener makes the button only record the click.
	 */
	public final void setNoButton(String buttonText, OnNoClickListener listener) {
		if (buttonText != null) {
			noText = buttonText;
		}
		noListener = listener;
	}

	public final void setYesButton(String buttonText, OnYesClickListener listener) {
		if (buttonText != null) {
			yesText = buttonText;
		}
		yesListener = listener;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_cancel_account);
		// Only a button can close it by touch, not a tap outside.
		setCanceledOnTouchOutside(false);
		yesView = findViewById(R.id.yes);
		noView = findViewById(R.id.no);
		lineView = findViewById(R.id.view_line);

		titleView = findViewById(R.id.title);
		messageView = findViewById(R.id.message);

		if (title != null) {
			titleView.setText(title);
		}
		if (message != null) {
			messageView.setText(message);
		}
		if (yesText != null) {
			yesView.setText(yesText);
		}
		if (noText != null) {
			noView.setText(noText);
		}

		yesView.setOnClickListener(new YesClickListener(this));

		noView.setOnClickListener(new NoClickListener(this));
	}

	/**
	 * Does nothing before show, because yesView is still null.
	 */
	public final void hideYesButton() {
		if (yesView != null) {
			yesView.setVisibility(View.GONE);
		}
	}

	public final void setNoVisibility(int visibility) {
		if (noView != null) {
			noView.setVisibility(visibility);
		}
	}

	/**
	 * No null check on noView, so call this only after show.
	 */
	public final void setNoText(String text) {
		if (text != null) {
			noView.setText(text);
		}
	}

	public final void setNoTextColor(int color) {
		noView.setTextColor(color);
	}

	public final void setLineVisibility(int visibility) {
		if (lineView != null) {
			lineView.setVisibility(visibility);
		}
	}

	public interface OnYesClickListener {
		void onYesOnclick();
	}

	public interface OnNoClickListener {
		void onNoClick();
	}
}
