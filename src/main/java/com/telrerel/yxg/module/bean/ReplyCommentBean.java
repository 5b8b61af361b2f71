/*
 * Holds one comment or reply as plain mutable properties, with ref_content_list nesting further
 * ReplyCommentBean entries. Beyond that nesting it has no logic: every accessor reads or writes
 * exactly one field. type is a free string that setType stores as given, and Live_Type and
 * Comment_Type supply two string values for comparing against it.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

public class ReplyCommentBean implements Serializable {
    /**
     * Calling equals on these constants with getType() as the argument yields false for a null
     * type instead of throwing.
     */
    public static final String Live_Type = "live_discuss";
    public static final String Comment_Type = "article_reply";

    /**
     * The list is recursive: each entry is another ReplyCommentBean that can hold its own list, so
     * a walk through it must stop at null lists. It stays null until set.
     */
    private List<ReplyCommentBean> ref_content_list;
    private String category_code;

    public List<ReplyCommentBean> getRef_content_list() {
        return ref_content_list;
    }

    public void setRef_content_list(List<ReplyCommentBean> ref_content_list) {
        this.ref_content_list = ref_content_list;
    }

    /**
     * Ids, counts and flags are ints and read 0 when never set, so an unset id, ref_id or is_like
     * looks the same as a real 0.
     */
    private int id;
    private String open_id;
    private String type;
    /**
     * article_id is a String while article_author_user_id and ref_id are ints, so the ids in this
     * bean are not compared the same way.
     */
    private String article_id;
    private String article_title;
    private int article_author_user_id;
    private String content;
    private int ref_id;
    private String ref_content;
    private String ref_open_id;
    /**
     * is_all_visible, forward_to_twitter, is_like, is_auth, is_teacher and ref_is_teacher are
     * stored as ints, not booleans, and their setters accept any int without a range check.
     */
    private int is_all_visible;
    private int forward_to_twitter;
    private int status;
    private int placed_status;
    /**
     * Typed as Object, this field holds whatever was set, whether null, a string or a number, so
     * callers must check its type before casting.
     */
    private Object placed_at;
    private int examine_user_id;
    /**
     * Timestamps are kept as strings exactly as set; nothing here parses, checks or orders them.
     */
    private String examine_at;
    private String created_at;
    private String updated_at;
    private int is_like;
    /**
     * like_sum is independent of is_like: setIs_like does not adjust the count, so a caller
     * toggling a like must update both.
     */
    private int like_sum;
    private String nickname;
    private int is_auth;
    private String icon_url;
    private int is_teacher;
    private String send_time_text;
    /**
     * teacher_qy_userid and teacher_qy_userId differ only in the case of one letter. They are two
     * separate fields with separate accessors, so setting one leaves the other null.
     */
    private String teacher_qy_userid;
    private String ref_nickname;
    private String ref_icon_url;
    private int ref_is_teacher;
    private String teacher_qy_userId;

    public String getCategory_code() {
        return category_code;
    }

    public void setCategory_code(String category_code) {
        this.category_code = category_code;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOpen_id() {
        return open_id;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getArticle_title() {
        return article_title;
    }

    public void setArticle_title(String article_title) {
        this.article_title = article_title;
    }

    public int getArticle_author_user_id() {
        return article_author_user_id;
    }

    public void setArticle_author_user_id(int article_author_user_id) {
        this.article_author_user_id = article_author_user_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getRef_id() {
        return ref_id;
    }

    public void setRef_id(int ref_id) {
        this.ref_id = ref_id;
    }

    public String getRef_content() {
        return ref_content;
    }

    public void setRef_content(String ref_content) {
        this.ref_content = ref_content;
    }

    public String getRef_open_id() {
        return ref_open_id;
    }

    public void setRef_open_id(String ref_open_id) {
        this.ref_open_id = ref_open_id;
    }

    public int getIs_all_visible() {
        return is_all_visible;
    }

    public void setIs_all_visible(int is_all_visible) {
        this.is_all_visible = is_all_visible;
    }

    public int getForward_to_twitter() {
        return forward_to_twitter;
    }

    public void setForward_to_twitter(int forward_to_twitter) {
        this.forward_to_twitter = forward_to_twitter;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPlaced_status() {
        return placed_status;
    }

    public void setPlaced_status(int placed_status) {
        this.placed_status = placed_status;
    }

    public Object getPlaced_at() {
        return placed_at;
    }

    public void setPlaced_at(Object placed_at) {
        this.placed_at = placed_at;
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

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getLike_sum() {
        return like_sum;
    }

    public void setLike_sum(int like_sum) {
        this.like_sum = like_sum;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(int is_auth) {
        this.is_auth = is_auth;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public int getIs_teacher() {
        return is_teacher;
    }

    public void setIs_teacher(int is_teacher) {
        this.is_teacher = is_teacher;
    }

    public String getSend_time_text() {
        return send_time_text;
    }

    public void setSend_time_text(String send_time_text) {
        this.send_time_text = send_time_text;
    }

    public String getTeacher_qy_userid() {
        return teacher_qy_userid;
    }

    public void setTeacher_qy_userid(String teacher_qy_userid) {
        this.teacher_qy_userid = teacher_qy_userid;
    }

    public String getRef_nickname() {
        return ref_nickname;
    }

    public void setRef_nickname(String ref_nickname) {
        this.ref_nickname = ref_nickname;
    }

    public String getRef_icon_url() {
        return ref_icon_url;
    }

    public void setRef_icon_url(String ref_icon_url) {
        this.ref_icon_url = ref_icon_url;
    }

    public int getRef_is_teacher() {
        return ref_is_teacher;
    }

    public void setRef_is_teacher(int ref_is_teacher) {
        this.ref_is_teacher = ref_is_teacher;
    }

    /**
     * Returns the field ending in a capital I, not teacher_qy_userid; getTeacher_qy_userid reads
     * the lowercase one.
     */
    public String getTeacher_qy_userId() {
        return teacher_qy_userId;
    }

    public void setTeacher_qy_userId(String teacher_qy_userId) {
        this.teacher_qy_userId = teacher_qy_userId;
    }
}
