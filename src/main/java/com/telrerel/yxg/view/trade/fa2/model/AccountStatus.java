package com.telrerel.yxg.view.trade.fa2.model;

/**
 * 账号状态信息
 */
public final class AccountStatus {
    
    /** 类型 */
    public int type;
    
    /** 邮箱地址 */
    public String email;
    
    /** 绑定数量 */
    public int bindCount;
    
    /** 最大绑定数量 */
    public int maxLimit;
    
    /** 消息内容 */
    public String message;
    
    /** 状态码 */
    public int status;
    
    /** 手机号码 */
    public String mobile;
}
