/*
 * Generic request envelope holding a type, an id and a payload. Instances come only from create,
 * which always starts ReqID at 1. The setters can change each field afterwards.
 */
package com.telrerel.yxg.module.base;

public class DzExpandRequest<T>
{
    private int ReqType;
    private int ReqID;
    private T Data;

    private DzExpandRequest(int reqtype, T data)
    {
        ReqType = reqtype;
        // Every new request gets id 1; callers needing distinct ids must call setReqID.
        ReqID = 1;
        Data = data;
    }

    public static <T> DzExpandRequest<T> create(int type, T data)
    {
        return new DzExpandRequest<>(type, data);
    }

    public T getData()
    {
        return Data;
    }

    public void setData(T data)
    {
        Data = data;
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
}
