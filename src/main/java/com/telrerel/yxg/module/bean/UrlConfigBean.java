/*
 * Holds two lists, bms of BigMarket and ums of SubMarket, each with a getter and a setter; a
 * nested Server type carries a read-only int serverType that defaults to 0.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

public class UrlConfigBean implements Serializable {

    private List<BigMarket> bms;
    private List<SubMarket> ums;

    public List<BigMarket> getBms() {
        return bms;
    }

    public void setBms(List<BigMarket> bms) {
        this.bms = bms;
    }

    public List<SubMarket> getUms() {
        return ums;
    }

    public void setUms(List<SubMarket> ums) {
        this.ums = ums;
    }

    public static class Server implements Serializable {

        private int serverType;

        public int getServerType() {
            return serverType;
        }
    }
}
