/*
 * Carries a user who can be mentioned: id, name, icon address and an optional teacher id. Android
 * moves it between components through parceling. writeToParcel flattens the fields, and CREATOR
 * rebuilds them through the Parcel constructor, which has to read them back in exactly the same
 * order.
 */
package com.telrerel.yxg.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AtUserBean implements Parcelable {
    public AtUserBean() {
    }

    public AtUserBean(int id, String name, String iconUrl, Integer teacherId) {
        this.id = id;
        this.name = name;
        this.iconUrl = iconUrl;
        this.teacherId = teacherId;
    }

    protected AtUserBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        iconUrl = in.readString();
        // A presence byte comes before teacherId. A 0 restores null, and any other value reads the
        // int that follows, so teacherId 7 travels as byte 1 and then 7.
        if (in.readByte() == 0) {
            teacherId = null;
        } else {
            teacherId = in.readInt();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor field for field. A mismatch shifts every
        // later value, so a new field has to go into the same position on both sides.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(iconUrl);
        if (teacherId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(teacherId);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AtUserBean> CREATOR = new Creator<AtUserBean>() {
        @Override
        public AtUserBean createFromParcel(Parcel in) {
            return new AtUserBean(in);
        }

        @Override
        public AtUserBean[] newArray(int size) {
            return new AtUserBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public Integer getTeacherId() {
        return teacherId;
    }

    public int id;
    public String name;
    public String iconUrl;
    public Integer teacherId;
}
