package com.telrerel.yxg.module.base;

import java.io.Serializable;

/**
 * Response envelope of the quote server: a status, a message and the server time, with a typed
 * payload. The payload is the quote server's lower-case "data", as DzRequest sends it.
 */
public class DzResult<T> implements Serializable {

    private int Status; // 错误码
    private String Msg; // 错误信息
    private String ServerTime; // 服务器时间
    private T data;

    public DzResult() {
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public String getServerTime() {
        return ServerTime;
    }

    public void setServerTime(String serverTime) {
        ServerTime = serverTime;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
