package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.OpenServiceBean;

/**
 * 开放服务回调接口
 * 用于处理开放服务结果
 * 
 */
public interface OpenServiceCallback {
    /**
     * 开启服务
     * 
     * @param openServiceBean 开通服务结果
     */
    void OnOpenService(OpenServiceBean openServiceBean);
}
