/*
 * Receives danmu request outcomes: an on/off int value or its failure, the bullet chat list entity
 * or its failure, and discussion data.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.BulletChatListEntity;
import com.telrerel.yxg.module.bean.DanmuDiscussEntity;

/**
 * 类名: DanmuCallback
 * 功能: 弹幕请求结果回调
 */
public interface DanmuCallback {
    void onFailAndOff();
    void onSuccessAndOff(int off);
    void onFailBulletChat();
    void onSuccessBulletChat(BulletChatListEntity bulletChatListEntity);
    void onSuccessDiscuss(DanmuDiscussEntity danmuDiscussEntity);
}
