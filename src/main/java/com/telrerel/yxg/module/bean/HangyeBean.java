/*
 * Holds one row of market data: present price, change percent and last close. It also holds
 * identifiers (kindId, code, and the dz and hk codes), a list of indicator scores and a locally
 * used isCheck selection flag. Gson's @SerializedName maps the key code onto codeX in both
 * HangyeBean and IndicatorScoresBean, and maps the key isCheck onto its own field.
 */
package com.telrerel.yxg.module.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HangyeBean {

    /**
     * Doubles default to 0.0, so an absent price cannot be told apart from a price of zero.
     */
    private double hangyePresentPrice;//现价
    private double hangyeChangPercent;//涨跌幅
    private double lastClose;//昨收

    private int kindId;
    /**
     * Gson reads and writes this field under the key code. Renaming the Java field keeps the key,
     * but changing the annotation value changes the key.
     */
    @SerializedName(value = "code")
    private String codeX;
    private String title;
    private String dzCode;
    /**
     * dzMarketId is a string while hkMarket is an int, so the two market ids need different
     * handling.
     */
    private String dzMarketId;
    /**
     * Null until set. Each entry carries its own code, title, tip text, colour string and score.
     */
    private List<IndicatorScoresBean> indicatorScores;
    //自定义字段
    @SerializedName(value = "isCheck")
    private boolean isCheck;
    /**
     * The hk fields are plain strings and an int that are stored as given, with no link to the dz
     * fields.
     */
    private String hkCode;
    private String hkTradeCode;
    private int hkMarket;
    private String hkSymbol;


    public double getHangyePresentPrice() {
        return hangyePresentPrice;
    }

    public void setHangyePresentPrice(double hangyePresentPrice) {
        this.hangyePresentPrice = hangyePresentPrice;
    }

    public double getHangyeChangPercent() {
        return hangyeChangPercent;
    }

    public void setHangyeChangPercent(double hangyeChangPercent) {
        this.hangyeChangPercent = hangyeChangPercent;
    }

    public double getLastClose() {
        return lastClose;
    }

    public void setLastClose(double lastClose) {
        this.lastClose = lastClose;
    }

    public String getCodeX() {
        return codeX;
    }

    public void setCodeX(String codeX) {
        this.codeX = codeX;
    }

    public String getDzCode() {
        return dzCode;
    }

    public void setDzCode(String dzCode) {
        this.dzCode = dzCode;
    }

    public String getDzMarketId() {
        return dzMarketId;
    }

    public void setDzMarketId(String dzMarketId) {
        this.dzMarketId = dzMarketId;
    }

    public int getKindId() {
        return kindId;
    }

    public void setKindId(int kindId) {
        this.kindId = kindId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<IndicatorScoresBean> getIndicatorScores() {
        return indicatorScores;
    }

    public void setIndicatorScores(List<IndicatorScoresBean> indicatorScores) {
        this.indicatorScores = indicatorScores;
    }

    /**
     * Paired with setCheck, so the bean property is named check while the field and the Gson key
     * are isCheck.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public String getHkCode() {
        return hkCode;
    }

    public void setHkCode(String hkCode) {
        this.hkCode = hkCode;
    }

    public String getHkTradeCode() {
        return hkTradeCode;
    }

    public void setHkTradeCode(String hkTradeCode) {
        this.hkTradeCode = hkTradeCode;
    }

    public int getHkMarket() {
        return hkMarket;
    }

    public void setHkMarket(int hkMarket) {
        this.hkMarket = hkMarket;
    }

    public String getHkSymbol() {
        return hkSymbol;
    }

    public void setHkSymbol(String hkSymbol) {
        this.hkSymbol = hkSymbol;
    }

    public static class IndicatorScoresBean {
        /**
         * Uses the same key mapping as the outer codeX, so the key code lands in this field as
         * well.
         */
        @SerializedName(value = "code")
        private String codeX;
        private String title;
        private String scoreTips;
        /**
         * colorHex is kept as text. Turning it into a colour, for example with Color.parseColor,
         * is left to the caller.
         */
        private String colorHex;
        /**
         * score is a double that defaults to 0.0 when no value was set.
         */
        private double score;

        public String getCodeX() {
            return codeX;
        }

        public void setCodeX(String codeX) {
            this.codeX = codeX;
        }

        public String getColorHex() {
            return colorHex;
        }

        public void setColorHex(String colorHex) {
            this.colorHex = colorHex;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public String getScoreTips() {
            return scoreTips;
        }

        public void setScoreTips(String scoreTips) {
            this.scoreTips = scoreTips;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }
}
