package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

public class HomeOptionalStockListBean implements Serializable {

    private int id;
    private int infoType;
    private String media;
    private String pubDataTime;
    private List<SymbolsBean> symbols;
    private String title;

    public int getId() {
        return id;
    }

    public int getInfoType() {
        return infoType;
    }

    public String getMedia() {
        return media;
    }

    public String getPubDataTime() {
        return pubDataTime;
    }

    public List<SymbolsBean> getSymbols() {
        return symbols;
    }

    public String getTitle() {
        return title;
    }

    public static class SymbolsBean implements Serializable {

        private String change_rate;
        private String current;
        private int id;
        private int infoType;
        private int marketId;
        private String media;
        private String name;
        private String pre_close;
        private int symbol;
        private String title;
        private String tradeCode;

        public String getChange_rate() {
            return change_rate;
        }

        public void setChange_rate(String change_rate) {
            this.change_rate = change_rate;
        }

        public String getCurrent() {
            return current;
        }

        public void setCurrent(String current) {
            this.current = current;
        }

        public int getId() {
            return id;
        }

        public int getInfoType() {
            return infoType;
        }

        public int getMarketId() {
            return marketId;
        }

        public String getMedia() {
            return media;
        }

        public String getName() {
            return name;
        }

        public String getPre_close() {
            return pre_close;
        }

        public void setPre_close(String pre_close) {
            this.pre_close = pre_close;
        }

        public int getSymbol() {
            return symbol;
        }

        public void setSymbol(int symbol) {
            this.symbol = symbol;
        }

        public String getTitle() {
            return title;
        }

        public String getTradeCode() {
            return tradeCode;
        }
    }
}
