package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

public class CategoryGrantBean implements Serializable {

    private int granted;
    private List<Object> params;

    public int getGranted() {
        return granted;
    }

    public List<Object> getParams() {
        return params;
    }
}
