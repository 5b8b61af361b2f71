/*
 * Carries a room's code, name, icon, access_deny value and a Params object holding its room id,
 * all read-only through getters. A nested TeacherInfo type holds an icon URL and a name.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class TopicCircleBean implements Serializable {

    // One room of a topic group, in the shape the recent list keeps (TopicCircleRecentBean).
    private String code;
    private String name;
    private String icon_url;
    /**
     * Stored as an int rather than a boolean, so an unset value reads as 0.
     */
    private int access_deny;
    /**
     * Null when never set, and getParams().getRoom_id() then throws NullPointerException.
     */
    private Params params;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public int getAccess_deny() {
        return access_deny;
    }

    public Params getParams() {
        return params;
    }

    public static class Params implements Serializable {

        private String room_id;

        public String getRoom_id() {
            return room_id;
        }
    }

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
