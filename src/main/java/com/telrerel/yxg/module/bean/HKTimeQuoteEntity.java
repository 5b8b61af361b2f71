/*
 * Carries a response whose data holds a granted int and a nested ParamsBean with ip and port
 * strings, on top of EntityBase.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.EntityBase;
import java.io.Serializable;

public class HKTimeQuoteEntity extends EntityBase implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Has a getter but no setter, so it stays 0 unless filled by reflection or
         * deserialization.
         */
        private int granted;
        private ParamsBean params;

        public int getGranted() {
            return granted;
        }

        public ParamsBean getParams() {
            return params;
        }

        public void setParams(ParamsBean params) {
            this.params = params;
        }

        public static class ParamsBean implements Serializable {

            private String ip;
            /**
             * Kept as a String, so a caller needing a numeric port must parse it and handle null
             * or non-numeric text.
             */
            private String port;

            public String getIp() {
                return ip;
            }

            public void setIp(String ip) {
                this.ip = ip;
            }

            public String getPort() {
                return port;
            }

            public void setPort(String port) {
                this.port = port;
            }
        }
    }
}
