package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.Symbol;

import java.util.List;

/**
 * 推送列表回调接口
 * 用于处理推送列表的回调
 * 
 */
public interface PushListCallback {

    /**
     * 更新推送列表
     * 
     * @param pushTicks 推送列表
     */
    void updatePushList(List<Symbol> pushTicks);
}
