/*
 * Serializable data holder for one short video entry: identity and ownership, feed metadata,
 * category, title and summary, media and thumbnail URLs, access flags, and vote, reply and
 * collection counters. Two nested Serializable types hold a referenced item and jump parameters.
 * Every field has a plain getter and setter with no checks or derived values. ShortVideoState
 * keeps a list of these beans and is itself Serializable, so every object reachable from this
 * class must stay Serializable too. No serialVersionUID is declared, so the JVM derives one from
 * the class shape, and adding or removing a field makes instances serialized before the change
 * unreadable.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

/**
 * 内容:视频（短视频）Bean
 */
public class ShortVideoBean implements Serializable {
    /**
     * 视频id
     */
    private String content_id;
    /**
     * owner_user_id is an int, while owner_id further down is a String; the two are stored
     * separately and nothing keeps them in agreement.
     */
    private int owner_user_id;
    /**
     * atricle feed
     */
    private String type;
    private String source_id;

    private String add_time;
    private String owner_name;
    private String feed_id;
    private String feed_time;
    private String feed_owner;
    private String owner_avatar;
    private String feed_type;
    /**
     * "category_key": "ena"
     */
    private String category_key;
    /**
     * "category_name": "every-day-articles"
     */
    private String category_name;

    /**
     * 视频与人数的文案
     */
    private String title;
    private String summary;
    private String media_type;
    private String source_url;   // 视频地址

    /**
     * These accessors for thumb_cdn_url appear before the field is declared; Java lets a method
     * use a field declared later in the class, so this order has no effect.
     */
    public String getThumb_cdn_url() {
        return thumb_cdn_url;
    }

    public void setThumb_cdn_url(String thumb_cdn_url) {
        this.thumb_cdn_url = thumb_cdn_url;
    }

    private String thumb_cdn_url;
    private String thumb_local_url;
    /**
     * freemium
     */
    private String access_level;
    /**
     * access_deny, exist_demo_url, vote_cnt, is_vote, reply_cnt, is_collection and collect_cnt are
     * ints that read as 0 until set, so an unset flag and a real 0 look the same.
     */
    private int access_deny;
    /**
     * Nested Refer object that stays null when no referenced item was set, so readers must check
     * it before calling its getters.
     */
    private Refer refer;

    public int getExist_demo_url() {
        return exist_demo_url;
    }

    public void setExist_demo_url(int exist_demo_url) {
        this.exist_demo_url = exist_demo_url;
    }

    /**
     * exist_demo_url is an int kept apart from the demo_url string, and nothing updates one when
     * the other changes.
     */
    private int exist_demo_url;

    public String getForward_thumb_url() {
        return forward_thumb_url;
    }

    public void setForward_thumb_url(String forward_thumb_url) {
        this.forward_thumb_url = forward_thumb_url;
    }

    private String forward_thumb_url;
    /**
     * vote_cnt and is_vote are independent ints; setting is_vote does not change vote_cnt, so a
     * caller that toggles one must update the other itself.
     */
    private int vote_cnt;
    private int is_vote;
    private int reply_cnt;
    private String demo_url;
    /**
     * Nested JumpParams object, null until set, whose three strings are also null until assigned.
     */
    private JumpParams jump_params;
    private String owner_id;
    private int is_collection;//否已收藏（变化数字类型）
    private int collect_cnt;//已收藏人数n

    public int getOwner_user_id() {
        return owner_user_id;
    }

    public void setOwner_user_id(int owner_user_id) {
        this.owner_user_id = owner_user_id;
    }

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSource_id() {
        return source_id;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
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

    public String getOwner_avatar() {
        return owner_avatar;
    }

    public void setOwner_avatar(String owner_avatar) {
        this.owner_avatar = owner_avatar;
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

    public String getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }


    /**
     * Returns the stored Refer itself, so edits through it change this bean; getJump_params
     * behaves the same way.
     */
    public Refer getRefer() {
        return refer;
    }

    public void setRefer(Refer refer) {
        this.refer = refer;
    }

    public int getVote_cnt() {
        return vote_cnt;
    }

    public void setVote_cnt(int vote_cnt) {
        this.vote_cnt = vote_cnt;
    }

    public int getIs_vote() {
        return is_vote;
    }

    public void setIs_vote(int is_vote) {
        this.is_vote = is_vote;
    }

    public int getReply_cnt() {
        return reply_cnt;
    }

    public void setReply_cnt(int reply_cnt) {
        this.reply_cnt = reply_cnt;
    }

    public String getDemo_url() {
        return demo_url;
    }

    public void setDemo_url(String demo_url) {
        this.demo_url = demo_url;
    }

    public JumpParams getJump_params() {
        return jump_params;
    }

    public void setJump_params(JumpParams jump_params) {
        this.jump_params = jump_params;
    }


    public int getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    public int getCollect_cnt() {
        return collect_cnt;
    }

    public void setCollect_cnt(int collect_cnt) {
        this.collect_cnt = collect_cnt;
    }

    /**
     * Serializable nested holder for a referenced item's category code, id, thumbnail, title and
     * summary. It must implement Serializable because serializing the outer bean also writes this
     * object whenever refer is non-null, and a type that did not would throw
     * NotSerializableException.
     */
    public static class Refer implements Serializable {
        /**
         * instant_message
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

    /**
     * Serializable nested holder for three strings: a key and two video parameters. The same
     * serialization rule as Refer applies through the jump_params field.
     */
    public static class JumpParams implements Serializable {
        private String param_key;
        private String sdk_video_vodid;
        private String sdk_video_vendor;

        public String getParam_key() {
            return param_key;
        }

        public void setParam_key(String param_key) {
            this.param_key = param_key;
        }

        public String getSdk_video_vodid() {
            return sdk_video_vodid;
        }

        public void setSdk_video_vodid(String sdk_video_vodid) {
            this.sdk_video_vodid = sdk_video_vodid;
        }

        public String getSdk_video_vendor() {
            return sdk_video_vendor;
        }

        public void setSdk_video_vendor(String sdk_video_vendor) {
            this.sdk_video_vendor = sdk_video_vendor;
        }
    }
}
