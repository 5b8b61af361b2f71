/*
 * Shows a loading dialog with an optional message. showLoading fills a LoadingDialogBuilder and
 * calls show(), which builds the AlertDialog in createDialog(), shows it and returns it so the
 * caller can dismiss it when loading ends.
 */
package com.telrerel.yxg.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telrerel.yxg.R;
import com.telrerel.yxg.utils.market.UIUtils;

/**
 * 封装加载中的弹窗
 */
public final class LoadingDialog {

    /**
     * The dialog is made non-cancelable, so the back key cannot close it and the caller must
     * dismiss the returned dialog.
     */
    public static AlertDialog showLoading(Context context, String message) {
        LoadingDialogBuilder builder = new LoadingDialogBuilder(context);
        //设置不能取消
        builder.cancelable = false;
        builder.message = message;
        return builder.show();
    }

    public static final class LoadingDialogBuilder {

        boolean cancelable;
        final Context context;
        String message;

        public LoadingDialogBuilder(Context context) {
            this.context = context;
        }

        private AlertDialog createDialog() {
            View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_loading, null);
            TextView textMessage = view.findViewById(R.id.message_id);
            // With a message, the text is shown and 60 goes to UIUtils.setDialogWidth. A null or
            // empty message hides the text view and passes 120 instead.
            int width = 60;
            if (!TextUtils.isEmpty(message)) {
                textMessage.setText(this.message);
                textMessage.setVisibility(View.VISIBLE);
            } else {
                textMessage.setText("");  //设置为空
                textMessage.setVisibility(View.GONE);
                width = 120;
            }

            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setView(view)
                    .setCancelable(cancelable)
                    .create();

            UIUtils.setDialogWidth(context, dialog.getWindow(), width);

            // The transparent window background leaves only the layout's own background visible.
            dialog.getWindow().getDecorView().setBackgroundColor(this.context.getResources().getColor(android.R.color.transparent));
            return dialog;
        }

        public final AlertDialog show() {
            AlertDialog dlg = createDialog();
            dlg.show();
            return dlg;
        }
    }
}
