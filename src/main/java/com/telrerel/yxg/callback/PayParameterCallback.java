package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.PayParameterBean;

/**
 * 支付参数回调接口
 * 用于处理支付参数数据
 * 
 */
public interface PayParameterCallback {
    /**
     * 获取支付参数
     * 
     * @param payParameterBean 支付参数Bean
     * @param fromWhere 来源
     */
    void getPayParameter(PayParameterBean payParameterBean, String fromWhere);
}
