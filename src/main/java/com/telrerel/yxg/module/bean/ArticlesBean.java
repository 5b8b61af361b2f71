/*
 * Models a two-level list: an ArticlesBean is a group header row of type 0 holding its
 * GroupArticlesBean items in group_articles, each a row of type 1. Both levels carry checked and
 * expand flags with setters for UI state, while most other fields have only getters and are filled
 * by reflection. The header and its items hold separate copies of group_id and group_name, so
 * changing one does not update the other.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.callback.ListItem;

import java.io.Serializable;
import java.util.List;

public class ArticlesBean implements Serializable, ListItem {

    private String add_time;
    private String category_key;
    private String category_name;
    /**
     * checked and expand are plain flags; setting them on a header does not touch the same flags
     * of its items, so checking or expanding a whole group means walking group_articles.
     */
    private boolean checked;
    private boolean expand;
    private List<ArticlesBean.GroupArticlesBean> group_articles;
    private String group_id;
    private String group_name;
    private String title;

    public String getAdd_time() {
        return add_time;
    }

    public String getCategory_key() {
        return category_key;
    }

    public String getCategory_name() {
        return category_name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    /**
     * Returns the stored list itself, not a copy, and may be null; adding to it changes this
     * header's items.
     */
    public List<ArticlesBean.GroupArticlesBean> getGroup_articles() {
        return group_articles;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getTitle() {
        return title;
    }

    /** A group header row of the select-video list. */
    @Override
    public int getBeanType() {
        return 0;
    }

    /**
     * Static, so an item can be built and serialized without a header instance; when a header is
     * serialized, its items are written along with it.
     */
    public static class GroupArticlesBean implements Serializable, ListItem {

        private String add_time;
        private String bizCategory;
        private String category_key;
        private String category_name;
        private boolean checked;
        /**
         * course_list, group_articles and program_list hold untyped elements, so readers must cast
         * them, and serializing this bean throws NotSerializableException if any element is not
         * Serializable.
         */
        private List<Object> course_list;
        private String detail_id;
        private boolean expand;
        private List<Object> group_articles;
        private String group_id;
        private String group_name;
        /**
         * A primitive int, so it reads as 0 until setMediaId is called or the data fills it.
         */
        private int mediaId;
        private List<Object> program_list;
        private String source_url;
        private String summary;
        private String thumb_cdn_url;
        private String title;
        private String url;

        public String getAdd_time() {
            return add_time;
        }

        public void setBizCategory(String bizCategory) {
            this.bizCategory = bizCategory;
        }

        public String getCategory_key() {
            return category_key;
        }

        public String getCategory_name() {
            return category_name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public List<Object> getCourse_list() {
            return course_list;
        }

        public String getDetail_id() {
            return detail_id;
        }

        public boolean isExpand() {
            return expand;
        }

        public void setExpand(boolean expand) {
            this.expand = expand;
        }

        /**
         * This group_articles is List<Object>, unlike the header's typed list, so anything nested
         * below an item is not typed as GroupArticlesBean.
         */
        public List<Object> getGroup_articles() {
            return group_articles;
        }

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        /** A video row under its group header in the select-video list. */
        @Override
        public int getBeanType() {
            return 1;
        }

        public void setMediaId(int mediaId) {
            this.mediaId = mediaId;
        }

        public List<Object> getProgram_list() {
            return program_list;
        }

        public String getSource_url() {
            return source_url;
        }

        public void setSource_url(String source_url) {
            this.source_url = source_url;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getThumb_cdn_url() {
            return thumb_cdn_url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
