package com.telrerel.yxg.network.net.http;

import org.json.JSONObject;

/**
 * Json回调接口
 */
public interface JsonCallback {
    /**
     * 成功执行
     * */
    void onSuccess();

    /**
     * json解析
     * @param jsonObject json对象,通过该对象获取值
     * */
    void onResult(JSONObject jsonObject);
}
