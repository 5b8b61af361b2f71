/*
 * Describes one market index guess. It holds the id, title, type and market; two options, each
 * with its own rate; the betting end time as text; and the points cost and pool.
 */
package com.telrerel.yxg.module.bean;

/**
 * 大盘指数竞猜
 */
public class HomeGuessBean {

    /**
     * The end time is kept as text, so comparing it with the clock means parsing it first.
     */
    private String betEndTimeStr;//竞猜结束时间
    private int marketType;//市场类型
    /**
     * Rates are whole ints, and this class does no scaling or division on them.
     */
    private int chosenOneRate;//chosenOption1的理论赔率
    private int id;//竞猜项目id
    /**
     * chosenOption1 pairs with chosenOneRate, and chosenOption2 pairs with chosenTwoRate. Keep
     * each option and its rate together when editing.
     */
    private String chosenOption1;//下注1选项
    private int betType;//竞猜项目类型
    private int chosenTwoRate;//chosenOption2的理论赔率
    private String title;//竞猜标题
    private String chosenOption2;//下注2选项
    /**
     * integralCost and integralPool are stored as given, and nothing here relates the cost to the
     * pool.
     */
    private int integralCost;//竞猜消耗积分
    private int integralPool;//积分池

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBetEndTimeStr() {
        return betEndTimeStr;
    }

    public void setBetEndTimeStr(String betEndTimeStr) {
        this.betEndTimeStr = betEndTimeStr;
    }

    public int getBetType() {
        return betType;
    }

    public void setBetType(int betType) {
        this.betType = betType;
    }

    public int getChosenOneRate() {
        return chosenOneRate;
    }

    public void setChosenOneRate(int chosenOneRate) {
        this.chosenOneRate = chosenOneRate;
    }

    public String getChosenOption1() {
        return chosenOption1;
    }

    public void setChosenOption1(String chosenOption1) {
        this.chosenOption1 = chosenOption1;
    }

    public String getChosenOption2() {
        return chosenOption2;
    }

    public void setChosenOption2(String chosenOption2) {
        this.chosenOption2 = chosenOption2;
    }

    public int getChosenTwoRate() {
        return chosenTwoRate;
    }

    public void setChosenTwoRate(int chosenTwoRate) {
        this.chosenTwoRate = chosenTwoRate;
    }

    public int getIntegralCost() {
        return integralCost;
    }

    public void setIntegralCost(int integralCost) {
        this.integralCost = integralCost;
    }

    public int getIntegralPool() {
        return integralPool;
    }

    public void setIntegralPool(int integralPool) {
        this.integralPool = integralPool;
    }

    public int getMarketType() {
        return marketType;
    }

    public void setMarketType(int marketType) {
        this.marketType = marketType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
