/*
 * Dismisses the dialog stored in the shared DialogLayoutHolder, forwards the click to the given
 * OnDialogClickListener, and then reports the view to Sensors auto-tracking.
 */
package com.telrerel.yxg.view.dialog;

import android.app.Dialog;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 弹框按钮点击监听器：关闭弹框后回调点击事件
 */
public final class DialogButtonClickListener implements View.OnClickListener {
    /** 弹框布局Holder */
    final DialogLayoutHolder holder;
    /** 点击监听器 */
    final DialogLayoutHolder.OnDialogClickListener listener;

    public DialogButtonClickListener(DialogLayoutHolder holder, DialogLayoutHolder.OnDialogClickListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // Unlike DismissOnlyClickListener there is no null check here, so holder.dialog must be
        // set before any click arrives.
        Dialog dialog = holder.dialog;
        dialog.dismiss();
        listener.onClick(view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
