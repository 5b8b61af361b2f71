/*
 * Models a teacher's course group and its articles as a two-level list for
 * BaseRecyclerViewAdapterHelper's expandable multi-type adapter. The outer bean is the header row,
 * with item type 0 and level 0, and each GroupArticlesBean is a child row with item type 1.
 * Articles arrive in group_articles, but AbstractExpandableItem keeps its own sub-item list, and
 * nothing here copies one into the other. Whoever builds the adapter data decides how the two
 * lists line up.
 */
package com.telrerel.yxg.module.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * The type argument fixes the sub-item type to GroupArticlesBean, so only articles can be attached
 * as children.
 */
public class TeacherCourseListBean extends AbstractExpandableItem<TeacherCourseListBean.GroupArticlesBean> implements MultiItemEntity {

    /**
     * is_grouping is text rather than a boolean, so callers test it by comparing strings.
     */
    private String is_grouping;
    private String category_key;
    private String group_id;
    private String group_name;
    private String summary;
    private String poster;
    /**
     * Kept apart from the sub items held by AbstractExpandableItem; setGroup_articles does not
     * touch them.
     */
    private List<GroupArticlesBean> group_articles;

    public String getIs_grouping() {
        return is_grouping;
    }

    public void setIs_grouping(String is_grouping) {
        this.is_grouping = is_grouping;
    }

    public String getCategory_key() {
        return category_key;
    }

    public void setCategory_key(String category_key) {
        this.category_key = category_key;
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

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public List<GroupArticlesBean> getGroup_articles() {
        return group_articles;
    }

    public void setGroup_articles(List<GroupArticlesBean> group_articles) {
        this.group_articles = group_articles;
    }

    /**
     * 0 marks a group header and GroupArticlesBean returns 1, so an adapter keyed on these values
     * can pick the layout for each row.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Level 0 places every group at the top of the expansion tree.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    /**
     * Implements only MultiItemEntity and has no sub items of its own, so article rows are leaves.
     */
    public static class GroupArticlesBean implements MultiItemEntity {

        private String detail_id;
        private String column_name;
        private String category_key;
        private String category_name;
        private String title;
        private String summary;
        private String media_type;
        private String source_url;
        private String thumb_cdn_url;
        /**
         * Two thumbnail sources are kept, a CDN URL and a local one; neither is preferred or
         * filled from the other here.
         */
        private String thumb_local_url;
        private String access_level;
        /**
         * Reads 0 until set, and is the only numeric field in the article.
         */
        private int access_deny;
        private String add_time;
        private String guide_media;
        private String tag;
        /**
         * jump_type is text and jump_params carries a single param_key; how the two are combined
         * is left to callers.
         */
        private String jump_type;
        private JumpParamsBean jump_params;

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

        public String getGuide_media() {
            return guide_media;
        }

        public void setGuide_media(String guide_media) {
            this.guide_media = guide_media;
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

        public JumpParamsBean getJump_params() {
            return jump_params;
        }

        public void setJump_params(JumpParamsBean jump_params) {
            this.jump_params = jump_params;
        }

        /**
         * Returns 1, which separates article rows from the group headers that return 0.
         */
        @Override
        public int getItemType() {
            return 1;
        }

        /**
         * Holds a single param_key string; jump_params stays null when it is never set.
         */
        public static class JumpParamsBean {
            private String param_key;

            public String getParam_key() {
                return param_key;
            }

            public void setParam_key(String param_key) {
                this.param_key = param_key;
            }
        }
    }


}
