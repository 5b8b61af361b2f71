/*
 * Builds and shows a two-button AlertDialog from a custom layout. Callers set the public fields or
 * the resource setters on CommonDialogBuilder, then call show(), which runs createDialog() and
 * shows the result. createDialog() copies the builder's fields into the inflated views once, so
 * changing a field after show() does not change a dialog that is already built. Both buttons and
 * the optional close view report to one DialogInterface.OnClickListener, which tells them apart by
 * the BUTTON_NEGATIVE, BUTTON_POSITIVE or BUTTON_NEUTRAL code. Each click is also passed to the
 * Sensors Data click tracker.
 */
package com.telrerel.yxg.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telrerel.yxg.R;
import com.telrerel.yxg.utils.market.UIUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 封装两个按钮的弹窗
 */
public final class CommonDialog {

    public static final class CommonDialogBuilder {

        /**
         * Passed to setCancelable when the dialog is created; false keeps the back key from
         * closing it.
         */
        public boolean cancelable = true;
        public String title;
        public Context context;
        public String content;
        public String cancelText;
        public String confirmText;
        public DialogInterface.OnClickListener buttonListener;
        /**
         * Has two effects in createDialog. When true, the confirm button dismisses the dialog
         * after calling the listener and the cancel area is shown. When false, a confirm click
         * leaves the dialog open and the cancel area and second divider are hidden, which leaves a
         * single button.
         */
        public boolean dismissOnConfirm = true;
        boolean showCloseButton = false;
        /**
         * Applied only to the content text, not to the title.
         */
        public int gravity = Gravity.START;
        private DialogInterface.OnDismissListener dismissListener;

        /**
         * Integer.MAX_VALUE means "not set": any other value is applied with setTextColor, and
         * otherwise the layout's own text color stays.
         */
        public int cancelTextColor = Integer.MAX_VALUE;
        public int confirmTextColor = Integer.MAX_VALUE;

        /**
         * Only the value 1 changes anything. Both buttons become transparent, their containers
         * take cancelBackground and confirmBackground as drawable resource ids, and both dividers
         * are hidden.
         */
        public int buttonStyle = 0;  //0 默认按钮样式； 1 更改背景 ，往外扩展
        public int cancelBackground = Integer.MAX_VALUE;
        public int confirmBackground = Integer.MAX_VALUE;


        public CommonDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * The string is resolved through context at once, so these setters rely on the context
         * passed to the constructor.
         */
        public final CommonDialogBuilder setTitle(int titleRes) {
            this.title = context.getResources().getString(titleRes);
            return this;
        }



        public final CommonDialogBuilder setCancelText(int textRes) {
            this.cancelText = context.getResources().getString(textRes);
            return this;
        }

        public final CommonDialogBuilder setConfirmText(int textRes) {
            this.confirmText = context.getResources().getString(textRes);
            return this;
        }

        /**
         * Looks up every view first, then applies the builder's fields in order: texts,
         * visibility, button style, dialog creation, width, colors and click handlers.
         */
        private AlertDialog createDialog() {
            View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_common, null);
            TextView textTitle = view.findViewById(R.id.title);
            TextView textContent = view.findViewById(R.id.content);
            TextView cancel = view.findViewById(R.id.cancel);
            TextView confirm = view.findViewById(R.id.confirm);
            View close = view.findViewById(R.id.close_id);
            View layoutDiv = view.findViewById(R.id.cancel_layout_id);
            View confirmlayoutDiv = view.findViewById(R.id.confirm_layout_id);
            View div = view.findViewById(R.id.divide_id);
            View div2 = view.findViewById(R.id.divide2_id);

            if (!TextUtils.isEmpty(title)) {
                textTitle.setText(title);
                textTitle.setVisibility(View.VISIBLE);
            } else {
                textTitle.setVisibility(View.GONE);
            }

            // A null content leaves the layout's own text. Text that contains both "<" and "</" is
            // rendered as HTML through UIUtils.fromHtml, so "a <b>b</b>" is styled while "1 < 2"
            // is set as plain text.
            if(content != null){

                if(content.contains("<") && content.contains("</")){
                    textContent.setText(UIUtils.fromHtml(content));

                }else{
                    textContent.setText(content);
                }

            }

            textContent.setGravity(gravity);

            // An empty or null label keeps the default text from the layout.
            if (!TextUtils.isEmpty(cancelText)) {
                cancel.setText(cancelText);
            }

            if (!TextUtils.isEmpty(confirmText)) {
                confirm.setText(confirmText);
            }

            if (dismissOnConfirm) {
                layoutDiv.setVisibility(View.VISIBLE);
                div2.setVisibility(View.VISIBLE);
            } else {
                layoutDiv.setVisibility(View.GONE);
                div2.setVisibility(View.GONE);
            }

            // This runs after the dismissOnConfirm branch, so with style 1 the second divider ends
            // up hidden even when dismissOnConfirm is true.
            if(buttonStyle == 1){
                cancel.setBackgroundColor(UIUtils.getColor(context,android.R.color.transparent));
                confirm.setBackgroundColor(UIUtils.getColor(context,android.R.color.transparent));
                layoutDiv.setBackgroundResource(cancelBackground);
                confirmlayoutDiv.setBackgroundResource(confirmBackground);
                div.setVisibility(View.INVISIBLE);
                div2.setVisibility(View.GONE);
            }

            // dismissListener and cancelable are read only at this moment.
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setView(view)
                    .setOnDismissListener(this.dismissListener)
                    .setCancelable(this.cancelable)
                    .create();

            UIUtils.setDialogWidth(context, dialog.getWindow(), 60);

            if (cancelTextColor != Integer.MAX_VALUE) {
                cancel.setTextColor(cancelTextColor);
            }

            // Cancel always dismisses after notifying the listener, whatever dismissOnConfirm
            // says.
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buttonListener != null) {
                        buttonListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            if (confirmTextColor != Integer.MAX_VALUE) {
                confirm.setTextColor(confirmTextColor);
            }

            // Confirm notifies the listener first, then dismisses only if dismissOnConfirm is
            // true; otherwise the caller closes the dialog it got from show().
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buttonListener != null) {
                        buttonListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                    if (dismissOnConfirm) {
                        dialog.dismiss();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // The close view reports BUTTON_NEUTRAL but never dismisses, so the listener has to
            // close the dialog itself. With no listener, a tap here only gets tracked.
            if (this.showCloseButton) {
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (buttonListener != null && showCloseButton) {
                            buttonListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                close.setVisibility(View.VISIBLE);
            } else {
                close.setVisibility(View.GONE);
            }
            // The transparent window background leaves only the inflated layout's own background
            // visible.
            dialog.getWindow().getDecorView().setBackgroundColor(this.context.getResources().getColor(android.R.color.transparent));
            return dialog;
        }

        /**
         * Returns the shown dialog so the caller can dismiss it later, for example after a confirm
         * with dismissOnConfirm set to false.
         */
        public final AlertDialog show() {
            AlertDialog dlg = createDialog();
            dlg.show();
            return dlg;
        }
    }
}
