/*
 * Holds a stock-selection reply as Gson-bound beans: the record carries a list of DataBean rows on
 * top of what EntityBase holds, and each row nests TitleBean items and ScoresBean scores. Gson
 * fills the fields directly by name, except where @SerializedName renames a key, so the setters
 * serve callers that adjust rows afterwards. Everything implements Serializable, so the whole tree
 * can go through Java serialization.
 */
package com.telrerel.yxg.module.bean;

import com.google.gson.annotations.SerializedName;
import com.telrerel.yxg.module.base.EntityBase;
import java.io.Serializable;
import java.util.List;

public class StockSelectionRecord extends EntityBase implements Serializable {

    /**
     * Null until set or deserialized; when the JSON has no data key it stays null rather than
     * becoming an empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Declared as List<Object>, so Gson fills it with its generic forms (maps, lists, strings,
         * doubles) rather than typed beans; callers must cast each element.
         */
        private List<Object> data;
        private int dzMarket;
        private String dzMarketId;
        private String dzSymbol;
        private String dzTradeCode;
        private TitleBean hangye;
        /**
         * Plain int, so a row without this key reads 0, not a marker value.
         */
        private int industryRank;
        /**
         * Both lists stay null when the row lacks them; check before iterating.
         */
        private List<TitleBean> radarSummary;
        private List<ScoresBean> scores;
        private String smybolName;
        /**
         * The three doubles start as NaN so a key missing from the JSON stays NaN instead of a
         * plausible 0; this holds because Gson builds the bean through its no-argument
         * constructor, which runs these initializers. Test with Double.isNaN, since NaN == NaN is
         * false.
         */
        private double smybol_price = Double.NaN;
        private String symbol;
        private String symbolName;
        private String topTabsTitle;
        private double turnover_rate = Double.NaN;
        private double up_down_range = Double.NaN;
        private TitleBean zhanqu;
        /**
         * Gson matches the JSON key dZsymbol exactly, so it is a different key and field from
         * dzSymbol and from symbol.
         */
        private String dZsymbol;

        public List<Object> getData() {
            return data;
        }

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

        public TitleBean getHangye() {
            return hangye;
        }

        public int getIndustryRank() {
            return industryRank;
        }

        public List<TitleBean> getRadarSummary() {
            return radarSummary;
        }

        public List<ScoresBean> getScores() {
            return scores;
        }

        public String getSmybolName() {
            return smybolName;
        }

        public void setSmybolName(String smybolName) {
            this.smybolName = smybolName;
        }

        public double getSmybol_price() {
            return smybol_price;
        }

        public void setSmybol_price(double smybol_price) {
            this.smybol_price = smybol_price;
        }

        public String getSymbol() {
            return symbol;
        }

        public void setSymbolName(String symbolName) {
            this.symbolName = symbolName;
        }

        public void setTopTabsTitle(String topTabsTitle) {
            this.topTabsTitle = topTabsTitle;
        }

        public double getTurnover_rate() {
            return turnover_rate;
        }

        public void setTurnover_rate(double turnover_rate) {
            this.turnover_rate = turnover_rate;
        }

        public double getUp_down_range() {
            return up_down_range;
        }

        public void setUp_down_range(double up_down_range) {
            this.up_down_range = up_down_range;
        }

        public TitleBean getZhanqu() {
            return zhanqu;
        }

        public void setdZsymbol(String dZsymbol) {
            this.dZsymbol = dZsymbol;
        }

        public String getdZsymbol() {
            return dZsymbol;
        }

        /** A titled item of a stock: its radar summary entries, its zone and its industry. */
        public static class TitleBean implements Serializable {
            /**
             * Gson reads the JSON key "code" into codeX; the field can be renamed freely, but
             * changing the annotation value changes which key is read.
             */
            @SerializedName("code")
            private String codeX;
            private String title;
            private String colorHex;

            public String getCodeX() {
                return codeX;
            }

            public String getTitle() {
                return title;
            }

            public String getColorHex() {
                return colorHex;
            }
        }

        /** One indicator score of a stock, such as "i_lnhy". */
        public static class ScoresBean implements Serializable {
            @SerializedName("code")
            private String codeX;
            private String title;
            private String scoreTips;
            private String colorHex;
            /**
             * Unlike the row's NaN-initialized doubles, a missing score reads 0.0.
             */
            private double score;

            public String getCodeX() {
                return codeX;
            }

            public String getTitle() {
                return title;
            }

            public String getScoreTips() {
                return scoreTips;
            }

            public String getColorHex() {
                return colorHex;
            }

            public double getScore() {
                return score;
            }
        }
    }
}
