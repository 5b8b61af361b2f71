/*
 * Callback contracts between the 2FA presenters and the screens. AccountStatusCallback drives
 * BindCallback with the pre-bind outcome, and BindEventHandler implements it. The two view
 * interfaces are what the controller and the list presenter call back into.
 */
package com.telrerel.yxg.view.trade.fa2.presenter;

import android.content.Context;

import com.telrerel.yxg.view.trade.fa2.model.AccountStatus;
import com.telrerel.yxg.view.trade.fa2.model.DeviceItem;

import java.util.List;

/**
 * 设备验证相关接口
 */
public interface DeviceContracts {
    
    /**
     * 绑定回调接口
     */
    interface BindCallback {
        /**
         * Called for status 101 with the server message, and for 102 with a local string.
         */
        void onVerificationRequired(String message);
        
        /**
         * Called for status 200 or 100.
         */
        void onBindSkipVerification();
        
        /**
         * Called for status 0, after contacts are saved.
         */
        void onVerificationReady(String account, String deviceToken, AccountStatus status);
        
        /**
         * Called for status 103.
         */
        void onMaxBindReached(String message);
        
        /**
         * Called for any other status or a request error.
         */
        void onPreBindFailed(String errorMsg);
    }
    
    /**
     * 验证视图接口
     */
    interface VerificationView {
        void onPreprocessVerification();
        
        void onClean();
        
        void onUnbind();
        
        void showTradeMainActivity();
        
        void onError();
        
        Context getContext();
    }
    
    /**
     * 设备列表视图接口
     */
    interface DeviceListView {
        /**
         * DeviceRepository passes an empty list both when there are no devices and on error.
         */
        void updateDeviceList(List<DeviceItem> list);
        
        void onUnbindResult(int i, String string);
        
        Context getContext();
    }
}
