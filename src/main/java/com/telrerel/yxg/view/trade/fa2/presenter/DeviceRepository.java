/*
 * Adapts DeviceApi calls to the app's list-callback types. Each method creates a fresh DeviceApi
 * and wraps the caller's callback in a ListDataAdapter before issuing the request.
 * sendVerificationCode and bindDevice are static pass-throughs. queryDevices turns every outcome
 * into a device-list update for the view.
 */
package com.telrerel.yxg.view.trade.fa2.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.callback.ListCallbackAdapter;
import com.telrerel.yxg.callback.ListDataAdapter;
import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.view.trade.fa2.model.DeviceItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备数据层
 */
public final class DeviceRepository {
    
    /**
     * 发送验证码
     */
    public static void sendVerificationCode(LifecycleOwner owner, String account,
                                          String deviceToken, String orgCode,
                                          int type, ListUpdateCallback<String> callback) {
        DeviceApi api = new DeviceApi();
        ListDataAdapter<String> adapter = new ListDataAdapter<>(callback);
        // The repository takes account, token and org code, but DeviceApi takes org code first, so
        // the arguments are reordered here.
        api.sendVerificationCode(owner, orgCode, account, deviceToken, type, adapter);
    }
    
    /**
     * 绑定设备
     */
    public static void bindDevice(LifecycleOwner owner, String account,
                                String deviceToken, String deviceName,
                                String verificationCode, String orgCode,
                                ListUpdateCallback<String> callback) {
        DeviceApi api = new DeviceApi();
        ListDataAdapter<String> adapter = new ListDataAdapter<>(callback);
        // The arguments are passed in the same order DeviceApi.bindDevice expects.
        api.bindDevice(owner, account, deviceToken, deviceName, 
                        verificationCode, orgCode, adapter);
    }
    
    /**
     * 查询设备列表
     */
    public final void queryDevices(LifecycleOwner owner, String account,
                          String deviceToken, String orgCode,
                          DeviceContracts.DeviceListView view) {
        DeviceApi api = new DeviceApi();
        // All three branches call the view, so the list screen is always refreshed. Empty and
        // error cases both clear it with a zero-size list.
        ListDataAdapter<DeviceItem> adapter = new ListDataAdapter<>(new ListCallbackAdapter<DeviceItem>() {
            @Override
            public final void onUpdateDataList(List<DeviceItem> list, int i, String string) {
                // The view may be null, and each branch checks this before use.
                if (view != null) {
                    view.updateDeviceList(list);
                }
            }

            @Override
            public final void onUpdateEmptyList(String string) {
                if (view != null) {
                    view.updateDeviceList(new ArrayList<>(0));
                }
            }

            @Override
            public final void onUpdateError(int i, String string) {
                if (view != null) {
                    view.updateDeviceList(new ArrayList<>(0));
                }
            }
        });
        api.queryDevices(owner, account, deviceToken, orgCode, adapter);
    }
}
