/*
 * Pairs each chart period or indicator type with a point count; the indicator entries also carry a
 * name, which getSkill returns.
 */
package com.telrerel.yxg.chart;

public enum ChartPeriodType {
    ONE_DAY(240),
    /**
     * Each five-day count is five times its one-day count: 5 × 240 = 1200, and likewise 5 × 330 =
     * 1650 and 5 × 390 = 1950.
     */
    FIVE_DAY(1200),
    HK_ONE_DAY(330),
    HK_FIVE_DAY(1650),
    US_ONE_DAY(390),
    US_FIVE_DAY(1950),
    K_DAY_SMALL(60),
    K_MONTH_SMALL(60),
    K_WEEK_SMALL(60),
    K_MINUTES_SMALL(60),
    K_DAY_BIG(100),
    K_MONTH_BIG(100),
    K_WEEK_BIG(100),
    K_MINUTES_BIG(100),
    K_DEFAULT_COUNT(150),
    KDJ_SMALL("KDJ", 60),
    VOL_SMALL("VOL", 60),
    RSI_SMALL("RSI", 60),
    BOLL_SMALL("BOLL", 60),
    MACD_SMALL("MACD", 60),
    KD_SMALL("KD", 60),
    ASI_SMALL("ASI", 60),
    PSY_SMALL("PSY", 60),
    CR_SMALL("CR", 60),
    VR_SMALL("VR", 60),
    BRAR_SMALL("BRAR", 60),
    TREND_SMALL("TREND", 60),
    OTHERS_SMALL(60),
    KDJ("KDJ", 100),
    VOL("VOL", 100),
    RSI("RSI", 100),
    BOLL("BOLL", 100),
    MACD("MACD", 100),
    KD("KD", 100),
    ASI("ASI", 100),
    PSY("PSY", 100),
    CR("CR", 100),
    VR("VR", 100),
    BRAR("BRAR", 100),
    TREND("TREND", 100),
    OTHERS(100);

    private String skill;
    private int pointNum;

    /**
     * Constants built with only a count leave skill null, so getSkill returns null for them.
     */
    ChartPeriodType(int pointNumIn) {
        pointNum = pointNumIn;
    }

    ChartPeriodType(String skillIn, int pointNumIn) {
        skill = skillIn;
        pointNum = pointNumIn;
    }

    public final int getPointNum() {
        return pointNum;
    }

    /**
     * Enum constants are single shared instances, so these setters change the value that every
     * user of the constant sees.
     */
    public final void setPointNum(int pointNum) {
        this.pointNum = pointNum;
    }

    public final String getSkill() {
        return skill;
    }

    public final void setSkill(final String skill) {
        this.skill = skill;
    }
}
