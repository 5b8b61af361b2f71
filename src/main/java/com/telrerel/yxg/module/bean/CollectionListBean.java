/*
 * Holds one entry of the favourites list ("我的收藏") as plain fields, each with a getter and setter,
 * and no logic of its own. Several text fields start as empty strings and the int flags start at
 * 0, so reading them before any setter runs gives "" or 0. The remaining String fields and refer
 * stay null until set. Implementing Serializable lets the whole object, including refer, be
 * written out and passed as one value.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

/**
 * 我的收藏
 */
public class CollectionListBean implements Serializable {
    /**
     * Serializing a bean whose refer is non-null also serializes that ReferBean. That type must
     * therefore be serializable too, or writing this object fails with NotSerializableException.
     */
    private ReferBean refer;

    private String owner_id;
    private String open_id;
    /**
     * These empty-string defaults hold only until a setter runs. Passing null to setOwner_name and
     * the like stores null, so code that concatenates or measures these values must still guard
     * against it.
     */
    private String owner_name = "";
    private String owner_avatar = "";
    private String category_name = "";
    private String article_id;
    private String title = "";
    private String summary = "";
    private String media_type;
    private String source_url;
    private String thumb_cdn_url;
    private String access_level;
    /**
     * is_vote, access_deny, is_invalid and exist_demo_url are ints, so an unset value reads as 0
     * and cannot be told apart from an explicit 0.
     */
    private int is_vote;
    private String file_url;
    private int access_deny = 0;
    private String file_size;
    private String file_name;
    private int is_invalid;
    private String collected_at;
    private String last_show_time;
    private String type;
    /**
     * The numeric id is kept separately from the String article_id; each has its own setter and
     * nothing here keeps them in step.
     */
    private int id;
    private String category_code;
    /**
     * Boolean flag starting false, with accessors named isPressed and setPressed, so the bean
     * property is "pressed" while the other properties keep their underscore names.
     */
    private boolean isPressed = false;
    private String show_title;
    /**
     * category_key sits alongside category_code and category_name; each is set on its own and none
     * is derived from another.
     */
    private String category_key;
    private String add_time = "";
    private int exist_demo_url = 0;

    public ReferBean getRefer() {
        return refer;
    }

    public void setRefer(ReferBean refer) {
        this.refer = refer;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    public int getAccess_deny() {
        return access_deny;
    }

    public void setAccess_deny(int access_deny) {
        this.access_deny = access_deny;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getOwner_avatar() {
        return owner_avatar;
    }

    public void setOwner_avatar(String owner_avatar) {
        this.owner_avatar = owner_avatar;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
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

    public void setSource_url(String source_url) {
        this.source_url = source_url;
    }

    public String getThumb_cdn_url() {
        return thumb_cdn_url;
    }

    public void setThumb_cdn_url(String thumb_cdn_url) {
        this.thumb_cdn_url = thumb_cdn_url;
    }

    public String getAccess_level() {
        return access_level;
    }

    public void setAccess_level(String access_level) {
        this.access_level = access_level;
    }

    public int getIs_vote() {
        return is_vote;
    }

    public void setIs_vote(int is_vote) {
        this.is_vote = is_vote;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getFile_size() {
        return file_size;
    }

    public void setFile_size(String file_size) {
        this.file_size = file_size;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public int getIs_invalid() {
        return is_invalid;
    }

    public void setIs_invalid(int is_invalid) {
        this.is_invalid = is_invalid;
    }

    public String getCollected_at() {
        return collected_at;
    }

    public void setCollected_at(String collected_at) {
        this.collected_at = collected_at;
    }

    public String getLast_show_time() {
        return last_show_time;
    }

    public void setLast_show_time(String last_show_time) {
        this.last_show_time = last_show_time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isPressed() {
        return isPressed;
    }

    /**
     * The parameter is named pressed, so assigning to isPressed needs no this prefix to avoid
     * shadowing.
     */
    public void setPressed(boolean pressed) {
        isPressed = pressed;
    }

    public String getCategory_code() {
        return category_code;
    }

    public void setCategory_code(String category_code) {
        this.category_code = category_code;
    }

    public String getShow_title() {
        return show_title;
    }

    public void setShow_title(String show_title) {
        this.show_title = show_title;
    }

    public String getOpen_id() {
        return open_id;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }

    public String getCategory_key() {
        return category_key;
    }

    public void setCategory_key(String category_key) {
        this.category_key = category_key;
    }

    public int getExist_demo_url() {
        return exist_demo_url;
    }

    public void setExist_demo_url(int exist_demo_url) {
        this.exist_demo_url = exist_demo_url;
    }
}
