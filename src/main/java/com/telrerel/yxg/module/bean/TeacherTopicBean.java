/*
 * Serializable holder for twitter_list, a list of TwitterListBean entries, exposed through a plain
 * getter and setter.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

public class TeacherTopicBean implements Serializable {

    private List<TwitterListBean> twitter_list;

    public List<TwitterListBean> getTwitter_list() {
        return twitter_list;
    }

    public void setTwitter_list(List<TwitterListBean> twitter_list) {
        this.twitter_list = twitter_list;
    }
}
