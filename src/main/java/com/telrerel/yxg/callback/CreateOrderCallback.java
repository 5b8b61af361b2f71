package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.CreateOrderBean;

/**
 * 创建订单回调接口
 */
public interface CreateOrderCallback {

    /*
        @param CreateOrderBean mCreateOrder：获取订单相关信息
      */
    void OnSuccess(CreateOrderBean mCreateOrder);

}
