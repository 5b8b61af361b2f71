package com.pelvador.httpclient.core;

/**
 * 网络请求结果回调
 */
public interface IVHNetCallback {

    void response(VHNetResponse response);

    void onFailure(VHNetResponse response, Exception e);
}
