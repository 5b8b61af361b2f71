/*
 * Adds a list of LocalEmojiBean items to EntityBase as data; getData returns whatever was set,
 * possibly null.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.EntityBase;

import java.util.List;

public class LocalEmojiEntity extends EntityBase {


    private List<LocalEmojiBean> data;

    public List<LocalEmojiBean> getData() {
        return data;
    }

    public void setData(List<LocalEmojiBean> data) {
        this.data = data;
    }
}
