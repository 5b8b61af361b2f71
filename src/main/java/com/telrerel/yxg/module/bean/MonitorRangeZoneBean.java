/*
 * Wraps a response whose data holds two lists, hangye and zhanqu. Each ZhanquBean carries codes
 * for two markets, prices, a change percent, a check flag and a list of IndicatorScoresBeanX
 * scores; the prices, flag and HK codes have setters so they can change after mapping, while
 * codeX, dzCode, hangyePresentPrice and title can only be read. Only IndicatorScoresBeanX.codeX
 * carries a SerializedName of code.
 */
package com.telrerel.yxg.module.bean;

import com.google.gson.annotations.SerializedName;
import com.telrerel.yxg.module.base.EntityBase;
import java.io.Serializable;
import java.util.List;

public class MonitorRangeZoneBean extends EntityBase implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Both lists are null until set or mapped, so callers iterating either need a null check.
         */
        private List<HangyeBean> hangye;
        private List<ZhanquBean> zhanqu;

        public List<HangyeBean> getHangye() {
            return hangye;
        }

        public void setHangye(List<HangyeBean> hangye) {
            this.hangye = hangye;
        }

        public List<ZhanquBean> getZhanqu() {
            return zhanqu;
        }

        public void setZhanqu(List<ZhanquBean> zhanqu) {
            this.zhanqu = zhanqu;
        }

        public static class ZhanquBean implements Serializable {

            /**
             * changPercent, lastClose and presentPrice are doubles defaulting to 0.0, so a price
             * never set cannot be told apart from a real zero.
             */
            private double changPercent;
            /**
             * A mutable flag held alongside the mapped data; setCheck changes it on this object
             * only, and it is included in Java serialization.
             */
            private boolean check;
            /**
             * Has no SerializedName, unlike IndicatorScoresBeanX.codeX, so Gson reads it from the
             * JSON key codeX.
             */
            private String codeX;
            private String dzCode;
            /**
             * Held as a String while presentPrice is a double; the two are separate fields and
             * nothing here keeps them in step.
             */
            private String hangyePresentPrice;
            private String hkCode;
            private int hkMarket;
            private String hkSymbol;
            private String hkTradeCode;
            private List<IndicatorScoresBeanX> indicatorScores;
            /**
             * Has a setter but no getter, so a value written here cannot be read back through this
             * class's methods.
             */
            private double lastClose;
            private double presentPrice;
            private String title;

            public double getChangPercent() {
                return changPercent;
            }

            public void setChangPercent(double changPercent) {
                this.changPercent = changPercent;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public String getCodeX() {
                return codeX;
            }

            public String getDzCode() {
                return dzCode;
            }

            public String getHangyePresentPrice() {
                return hangyePresentPrice;
            }

            public String getHkCode() {
                return hkCode;
            }

            public void setHkCode(String hkCode) {
                this.hkCode = hkCode;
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

            public String getHkTradeCode() {
                return hkTradeCode;
            }

            public void setHkTradeCode(String hkTradeCode) {
                this.hkTradeCode = hkTradeCode;
            }

            public List<IndicatorScoresBeanX> getIndicatorScores() {
                return indicatorScores;
            }

            public void setLastClose(double lastClose) {
                this.lastClose = lastClose;
            }

            public double getPresentPrice() {
                return presentPrice;
            }

            public void setPresentPrice(double presentPrice) {
                this.presentPrice = presentPrice;
            }

            public String getTitle() {
                return title;
            }

            public static class IndicatorScoresBeanX implements Serializable {

                /**
                 * Gson reads this field from the JSON key code.
                 */
                @SerializedName("code")
                private String codeX;
                /**
                 * A double that defaults to 0.0; scoreTips is a separate String and is not derived
                 * from it.
                 */
                private double score;
                private String scoreTips;

                public String getCodeX() {
                    return codeX;
                }

                public void setCodeX(String codeX) {
                    this.codeX = codeX;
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
            }
        }
    }
}
