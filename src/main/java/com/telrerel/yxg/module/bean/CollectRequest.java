/*
 * Holds four strings, type, category_code, article_id and xueguan_code, with getters and setters;
 * unlike the chat and bullet-chat forms it extends no base form, so it carries no inherited
 * fields.
 */
package com.telrerel.yxg.module.bean;

public class CollectRequest  {

    private String type;

    private String category_code;

    private String article_id;

    private String xueguan_code;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCategory_code() {
        return category_code;
    }

    public void setCategory_code(String category_code) {
        this.category_code = category_code;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getXueguan_code() {
        return xueguan_code;
    }

    public void setXueguan_code(String xueguan_code) {
        this.xueguan_code = xueguan_code;
    }

}
