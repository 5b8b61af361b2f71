/*
 * Holds one message record tied to a talkshow_code and a live_room_code. It stores the sender's
 * id, name and icon, the text, a reply target, a status with review fields, and timestamps kept as
 * strings. It only stores values and does no parsing or validation.
 */
package com.telrerel.yxg.module.bean;

public class DanmuContentBean {

    private int id;
    private String talkshow_code;
    private String live_room_code;
    private String open_id;
    private String customer_name;
    private String icon_url;
    private String content;
    /**
     * source_type is free text, and no set of allowed values is enforced here.
     */
    private String source_type;
    /**
     * reply_to_id is an int, so an unset reply target reads as 0. reply_to_open_id and
     * reply_to_name stay null unless they are set themselves.
     */
    private int reply_to_id;
    private String reply_to_open_id;
    private String reply_to_name;
    /**
     * status and examine_user_id are ints defaulting to 0, and nothing here maps status values to
     * meanings.
     */
    private int status;
    private int examine_user_id;
    /**
     * examine_at, created_at, updated_at and send_time are plain Strings, so ordering them as
     * times needs parsing elsewhere. String order matches time order only if every value uses the
     * same fixed-width format.
     */
    private String examine_at;
    private String created_at;
    private String updated_at;
    private String send_time;

    public String getLive_room_code() {
        return live_room_code;
    }

    public void setLive_room_code(String live_room_code) {
        this.live_room_code = live_room_code;
    }

    public String getTalkshow_code() {
        return talkshow_code;
    }

    public void setTalkshow_code(String talkshow_code) {
        this.talkshow_code = talkshow_code;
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

    public int getExamine_user_id() {
        return examine_user_id;
    }

    public void setExamine_user_id(int examine_user_id) {
        this.examine_user_id = examine_user_id;
    }

    public String getExamine_at() {
        return examine_at;
    }

    public void setExamine_at(String examine_at) {
        this.examine_at = examine_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }
}
