/*
 * Plain holder of the int fields Desc, BlockID, StartPos, Type and Count plus a list of market
 * entries; each getter and setter stores and returns its value unchanged.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

/**
* 功能: 摘要信息
*/

public class StockDigestBean {

    private int Desc;
    private int BlockID;
    private int StartPos;
    private int Type;
    private int Count;
    /**
     * Null until setMarket is called; the getter hands out this same list, so edits made through
     * it change this bean.
     */
    private List<MarketBean> market;

    public int getDesc() {
        return Desc;
    }

    public void setDesc(int Desc) {
        this.Desc = Desc;
    }

    public int getBlockID() {
        return BlockID;
    }

    public void setBlockID(int BlockID) {
        this.BlockID = BlockID;
    }

    public int getStartPos() {
        return StartPos;
    }

    public void setStartPos(int StartPos) {
        this.StartPos = StartPos;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public List<MarketBean> getMarket() {
        return market;
    }

    public void setMarket(List<MarketBean> market) {
        this.market = market;
    }

    /**
     * A separate class from StockRankBean.MarketBean with the same two int fields, but it is not
     * Parcelable and has no constructor taking them.
     */
    public static class MarketBean {

        private int idtype;
        private int marketid;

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
    }
}
