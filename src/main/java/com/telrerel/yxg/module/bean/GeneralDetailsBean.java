/*
 * Holds one content item's detail data as plain fields, each with a getter and a setter, plus a
 * nested JumpParamsBean for jump parameters. No method computes anything: every getter returns the
 * stored value and every setter overwrites it with no check, conversion or copy. Until set, each
 * int field reads 0 and each reference field reads null, so callers must handle null for the
 * strings, the image array, refer, jump_params and reply_list. The class is Serializable, so Java
 * serialization writes its whole object graph, including nested beans and list elements.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape; adding,
 * removing or retyping a field changes it, and reading back instances serialized before that
 * change throws InvalidClassException.
 */
public class GeneralDetailsBean implements Serializable {
    /**
     * Kept as an int rather than a boolean, so any value a caller sets, not just 0 or 1, reaches
     * readers unchanged; an unset value reads 0.
     */
    private int exist_demo_url;
    private String course_code;
    private String course_name;
    private int played_cnt;
    private int play_complete;
    private int collect_cnt;

    public int getExist_demo_url() {
        return exist_demo_url;
    }

    public void setExist_demo_url(int exist_demo_url) {
        this.exist_demo_url = exist_demo_url;
    }

    /**
     * This pair uses camelCase while the field is course_code, so JavaBeans introspection reports
     * the property as courseCode, unlike the snake_case names of the other accessors.
     */
    public String getCourseCode() {
        return course_code;
    }

    public void setCourseCode(String course_code) {
        this.course_code = course_code;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    /**
     * The setter stores the caller's array itself and the getter hands that same array back, so
     * writing into the returned array changes this bean's contents.
     */
    private String[] image_url;

    private String content;

    /**
     * owner_user_id is an int while owner_id further down is a String; they are separate fields,
     * and no code here keeps them in step.
     */
    private int owner_user_id;
    private String source_agent;


    public void setSource_agent(String source_agent) {
        this.source_agent = source_agent;
    }

    public String[] getImage_url() {
        return image_url;
    }

    public void setImage_url(String[] image_url) {
        this.image_url = image_url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getOwner_user_id() {
        return owner_user_id;
    }

    public void setOwner_user_id(int owner_user_id) {
        this.owner_user_id = owner_user_id;
    }

    public String getSource_agent() {
        return source_agent;
    }


    /**
     * Serializing this bean also serializes the object in refer, the list in reply_list and each
     * of its elements, so all of those must be serializable whenever the fields are non-null.
     */
    private ReferBean refer;
    private String detail_id;
    private String category_key;
    private String category_name;

    private String owner_id;
    private String source_id;
    private String type;
    private String category_ad_url;
    private String content_id;
    private String title;
    private String summary;
    private String media_type;
    private String source_url;
    private String thumb_cdn_url;
    private String thumb_local_url;
    /**
     * access_level is text and access_deny a separate int; nothing in this class derives one from
     * the other.
     */
    private String access_level;
    private int access_deny;
    /**
     * add_time and file_size stay as raw strings; any parsing into a time or a number is left to
     * callers, which must cope with null or non-numeric text.
     */
    private String add_time;
    private String file_size;
    private String tag;
    private String jump_type;
    /**
     * Null until setJump_params is called; callers reading guide_url or the SDK video fields must
     * check it first.
     */
    private JumpParamsBean jump_params;

    private String owner_name;
    private String owner_avatar;
    private String guide_media;
    private String guide_msg;
    private int vote_cnt;
    private int is_vote;
    private int reply_cnt;

    private List<ReplyCommentBean> reply_list;
    private String forward_thumb_url;
    private String file_url;
    private String file_name;
    /**
     * is_collection and is_vote are int flags that read 0 when unset; collect_cnt and vote_cnt are
     * separate counts that these setters never adjust when a flag changes.
     */
    private int is_collection;
    private int course_video_cnt;

    public String getForward_thumb_url() {
        return forward_thumb_url;
    }

    public void setForward_thumb_url(String forward_thumb_url) {
        this.forward_thumb_url = forward_thumb_url;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public int getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    public int getCourse_video_cnt() {
        return course_video_cnt;
    }

    public void setCourse_video_cnt(int course_video_cnt) {
        this.course_video_cnt = course_video_cnt;
    }

    public int getPlayed_cnt() {
        return played_cnt;
    }

    public void setPlayed_cnt(int played_cnt) {
        this.played_cnt = played_cnt;
    }

    public int getPlay_complete() {
        return play_complete;
    }

    public void setPlay_complete(int play_complete) {
        this.play_complete = play_complete;
    }

    public int getCollect_cnt() {
        return collect_cnt;
    }

    public void setCollect_cnt(int collect_cnt) {
        this.collect_cnt = collect_cnt;
    }



    public ReferBean getRefer() {
        return refer;
    }

    /**
     * Stores the reference as given, including null; later changes to that ReferBean object show
     * through getRefer.
     */
    public void setRefer(ReferBean refer) {
        this.refer = refer;
    }

    public String getDetail_id() {
        return detail_id;
    }

    public void setDetail_id(String detail_id) {
        this.detail_id = detail_id;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCategory_ad_url() {
        return category_ad_url;
    }

    public void setCategory_ad_url(String category_ad_url) {
        this.category_ad_url = category_ad_url;
    }

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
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


    /**
     * jump_type is stored as text next to jump_params; this class does not check that the two
     * agree.
     */
    public String getJump_type() {
        return jump_type;
    }

    public void setJump_type(String jump_type) {
        this.jump_type = jump_type;
    }

    public JumpParamsBean getJump_params() {
        return jump_params;
    }

    public void setJump_params(JumpParamsBean jump_params) {
        this.jump_params = jump_params;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }

    public String getOwner_avatar() {
        return owner_avatar;
    }

    public void setOwner_avatar(String owner_avatar) {
        this.owner_avatar = owner_avatar;
    }

    public String getGuide_media() {
        return guide_media;
    }

    public void setGuide_media(String guide_media) {
        this.guide_media = guide_media;
    }

    public String getGuide_msg() {
        return guide_msg;
    }

    public void setGuide_msg(String guide_msg) {
        this.guide_msg = guide_msg;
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

    /**
     * Returns the stored list itself, not a copy, so adding or removing replies through it changes
     * this bean, and reply_cnt is not updated by that.
     */
    public List<ReplyCommentBean> getReply_list() {
        return reply_list;
    }

    public void setReply_list(List<ReplyCommentBean> reply_list) {
        this.reply_list = reply_list;
    }



    /**
     * Nested holder for jump parameters, kept Serializable so a GeneralDetailsBean holding one can
     * be serialized; a non-serializable value in jump_params would make serializing the outer bean
     * throw NotSerializableException.
     */
    public static class JumpParamsBean implements Serializable{

        /**
         * guide_url, param_key and the three sdk_video fields are independent strings; none is
         * filled from another, and any may be null.
         */
        private String guide_url;
        private String param_key;

        private String sdk_video_vodid;
        private String sdk_video_domain;
        private String sdk_video_vendor;

        public String getGuide_url() {
            return guide_url;
        }

        public void setGuide_url(String guide_url) {
            this.guide_url = guide_url;
        }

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

        public String getSdk_video_domain() {
            return sdk_video_domain;
        }

        public void setSdk_video_domain(String sdk_video_domain) {
            this.sdk_video_domain = sdk_video_domain;
        }

        public String getSdk_video_vendor() {
            return sdk_video_vendor;
        }

        public void setSdk_video_vendor(String sdk_video_vendor) {
            this.sdk_video_vendor = sdk_video_vendor;
        }
    }
}
