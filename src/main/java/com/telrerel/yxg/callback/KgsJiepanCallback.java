package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.GeneralDetailsBean;

import java.util.List;

/**
 * Kgs解盘回调接口
 * 用于处理Kgs解盘结果
 * 
 */
public interface KgsJiepanCallback {
    /**
     * 获取Kgs解盘结果
     * 
     * @param result 解盘结果
     */
    void getKGSJiepanResult(List<GeneralDetailsBean> result);
}
