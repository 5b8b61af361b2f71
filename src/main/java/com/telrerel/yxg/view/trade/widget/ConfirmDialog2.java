/*
 * Shows a two-button confirmation dialog whose title, message and button captions come from public
 * fields read once in onCreate. Dialog runs onCreate only on the first show, so these fields must
 * be set before show; later changes are not applied. The buttons delegate to YesClickListener and
 * NoClickListener, which call yesListener or noListener and never dismiss the dialog themselves.
 */
package com.telrerel.yxg.view.trade.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.telrerel.yxg.R;

public final  class ConfirmDialog2 extends Dialog {
    public ConfirmDialog2(Context context) {
        super(context, R.style.IPODialog);
    }

    private TextView yesButton;
    private TextView noButton;

    private TextView titleView;

    private TextView messageView;

    public String title;
    public String message;

    public String yesText;
    public String noText;

    public interface OnYesListener {
        void onYes();
    }
    public interface OnNoListener {
        void onNo();
    }
    public OnYesListener yesListener;

    public OnNoListener noListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_iop);
        setCanceledOnTouchOutside(false);
        yesButton = findViewById(R.id.yes);
        noButton = findViewById(R.id.no);
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        // Each text is applied only when it is non-null; otherwise the text defined in dialog_iop
        // stays.
        if (title != null) {
            titleView.setText(title);
        }

        if (message != null) {
            messageView.setText(message);
        }

        if (yesText != null) {
            yesButton.setText(yesText);
        }

        if (noText != null) {
            noButton.setText(noText);
        }

        yesButton.setOnClickListener(new YesClickListener(this));
        noButton.setOnClickListener(new NoClickListener(this));
    }
}
