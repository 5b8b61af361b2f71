/*
 * Plain data holder for one talk-show feed entry, with an optional nested ReferBean that describes
 * referenced content. Every field is private and is reached only through its getter/setter pair.
 * No accessor transforms, validates or copies its value. Field names are snake_case with no
 * serialization annotations, so a mapper that reads fields by reflection must see JSON keys
 * spelled exactly as these names.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

/**
 * Default Java serialization covers the whole object because the fields are only Strings, one int
 * and the ReferBean.
 */
public class TalkshowListBean implements Serializable {

    private String feed_id;
    /**
     * feed_time and add_time are kept as raw strings; nothing here parses or compares them as
     * dates.
     */
    private String feed_time;
    private String feed_owner;
    private String feed_type;
    private String category_key;
    private String category_name;
    private String title;
    private String summary;
    private String media_type;
    private String source_url;
    private String thumb_cdn_url;
    private String owner_avatar;
    /**
     * access_level is kept as text, while access_deny below is an int that reads 0 until it is
     * set.
     */
    private String access_level;
    private int access_deny;
    private String add_time;
    /**
     * Null when the entry references nothing; getRefer returns it unchanged.
     */
    private ReferBean refer;
    private String origin_image_url;
    private String owner_id;

    public String getOrigin_image_url() {
        return origin_image_url;
    }

    public void setOrigin_image_url(String origin_image_url) {
        this.origin_image_url = origin_image_url;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    /**
     * These accessors are spelled owner_avater while the field is owner_avatar, so callers and any
     * binding based on accessor names must use the avater spelling.
     */
    public String getOwner_avater() {
        return owner_avatar;
    }

    public void setOwner_avater(String owner_avatar) {
        this.owner_avatar = owner_avatar;
    }

    public String getFeed_id() {
        return feed_id;
    }

    public void setFeed_id(String feed_id) {
        this.feed_id = feed_id;
    }

    public String getFeed_time() {
        return feed_time;
    }

    public void setFeed_time(String feed_time) {
        this.feed_time = feed_time;
    }

    public String getFeed_owner() {
        return feed_owner;
    }

    public void setFeed_owner(String feed_owner) {
        this.feed_owner = feed_owner;
    }

    public String getFeed_type() {
        return feed_type;
    }

    public void setFeed_type(String feed_type) {
        this.feed_type = feed_type;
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

    public String getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    /**
     * Hands back the stored ReferBean itself, so changes made through the returned object show up
     * in this entry.
     */
    public ReferBean getRefer() {
        return refer;
    }

    public void setRefer(ReferBean refer) {
        this.refer = refer;
    }

    /**
     * ReferBean implements Serializable. So java.io serialization of the outer bean
     * also succeeds when refer is set.
     */
    public  static class ReferBean implements Serializable {

        /**
         * All five fields are Strings that stay null until set, and nothing here requires any of
         * them.
         */
        private String ref_category_code;
        private String ref_id;
        private String ref_thumb;
        private String ref_title;
        private String ref_summary;

        public String getRef_category_code() {
            return ref_category_code;
        }

        public void setRef_category_code(String ref_category_code) {
            this.ref_category_code = ref_category_code;
        }

        public String getRef_id() {
            return ref_id;
        }

        public void setRef_id(String ref_id) {
            this.ref_id = ref_id;
        }

        public String getRef_thumb() {
            return ref_thumb;
        }

        public void setRef_thumb(String ref_thumb) {
            this.ref_thumb = ref_thumb;
        }

        public String getRef_title() {
            return ref_title;
        }

        public void setRef_title(String ref_title) {
            this.ref_title = ref_title;
        }

        public String getRef_summary() {
            return ref_summary;
        }

        public void setRef_summary(String ref_summary) {
            this.ref_summary = ref_summary;
        }
    }

}
