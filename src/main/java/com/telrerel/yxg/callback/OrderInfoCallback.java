package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.OrderInfoBean;

/**
 * 订单信息回调接口
 * 用于处理订单信息结果
 * 
 */
public interface OrderInfoCallback {
    /**
     * 成功结果
     * 
     * @param orderInfoBean 订单信息Bean
     */
    void onSuccessInfo(OrderInfoBean orderInfoBean);
}
