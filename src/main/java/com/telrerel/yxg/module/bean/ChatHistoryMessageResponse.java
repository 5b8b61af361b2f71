/*
 * Response that adds a list of MessageBean items and an int id to EntityBase. Both are read-only
 * here and default to null and 0.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.module.base.EntityBase;
import java.io.Serializable;
import java.util.List;

public class ChatHistoryMessageResponse extends EntityBase implements Serializable {

    private List<MessageBean> data;
    private int id;

    public List<MessageBean> getData() {
        return data;
    }

    public int getId() {
        return id;
    }
}
