/*
 * Same envelope as DzExpandRequest but with lowercase field names. It is built only through
 * create, which sets reqid to 1. Its getters and setters are named ReqType and ReqID and work on
 * the lowercase fields.
 */
package com.telrerel.yxg.module.base;

public class DzRequest <T> {
    private int reqtype;
    private int reqid;

    private T data;

    private DzRequest(int reqtype, T data) {
        this.reqtype = reqtype;
        this.reqid = 1;
        this.data = data;
    }

    public static <T> DzRequest<T> create(int reqtype, T data)
    {
        return new DzRequest<>(reqtype, data);
    }

    public T getData() {
        return data;
    }
    public void setData(T data) {
        this.data = data;
    }

    public int getReqType() {
        return reqtype;
    }
    public void setReqType(int reqtype) {
        this.reqtype = reqtype;
    }

    public int getReqID() {
        return reqid;
    }
    public void setReqID(int reqid) {
        this.reqid = reqid;
    }
}
