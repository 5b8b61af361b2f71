package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class MedalListRespBean implements Serializable {

    private int continueProgress;
    private int ifContinue;
    private int ifWearing;
    private int medalId;
    private int progress;
    private int threshold;

    public int getContinueProgress() {
        return continueProgress;
    }

    public void setContinueProgress(int continueProgress) {
        this.continueProgress = continueProgress;
    }

    public int getIfContinue() {
        return ifContinue;
    }

    public void setIfContinue(int ifContinue) {
        this.ifContinue = ifContinue;
    }

    public int getIfWearing() {
        return ifWearing;
    }

    public void setIfWearing(int ifWearing) {
        this.ifWearing = ifWearing;
    }

    public int getMedalId() {
        return medalId;
    }

    public void setMedalId(int medalId) {
        this.medalId = medalId;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getThreshold() {
        return threshold;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }
}
