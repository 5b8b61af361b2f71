/*
 * Starts the pre-bind request once the auth-info step finishes. All three outcomes (data, empty
 * list or error) send the same request, so the auth-info result does not change what happens next.
 * Each call reads the trade account, the device UUID and the biz code. It posts them with a fixed
 * language to "/preBindDevice". It chains PreBindCallback into a ListDataAdapter, then
 * AccountStatusCallback, then a BindEventHandler of the controller.
 */
package com.telrerel.yxg.view.trade.fa2.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.callback.ListDataAdapter;
import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.network.net.http.JsonParams;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.trade.fa2.VerificationConfig;
import com.telrerel.yxg.view.trade.fa2.model.AccountStatus;
import com.telrerel.yxg.view.trade.fa2.model.DeviceKeyInfo;

import java.util.List;

/**
 * 预处理数据监听器
 */
public final class PreBindDataListener implements ListUpdateCallback<DeviceKeyInfo> {
    
    final DeviceVerificationController controller;
    
    /**
     * Only passed on to AccountStatusCallback.
     */
    final DeviceRepository repository;
    
    public PreBindDataListener(DeviceVerificationController controller, DeviceRepository repository) {
        this.controller = controller;
        this.repository = repository;
    }
    
    /**
     * The received key list and code are not used; reaching this point is what triggers the
     * request.
     */
    @Override
    public final void onUpdateDataList(List<DeviceKeyInfo> list, int i, String string) {
        LifecycleOwner owner = controller.owner;
        String account = VerificationConfig.getTradeAccount();
        // The device token is the Tools UUID, the same value DeviceListPresenter sends, so both
        // screens refer to the same device.
        String deviceToken = Tools.get().getUUID();
        String bizCode = VerificationConfig.getBizCode();
        // Built through the controller instance, so dialogs and navigation use that controller's
        // view and Handler thread.
        DeviceVerificationController.BindEventHandler bindEventHandler = controller.new BindEventHandler();
        // 账号状态回调处理逻辑
        AccountStatusCallback accountStatusCallback = new AccountStatusCallback(repository,
                                            bindEventHandler, account, deviceToken);
        DeviceApi deviceApi = new DeviceApi();
        ListDataAdapter<AccountStatus> listDataAdapter = new ListDataAdapter<>(accountStatusCallback);
        JsonParams jsonParams = new JsonParams();
        jsonParams.putString("orgCode", bizCode);
        jsonParams.putString("account", account);
        jsonParams.putString("devicetoken", deviceToken);
        // The language sent is always "zhcn", whatever the device locale.
        jsonParams.putString("language", "zhcn");
        String baseUrl = deviceApi.buildUrl("/preBindDevice");
        // The request goes through DeviceApi's client directly, with the controller's owner as its
        // lifecycle.
        deviceApi.client.requestJson(baseUrl,
                jsonParams.params, owner,
                new PreBindCallback(deviceApi, listDataAdapter));
    }

    /**
     * Same request as onUpdateDataList: an empty auth-info result still proceeds to pre-bind.
     */
    @Override
    public final void onUpdateEmptyList(String string) {
        LifecycleOwner owner = controller.owner;
        String account = VerificationConfig.getTradeAccount();
        String deviceToken = Tools.get().getUUID();
        String bizCode = VerificationConfig.getBizCode();
        DeviceVerificationController.BindEventHandler bindEventHandler = controller.new BindEventHandler();
        // 账号状态回调处理逻辑
        AccountStatusCallback accountStatusCallback = new AccountStatusCallback(repository,
                                            bindEventHandler, account, deviceToken);
        DeviceApi deviceApi = new DeviceApi();
        ListDataAdapter<AccountStatus> listDataAdapter = new ListDataAdapter<>(accountStatusCallback);
        JsonParams jsonParams = new JsonParams();
        jsonParams.putString("orgCode", bizCode);
        jsonParams.putString("account", account);
        jsonParams.putString("devicetoken", deviceToken);
        jsonParams.putString("language", "zhcn");
        String baseUrl = deviceApi.buildUrl("/preBindDevice");
        deviceApi.client.requestJson(baseUrl,
                jsonParams.params, owner,
                new PreBindCallback(deviceApi, listDataAdapter));
    }

    /**
     * Same request again. An auth-info error is not reported here, and any failure surfaces only
     * through the pre-bind outcome.
     */
    @Override
    public final void onUpdateError(int i, String string) {
        LifecycleOwner owner = controller.owner;
        String account = VerificationConfig.getTradeAccount();
        String deviceToken = Tools.get().getUUID();
        String bizCode = VerificationConfig.getBizCode();
        DeviceVerificationController.BindEventHandler bindEventHandler = controller.new BindEventHandler();
        // 账号状态回调处理逻辑
        AccountStatusCallback accountStatusCallback = new AccountStatusCallback(repository,
                                            bindEventHandler, account, deviceToken);
        DeviceApi deviceApi = new DeviceApi();
        ListDataAdapter<AccountStatus> listDataAdapter = new ListDataAdapter<>(accountStatusCallback);
        JsonParams jsonParams = new JsonParams();
        jsonParams.putString("orgCode", bizCode);
        jsonParams.putString("account", account);
        jsonParams.putString("devicetoken", deviceToken);
        jsonParams.putString("language", "zhcn");
        String baseUrl = deviceApi.buildUrl("/preBindDevice");
        deviceApi.client.requestJson(baseUrl,
                jsonParams.params, owner,
                new PreBindCallback(deviceApi, listDataAdapter));
    }
}
