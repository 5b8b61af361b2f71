package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.InboxMessageBean;

/**
 * 收件箱消息处理器
 * 用于处理收件箱中的消息，根据点击状态触发不同的回调
 * 
 */
public interface InboxMessageHandler {


    /**
     * 处理消息
     *
     * @param entity 消息实体
     * @param isClick true 消息点击  false 进入消息箱的回调
     */
    void handleMsg(InboxMessageBean entity, boolean isClick);
}
