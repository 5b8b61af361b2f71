/*
 * Wraps a check-status reply, alongside what EntityBase carries. Its data block gives counts of
 * checked and unchecked messages and an invalid flag.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.EntityBase;

public class ChatCheckMessageResponse extends EntityBase{

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int checkedNum;
        private int unCheckNum;
        /**
         * A primitive boolean, so it reads false when it was never set, and both counts read 0.
         */
        private boolean invalid;

        public int getCheckedNum() {
            return checkedNum;
        }

        public void setCheckedNum(int checkedNum) {
            this.checkedNum = checkedNum;
        }

        public int getUnCheckNum() {
            return unCheckNum;
        }

        public void setUnCheckNum(int unCheckNum) {
            this.unCheckNum = unCheckNum;
        }

        public boolean isInvalid() {
            return invalid;
        }

        public void setInvalid(boolean invalid) {
            this.invalid = invalid;
        }
    }
}
