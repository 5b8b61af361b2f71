/*
 * Mutable serializable record of a medal: a wearing flag, a count and an image URL, each with a
 * getter and setter.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class MedalBean implements Serializable {

    /**
     * An int flag rather than a boolean; the code defines no values for it.
     */
    private int ifWearing;
    private int medalCount;
    private String medalImg;

    public int getIfWearing() {
        return ifWearing;
    }

    public void setIfWearing(int ifWearing) {
        this.ifWearing = ifWearing;
    }

    public int getMedalCount() {
        return medalCount;
    }

    public void setMedalCount(int medalCount) {
        this.medalCount = medalCount;
    }

    public String getMedalImg() {
        return medalImg;
    }

    public void setMedalImg(String medalImg) {
        this.medalImg = medalImg;
    }
}
