/*
 * Finishes a login: the JSON reply becomes a TAccountInfo. The raw JSON, the parsed bean and the
 * LoginRequest's account, password and remember flag are then written to TradeAccountCache. After
 * that the adapter gets either a one-item list or an empty one.
 */
package com.telrerel.yxg.view.trade.request;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.telrerel.yxg.module.bean.CallbackAdapter;
import com.telrerel.yxg.module.bean.stock.TAccountInfo;
import com.telrerel.yxg.utils.market.JsonUtil;
import com.telrerel.yxg.view.trade.util.TradeAccountCache;
import com.telrerel.yxg.view.trade.request.param.LoginRequest;

import java.util.List;

final class AccountInfoCallback extends ResultCallback<TAccountInfo> {
    // 登录参数
    final LoginRequest loginRequest;

    AccountInfoCallback( CallbackAdapter<TAccountInfo> callback, LoginRequest loginRequest) {
        super(callback);
        this.loginRequest = loginRequest;
    }

    @Override
    protected final void parseData(JsonObject result) {
        if (callback != null) {
            String account = loginRequest.account;
            String password = loginRequest.password;
            boolean isRememberPassword = loginRequest.saveAccount;
            CallbackAdapter<TAccountInfo> finalCallback = callback;
            String finalMessage = message;
            if (callback != null) {
                TAccountInfo accountInfo = JsonUtil.jsonToBean(result.toString(), TAccountInfo.class);
                // Cache writes come before any callback, so code run from the adapter already sees
                // the new account. The writes happen even when parsing gave null.
                TradeAccountCache.saveAccountInfoJson(result.toString());
                TradeAccountCache.setAccountInfo(accountInfo);
                TradeAccountCache.saveCredentials(account, password, isRememberPassword);
                // A null bean is reported as an empty list with code 2018 and "empty data";
                // otherwise an empty inherited message becomes "Success".
                if (accountInfo != null) {
                    List<TAccountInfo> dataList = finalCallback.createList(1);
                    dataList.add(accountInfo);
                    finalCallback.callback(dataList, 0, TextUtils.isEmpty(finalMessage) ? "Success" : finalMessage);
                } else
                    finalCallback.callback(finalCallback.createList(0), 2018, "empty data");
            }
        }
    }
}
