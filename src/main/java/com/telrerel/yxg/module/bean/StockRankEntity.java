/*
 * Models one ranking group for an expandable, multi-type list: the outer entity is the group row
 * and its SymbolBean entries are the rows under it. The outer type reports bean type, item type
 * and level 0, while SymbolBean reports bean type and item type 1, and the list relies on these
 * numbers to tell the two kinds apart. Group data (id, title, begin position, total count,
 * getquote flag) sits beside the symbol list, which is a plain field and is not handed to the
 * expandable base class here. SymbolBean is a flat, Serializable record of one security's quote
 * values.
 */
package com.telrerel.yxg.module.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.telrerel.yxg.callback.ListItem;

import java.io.Serializable;
import java.util.List;

/**
 * 功能: 排行榜实体类
 */
public class StockRankEntity extends AbstractExpandableItem<StockRankEntity.SymbolBean>
        implements MultiItemEntity, ListItem {

    /**
     * A String here, while SymbolBean.rankId is an int, so matching a symbol to its group needs a
     * conversion.
     */
    private String rankId;
    private String title;
    /**
     * Both default to 0 until set; nothing here checks that beginpos stays within totalcount.
     */
    private int beginpos;
    private int totalcount;
    /**
     * An int flag kept as given, defaulting to 0.
     */
    private int getquote;
    /**
     * Null until setSymbol runs; getSymbol hands out this same list, so changes made through it
     * show up in the entity.
     */
    private List<SymbolBean> symbol;

    public String getRankId() {
        return rankId;
    }

    public void setRankId(String rankId) {
        this.rankId = rankId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getBeginpos() {
        return beginpos;
    }

    public void setBeginpos(int beginpos) {
        this.beginpos = beginpos;
    }

    public int getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
    }

    public int getGetquote() {
        return getquote;
    }

    public void setGetquote(int getquote) {
        this.getquote = getquote;
    }

    public List<SymbolBean> getSymbol() {
        return symbol;
    }

    /**
     * Stores the caller's list itself, so later edits by the caller also change this entity.
     */
    public void setSymbol(List<SymbolBean> symbol) {
        this.symbol = symbol;
    }

    /**
     * Returns 0 for the group, against 1 for SymbolBean, so code holding a ListItem can tell the
     * two kinds apart.
     */
    @Override
    public int getBeanType() {
        return 0;
    }

    /**
     * MultiItemEntity's item type picks the row layout in the adapter; 0 here and 1 in SymbolBean
     * must stay different, or both kinds would get the same layout.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Level 0 places the group at the top of the expandable tree.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    /**
     * Holds only primitives and Strings, so default Java serialization covers every field. No
     * serialVersionUID is declared, so changing the fields breaks the reading of older serialized
     * copies. It is Serializable on its own although the outer entity is not, so a single symbol
     * can be passed wherever Serializable is required.
     */
    public static class SymbolBean implements MultiItemEntity, ListItem, Serializable {

        /**
         * Spelled postion in the field and in both accessors.
         */
        private int postion;
        /**
         * An int, unlike the outer entity's String rankId.
         */
        private int rankId;
        private double riserate;
        /**
         * market and code together make the key; tradecode, name and twname are separate strings
         * kept as given.
         */
        private int market;
        private String code;
        private String tradecode;
        private String name;
        private String twname;
        /**
         * Ints, unlike the double quote fields below.
         */
        private int dec;
        private int lotsize;
        /**
         * Kept as an unparsed String.
         */
        private String time;
        /**
         * Quote values are doubles that stay 0.0 when never set, so a real 0 cannot be told apart
         * from a missing value.
         */
        private double now;
        private double open;
        private double high;
        private double low;
        private double avg;
        private double lastclose;
        private double lastsettle;
        /**
         * curvolume and volume are held apart; nothing here derives one from the other.
         */
        private double curvolume;
        private double volume;
        private double amount;
        private double volumerate;
        private double buyvolume;
        private double sellvolume;
        private double pe;
        private double traderate;
        /**
         * moneyin and sellamount are stored independently; no field here is computed from another.
         */
        private double moneyin;
        private double sellamount;
        /**
         * The only int among the quote values.
         */
        private int incomeseason;
        /**
         * Five buy levels indexed 0 to 4; each buypriceN pairs with the buyvolN of the same index.
         */
        private double buyprice0;
        private double buyprice1;
        private double buyprice2;
        private double buyprice3;
        private double buyprice4;
        private double buyvol0;
        private double buyvol1;
        private double buyvol2;
        private double buyvol3;
        private double buyvol4;
        /**
         * Five sell levels laid out the same way, with sellpriceN paired to sellvolN.
         */
        private double sellprice0;
        private double sellprice1;
        private double sellprice2;
        private double sellprice3;
        private double sellprice4;
        private double sellvol0;
        private double sellvol1;
        private double sellvol2;
        private double sellvol3;
        private double sellvol4;
        /**
         * Two more doubles kept as given; nothing here checks now against them.
         */
        private double riselimit;
        private double falllimit;

        /**
         * Each accessor below stores or returns its field as it is, with no check, so negative,
         * NaN or infinite values pass through.
         */
        public int getPostion() {
            return postion;
        }

        public void setPostion(int postion) {
            this.postion = postion;
        }

        public int getRankId() {
            return rankId;
        }

        public void setRankId(int rankId) {
            this.rankId = rankId;
        }

        public double getRiserate() {
            return riserate;
        }

        public void setRiserate(double riserate) {
            this.riserate = riserate;
        }

        public int getMarket() {
            return market;
        }

        public void setMarket(int market) {
            this.market = market;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getTradecode() {
            return tradecode;
        }

        public void setTradecode(String tradecode) {
            this.tradecode = tradecode;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTwname() {
            return twname;
        }

        public void setTwname(String twname) {
            this.twname = twname;
        }

        public int getDec() {
            return dec;
        }

        public void setDec(int dec) {
            this.dec = dec;
        }

        public int getLotsize() {
            return lotsize;
        }

        public void setLotsize(int lotsize) {
            this.lotsize = lotsize;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public double getNow() {
            return now;
        }

        public void setNow(double now) {
            this.now = now;
        }

        public double getOpen() {
            return open;
        }

        public void setOpen(double open) {
            this.open = open;
        }

        public double getHigh() {
            return high;
        }

        public void setHigh(double high) {
            this.high = high;
        }

        public double getLow() {
            return low;
        }

        public void setLow(double low) {
            this.low = low;
        }

        public double getAvg() {
            return avg;
        }

        public void setAvg(double avg) {
            this.avg = avg;
        }

        public double getLastclose() {
            return lastclose;
        }

        public void setLastclose(double lastclose) {
            this.lastclose = lastclose;
        }

        public double getLastsettle() {
            return lastsettle;
        }

        public void setLastsettle(double lastsettle) {
            this.lastsettle = lastsettle;
        }

        public double getCurvolume() {
            return curvolume;
        }

        public void setCurvolume(double curvolume) {
            this.curvolume = curvolume;
        }

        public double getVolume() {
            return volume;
        }

        public void setVolume(double volume) {
            this.volume = volume;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public double getVolumerate() {
            return volumerate;
        }

        public void setVolumerate(double volumerate) {
            this.volumerate = volumerate;
        }

        public double getBuyvolume() {
            return buyvolume;
        }

        public void setBuyvolume(double buyvolume) {
            this.buyvolume = buyvolume;
        }

        public double getSellvolume() {
            return sellvolume;
        }

        public void setSellvolume(double sellvolume) {
            this.sellvolume = sellvolume;
        }

        public double getPe() {
            return pe;
        }

        public void setPe(double pe) {
            this.pe = pe;
        }

        public double getTraderate() {
            return traderate;
        }

        public void setTraderate(double traderate) {
            this.traderate = traderate;
        }

        public double getMoneyin() {
            return moneyin;
        }

        public void setMoneyin(double moneyin) {
            this.moneyin = moneyin;
        }

        public double getSellamount() {
            return sellamount;
        }

        public void setSellamount(double sellamount) {
            this.sellamount = sellamount;
        }

        public int getIncomeseason() {
            return incomeseason;
        }

        public void setIncomeseason(int incomeseason) {
            this.incomeseason = incomeseason;
        }

        /**
         * The buy-level accessors follow the field layout one to one, level 0 first.
         */
        public double getBuyprice0() {
            return buyprice0;
        }

        public void setBuyprice0(double buyprice0) {
            this.buyprice0 = buyprice0;
        }

        public double getBuyprice1() {
            return buyprice1;
        }

        public void setBuyprice1(double buyprice1) {
            this.buyprice1 = buyprice1;
        }

        public double getBuyprice2() {
            return buyprice2;
        }

        public void setBuyprice2(double buyprice2) {
            this.buyprice2 = buyprice2;
        }

        public double getBuyprice3() {
            return buyprice3;
        }

        public void setBuyprice3(double buyprice3) {
            this.buyprice3 = buyprice3;
        }

        public double getBuyprice4() {
            return buyprice4;
        }

        public void setBuyprice4(double buyprice4) {
            this.buyprice4 = buyprice4;
        }

        public double getBuyvol0() {
            return buyvol0;
        }

        public void setBuyvol0(double buyvol0) {
            this.buyvol0 = buyvol0;
        }

        public double getBuyvol1() {
            return buyvol1;
        }

        public void setBuyvol1(double buyvol1) {
            this.buyvol1 = buyvol1;
        }

        public double getBuyvol2() {
            return buyvol2;
        }

        public void setBuyvol2(double buyvol2) {
            this.buyvol2 = buyvol2;
        }

        public double getBuyvol3() {
            return buyvol3;
        }

        public void setBuyvol3(double buyvol3) {
            this.buyvol3 = buyvol3;
        }

        public double getBuyvol4() {
            return buyvol4;
        }

        public void setBuyvol4(double buyvol4) {
            this.buyvol4 = buyvol4;
        }

        /**
         * The sell-level accessors mirror the buy-level ones.
         */
        public double getSellprice0() {
            return sellprice0;
        }

        public void setSellprice0(double sellprice0) {
            this.sellprice0 = sellprice0;
        }

        public double getSellprice1() {
            return sellprice1;
        }

        public void setSellprice1(double sellprice1) {
            this.sellprice1 = sellprice1;
        }

        public double getSellprice2() {
            return sellprice2;
        }

        public void setSellprice2(double sellprice2) {
            this.sellprice2 = sellprice2;
        }

        public double getSellprice3() {
            return sellprice3;
        }

        public void setSellprice3(double sellprice3) {
            this.sellprice3 = sellprice3;
        }

        public double getSellprice4() {
            return sellprice4;
        }

        public void setSellprice4(double sellprice4) {
            this.sellprice4 = sellprice4;
        }

        public double getSellvol0() {
            return sellvol0;
        }

        public void setSellvol0(double sellvol0) {
            this.sellvol0 = sellvol0;
        }

        public double getSellvol1() {
            return sellvol1;
        }

        public void setSellvol1(double sellvol1) {
            this.sellvol1 = sellvol1;
        }

        public double getSellvol2() {
            return sellvol2;
        }

        public void setSellvol2(double sellvol2) {
            this.sellvol2 = sellvol2;
        }

        public double getSellvol3() {
            return sellvol3;
        }

        public void setSellvol3(double sellvol3) {
            this.sellvol3 = sellvol3;
        }

        public double getSellvol4() {
            return sellvol4;
        }

        public void setSellvol4(double sellvol4) {
            this.sellvol4 = sellvol4;
        }

        public double getRiselimit() {
            return riselimit;
        }

        public void setRiselimit(double riselimit) {
            this.riselimit = riselimit;
        }

        public double getFalllimit() {
            return falllimit;
        }

        public void setFalllimit(double falllimit) {
            this.falllimit = falllimit;
        }

        /**
         * Returns 1, against the group's 0.
         */
        @Override
        public int getBeanType() {
            return 1;
        }

        /**
         * Item type 1 selects the symbol row layout, which is kept distinct from the group's 0.
         */
        @Override
        public int getItemType() {
            return 1;
        }
    }
}
