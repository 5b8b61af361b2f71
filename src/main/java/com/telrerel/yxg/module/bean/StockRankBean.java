/*
 * Holds the settings of a rank listing: type, count, beginpos, desc and getquote ints plus a list
 * of market entries. The nested MarketBean is Parcelable, so entries can travel alone in an
 * Android Bundle or Intent, while the outer bean cannot.
 */
package com.telrerel.yxg.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
* 功能: 股票排行bean
*/

public class StockRankBean {

    private int type;
    private int count;
    private int getquote;
    private int beginpos;
    private int desc;
    /**
     * Null until setMarket runs; the getter returns this same list.
     */
    private List<MarketBean> market;

    public int getDesc() {
        return desc;
    }

    public void setDesc(int desc) {
        this.desc = desc;
    }

    public int getGetquote() {
        return getquote;
    }

    public void setGetquote(int getquote) {
        this.getquote = getquote;
    }

    public int getBeginpos() {
        return beginpos;
    }

    public void setBeginpos(int beginpos) {
        this.beginpos = beginpos;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<MarketBean> getMarket() {
        return market;
    }

    public void setMarket(List<MarketBean> market) {
        this.market = market;
    }

    public static class MarketBean implements Parcelable {

        private int idtype;
        private int marketid;

        /**
         * Both ids are needed up front, because the class has no no-argument constructor.
         */
        public MarketBean(int idtype, int marketid) {
            this.idtype = idtype;
            this.marketid = marketid;
        }

        /**
         * Reads in the same order writeToParcel writes, idtype then marketid; changing one order
         * without the other swaps the two values.
         */
        protected MarketBean(Parcel in) {
            idtype = in.readInt();
            marketid = in.readInt();
        }

        /**
         * Android calls CREATOR to rebuild entries from a Parcel and to size typed arrays.
         */
        public static final Creator<MarketBean> CREATOR = new Creator<MarketBean>() {
            @Override
            public MarketBean createFromParcel(Parcel in) {
                return new MarketBean(in);
            }

            @Override
            public MarketBean[] newArray(int size) {
                return new MarketBean[size];
            }
        };

        public int getIdtype() {
            return idtype;
        }

        public void setIdtype(int idtype) {
            this.idtype = idtype;
        }

        public int getMarketid() {
            return marketid;
        }

        public void setMarketid(int marketid) {
            this.marketid = marketid;
        }

        /**
         * Zero means the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(idtype);
            dest.writeInt(marketid);
        }
    }
}
