/*
 * Holds a flat set of string parameters plus one int flag, each reachable under its snake_case
 * name. Every String field starts as "", so its getter returns an empty string rather than null
 * unless a setter is handed null.
 */
package com.telrerel.yxg.module.bean;

public class MapParamsBean {

    /**
     * The only numeric field. It reads 0 until setAccess_deny is called, so 0 is also what callers
     * see when nothing was supplied.
     */
    private int access_deny;

    private String category_key = "";

    private String category_name = "";

    private String detail_id = "";

    private String feed_id = "";

    private String guide_media = "";

    private String media_type = "";

    private String source_url = "";

    private String teacher_qy_user_id = "";

    private String title = "";

    private String security_code = "";

    private String wx_id = "";

    private String agent = "";

    private String room_id = "";

    /**
     * The no-arg constructor leaves every field at its initializer, which is where the "" defaults
     * come from.
     */
    public MapParamsBean() {
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public int getAccess_deny() {
        return access_deny;
    }

    public void setAccess_deny(int access_deny) {
        this.access_deny = access_deny;
    }

    public String getCategory_key() {
        return category_key;
    }

    public void setCategory_key(String category_key) {
        this.category_key = category_key;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getDetail_id() {
        return detail_id;
    }

    public void setDetail_id(String detail_id) {
        this.detail_id = detail_id;
    }

    /**
     * feed_id, source_url, teacher_qy_user_id, security_code and wx_id have getters but no setters
     * in this class. Through these methods they stay "" on a new instance unless assigned some
     * other way.
     */
    public String getFeed_id() {
        return feed_id;
    }

    public String getGuide_media() {
        return guide_media;
    }

    public void setGuide_media(String guide_media) {
        this.guide_media = guide_media;
    }

    public String getMedia_type() {
        return media_type;
    }

    public void setMedia_type(String media_type) {
        this.media_type = media_type;
    }

    public String getSource_url() {
        return source_url;
    }

    public String getTeacher_qy_user_id() {
        return teacher_qy_user_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSecurity_code() {
        return security_code;
    }

    public String getWx_id() {
        return wx_id;
    }

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

}
