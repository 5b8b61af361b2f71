package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class SurveyResultBean implements Serializable {

    private int code;
    private String description;
    private String grade;
    private String score;
    private boolean selected;
    private String time;

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getGrade() {
        return grade;
    }

    public String getScore() {
        return score;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getTime() {
        return time;
    }
}
