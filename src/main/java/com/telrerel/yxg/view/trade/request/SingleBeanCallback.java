/*
 * Reports one AccountMoneyInfo built from the whole reply object, not from an array, with
 * successCode and successMessage.
 */
package com.telrerel.yxg.view.trade.request;

import com.google.gson.JsonObject;
import com.telrerel.yxg.module.bean.CallbackAdapter;
import com.telrerel.yxg.utils.market.JsonUtil;
import com.telrerel.yxg.view.trade.request.bean.AccountMoneyInfo;

import java.util.ArrayList;
import java.util.List;

public final class SingleBeanCallback extends ResultCallback<AccountMoneyInfo> {
    public SingleBeanCallback(CallbackAdapter<AccountMoneyInfo> callback) {
        super(callback);
    }

    @Override
    protected final void parseData(JsonObject result) {
        if (callback != null) {
            List<AccountMoneyInfo> dataList = new ArrayList<>();
            // Only a null reply skips the bean. Whatever jsonToBean returns is added, so any
            // non-null reply reaches the success branch.
            if (result != null) {
                dataList.add(JsonUtil.jsonToBean(result.toString(), AccountMoneyInfo.class));
            }
            // A null reply yields an empty list with maxValidCode and emptyDataMessage.
            if (dataList.size() > 0)
                callback.callback(dataList, successCode, successMessage);
            else
                callback.callback(callback.createList(0), maxValidCode, emptyDataMessage);
        }
    }
}
