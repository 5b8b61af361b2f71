package com.telrerel.yxg.module.bean;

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

            private double changPercent;
            private boolean check;
            private String hangyePresentPrice;
            private String hkCode;
            private int hkMarket;
            private String hkSymbol;
            private String hkTradeCode;
            private List<IndicatorScoresBeanX> indicatorScores;
            private double presentPrice;
            private String title;

            public double getChangPercent() {
                return changPercent;
            }

            public boolean isCheck() {
                return check;
            }

            public String getHangyePresentPrice() {
                return hangyePresentPrice;
            }

            public String getHkCode() {
                return hkCode;
            }

            public int getHkMarket() {
                return hkMarket;
            }

            public String getHkSymbol() {
                return hkSymbol;
            }

            public String getHkTradeCode() {
                return hkTradeCode;
            }

            public List<IndicatorScoresBeanX> getIndicatorScores() {
                return indicatorScores;
            }

            public double getPresentPrice() {
                return presentPrice;
            }

            public String getTitle() {
                return title;
            }

            public static class IndicatorScoresBeanX implements Serializable {
            }
        }
    }
}
