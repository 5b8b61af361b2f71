package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class AreaSelectBean implements Serializable {

    private String areaName;
    private int pos;

    public AreaSelectBean() {
    }

    /**
     * @param areaName the shown name, e.g. "请选择" for the level still to choose
     * @param pos      the level of the area (0 province, 1 city, 2 district)
     */
    public AreaSelectBean(String areaName, int pos) {
        this.areaName = areaName;
        this.pos = pos;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
