/*
 * Serializable holder for two independent lists of ArticlesBean, course_list and program_list.
 * Each list is null until set and is returned as the same reference that was stored, so callers
 * must check for null before iterating.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 内容:随心选和每课一得课程列表bean.java
 */
public class SelectCourseVideoBean implements Serializable {
    private List<ArticlesBean> course_list;
    private List<ArticlesBean> program_list;

    public List<ArticlesBean> getCourse_list() {
        return course_list;
    }

    public void setCourse_list(List<ArticlesBean> course_list) {
        this.course_list = course_list;
    }

    public List<ArticlesBean> getProgram_list() {
        return program_list;
    }

    public void setProgram_list(List<ArticlesBean> program_list) {
        this.program_list = program_list;
    }
}
