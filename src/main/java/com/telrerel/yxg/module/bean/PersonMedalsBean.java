/*
 * A person's medals: the medal list, a region, a rank to show and a total count, each readable and
 * writable.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

public class PersonMedalsBean implements Serializable {

    /**
     * Null until set; totalCount is stored separately and is not derived from this list's size.
     */
    private List<MedalListRespBean> medalListRespVOS;
    private String region;
    /**
     * Defaults to 0 when never set.
     */
    private int showRank;
    private int totalCount;

    public List<MedalListRespBean> getMedalListRespVOS() {
        return medalListRespVOS;
    }

    public void setMedalListRespVOS(List<MedalListRespBean> medalListRespVOS) {
        this.medalListRespVOS = medalListRespVOS;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public int getShowRank() {
        return showRank;
    }

    public void setShowRank(int showRank) {
        this.showRank = showRank;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
