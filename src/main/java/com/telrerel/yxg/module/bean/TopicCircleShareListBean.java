/*
 * Holds a list of share targets, each with a name, a check flag and a Params object carrying a
 * room id; every field has both a getter and a setter.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

public class TopicCircleShareListBean implements Serializable {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data implements Serializable {

        /**
         * Starts false, so a freshly built entry reads as unchecked until setCheck(true) is
         * called.
         */
        private boolean check;
        private String name;
        private Params params;

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Params getParams() {
            return params;
        }

        public void setParams(Params params) {
            this.params = params;
        }

        /**
         * Declared separately from TopicCircleBean.Params, so the two room-id holders are distinct
         * types and one cannot be assigned to the other.
         */
        public static class Params implements Serializable {

            private String room_id;

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }
        }
    }
}
