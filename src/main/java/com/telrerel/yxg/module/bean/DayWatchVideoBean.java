/*
 * Holds a list of TalkshowListBean entries under talkshow_list, serializable as a whole.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

public class DayWatchVideoBean implements Serializable {
    /**
     * This field is null until setTalkshow_list is called, and serializing a non-empty list also
     * requires TalkshowListBean to be serializable.
     */
    private List<TalkshowListBean> talkshow_list;

    public List<TalkshowListBean> getTalkshow_list() {
        return talkshow_list;
    }

    public void setTalkshow_list(List<TalkshowListBean> talkshow_list) {
        this.talkshow_list = talkshow_list;
    }
}
