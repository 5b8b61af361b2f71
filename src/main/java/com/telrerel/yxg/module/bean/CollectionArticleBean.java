/*
 * Describes one saved item with snake_case fields for its feed, category, owner, source, title,
 * summary, thumbnails, access and media details. The fields are read and written only through
 * plain getters and setters.
 */
package com.telrerel.yxg.module.bean;

/**
 * 收藏内容
 */
public class CollectionArticleBean {

    /**
     * feed_id is the only numeric id. source_id, detail_id and content_id are strings, so compare
     * them with equals, not ==.
     */
    private int feed_id;
    private String category_key;
    private String owner_id;
    private String source_id;
    private String title;
    private String summary;
    private String source_url;
    /**
     * The two thumbnail addresses are kept side by side, and neither is derived from the other
     * here.
     */
    private String thumb_cdn_url;
    private String thumb_local_url;
    /**
     * access_level is a string while access_deny is an int, so the two access fields need
     * different handling when they are read.
     */
    private String access_level;
    /**
     * add_time and feed_time are kept as raw strings with no parsing, so their format is whatever
     * was stored.
     */
    private String add_time;
    private String category_name;
    private String feed_time;
    /**
     * Reads 0 when it was never set.
     */
    private int access_deny;
    private String detail_id;
    /**
     * jump_type is a free string, and this class places no limit on its values.
     */
    private String jump_type;
    private String content_id;
    /**
     * file_size is also a string, so convert it before doing any arithmetic or comparing sizes.
     */
    private String file_size;
    private String media_type;

    public int getFeed_id() {
        return feed_id;
    }

    public void setFeed_id(int feed_id) {
        this.feed_id = feed_id;
    }

    public String getCategory_key() {
        return category_key;
    }

    public void setCategory_key(String category_key) {
        this.category_key = category_key;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    public String getSource_id() {
        return source_id;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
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

    public String getThumb_local_url() {
        return thumb_local_url;
    }

    public void setThumb_local_url(String thumb_local_url) {
        this.thumb_local_url = thumb_local_url;
    }

    public String getAccess_level() {
        return access_level;
    }

    public void setAccess_level(String access_level) {
        this.access_level = access_level;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getFeed_time() {
        return feed_time;
    }

    public void setFeed_time(String feed_time) {
        this.feed_time = feed_time;
    }

    public int getAccess_deny() {
        return access_deny;
    }

    public void setAccess_deny(int access_deny) {
        this.access_deny = access_deny;
    }

    public String getDetail_id() {
        return detail_id;
    }

    public void setDetail_id(String detail_id) {
        this.detail_id = detail_id;
    }

    public String getJump_type() {
        return jump_type;
    }

    public void setJump_type(String jump_type) {
        this.jump_type = jump_type;
    }

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public String getFile_size() {
        return file_size;
    }

    public void setFile_size(String file_size) {
        this.file_size = file_size;
    }

    public String getMedia_type() {
        return media_type;
    }

    public void setMedia_type(String media_type) {
        this.media_type = media_type;
    }
}
