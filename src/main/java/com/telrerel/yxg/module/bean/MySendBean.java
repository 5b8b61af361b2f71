package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class MySendBean implements Serializable {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
