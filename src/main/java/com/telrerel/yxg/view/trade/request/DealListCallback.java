/*
 * Turns the history-deal reply of TradeRequests.historyList, operation 602, into DealHistoryInfo
 * rows and hands them to the adapter in a single call.
 */
package com.telrerel.yxg.view.trade.request;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.telrerel.yxg.module.bean.CallbackAdapter;
import com.telrerel.yxg.utils.market.JsonUtil;
import com.telrerel.yxg.view.trade.request.bean.DealHistoryInfo;

import java.util.ArrayList;
import java.util.List;

public final class DealListCallback extends ResultCallback<DealHistoryInfo> {
    public DealListCallback(CallbackAdapter<DealHistoryInfo> callback) {
        super(callback);
    }

    @Override
    protected final void parseData(JsonObject result) {
        if (callback != null) {
            List<DealHistoryInfo> dataList = new ArrayList<>();
            JsonArray resultElement = resultArray(result);
            // dataList starts as an empty ArrayList, so skipping the mapper for a missing or empty
            // array still leaves a list for the size check.
            if (resultElement != null && resultElement.size() > 0)
                dataList = JsonUtil.toJsonToBeanList(resultElement,
                        new TypeToken<List<DealHistoryInfo>>() {
                        }.getType());
            // Success carries successCode and successMessage; the empty case uses maxValidCode and
            // emptyDataMessage.
            if (dataList != null && dataList.size() > 0)
                callback.callback(dataList, successCode, successMessage);
            else
                callback.callback(callback.createList(0), maxValidCode, emptyDataMessage);
        }
    }
}
