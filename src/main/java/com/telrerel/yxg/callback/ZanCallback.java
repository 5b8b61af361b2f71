package com.telrerel.yxg.callback;

/**
 * 点赞回调接口
 * 用于处理点赞相关的逻辑和结果
 */
public interface ZanCallback {
    /**
     * 点赞逻辑结果处理
     * @param messageThread 消息线程ID
     * @param commentId 评论ID
     */
    void onZanLogicResult(String messageThread, int commentId);
}
