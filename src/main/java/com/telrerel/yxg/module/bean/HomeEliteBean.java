/*
 * Holds one feed entry of a home list: feed metadata, content fields, file details and an optional
 * reference to another item in the nested ReferBean. Every accessor stores or returns a field as
 * is, with no checks or copies, so unset strings and refer read null and unset ints read 0. The
 * class is neither Serializable nor a MultiItemEntity, unlike the detail and article beans beside
 * it.
 */
package com.telrerel.yxg.module.bean;

public class HomeEliteBean {
    private String show_title;

    /**
     * is_top is an int, so any value a caller sets is kept; nothing in this class orders or
     * filters entries by it.
     */
    private int is_top;
    private int exist_demo_url;
    private String file_url;
    private String file_name;
    private String file_size;

    public String getFile_size() {
        return file_size;
    }

    public void setFile_size(String file_size) {
        this.file_size = file_size;
    }

    public String getShow_title() {
        return show_title;
    }

    public void setShow_title(String show_title) {
        this.show_title = show_title;
    }

    public int getIs_top() {
        return is_top;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    /**
     * These accessors come before the declaration of feed_id; Java field order does not matter, so
     * they act on the field declared below.
     */
    public String getFeed_id() {
        return feed_id;
    }

    public void setFeed_id(String feed_id) {
        this.feed_id = feed_id;
    }


    private String feed_id;
    /**
     * feed_time stays a raw string; sorting or formatting by time is left to callers.
     */
    private String feed_time;
    private String feed_owner;
    private String owner_avatar;
    private String feed_type;
    private String category_key;
    private String category_name;

    private String title;
    private String summary;
    private String media_type;
    private String source_url;
    private String thumb_cdn_url;
    private String thumb_local_url;
    private String access_level;
    /**
     * access_deny and access_level are set independently; neither is computed from the other.
     */
    private int access_deny;
    /**
     * owner_id and feed_owner are separate string fields; the accessors never set one from the
     * other.
     */
    private String owner_id;

    /**
     * Within this class ReferBean resolves to the nested type below, which is separate from the
     * package-level ReferBean held by GeneralDetailsBean, so a refer object cannot be moved
     * between the two beans without conversion.
     */
    private ReferBean refer;

    public int getExist_demo_url() {
        return exist_demo_url;
    }

    public void setExist_demo_url(int exist_demo_url) {
        this.exist_demo_url = exist_demo_url;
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

    public String getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    public ReferBean getRefer() {
        return refer;
    }

    /**
     * Stores the given reference directly, so later edits to that ReferBean show through getRefer,
     * and passing null clears it.
     */
    public void setRefer(ReferBean refer) {
        this.refer = refer;
    }

    /**
     * Static, so it can be created without an enclosing HomeEliteBean; it holds the referenced
     * item's id, title, summary, thumbnail and category code, each null until set.
     */
    public static class ReferBean {
        private String ref_id;
        private String ref_title;
        private String ref_summary;

        public String getRef_thumb() {
            return ref_thumb;
        }

        public void setRef_thumb(String ref_thumb) {
            this.ref_thumb = ref_thumb;
        }

        public String getRef_id() {
            return ref_id;
        }

        public void setRef_id(String ref_id) {
            this.ref_id = ref_id;
        }

        public String getRef_title() {
            return ref_title;
        }

        public void setRef_title(String ref_title) {
            this.ref_title = ref_title;
        }

        public String getRef_category_code() {
            return ref_category_code;
        }

        public void setRef_category_code(String ref_category_code) {
            this.ref_category_code = ref_category_code;
        }

        /**
         * Declared after the accessors that use them; placement has no effect on behavior.
         */
        private String ref_thumb;
        private String ref_category_code;

        public String getRef_summary() {
            return ref_summary;
        }

        public void setRef_summary(String ref_summary) {
            this.ref_summary = ref_summary;
        }
    }
}
