/*
 * Receives two kinds of bullet chat result: a list of entries with a refresh flag, and one entry's
 * details.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.BulletChatDetailsEntity;
import com.telrerel.yxg.module.bean.BulletChatListBean;

import java.util.List;

public interface BulletChatCallback {

    void onSuccessBulletChatList(List<BulletChatListBean> list, boolean refresh);
    void onSuccessBulletChatDetails(BulletChatDetailsEntity.DataBean details);
}
