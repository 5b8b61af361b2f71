/*
 * Base for handlers of trade responses that arrive as a JSON object with code, message and result
 * members. handleResponse stores code and message on the instance. For four specific codes it
 * sends a local broadcast carrying a Result2 of code and message, with the extra key matching the
 * action name. Otherwise it either passes data to the subclass's parseData or reports the failure
 * through the CallbackAdapter. Each call overwrites code and message, so an instance reflects only
 * the last response it handled.
 */
package com.telrerel.yxg.view.trade.request;

import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonArray;
import com.telrerel.yxg.module.bean.CallbackAdapter;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.module.bean.stock.Result2;

/**
 * 回调结果统一处理
 */
public abstract class ResultCallback<T> {

    protected CallbackAdapter<T> callback;
    /**
     * 返回结果码
     */
    public int code = 0;
    /**
     * 错误码
     */
    public int errorCode = -1;
    /**
     * 成功错误码 - 统一用 0
     */
    public int successCode = 0;
    /**
     * 错误码最小范围
     */
    public int minValidCode = -2018;
    /**
     * 错误码最大范围
     */
    public int maxValidCode = 2018;
    /**
     * 返回结果信息
     */
    public String message = "";
    /**
     * 空对象错误提示信息
     */
    String emptyDataMessage = "empty data";
    /**
     * 解析出错提示信息
     */
    String parseErrorMessage = "error parse";
    /**
     * 成功结果提示信息
     */
    String successMessage = "Success";

    public ResultCallback(CallbackAdapter<T> listener) {
        this.callback = listener;
    }

    /**
     * 处理回调
     */
    public final void handleResponse(JsonObject response) {
        // A missing or JSON-null code becomes -2018, which differs from the success code, so such
        // a response is reported as a failure.
        if (!present(response, "code")){
            code = -2018;
        }else {
            code = response.get("code").getAsInt();
        }
        if (!present(response, "message")){
            message = "no message";
        }else {
            message = response.get("message").getAsString();
        }
        //610547：广播修改密码通知
        if (this.code == 610547) {
            final Intent intent = new Intent("modify.password");
            intent.putExtra("modify.password", Result2.newResult(this.code, this.message));
            Tools.get().sendLocalBroadcast(Tools.get().getAppContext(), intent);
        }//交易会话无效
        else if (this.code == -1) {
            final Intent intent = new Intent("session.timeout");
            intent.putExtra("session.timeout", Result2.newResult(this.code, this.message));
            Tools.get().sendLocalBroadcast(Tools.get().getAppContext(), intent);
        }//密码锁定
        else if (this.code == 152011) {
            final Intent intent = new Intent("lock.password");
            intent.putExtra("lock.password", Result2.newResult(this.code, this.message));
            Tools.get().sendLocalBroadcast(Tools.get().getAppContext(), intent);
        }
        else if (this.code == 610355) {
            final Intent intent = new Intent("trade_account_step_line");
            intent.putExtra("trade_account_step_line", Result2.newResult(this.code, this.message));
            Tools.get().sendLocalBroadcast(Tools.get().getAppContext(), intent);
        } else {
            // Reached only for codes other than the four broadcast ones, which end handling
            // without parseData or dispatchResult, so the adapter is not called for them. Success
            // is decided by isSuccessCode, which subclasses may override.
            if (isSuccessCode(this.code)) {
                final JsonElement data = response.get("result");
                // An object result is parsed directly. For an array result, the data passed on is
                // a copy of the response. For anything else, including an absent result, the whole response
                // is passed.
                if (data instanceof JsonObject) {
                    parseData((JsonObject) data);
                } else if (data instanceof JsonArray) {
                    // The whole response goes to parseData so the subclass can pull the array back
                    // out with resultArray.
                    parseData(response.deepCopy());
                } else {
                    parseData(response);
                }
            } else {
                dispatchResult(this.code, this.message);
            }
        }
    }

    /**
     * 解析数据
     */
    protected abstract void parseData(JsonObject data);

    protected boolean isSuccessCode(int code) {
        // Compares against the successCode field, which is 0 unless a subclass changes it.
        return code == this.successCode;
    }

    /**
     * 分发结果
     */
    public void dispatchResult(int code, String message) {
        if (callback != null) {
            // A failure delivers its code and message along with a list made by createList(0);
            // nothing is sent when no adapter was given.
            callback.callback(callback.createList(0), code, message);
        }
    }

    /** The "result" member as an array; null when it is absent, JSON null or not an array. */
    protected static JsonArray resultArray(JsonObject json) {
        JsonElement result = json.get("result");
        return result instanceof JsonArray ? (JsonArray) result : null;
    }

    /** True when the member is there and is not JSON null. */
    protected static boolean present(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value != null && !value.isJsonNull();
    }
}
