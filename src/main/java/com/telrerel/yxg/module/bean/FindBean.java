/*
 * Describes one entry on a find page: its display text, icon and button label, a jump type with a
 * map of parameters, and service, room, source URL, security code and user id fields. It also
 * carries access-deny and menu flags and a TradeAddressRepository reference. All fields are
 * private and are reached through plain getters and setters. toString prints every field.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.trade.TradeAddressRepository;

import java.util.HashMap;

public class FindBean {

    private String name;
    private String icon_url;
    private String description;
    private String btn_text;
    private String jump_type;
    /**
     * Declared as HashMap rather than Map, so setJump_params accepts only a HashMap or a subclass
     * of it. Values are typed Object, so a reader must cast each one by key.
     */
    private HashMap<String,Object> jump_params;
    private String service_key;
    /**
     * An int flag that defaults to 0 when never set. The class assigns no meaning to its values.
     */
    private int access_deny;
    private String room_id;
    private String source_url;
    private int is_menu;
    /**
     * Holds a repository object rather than plain data. toString prints it through that object's
     * own toString.
     */
    private TradeAddressRepository traderAddressPresenter;
    private String security_code;
    private String teacher_qy_user_id;


    public String getSecurity_code() {
        return security_code;
    }

    public void setSecurity_code(String security_code) {
        this.security_code = security_code;
    }

    public String getTeacher_qy_user_id() {
        return teacher_qy_user_id;
    }

    public void setTeacher_qy_user_id(String teacher_qy_user_id) {
        this.teacher_qy_user_id = teacher_qy_user_id;
    }

    public TradeAddressRepository getTraderAddressPresenter() {
        return traderAddressPresenter;
    }

    public void setTraderAddressPresenter(TradeAddressRepository traderAddressPresenter) {
        this.traderAddressPresenter = traderAddressPresenter;
    }

    public int getIs_menu() {
        return is_menu;
    }

    public void setIs_menu(int is_menu) {
        this.is_menu = is_menu;
    }

    public String getSource_url() {
        return source_url;
    }

    public void setSource_url(String source_url) {
        this.source_url = source_url;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBtn_text() {
        return btn_text;
    }

    public void setBtn_text(String btn_text) {
        this.btn_text = btn_text;
    }

    public String getJump_type() {
        return jump_type;
    }

    public void setJump_type(String jump_type) {
        this.jump_type = jump_type;
    }

    /**
     * Returns the stored map itself, so a caller's edits change this bean.
     */
    public HashMap<String, Object> getJump_params() {
        return jump_params;
    }

    public void setJump_params(HashMap<String, Object> jump_params) {
        this.jump_params = jump_params;
    }

    public String getService_key() {
        return service_key;
    }

    public void setService_key(String service_key) {
        this.service_key = service_key;
    }

    public int getAccess_deny() {
        return access_deny;
    }

    public void setAccess_deny(int access_deny) {
        this.access_deny = access_deny;
    }

    /**
     * Prints the last three declared fields first, then the rest in declaration order. A null
     * string field appears as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "FindBean{" +
                "teacher_qy_user_id='" + teacher_qy_user_id + '\'' +
                ", security_code='" + security_code + '\'' +
                ", traderAddressPresenter=" + traderAddressPresenter +
                ", name='" + name + '\'' +
                ", icon_url='" + icon_url + '\'' +
                ", description='" + description + '\'' +
                ", btn_text='" + btn_text + '\'' +
                ", jump_type='" + jump_type + '\'' +
                ", jump_params=" + jump_params +
                ", service_key='" + service_key + '\'' +
                ", access_deny=" + access_deny +
                ", room_id='" + room_id + '\'' +
                ", source_url='" + source_url + '\'' +
                ", is_menu=" + is_menu +
                '}';
    }
}
