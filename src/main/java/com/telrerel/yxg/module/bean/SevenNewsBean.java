/*
 * One news item: its id, summary, time and the tickers it mentions, each ticker with a name,
 * symbol and change rate. All fields are read-only here.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

public class SevenNewsBean implements Serializable {

    private int newsId;
    private String summary;
    private List<TickersBean> tickers;
    /**
     * Stored as a string, not parsed here.
     */
    private String time;

    public int getNewsId() {
        return newsId;
    }

    public String getSummary() {
        return summary;
    }

    public List<TickersBean> getTickers() {
        return tickers;
    }

    public String getTime() {
        return time;
    }

    public static class TickersBean implements Serializable {

        /**
         * A string, so the rate passes through as received with no number parsing.
         */
        private String change_rate;
        private String name;
        private String symbol;

        public String getChange_rate() {
            return change_rate;
        }

        public String getName() {
            return name;
        }

        public String getSymbol() {
            return symbol;
        }
    }
}
