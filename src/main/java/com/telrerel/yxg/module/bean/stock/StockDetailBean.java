/*
 * Carries a symbol, code, market and name between Android components as a Parcelable.
 * writeToParcel, the Parcel constructor and readFromParcel use the same order, symbol, code,
 * market, name, and that order must stay identical in all three or values land in the wrong
 * fields.
 */
package com.telrerel.yxg.module.bean.stock;

import android.os.Parcel;
import android.os.Parcelable;

public class StockDetailBean implements Parcelable {

    public String symbol;
    public String code;
    /**
     * market starts at -1 and name at empty text. Reading from a Parcel replaces both with
     * whatever was written, which can include a null name.
     */
    public int market = -1;
    public String name = "";

    public StockDetailBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.symbol);
        dest.writeString(this.code);
        dest.writeInt(this.market);
        dest.writeString(this.name);
    }

    public void readFromParcel(Parcel source) {
        this.symbol = source.readString();
        this.code = source.readString();
        this.market = source.readInt();
        this.name = source.readString();
    }

    protected StockDetailBean(Parcel in) {
        this.symbol = in.readString();
        this.code = in.readString();
        this.market = in.readInt();
        this.name = in.readString();

    }

    public static final Parcelable.Creator<StockDetailBean> CREATOR = new Parcelable.Creator<StockDetailBean>() {
        @Override
        public StockDetailBean createFromParcel(Parcel source) {
            return new StockDetailBean(source);
        }

        @Override
        public StockDetailBean[] newArray(int size) {
            return new StockDetailBean[size];
        }
    };

}
