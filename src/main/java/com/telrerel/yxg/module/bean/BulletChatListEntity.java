/*
 * Response wrapper whose data holds a list of chats on top of the EntityBase fields. The list
 * elements are typed by a nested subclass that adds nothing to the top-level BulletChatListBean.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.EntityBase;
import java.io.Serializable;
import java.util.List;

public class BulletChatListEntity extends EntityBase implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Inside DataBean the simple name resolves to the nested DataBean.BulletChatListBean. A
         * List of the top-level class therefore cannot be passed to setBullet_chat_list, because
         * generic lists are invariant. Each element can still be read as the top-level type.
         */
        private List<BulletChatListBean> bullet_chat_list;

        public List<BulletChatListBean> getBullet_chat_list() {
            return bullet_chat_list;
        }

        public void setBullet_chat_list(List<BulletChatListBean> bullet_chat_list) {
            this.bullet_chat_list = bullet_chat_list;
        }

        /**
         * One chat of the list; same fields as the top-level BulletChatListBean.
         */
        public static class BulletChatListBean extends com.telrerel.yxg.module.bean.BulletChatListBean {
        }
    }
}
