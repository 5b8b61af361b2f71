/*
 * Drives the device-list screen. The constructor creates its own DeviceRepository and publishes
 * the view in a thread-local. loadDevices asks the repository for the account's devices, and
 * results end up in view.updateDeviceList. startVerification shows a confirm dialog, whose submit
 * opens the verification screen for the chosen device.
 */
package com.telrerel.yxg.view.trade.fa2.presenter;

import android.content.Context;

import com.telrerel.yxg.view.trade.fa2.model.DeviceItem;
import com.telrerel.yxg.view.trade.fa2.widget.DeviceConfirmDialog;
import com.telrerel.yxg.view.trade.fa2.widget.VerificationDialog;
import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.trade.fa2.VerificationConfig;

/**
 * 设备列表
 */
public final class DeviceListPresenter {
    
    /**
     * 当前回调
     */
    public static final ThreadLocal<DeviceContracts.DeviceListView> CURRENT_CALLBACK = new ThreadLocal<>();
    
    private LifecycleOwner owner;
    
    private DeviceRepository repository;
    public DeviceContracts.DeviceListView view;
    
    public DeviceListPresenter(LifecycleOwner owner, DeviceContracts.DeviceListView view) {
        this.view = view;
        // 数据层repository
        this.repository = new DeviceRepository();
        // ThreadLocal means only code later running on this same thread sees this view; on any
        // other thread get() returns null.
        CURRENT_CALLBACK.set(view);
        this.owner = owner;
    }
    
    public final void loadDevices() {
        // Uses the stored trade account, the device UUID from Tools and the stored biz code. Every
        // outcome, including errors, becomes an updateDeviceList call.
        repository.queryDevices(
                owner,
                VerificationConfig.getTradeAccount(),
                Tools.get().getUUID(),
                VerificationConfig.getBizCode(),
                view);
    }

    /**
     * Asks the user to confirm unbinding the device; on submit the verification screen opens for
     * it (StartVerificationListener).
     */
    public final void startVerification(DeviceItem item) {
        Context context = view.getContext();
        // StartVerificationListener keeps this presenter and reads view.getContext() only when the
        // user confirms.
        DeviceConfirmDialog dialog = new DeviceConfirmDialog(new VerificationDialog.TipDialogHelper(context), context,
                new StartVerificationListener(this, item), item);
        // The dialog text is the device's name field, not its remark.
        dialog.setContent(item.name);
        dialog.show();
    }
}
