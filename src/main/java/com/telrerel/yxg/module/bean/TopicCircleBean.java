package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class TopicCircleBean implements Serializable {

    public static class TeacherInfo implements Serializable {

        private String icon_url;
        private String name;

        public String getIcon_url() {
            return icon_url;
        }

        public String getName() {
            return name;
        }
    }
}
