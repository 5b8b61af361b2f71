package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.EntityBase;
import java.io.Serializable;
import java.util.List;

public class StockSelectionRecord extends EntityBase implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private List<Object> data;
        private String dzMarket;
        private int dzMarketId;
        private String dzSymbol;
        private String dzTradeCode;
        private String hangye;
        private String industryRank;
        private String radarSummary;
        private List<Object> scores;
        private String smybolName;
        private String smybol_price;
        private int symbol;
        private String symbolName;
        private String topTabsTitle;
        private String turnover_rate;
        private String up_down_range;
        private String zhanqu;
        private String dZsymbol;

        public List<Object> getData() {
            return data;
        }

        public void setDzMarket(String dzMarket) {
            this.dzMarket = dzMarket;
        }

        public int getDzMarketId() {
            return dzMarketId;
        }

        public void setDzSymbol(String dzSymbol) {
            this.dzSymbol = dzSymbol;
        }

        public void setDzTradeCode(String dzTradeCode) {
            this.dzTradeCode = dzTradeCode;
        }

        public String getHangye() {
            return hangye;
        }

        public String getIndustryRank() {
            return industryRank;
        }

        public String getRadarSummary() {
            return radarSummary;
        }

        public List<Object> getScores() {
            return scores;
        }

        public String getSmybolName() {
            return smybolName;
        }

        public void setSmybolName(String smybolName) {
            this.smybolName = smybolName;
        }

        public String getSmybol_price() {
            return smybol_price;
        }

        public void setSmybol_price(String smybol_price) {
            this.smybol_price = smybol_price;
        }

        public int getSymbol() {
            return symbol;
        }

        public void setSymbolName(String symbolName) {
            this.symbolName = symbolName;
        }

        public void setTopTabsTitle(String topTabsTitle) {
            this.topTabsTitle = topTabsTitle;
        }

        public String getTurnover_rate() {
            return turnover_rate;
        }

        public void setTurnover_rate(String turnover_rate) {
            this.turnover_rate = turnover_rate;
        }

        public String getUp_down_range() {
            return up_down_range;
        }

        public void setUp_down_range(String up_down_range) {
            this.up_down_range = up_down_range;
        }

        public String getZhanqu() {
            return zhanqu;
        }

        public void setdZsymbol(String dZsymbol) {
            this.dZsymbol = dZsymbol;
        }
    }
}
