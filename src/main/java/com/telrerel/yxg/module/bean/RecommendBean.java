/*
 * Holds one list of CourseListBean entries under course, which stays null until set.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

public class RecommendBean implements Serializable {

    private List<CourseListBean> course;

    public List<CourseListBean> getCourse() {
        return course;
    }

    public void setCourse(List<CourseListBean> course) {
        this.course = course;
    }

}
