/*
 * Read-only holder of one course object that has a name and a full text description. No setters
 * exist at either level, so the values come only from field-level filling such as deserialization.
 * course itself may be null.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class CourseCommentBean implements Serializable {

    private CourseBean course;

    public CourseBean getCourse() {
        return course;
    }

    /**
     * 课程信息：名称和完整介绍
     */
    public static class CourseBean implements Serializable {

        private String name;
        private String full_text_description;

        public String getName() {
            return name;
        }

        public String getFull_text_description() {
            return full_text_description;
        }
    }
}
