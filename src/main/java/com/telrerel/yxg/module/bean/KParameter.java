/*
 * Holds K-line settings: count, weight, types, time range, indicator names and lists, a drawing
 * position, a screen count, a first-load flag and a Tag callback.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.callback.Tag;

import java.util.ArrayList;
import java.util.List;

public class KParameter {
    public int count;
    public int weight;
    public int klineType;
    public int timeType;
    public String beginTime;
    public String endTime;
    public String skill;
    public String mainSkill;
    public int drawCandleIndex = -1;
    public int screenCount = -1;
    public boolean isFirst;
    public List<String> subSkillList;
    public List<String> mainSkillList;
    public Tag callback;


    /**
     * Copies every field except drawCandleIndex and screenCount, which keep their values. Lists go
     * into new ArrayLists, so later changes to other's lists do not show here; a null list in
     * other leaves this one as it was. callback is shared, and a null other changes nothing.
     */
    public void copy(KParameter other) {
        if (other != null) {
            this.count = other.count;
            this.weight = other.weight;
            this.klineType = other.klineType;
            this.skill = other.skill;
            this.mainSkill = other.mainSkill;
            this.timeType = other.timeType;
            this.beginTime = other.beginTime;
            this.endTime = other.endTime;
            this.isFirst = other.isFirst;
            if (other.subSkillList != null) {
                this.subSkillList = new ArrayList<>(other.subSkillList.size());
                this.subSkillList.addAll(other.subSkillList);
            }
            if (other.mainSkillList != null) {
                this.mainSkillList = new ArrayList<String>(other.mainSkillList.size());
                this.mainSkillList.addAll(other.mainSkillList);
            }
            callback = other.callback;
        }
    }
}
