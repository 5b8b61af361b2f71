/*
 * Loads the account list: array rows become AccountDetail beans, the whole list is stored in
 * TradeAccountCache, and one account is marked selected there. Only then does the adapter get the
 * rows, so TradeAccountCache holds both the list and the selection before the adapter runs.
 */
package com.telrerel.yxg.view.trade.request;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.telrerel.yxg.module.bean.CallbackAdapter;
import com.telrerel.yxg.utils.market.JsonUtil;
import com.telrerel.yxg.view.trade.util.TradeAccountCache;
import com.telrerel.yxg.view.trade.request.bean.AccountDetail;

import java.util.ArrayList;
import java.util.List;

public final class StockListCallback extends ResultCallback<AccountDetail> {
    public StockListCallback(CallbackAdapter<AccountDetail> callback) {
        super(callback);
    }

    @Override
    protected final void parseData(JsonObject result) {
        if (callback != null) {
            List<AccountDetail> dataList = new ArrayList<>();
            JsonArray resultElement = resultArray(result);
            if (resultElement != null && resultElement.size() > 0)
                dataList = JsonUtil.toJsonToBeanList(resultElement,
                        new TypeToken<List<AccountDetail>>() {
                        }.getType());
            // The list is stored before the empty check, so an empty or null list also replaces
            // the cached accounts.
            TradeAccountCache.setAccounts(dataList);
            if (dataList != null && dataList.size() > 0) {
                // 选中主账户，没有主账户时选中第一个
                AccountDetail mainDetail = null;
                // Every account with mainFlag "1" is selected in turn, so the last one wins: flags
                // "0","1","1" select the third.
                for (AccountDetail item : dataList) {
                    if (item.mainFlag.equals("1")) {
                        TradeAccountCache.setSelectedItem(item);
                        mainDetail = item;
                    }
                }
                // With no such account the first row is selected.
                if (mainDetail == null && dataList.size() > 0) {
                    TradeAccountCache.setSelectedItem(dataList.get(0));
                }
                callback.callback(dataList, successCode, successMessage);
            } else
                callback.callback(callback.createList(0), maxValidCode, emptyDataMessage);
        }
    }
}
