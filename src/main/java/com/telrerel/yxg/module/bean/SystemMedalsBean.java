/*
 * Groups a list of MedalListRespBean entries under one group name; both values are plain fields
 * that start as null and are read and replaced through their getters and setters.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

public class SystemMedalsBean implements Serializable {

    private String groupName;
    /**
     * getMedalUserRespVOS returns this list itself, not a copy, so a caller's changes show up in
     * the bean.
     */
    private List<MedalListRespBean> medalUserRespVOS;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<MedalListRespBean> getMedalUserRespVOS() {
        return medalUserRespVOS;
    }

    public void setMedalUserRespVOS(List<MedalListRespBean> medalUserRespVOS) {
        this.medalUserRespVOS = medalUserRespVOS;
    }
}
