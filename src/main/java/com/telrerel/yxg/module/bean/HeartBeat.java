/*
 * Holds a client connection ID and the server time as text.
 */
package com.telrerel.yxg.module.bean;

/***
 * 服务器时间,心跳
 */
public final class HeartBeat {

    public int connectionId; // 客户端连接ID
    public String serverTime;

}
