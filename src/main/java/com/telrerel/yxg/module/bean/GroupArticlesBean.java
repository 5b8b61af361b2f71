/*
 * Holds one article entry for a list, with snake_case text fields, a few int fields, and getters
 * and setters that store and return values unchanged. Implementing MultiItemEntity lets a
 * multi-type RecyclerView adapter from BaseRecyclerViewAdapterHelper ask each item for its view
 * type through getItemType, which here is a constant. Unset strings read null and unset ints read
 * 0.
 */
package com.telrerel.yxg.module.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Unlike GeneralDetailsBean this class is not Serializable, so Java serialization of an instance
 * throws NotSerializableException.
 */
public class GroupArticlesBean implements MultiItemEntity {

    private int exist_demo_url;
    private String detail_id;

    public int getExist_demo_url() {
        return exist_demo_url;
    }

    public void setExist_demo_url(int exist_demo_url) {
        this.exist_demo_url = exist_demo_url;
    }

    /**
     * These accessors appear before content_id is declared; field order has no effect in Java, so
     * they read and write the field further down.
     */
    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    private String column_name;
    private String category_key;

    private String category_name;

    private String content_id;
    private String title;
    /**
     * feed_id, detail_id and content_id are three separate string IDs; none is derived from
     * another.
     */
    private String feed_id;
    private String summary;
    private String media_type;
    private String source_url;
    private String thumb_cdn_url;
    private String thumb_local_url;
    private String access_level;
    /**
     * access_deny is an int and access_level a string; neither is derived from the other here.
     */
    private int access_deny;
    /**
     * add_time and file_size are raw strings with no parsing.
     */
    private String add_time;
    private String file_size;
    private String tag;
    private String jump_type;

    private int vote_cnt;
    /**
     * demo_url and exist_demo_url are set independently; no code here makes exist_demo_url follow
     * whether demo_url is present.
     */
    private String demo_url;


    public int getVote_cnt() {
        return vote_cnt;
    }

    public void setVote_cnt(int vote_cnt) {
        this.vote_cnt = vote_cnt;
    }

    public String getDemo_url() {
        return demo_url;
    }

    public void setDemo_url(String demo_url) {
        this.demo_url = demo_url;
    }

    public String getFeed_id() {
        return feed_id;
    }

    public void setFeed_id(String feed_id) {
        this.feed_id = feed_id;
    }

    public String getDetail_id() {
        return detail_id;
    }

    public void setDetail_id(String detail_id) {
        this.detail_id = detail_id;
    }

    public String getColumn_name() {
        return column_name;
    }

    public void setColumn_name(String column_name) {
        this.column_name = column_name;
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

    public String getFile_size() {
        return file_size;
    }

    public void setFile_size(String file_size) {
        this.file_size = file_size;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getJump_type() {
        return jump_type;
    }

    public void setJump_type(String jump_type) {
        this.jump_type = jump_type;
    }


    /**
     * Always returns 1, so every GroupArticlesBean maps to the layout the adapter registers for
     * item type 1, whatever its media_type or other fields hold.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
