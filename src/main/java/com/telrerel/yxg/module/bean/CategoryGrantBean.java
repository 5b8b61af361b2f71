/*
 * Holds an int granted flag and a params object carrying one room_id string. granted has no setter
 * and reads 0 unless it was filled from outside. params may be null until setParams or
 * deserialization fills it, so check it before calling getRoom_id.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class CategoryGrantBean implements Serializable {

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

        private String room_id;

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }
    }
}
