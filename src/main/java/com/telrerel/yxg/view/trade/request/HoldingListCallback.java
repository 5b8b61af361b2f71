/*
 * Maps the entrust-list reply of TradeRequests.getEntrustList, operation 501, into EntrustInfo2
 * rows. The adapter is called exactly once per reply when it is non-null.
 */
package com.telrerel.yxg.view.trade.request;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.telrerel.yxg.module.bean.CallbackAdapter;
import com.telrerel.yxg.utils.market.JsonUtil;
import com.telrerel.yxg.view.trade.request.bean.EntrustInfo2;

import java.util.ArrayList;
import java.util.List;

public final class HoldingListCallback extends ResultCallback<EntrustInfo2> {
    public HoldingListCallback(CallbackAdapter<EntrustInfo2> callback) {
        super(callback);
    }

    @Override
    protected final void parseData(JsonObject result) {
        if (callback != null) {
            List<EntrustInfo2> dataList = new ArrayList<>();
            JsonArray resultElement = resultArray(result);
            // A TypeToken subclass carries List<EntrustInfo2> as the target type, so the mapper
            // can build typed elements.
            if (resultElement != null && resultElement.size() > 0) {
                dataList = JsonUtil.toJsonToBeanList(resultElement, new TypeToken<List<EntrustInfo2>>() {
                }.getType());
            }
            // An empty or null result from the steps above is sent as an empty list with
            // maxValidCode and emptyDataMessage.
            if (dataList != null && dataList.size() > 0)
                callback.callback(dataList, successCode, successMessage);
            else
                callback.callback(callback.createList(0), maxValidCode, emptyDataMessage);
        }
    }
}
