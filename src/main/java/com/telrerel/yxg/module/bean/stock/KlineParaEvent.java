package com.telrerel.yxg.module.bean.stock;

import java.io.Serializable;

/**
 * k线参数事件
 */
public class KlineParaEvent implements Serializable {
}
