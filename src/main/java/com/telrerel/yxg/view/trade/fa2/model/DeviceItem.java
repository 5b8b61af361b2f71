package com.telrerel.yxg.view.trade.fa2.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 设备信息
 */
public final class DeviceItem implements Serializable {
    
    /** 备注名称 */
    public String remark;
    
    /** 设备名称 */
    public String name;
    
    /** 设备令牌 */
    @SerializedName("devicetoken")
    public String deviceToken;
    
    /** 最后时间 */
    public String lastTime;
    
    /** ID */
    public int id;
    
    /** 绑定状态 */
    public int bindStatus;
    
    /** 类型 */
    public int type;
}
