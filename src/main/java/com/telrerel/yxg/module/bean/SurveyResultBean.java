package com.telrerel.yxg.module.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class SurveyResultBean implements Serializable, Parcelable {

    private int code;
    private String description;
    private String grade;
    private String score;
    private boolean selected;
    private String time;

    public SurveyResultBean() {
    }

    @SuppressWarnings("unchecked")
    protected SurveyResultBean(Parcel in) {
        code = in.readInt();
        description = in.readString();
        grade = in.readString();
        score = in.readString();
        selected = in.readByte() != 0;
        time = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(description);
        dest.writeString(grade);
        dest.writeString(score);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SurveyResultBean> CREATOR = new Creator<SurveyResultBean>() {
        @Override
        public SurveyResultBean createFromParcel(Parcel in) {
            return new SurveyResultBean(in);
        }

        @Override
        public SurveyResultBean[] newArray(int size) {
            return new SurveyResultBean[size];
        }
    };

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
