/*
 * Request form for forwarding a comment, carrying article, author and referenced-item fields on
 * top of BaseApiForm. All fields are write-only here and are set one by one with no checks.
 * Several fields share names with PublishReplyForm but differ in type, so values must match the
 * form actually used.
 */
package com.telrerel.yxg.module.form;

import com.telrerel.yxg.module.base.BaseApiForm;
import java.io.Serializable;

public class ForwardCommentForm extends BaseApiForm implements Serializable {

    /**
     * Primitive int ids default to 0, so an unset id cannot be told apart from an id of 0.
     */
    private int article_author_user_id;
    private int article_id;
    private String article_title;
    private int author_user_id;
    private String category_code;
    private String content;
    /**
     * A String here, while PublishReplyForm holds it as an Integer.
     */
    private String is_all_visible;
    private int is_reply;
    /**
     * The ref_ group is set field by field; nothing here checks that they describe the same item.
     */
    private String ref_category_code;
    private String ref_content;
    private String ref_id;
    private int ref_open_id;
    private String ref_thumb;
    private String ref_title;
    private String ref_type;
    private String source;
    /**
     * An int here but a String in PublishReplyForm; ref_type is the reverse.
     */
    private int type;
    private String xueguan_code;

    public void setArticle_author_user_id(int article_author_user_id) {
        this.article_author_user_id = article_author_user_id;
    }

    public void setArticle_id(int article_id) {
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

    public void setIs_all_visible(String is_all_visible) {
        this.is_all_visible = is_all_visible;
    }

    public void setIs_reply(int is_reply) {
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

    public void setRef_open_id(int ref_open_id) {
        this.ref_open_id = ref_open_id;
    }

    public void setRef_thumb(String ref_thumb) {
        this.ref_thumb = ref_thumb;
    }

    public void setRef_title(String ref_title) {
        this.ref_title = ref_title;
    }

    public void setRef_type(String ref_type) {
        this.ref_type = ref_type;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setXueguan_code(String xueguan_code) {
        this.xueguan_code = xueguan_code;
    }
}
