package com.telrerel.yxg.view.trade.fa2.model;

/**
 * 设备密钥信息
 */
public final class DeviceKeyInfo {
    
    /** 账号 */
    public String account;
    
    /** 设备令牌 */
    public String deviceToken;
    
    /** 组织代码 */
    public String orgCode;
}
