package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

public class ZyIndicatorListEntity implements Serializable {

    private List<ZyIndicatorListEntity.ZyInPermBean> data;

    public List<ZyIndicatorListEntity.ZyInPermBean> getData() {
        return data;
    }

    public static class ParamsBean implements Serializable {

        private List<Object> markets;
        private List<Object> symbols;

        public List<Object> getMarkets() {
            return markets;
        }

        public List<Object> getSymbols() {
            return symbols;
        }
    }

    public static class ZyInPermBean implements Serializable {

        private int granted;
        private int is_native;
        private String item_code;
        private String item_name;
        private List<Object> params;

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

        public List<Object> getParams() {
            return params;
        }
    }
}
