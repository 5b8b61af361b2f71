/*
 * Carries the fields needed to share a topic-circle item: thumbnail, titles, content, detail link
 * and category identifiers. All fields are private, with plain getters and setters that neither
 * validate nor copy their values. Default Java serialization covers it because every field is a
 * String or an int.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class TopicCircleShareBean implements Serializable {
   private String thumbCdnUrl;
   private String title;
   private String content;
   private String detailUrl;
   private String detailId;
   /**
    * bizCategory and kindId are ints and read 0 until set; every other field is a String that
    * reads null.
    */
   private int bizCategory;
   private String categoryKey;
   private int kindId;
   /**
    * category_name keeps snake_case while the fields around it are camelCase, and its accessors
    * use the same underscore spelling.
    */
   private String category_name;
   /**
    * contentTitle is kept apart from title; neither one falls back to the other.
    */
   private String contentTitle;

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getThumbCdnUrl() {
        return thumbCdnUrl;
    }

    public void setThumbCdnUrl(String thumbCdnUrl) {
        this.thumbCdnUrl = thumbCdnUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCategoryKey() {
        return categoryKey;
    }

    public void setCategoryKey(String categoryKey) {
        this.categoryKey = categoryKey;
    }

    public int getKindId() {
        return kindId;
    }

    public void setKindId(int kindId) {
        this.kindId = kindId;
    }

    public int getBizCategory() {
        return bizCategory;
    }

    public void setBizCategory(int bizCategory) {
        this.bizCategory = bizCategory;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }
}
