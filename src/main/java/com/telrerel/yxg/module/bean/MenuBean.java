/*
 * Pairs a display name with an indicator name and a mutable highlight flag. The constructor does
 * not set the flag, so every new instance starts unhighlighted until setLight(true) is called.
 */
package com.telrerel.yxg.module.bean;

public class MenuBean {
    private String showName;
    private String indicatorName;
    private boolean isLight;

    public MenuBean(String showName, String indicatorName) {
        this.showName = showName;
        this.indicatorName = indicatorName;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getIndicatorName() {
        return indicatorName;
    }

    public void setIndicatorName(String indicatorName) {
        this.indicatorName = indicatorName;
    }

    public boolean isLight() {
        return isLight;
    }

    public void setLight(boolean light) {
        isLight = light;
    }
}
