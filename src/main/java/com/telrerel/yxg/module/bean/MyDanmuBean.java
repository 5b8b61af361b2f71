/*
 * Serializable wrapper around one list of BulletChatListBean. The list is null until set, and Java
 * serialization succeeds only if its elements are serializable too.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

public class MyDanmuBean implements Serializable {

    private List<BulletChatListBean> bullet_chat_list;

    public List<BulletChatListBean> getBullet_chat_list() {
        return bullet_chat_list;
    }

    public void setBullet_chat_list(List<BulletChatListBean> bullet_chat_list) {
        this.bullet_chat_list = bullet_chat_list;
    }
}
