package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.MessageFreeEntity;

/**
 * 免费消息回调接口
 * 用于处理免费消息信息结果的获取
 * 
 */
public interface MessageFreeCallback {
    /**
     * 获取消息信息
     * 
     * @param info 消息信息
     */
    void getMessage(MessageFreeEntity.MessageFree info);

    /**
     * 成功结果
     */
    void onSuccess();

    /**
     * 失败结果
     */
    void onFail();

}
