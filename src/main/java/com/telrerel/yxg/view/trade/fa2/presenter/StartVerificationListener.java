/*
 * Runs when the user confirms in the device confirm dialog. It ignores the callback arguments and
 * opens VerificationActivity for the stored device.
 */
package com.telrerel.yxg.view.trade.fa2.presenter;

import com.telrerel.yxg.callback.NextStepCallback;
import com.telrerel.yxg.view.trade.fa2.VerificationActivity;
import com.telrerel.yxg.view.trade.fa2.model.DeviceItem;

/**
 * 开始验证监听器
 */
public final class StartVerificationListener implements NextStepCallback {
    
    final DeviceListPresenter presenter;
    
    final DeviceItem deviceItem;
    
    public StartVerificationListener(DeviceListPresenter presenter, DeviceItem deviceItem) {
        this.presenter = presenter;
        this.deviceItem = deviceItem;
    }
    
    @Override
    public final void nextStep(Object data, int i, String string) {
        // The context is read from the presenter's view at click time, not when the listener was
        // created.
        VerificationActivity.start(presenter.view.getContext(), this.deviceItem);
    }
}
