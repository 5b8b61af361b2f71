/*
 * Adapts a vhss CallBack to one of two business callbacks. The constructor used decides which one
 * is set, and the other stays null. A RequestCallback learns only success or failure, while a
 * RequestDataCallback receives a string shaped by dataType. Errors from the vhss layer reach
 * whichever callback is set with the same code and message.
 */
package com.pelvador.business.impl;

import com.pelvador.business.data.RequestCallback;
import com.pelvador.business.data.RequestDataCallback;
import com.pelvador.vhss.CallBack;

import org.json.JSONObject;

/**
 * 把 vhss 接口的结果转给业务回调。
 * <p>
 * 带数据的回调：默认收到整个响应文本；dataType 为 {@link #DATA_OBJECT} 时收到 data 的 JSON 文本，
 * 为 {@link #DATA_LIST} 时收到 data.list 的 JSON 文本。
 */
class VhssSimpleCallBack implements CallBack<Object> {

    /**
     * DATA_RAW is the default that the one-argument data constructor keeps.
     */
    static final int DATA_RAW = -1;
    static final int DATA_OBJECT = 0;
    static final int DATA_LIST = 1;

    private RequestCallback requestCallback;
    private RequestDataCallback dataCallback;
    private int dataType = DATA_RAW;

    VhssSimpleCallBack(RequestCallback callback) {
        this.requestCallback = callback;
    }

    VhssSimpleCallBack(RequestDataCallback callback) {
        this.dataCallback = callback;
    }

    VhssSimpleCallBack(RequestDataCallback callback, int dataType) {
        this.dataCallback = callback;
        this.dataType = dataType;
    }

    @Override
    public void onSuccess(Object result) {
        if (requestCallback != null) {
            requestCallback.onSuccess();
        }
        if (dataCallback == null) {
            return;
        }
        // The result is turned into text with toString, so a null result becomes "", and in raw
        // mode "" is what gets delivered.
        String resp = result == null ? "" : result.toString();
        if (dataType == DATA_RAW) {
            dataCallback.onSuccess(resp);
            return;
        }
        try {
            // Text that is not a JSON object, such as "", fails here and goes to the catch, which
            // reports -1 with the exception message.
            JSONObject data = new JSONObject(resp).optJSONObject("data");
            if (data == null) {
                // When there is no "data" object, the outcome is error -1 "no data", even though
                // the vhss call itself succeeded.
                dataCallback.onError(-1, "no data");
            } else if (dataType == DATA_OBJECT) {
                dataCallback.onSuccess(data.toString());
            } else {
                Object list = data.opt("list");
                // A missing list is delivered as "[]". For example, {"data":{"list":[1,2]}}
                // delivers "[1,2]", and {"data":{}} delivers "[]".
                dataCallback.onSuccess(list == null ? "[]" : list.toString());
            }
        } catch (Exception e) {
            dataCallback.onError(-1, e.getMessage());
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        if (requestCallback != null) {
            requestCallback.onError(errorCode, errorMsg);
        }
        if (dataCallback != null) {
            dataCallback.onError(errorCode, errorMsg);
        }
    }
}
