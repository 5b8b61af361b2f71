package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class CourseCommentBean implements Serializable {

    private String course;

    public String getCourse() {
        return course;
    }
}
