/*
 * Maps the deal-list reply of TradeRequests.dealList, operation 502, into DealInfo rows and
 * reports them to the adapter once.
 */
package com.telrerel.yxg.view.trade.request;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.telrerel.yxg.module.bean.CallbackAdapter;
import com.telrerel.yxg.utils.market.JsonUtil;
import com.telrerel.yxg.view.trade.request.bean.DealInfo;

import java.util.ArrayList;
import java.util.List;

public final class FundListCallback extends ResultCallback<DealInfo> {
    public FundListCallback(CallbackAdapter<DealInfo> callback) {
        super(callback);
    }

    @Override
    protected final void parseData(JsonObject result) {
        if (callback != null) {
            List<DealInfo> dataList = new ArrayList<>();
            JsonArray resultElement = resultArray(result);
            // The mapper runs only for a non-null, non-empty array; otherwise the starting empty
            // list stands.
            if (resultElement != null && resultElement.size() > 0)
                dataList = JsonUtil.toJsonToBeanList(resultElement,
                        new TypeToken<List<DealInfo>>() {
                        }.getType());
            // With rows, the adapter gets successCode and successMessage. With no rows, including
            // a null from the mapper, it gets an empty list with maxValidCode and
            // emptyDataMessage.
            if (dataList != null && dataList.size() > 0)
                callback.callback(dataList, successCode, successMessage);
            else
                callback.callback(callback.createList(0), maxValidCode, emptyDataMessage);
        }
    }
}
