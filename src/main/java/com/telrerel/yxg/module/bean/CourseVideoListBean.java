/*
 * Read-only article group with a name, a summary, a list of GroupArticlesBean entries and an
 * expanded flag. With no setter, expanded stays false unless it is filled from outside, so this
 * class alone cannot toggle it.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

public class CourseVideoListBean implements Serializable {

    private boolean expanded;
    private List<GroupArticlesBean> group_articles;
    private String group_name;
    private String summary;

    public boolean isExpanded() {
        return expanded;
    }

    public List<GroupArticlesBean> getGroup_articles() {
        return group_articles;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getSummary() {
        return summary;
    }
}
