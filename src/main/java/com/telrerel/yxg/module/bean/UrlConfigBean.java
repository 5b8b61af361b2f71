package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

public class UrlConfigBean implements Serializable {

    private List<Object> bms;
    private List<BigMarket> ums;

    public List<Object> getBms() {
        return bms;
    }

    public List<BigMarket> getUms() {
        return ums;
    }

    public static class Server implements Serializable {

        private int serverType;

        public int getServerType() {
            return serverType;
        }
    }
}
