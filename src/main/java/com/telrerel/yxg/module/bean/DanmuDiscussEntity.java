/*
 * Models a response made of an int code and a data object that nests a single discuss record. That
 * record holds the same message fields as DanmuContentBean, minus the review fields and the
 * created and updated times. Readers go through getData and then getDiscuss, and each level is
 * null until set, so the chain needs a check at every step.
 */
package com.telrerel.yxg.module.bean;

public class DanmuDiscussEntity {

    /**
     * code reads 0 when never set, so a missing code and an explicit 0 look the same.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * As a static nested class, it can be built without an outer DanmuDiscussEntity instance, and
     * it only wraps the discuss field.
     */
    public static class DataBean {

        private DiscussBean discuss;

        public DiscussBean getDiscuss() {
            return discuss;
        }

        public void setDiscuss(DiscussBean discuss) {
            this.discuss = discuss;
        }

        /**
         * Also static. Its fields mirror those of DanmuContentBean, but the two classes share no
         * type, so values must be copied field by field to move between them.
         */
        public static class DiscussBean {

            private int id;
            private String talkshow_code;
            private String live_room_code;
            private String open_id;
            private String customer_name;
            private String icon_url;
            private String content;
            private String source_type;
            /**
             * reply_to_id defaults to 0 and is set independently of reply_to_open_id and
             * reply_to_name, which stay null unless set.
             */
            private int reply_to_id;
            private String reply_to_open_id;
            private String reply_to_name;
            /**
             * status is an int that reads 0 until set, and no meaning is attached to its values
             * here.
             */
            private int status;
            private String send_time;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTalkshow_code() {
                return talkshow_code;
            }

            public void setTalkshow_code(String talkshow_code) {
                this.talkshow_code = talkshow_code;
            }

            public String getLive_room_code() {
                return live_room_code;
            }

            public void setLive_room_code(String live_room_code) {
                this.live_room_code = live_room_code;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getSource_type() {
                return source_type;
            }

            public void setSource_type(String source_type) {
                this.source_type = source_type;
            }

            public String getOpen_id() {
                return open_id;
            }

            public void setOpen_id(String open_id) {
                this.open_id = open_id;
            }

            public String getCustomer_name() {
                return customer_name;
            }

            public void setCustomer_name(String customer_name) {
                this.customer_name = customer_name;
            }

            public String getIcon_url() {
                return icon_url;
            }

            public void setIcon_url(String icon_url) {
                this.icon_url = icon_url;
            }

            public int getReply_to_id() {
                return reply_to_id;
            }

            public void setReply_to_id(int reply_to_id) {
                this.reply_to_id = reply_to_id;
            }

            public String getReply_to_open_id() {
                return reply_to_open_id;
            }

            public void setReply_to_open_id(String reply_to_open_id) {
                this.reply_to_open_id = reply_to_open_id;
            }

            public String getReply_to_name() {
                return reply_to_name;
            }

            public void setReply_to_name(String reply_to_name) {
                this.reply_to_name = reply_to_name;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getSend_time() {
                return send_time;
            }

            public void setSend_time(String send_time) {
                this.send_time = send_time;
            }
        }
    }
}
