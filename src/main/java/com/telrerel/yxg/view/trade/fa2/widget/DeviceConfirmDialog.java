/*
 * Confirms a device item: pressing submit dismisses the dialog and, when a callback was given,
 * sends the item's name with code 0 and "Success" to the next step. Because info.name is read
 * whenever a callback exists, info must not be null in that case.
 */
package com.telrerel.yxg.view.trade.fa2.widget;

import android.content.Context;

import com.telrerel.yxg.callback.NextStepCallback;
import com.telrerel.yxg.view.trade.fa2.model.DeviceItem;

public class DeviceConfirmDialog extends ConfirmDialog {
    final VerificationDialog.TipDialogHelper helper;
    final NextStepCallback callback;
    final DeviceItem info;

    public DeviceConfirmDialog(VerificationDialog.TipDialogHelper helper, Context ctx, NextStepCallback callback, DeviceItem info)
    {
        super(ctx);
        this.helper = helper;
        this.callback = callback;
        this.info = info;
    }

    @Override
    protected void onSubmit()
    {
        dismiss();
        NextStepCallback nextStepCallback = callback;
        if (nextStepCallback != null)
        {
            nextStepCallback.nextStep(info.name, 0, "Success");
        }
    }
}
