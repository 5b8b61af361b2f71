/*
 * Data for a person card. The user and the sales assistant are both UserBean, alongside media,
 * orders, a sender, an xg name and a currentXg flag. currentXg and xgName can be rewritten after
 * loading; the rest is read-only.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PersonCardInfoHBean implements Serializable {

    private boolean currentXg;
    private List<MediaBean> medias;
    /**
     * Uses the nested OrdersBean declared below, not OrderBean.OrdersBean, because the simple name
     * resolves to this class's own nested type.
     */
    private ArrayList<OrdersBean> orders;
    private UserBean salesAssistant;
    private String sender;
    private UserBean user;
    private String xgName;

    public boolean isCurrentXg() {
        return currentXg;
    }

    public void setCurrentXg(boolean currentXg) {
        this.currentXg = currentXg;
    }

    public List<MediaBean> getMedias() {
        return medias;
    }

    public ArrayList<OrdersBean> getOrders() {
        return orders;
    }

    public UserBean getSalesAssistant() {
        return salesAssistant;
    }

    public String getSender() {
        return sender;
    }

    public UserBean getUser() {
        return user;
    }

    public String getXgName() {
        return xgName;
    }

    public void setXgName(String xgName) {
        this.xgName = xgName;
    }

    public static class OrdersBean implements Serializable {

        /**
         * Stored as a string; no date parsing happens here.
         */
        private String endTime;
        private String packageName;

        public String getEndTime() {
            return endTime;
        }

        public String getPackageName() {
            return packageName;
        }
    }
}
