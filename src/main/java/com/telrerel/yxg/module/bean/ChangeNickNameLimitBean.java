/*
 * Holds three int counters and two strings, each with a getter and setter that store and return
 * values unchanged; no field is checked against another, so any such rule is left to callers.
 */
package com.telrerel.yxg.module.bean;

public class ChangeNickNameLimitBean {

    /**
     * elseLimit : 3
     * limitPeriodDates : 180
     * limitTimes : 3
     * nextFresh : 改名次数每180天自动刷新一次。
     * nextFreshDate : 下次刷新时间
     */

    private int elseLimit;
    private int limitPeriodDates;
    private int limitTimes;
    /**
     * nextFresh and nextFreshDate are plain strings; nothing here parses the date or builds the
     * text from limitPeriodDates.
     */
    private String nextFresh;
    private String nextFreshDate;

    public int getElseLimit() {
        return elseLimit;
    }

    public void setElseLimit(int elseLimit) {
        this.elseLimit = elseLimit;
    }

    public int getLimitPeriodDates() {
        return limitPeriodDates;
    }

    public void setLimitPeriodDates(int limitPeriodDates) {
        this.limitPeriodDates = limitPeriodDates;
    }

    public int getLimitTimes() {
        return limitTimes;
    }

    public void setLimitTimes(int limitTimes) {
        this.limitTimes = limitTimes;
    }

    public String getNextFresh() {
        return nextFresh;
    }

    public void setNextFresh(String nextFresh) {
        this.nextFresh = nextFresh;
    }

    public String getNextFreshDate() {
        return nextFreshDate;
    }

    public void setNextFreshDate(String nextFreshDate) {
        this.nextFreshDate = nextFreshDate;
    }
}
