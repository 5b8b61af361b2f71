/*
 * Serializable wrapper holding one list of SearchVideoList items in course_list. The list is
 * stored and returned as the same reference and stays null until set.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 内容: 随心选视频列表
 */
public class SearchVideoListBean implements Serializable {
    private List<SearchVideoList> course_list;

    public List<SearchVideoList> getCourse_list() {
        return course_list;
    }

    public void setCourse_list(List<SearchVideoList> course_list) {
        this.course_list = course_list;
    }
}
