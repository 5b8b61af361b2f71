/*
 * Mutable serializable record of one medal entry with id, name, image, wearing and continue flags,
 * and two progress counts against a threshold. Every field has a plain getter and setter; nothing
 * here checks that progress stays within threshold or works out completion.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class MedalListRespBean implements Serializable {

    private int continueProgress;
    private int ifContinue;
    private int ifWearing;
    private int medalId;
    private String medalImg;
    private String medalName;
    /**
     * progress and threshold are independent ints; a caller working out a fraction such as
     * progress 3 of threshold 10 must divide as doubles, since 3 / 10 in int arithmetic is 0, and
     * must guard against threshold 0.
     */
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

    public String getMedalImg() {
        return medalImg;
    }

    public void setMedalImg(String medalImg) {
        this.medalImg = medalImg;
    }

    public String getMedalName() {
        return medalName;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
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
