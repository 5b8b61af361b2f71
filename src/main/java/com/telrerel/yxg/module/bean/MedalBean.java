package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class MedalBean implements Serializable {

    private int ifWearing;
    private String medalImg;

    public int getIfWearing() {
        return ifWearing;
    }

    public String getMedalImg() {
        return medalImg;
    }
}
