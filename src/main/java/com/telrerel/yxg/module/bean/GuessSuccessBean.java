/*
 * Reports the outcome of one guessing round. It holds the activity title, the points awarded, a
 * numeric and a text result, and the prize time given both as text and as a type code.
 */
package com.telrerel.yxg.module.bean;

public class GuessSuccessBean {
    private String activityTitle;//竞猜标题
    /**
     * Primitive int fields default to 0. An unset award therefore reads the same as an award of
     * zero points, and the same holds for betRes and prizeTimeType.
     */
    private int award;//获得的积分数
    private int betRes;//竞猜结果
    private String prizeTimeStr;//开奖时间描述
    private int prizeTimeType;//开奖时间类型
    private String result;//竞猜结果

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public int getAward() {
        return award;
    }

    public void setAward(int award) {
        this.award = award;
    }

    public int getBetRes() {
        return betRes;
    }

    public void setBetRes(int betRes) {
        this.betRes = betRes;
    }

    public String getPrizeTimeStr() {
        return prizeTimeStr;
    }

    public void setPrizeTimeStr(String prizeTimeStr) {
        this.prizeTimeStr = prizeTimeStr;
    }

    public int getPrizeTimeType() {
        return prizeTimeType;
    }

    public void setPrizeTimeType(int prizeTimeType) {
        this.prizeTimeType = prizeTimeType;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
