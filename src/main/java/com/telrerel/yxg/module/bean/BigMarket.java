/*
 * Gson model of one market entry; @SerializedName binds the JSON keys orderNo, type, marketCode,
 * marketName and twMarketName to fields such as order, code and twname, so a field can be renamed
 * while its annotation keeps the key.
 */
package com.telrerel.yxg.module.bean;

import com.google.gson.annotations.SerializedName;

public class BigMarket {

    /**
     {
     "orderNo": 1,
     "type": 2,
     "marketCode": "HK",
     "marketName": "港股",
     "twMarketName": "港股"
     }
     **/

    /**
     * 排序编号
     */
    @SerializedName(value = "orderNo")
    public int order;

    /**
     * 市场类型
     */
    @SerializedName(value = "type")
    public int type;

    /**
     * 市场代码
     */
    @SerializedName(value = "marketCode")
    public String code;

    /**
     * 市场名称
     */
    @SerializedName(value = "marketName")
    public String name;

    /**
     * 繁体市场名称
     */
    @SerializedName(value = "twMarketName")
    public String twname;

}
