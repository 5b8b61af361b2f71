/*
 * Holds one teacher's profile: certificate number, description, icon, name, several int flags and
 * a list of tabs. Most fields have only getters, so nothing in the class assigns them; only member
 * and userId can be changed through setters. The nested types carry a tab's code and name and a
 * member's name.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

public class TeacherBean implements Serializable {

    private String cert_no;
    private String description;
    private String icon_url;
    /**
     * The is_ flags are ints rather than booleans, so an unset flag reads as 0.
     */
    private int is_pm;
    private int is_private_talk;
    private int is_teacher;
    private String member;
    private String name;
    private String qyUserId;
    /**
     * Null until filled; getTab_list hands back this same list, not a copy.
     */
    private List<TeacherBean.TabListBean> tab_list;
    private int userId;

    public String getCert_no() {
        return cert_no;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public int getIs_pm() {
        return is_pm;
    }

    public int getIs_private_talk() {
        return is_private_talk;
    }

    public int getIs_teacher() {
        return is_teacher;
    }

    public String getMember() {
        return member;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public String getName() {
        return name;
    }

    public String getQyUserId() {
        return qyUserId;
    }

    public List<TeacherBean.TabListBean> getTab_list() {
        return tab_list;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public static class MemberInfoBean implements Serializable {

        private String name;

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class TabListBean implements Serializable {

        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
