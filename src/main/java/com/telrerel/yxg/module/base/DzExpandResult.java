/*
 * Generic response envelope with a status code, message, server time, request type, request id and
 * a typed payload. The empty constructor leaves Status, ReqType and ReqID at 0 and the other
 * fields null. They keep those values until the matching setters run, so an unset field reads as 0
 * or null.
 */
package com.telrerel.yxg.module.base;

public class DzExpandResult<T>
{
    private int Status; // 错误码
    private String Msg; // 错误信息
    private String ServerTime; // 服务器时间
    private T Data;
    private int ReqType;
    private int ReqID;

    public DzExpandResult()
    {

    }

    public int getStatus()
    {
        return Status;
    }

    public void setStatus(int status)
    {
        Status = status;
    }

    public String getMsg()
    {
        return Msg;
    }

    public void setMsg(String msg)
    {
        Msg = msg;
    }

    public String getServerTime()
    {
        return ServerTime;
    }

    public void setServerTime(String serverTime)
    {
        ServerTime = serverTime;
    }

    public int getReqType()
    {
        return ReqType;
    }
    public void setReqType(int reqType)
    {
        ReqType = reqType;
    }

    public int getReqID()
    {
        return ReqID;
    }
    public void setReqID(int reqID)
    {
        ReqID = reqID;
    }

    public T getData()
    {
        return Data;
    }

    public void setData(T data)
    {
        Data = data;
    }


}
