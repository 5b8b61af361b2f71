/*
 * One survey result that can travel both by Java serialization and as an Android Parcel. The
 * Parcel constructor reads the fields in exactly the order writeToParcel writes them, and CREATOR
 * is how the platform rebuilds instances.
 */
package com.telrerel.yxg.module.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class SurveyResultBean implements Serializable, Parcelable {

    private String code;
    private String description;
    private String grade;
    /**
     * Boxed Double so a missing score stays null; writeValue and readValue carry that null through
     * the Parcel, which writeDouble could not.
     */
    private Double score;
    private boolean selected;
    private String time;

    public SurveyResultBean() {
    }

    /**
     * Reads must mirror writeToParcel's order (code, description, grade, score, selected, time); a
     * new field has to go in at the same place in both.
     */
    @SuppressWarnings("unchecked")
    protected SurveyResultBean(Parcel in) {
        code = in.readString();
        description = in.readString();
        grade = in.readString();
        score = (Double) in.readValue(Double.class.getClassLoader());
        selected = in.readByte() != 0;
        time = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(description);
        dest.writeString(grade);
        dest.writeValue(score);
        // The boolean is stored as one byte, 1 or 0, and read back as true for any non-zero byte.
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

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getGrade() {
        return grade;
    }

    public Double getScore() {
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
