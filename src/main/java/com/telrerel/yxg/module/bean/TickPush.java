package com.telrerel.yxg.module.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 逐笔推送
 */

public class TickPush extends Tick {
    /** 市场 */
    @SerializedName(value="market")
    public int marketId;
    /** 代码 */
    @SerializedName(value="code")
    public String code;
}
