package com.telrerel.yxg.module.bean;

import java.io.Serializable;

/**
 * 集合竞价时间
 */
public class CallAuction implements Serializable{

    /**
     * 集合竞价开始时间 和 区分是否是集合竞价日
     */
    public long begin;

    /**
     * 集合竞价结束时间
     */
    public long end;
}
