/*
 * Describes one list item with id, info type, media, publish time, title and a list of SymbolsBean
 * entries, each holding a security's name, codes, market id and three price figures. Besides
 * symbol, the price figures are the only settable values, so they can be updated after the item is
 * built while the descriptive fields stay as received.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

public class HomeOptionalStockListBean implements Serializable {

    private String id;
    private int infoType;
    private String media;
    private String pubDataTime;
    private List<SymbolsBean> symbols;
    private String title;

    public String getId() {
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

        /**
         * change_rate, current and pre_close start as NaN instead of 0, so a value never assigned
         * can be told apart from a real zero; test with Double.isNaN, since NaN == NaN is false,
         * and note that NaN spreads through arithmetic, for example current NaN minus pre_close
         * 10.0 gives NaN.
         */
        private double change_rate = Double.NaN;
        private double current = Double.NaN;
        private int id;
        private int infoType;
        private int marketId;
        private String media;
        private String name;
        private double pre_close = Double.NaN;
        private String symbol;
        private String title;
        private String tradeCode;

        public double getChange_rate() {
            return change_rate;
        }

        public void setChange_rate(double change_rate) {
            this.change_rate = change_rate;
        }

        public double getCurrent() {
            return current;
        }

        public void setCurrent(double current) {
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

        public double getPre_close() {
            return pre_close;
        }

        public void setPre_close(double pre_close) {
            this.pre_close = pre_close;
        }

        public String getSymbol() {
            return symbol;
        }

        public void setSymbol(String symbol) {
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
