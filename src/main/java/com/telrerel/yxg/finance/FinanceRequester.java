/*
 * Posts a stock code, language and report type as a JSON body to a path resolved by ApiUrls, and
 * turns the reply into a list of FinanceBean for a CallbackAdapter. The lifecycle owner is
 * attached to the request. With a non-null callback, a transport error, a non-zero server code, an
 * empty result or a parse failure each ends in one callback call, with an empty list from
 * createList(0) wherever no data came back.
 */
package com.telrerel.yxg.finance;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.HttpRequest;
import com.telrerel.yxg.config.ApiUrls;
import com.telrerel.yxg.module.bean.CallbackAdapter;
import com.telrerel.yxg.module.bean.FinanceBean;
import com.telrerel.yxg.utils.market.JsonUtil;

import java.util.List;

/**
 * 财务数据请求。
 */
public final class FinanceRequester {

    /**
     * 请求财务信息 FinanceBean。
     */
    public final void requestFinance(String apiPath,
                                     String stockCode,
                                     String language,
                                     String reportType,
                                     CallbackAdapter<FinanceBean> callback,
                                     LifecycleOwner owner) {
        // The three arguments are copied into a params object, which becomes the request body with
        // a JSON content type.
        FinanceBeanParams params = new FinanceBeanParams();
        params.language = language;
        params.stockCode = stockCode;
        params.reportType = reportType;
        HttpRequest request = new HttpRequest();
        request.url = ApiUrls.getApiUrl(apiPath);
        HttpRequest bodyRequest = request.body(params, "application/json");
        bodyRequest.lifecycleOwner = owner;
        bodyRequest.errorCallback = new ErrorCallback() {
            @Override
            public final void onError(int errorCode, String errorMsg) {
                if (callback != null) {
                    // Errors from the network layer pass their own code and message through
                    // unchanged.
                    callback.callback(callback.createList(0), errorCode, errorMsg);
                }
            }
        };
        bodyRequest.build()
                .post()
                .execute(new SuccessCallback() {
                    @Override
                    public final void success(Object resp) {
                        // The reply is read as a raw JsonObject with "code", "message" and
                        // "result" fields, and only code 0 leads to parsing "result".
                        JsonObject json = (JsonObject) resp;
                        if (callback != null) {
                            int code = json.get("code").getAsInt();
                            String msg = json.get("message").getAsString();
                            if (code == 0) {
                                try {
                                    List<FinanceBean> list = JsonUtil.jsonToBeanList(json.getAsJsonArray("result").toString(),
                                            new TypeToken<List<FinanceBean>>() {
                                            }.getType());
                                    // A null or empty parse result is reported as code 2018 with
                                    // "empty data". So {"code":0,"message":"ok","result":[]}
                                    // reaches the callback as (empty list, 2018, "empty data"),
                                    // not as success.
                                    if (list != null && list.size() > 0) {
                                        callback.callback(list, code, msg);
                                    } else {
                                        callback.callback(callback.createList(0), 2018, "empty data");
                                    }
                                } catch (Exception e) {
                                    // Any exception while converting "result" becomes code -1 with
                                    // "parse err". This includes "result" not being an array,
                                    // which makes getAsJsonArray throw inside the try.
                                    callback.callback(callback.createList(0), -1, "parse err");
                                }
                            } else {
                                // A non-zero server code is passed on with the server's own
                                // message and an empty list.
                                callback.callback(callback.createList(0), code, msg);
                            }
                        }
                    }
                });
    }

    /**
     * FinanceBean 请求参数。
     */
    static final class FinanceBeanParams {
        String stockCode;
        String language;
        String reportType;

        @Override
        public final String toString() {
            return "FinanceBeanParams{stockCode='" + this.stockCode + "', language='" + this.language + "', reportType='" + this.reportType + "'}";
        }
    }

}
