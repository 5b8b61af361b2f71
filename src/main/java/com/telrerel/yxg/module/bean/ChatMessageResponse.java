/*
 * Response that adds one MessageBean and an int id to EntityBase. The fields are read-only and
 * default to null and 0.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.module.base.EntityBase;
import java.io.Serializable;

public class ChatMessageResponse extends EntityBase implements Serializable {

    private MessageBean data;
    private int id;

    public MessageBean getData() {
        return data;
    }

    public int getId() {
        return id;
    }
}
