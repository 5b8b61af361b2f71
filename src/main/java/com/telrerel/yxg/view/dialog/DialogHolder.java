/*
 * Holds at most one alert-style dialog and lets the caller show, re-show, query or dismiss it.
 * showAlert fills in the default title and OK text and passes them to showDialog. showDialog
 * builds the dialog through CommonDialog's builder only when none is held, and otherwise just
 * shows the held one again. A button press reports to the callback. With autoDismiss, it also
 * dismisses the dialog and drops it, so the next showDialog builds a fresh one with new text.
 */
package com.telrerel.yxg.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;

import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.IntStepCallback;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class DialogHolder {
    boolean autoDismiss;
    public int type;
    public Dialog dialog = null;

    private DialogHolder(int type, boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        // 只支持类型 0 和 1，其他值按 0 处理
        if (type == 0 || type == 1) {
            this.type = type;
        } else {
            this.type = 0;
        }
    }

    public DialogHolder() {
        this(0, true);
    }

    /**
     * The byte argument only selects this constructor; it creates a type 1 holder, which
     * showDialog refuses.
     */
    public DialogHolder(byte s) {
        this(1, true);
    }

    public DialogHolder(boolean autoDismiss) {
        this(0, autoDismiss);
    }

    /**
     * 弹出弹窗
     * @param context 上下文
     * @param message 内容
     * @param callback 结果回调
     */
    public final void showAlert(Context context, String message, IntStepCallback callback) {
        String text = context.getResources().getString(R.string.btn_ok);
        showDialog(context, context.getResources().getString(R.string.tips), message, text, Gravity.START, callback);
    }

    /**
     * 弹窗
     * @param context 上下文
     * @param title 标题
     * @param message 内容
     * @param callback 回调
     */
    public final void showDialog(Context context, String title, String message, String cancelButtonContent, int gravity, IntStepCallback callback) {
        // Only type 0 holders may show this dialog; a type 1 holder made by the byte constructor
        // gets an IllegalStateException.
        if (type != 0) {
            throw new IllegalStateException("dialog type 类型不匹配，需要[NORMAL_TYPE]");
        }
        if (dialog == null) {
            // TextUtils.isEmpty(null) is true, so dismissOnConfirm is always false here.
            boolean dismissOnConfirm = TextUtils.isEmpty(null) ? false : true;
            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(context);
            builder.title = title;
            builder.content = message;
            builder.cancelText = null;
            builder.dismissOnConfirm = dismissOnConfirm;
            builder.confirmText = cancelButtonContent;
            builder.cancelable = false;
            builder.gravity = gravity;
            builder.buttonListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // The positive button reports code 0 with an empty message and the negative
                    // button reports -1 with "Cancel"; the callback may be null.
                    if (which == Dialog.BUTTON_POSITIVE) {
                        if (callback != null) callback.nextStep(0, "");
                    } else if (which == Dialog.BUTTON_NEGATIVE) {
                        if (callback != null) callback.nextStep(-1, "Cancel");
                    }
                    if (autoDismiss) dismissDialog();
                    SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
                }
            };
            dialog = builder.show();
        } else if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public final void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Clearing the reference even when the dialog was not showing makes the next showDialog
        // rebuild it.
        dialog = null;
    }

    public final void resumeDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public final boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }
}
