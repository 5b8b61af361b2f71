/*
 * A list of recommended articles, each with a numeric detail id, a detail URL and a title. The
 * list and every article field can be read and replaced.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

public class RecommendReadBean implements Serializable {

    private List<GroupArticle> group_articles;

    public List<GroupArticle> getGroup_articles() {
        return group_articles;
    }

    public void setGroup_articles(List<GroupArticle> group_articles) {
        this.group_articles = group_articles;
    }

    /**
     * Static nested, so it can be created on its own.
     */
    public static class GroupArticle implements Serializable {

        /**
         * An int here, whereas SearchVideoList keeps its detail_id as a String.
         */
        private int detail_id;
        private String detail_url;
        private String title;

        public int getDetail_id() {
            return detail_id;
        }

        public void setDetail_id(int detail_id) {
            this.detail_id = detail_id;
        }

        public String getDetail_url() {
            return detail_url;
        }

        public void setDetail_url(String detail_url) {
            this.detail_url = detail_url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
