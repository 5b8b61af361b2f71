package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.EntityBase;
import java.io.Serializable;
import java.util.List;

public class HKTimeQuoteEntity extends EntityBase implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String granted;
        private List<Object> params;

        public String getGranted() {
            return granted;
        }

        public List<Object> getParams() {
            return params;
        }
    }
}
