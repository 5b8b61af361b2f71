/*
 * Wraps a list of DataBean rows, each describing a security with several codes, names, a price, a
 * turnover rate and a range, mostly as strings. Most row fields can only be written: just
 * dzMarketId, symbol, symbolName and dzSymbol have getters.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.EntityBase;
import java.io.Serializable;
import java.util.List;

public class HostposStockNotice extends EntityBase implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private int dzMarket;
        private String dzMarketId;
        private String dzSymbol;
        private String dzTradeCode;
        /**
         * smybolName and symbolName are distinct fields; setSmybolName writes only the first, and
         * getSymbolName reads only the second.
         */
        private String smybolName;
        private String smybol_price;
        private String symbol;
        private String symbolName;
        private String turnover_rate;
        private String up_down_range;
        /**
         * dZsymbol differs from dzSymbol only by case and is a separate field: setdZsymbol writes
         * it, while getDzSymbol returns dzSymbol, so a value set through setdZsymbol never comes
         * back from getDzSymbol.
         */
        private String dZsymbol;

        public void setDzMarket(int dzMarket) {
            this.dzMarket = dzMarket;
        }

        public String getDzMarketId() {
            return dzMarketId;
        }

        public void setDzSymbol(String dzSymbol) {
            this.dzSymbol = dzSymbol;
        }

        public void setDzTradeCode(String dzTradeCode) {
            this.dzTradeCode = dzTradeCode;
        }

        public void setSmybolName(String smybolName) {
            this.smybolName = smybolName;
        }

        public void setSmybol_price(String smybol_price) {
            this.smybol_price = smybol_price;
        }

        public String getSymbol() {
            return symbol;
        }

        public void setSymbolName(String symbolName) {
            this.symbolName = symbolName;
        }

        public String getSymbolName() {
            return symbolName;
        }

        public String getDzSymbol() {
            return dzSymbol;
        }

        public void setTurnover_rate(String turnover_rate) {
            this.turnover_rate = turnover_rate;
        }

        public void setUp_down_range(String up_down_range) {
            this.up_down_range = up_down_range;
        }

        public void setdZsymbol(String dZsymbol) {
            this.dZsymbol = dZsymbol;
        }
    }
}
