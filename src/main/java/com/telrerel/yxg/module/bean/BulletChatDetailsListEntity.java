package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.EntityBase;
import java.io.Serializable;
import java.util.List;

public class BulletChatDetailsListEntity extends EntityBase implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private List<Object> bullet_chat_list;

        public List<Object> getBullet_chat_list() {
            return bullet_chat_list;
        }
    }
}
