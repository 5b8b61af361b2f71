package com.telrerel.yxg.db.net;

import androidx.room.ColumnInfo;

import java.io.Serializable;

/**
 * 网络日志实体类
 */
public class NetMonitoringDigest implements Serializable {
    //发送时间
    @ColumnInfo(name = "send_time")
    public long sendTime;
    //接收时间
    @ColumnInfo(name = "receive_time")
    public long receiveTime;
    //请求类型
    @ColumnInfo(name = "request_type")
    public String requestType;
    //请求方式
    @ColumnInfo(name = "request_mode")
    public String requestMode;
    //http状态码
    @ColumnInfo(name = "http_code")
    public int httpCode;
    //http状态码描述
    @ColumnInfo(name = "http_msg")
    public String httpMsg;
    //http是否请求成功
    @ColumnInfo(name = "api_success")
    public String apiSuccess;
    //响应数据结果
    @ColumnInfo(name = "result_str")
    public String resultStr;
    //错误原因
    @ColumnInfo(name = "error_reason")
    public String errorReason;
    //接口地址
    @ColumnInfo(name = "url")
    public String url;
    //head头
    @ColumnInfo(name = "head")
    public String head;
    //参数
    @ColumnInfo(name = "params")
    public String params;
    //接口耗时
    @ColumnInfo(name = "request_time")
    public String requestTime;
    //响应包的大小
    @ColumnInfo(name = "response_body_size")
    public long responseBodySize;
    //网络类型
    @ColumnInfo(name = "network_type")
    public String networkType;

}
