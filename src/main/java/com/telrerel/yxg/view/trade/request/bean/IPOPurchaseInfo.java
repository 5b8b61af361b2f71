package com.telrerel.yxg.view.trade.request.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 新股认购记录
 */
public class IPOPurchaseInfo implements Serializable {
}
