/*
 * Serializable wrapper for course_list, a list of TeacherCourseListBean groups, stored and
 * returned as the same reference.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

public class TeacherCourseVideoBean implements Serializable {

    private List<TeacherCourseListBean> course_list;

    public List<TeacherCourseListBean> getCourse_list() {
        return course_list;
    }

    public void setCourse_list(List<TeacherCourseListBean> course_list) {
        this.course_list = course_list;
    }
}
