package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

public class AreaSelectBean implements Serializable {

    private String areaName;
    private List<Object> pos;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public List<Object> getPos() {
        return pos;
    }
}
