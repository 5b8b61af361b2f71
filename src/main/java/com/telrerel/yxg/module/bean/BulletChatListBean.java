/*
 * Read-only record of one bullet chat: text, sender name and icon, id, reply flag, send time and a
 * nested list of replies. Each reply carries only content and a sender name. No setters exist, so
 * values arrive only by field-level means such as Java deserialization.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

public class BulletChatListBean implements Serializable {

    private String content;
    private String customer_name;
    private String icon_url;
    private int id;
    private int is_reply;
    /**
     * The getter returns this same list, so a caller that changes it changes the bean. It is null
     * when the field was never filled.
     */
    private List<ReplyContentListBean> reply_content_list;
    private String send_time;

    public String getContent() {
        return content;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public int getId() {
        return id;
    }

    public int getIs_reply() {
        return is_reply;
    }

    public List<ReplyContentListBean> getReply_content_list() {
        return reply_content_list;
    }

    public String getSend_time() {
        return send_time;
    }

    public static class ReplyContentListBean implements Serializable {

        private String content;
        private String customer_name;

        public String getContent() {
            return content;
        }

        public String getCustomer_name() {
            return customer_name;
        }
    }
}
