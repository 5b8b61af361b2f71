/*
 * Request form for publishing a reply, with the same field names as ForwardCommentForm on top of
 * BaseApiForm. Several differ in type: the article ids and ref_open_id are strings here,
 * is_all_visible is an Integer and ref_type an int, while type and is_reply are strings. All
 * fields are write-only and unchecked.
 */
package com.telrerel.yxg.module.form;

import com.telrerel.yxg.module.base.BaseApiForm;
import java.io.Serializable;

public class PublishReplyForm extends BaseApiForm implements Serializable {

    private String article_author_user_id;
    private String article_id;
    private String article_title;
    /**
     * Stays an int as in ForwardCommentForm, so it defaults to 0 when unset.
     */
    private int author_user_id;
    private String category_code;
    private String content;
    /**
     * Boxed Integer, so unlike the int fields it can be left null.
     */
    private Integer is_all_visible;
    private String is_reply;
    private String ref_category_code;
    private String ref_content;
    private String ref_id;
    private String ref_open_id;
    private String ref_thumb;
    private String ref_title;
    /**
     * Primitive int, reading 0 when never set.
     */
    private int ref_type;
    private String source;
    private String type;
    private String xueguan_code;

    public void setArticle_author_user_id(String article_author_user_id) {
        this.article_author_user_id = article_author_user_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public void setArticle_title(String article_title) {
        this.article_title = article_title;
    }

    public void setAuthor_user_id(int author_user_id) {
        this.author_user_id = author_user_id;
    }

    public void setCategory_code(String category_code) {
        this.category_code = category_code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Accepts null, which leaves is_all_visible unset.
     */
    public void setIs_all_visible(Integer is_all_visible) {
        this.is_all_visible = is_all_visible;
    }

    public void setIs_reply(String is_reply) {
        this.is_reply = is_reply;
    }

    public void setRef_category_code(String ref_category_code) {
        this.ref_category_code = ref_category_code;
    }

    public void setRef_content(String ref_content) {
        this.ref_content = ref_content;
    }

    public void setRef_id(String ref_id) {
        this.ref_id = ref_id;
    }

    public void setRef_open_id(String ref_open_id) {
        this.ref_open_id = ref_open_id;
    }

    public void setRef_thumb(String ref_thumb) {
        this.ref_thumb = ref_thumb;
    }

    public void setRef_title(String ref_title) {
        this.ref_title = ref_title;
    }

    public void setRef_type(int ref_type) {
        this.ref_type = ref_type;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Takes a String, unlike ForwardCommentForm.setType, which takes an int.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setXueguan_code(String xueguan_code) {
        this.xueguan_code = xueguan_code;
    }
}
