/*
 * Holds a read-only list of ZyInPermBean entries, each with granted and is_native ints, an item
 * code and name, and a ParamsBean. ParamsBean has a setter for every field, so an entry's params
 * can be built or changed in place and replaced with setParams.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

public class ZyIndicatorListEntity implements Serializable {

    /**
     * getData returns this list itself, and it stays null until filled because there is no setter.
     */
    private List<ZyIndicatorListEntity.ZyInPermBean> data;

    public List<ZyIndicatorListEntity.ZyInPermBean> getData() {
        return data;
    }

    public static class ParamsBean implements Serializable {

        /**
         * complex, mode and no_classic are ints, so unset values read 0.
         */
        private int complex;
        private int mode;
        private int no_classic;
        /**
         * markets, periods and symbols are separate lists; the setters store the given list
         * reference, so later changes by the caller show through getMarkets and the others.
         */
        private List<String> markets;
        private List<String> periods;
        private List<String> symbols;

        public int getComplex() {
            return complex;
        }

        public void setComplex(int complex) {
            this.complex = complex;
        }

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public int getNo_classic() {
            return no_classic;
        }

        public void setNo_classic(int no_classic) {
            this.no_classic = no_classic;
        }

        public List<String> getMarkets() {
            return markets;
        }

        public void setMarkets(List<String> markets) {
            this.markets = markets;
        }

        public List<String> getPeriods() {
            return periods;
        }

        public void setPeriods(List<String> periods) {
            this.periods = periods;
        }

        public List<String> getSymbols() {
            return symbols;
        }

        public void setSymbols(List<String> symbols) {
            this.symbols = symbols;
        }
    }

    public static class ZyInPermBean implements Serializable {

        /**
         * granted and is_native are ints rather than booleans and read 0 when unset.
         */
        private int granted;
        private int is_native;
        private String item_code;
        private String item_name;
        private ParamsBean params;

        public int getGranted() {
            return granted;
        }

        public int getIs_native() {
            return is_native;
        }

        public String getItem_code() {
            return item_code;
        }

        public String getItem_name() {
            return item_name;
        }

        public ParamsBean getParams() {
            return params;
        }

        public void setParams(ParamsBean params) {
            this.params = params;
        }
    }
}
