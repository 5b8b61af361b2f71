package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.TickPush;

import java.util.List;

/**
 * TickData推送回调接口
 * 用于处理TickData推送
 * 
 */
public interface TickPushCallback {

    /**
     * 更新TickData推送列表
     * 
     * @param pushTicks TickData推送列表
     */
    void updateTickPushList(List<TickPush> pushTicks);
}
