package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

public class ParamBean implements Serializable {

    public int bufferSecond;
    public String customeId;
    public String height;
    public String key;
    public String watchId;
    public String width;
    private List<Object> margins;

    public void setMargins(List<Object> margins) {
        this.margins = margins;
    }
}
