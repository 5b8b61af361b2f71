/*
 * Holds one snapshot of a list of stock rows together with date and version fields, as a mutable
 * object filled through setters and read back through getters. The outer object carries two lists,
 * fixedList and pageList, which share the element type PageList. Each PageList row carries price
 * and ratio values plus three nested flow objects of identical shape. No method computes or checks
 * anything, so every value reads back exactly as last set, and unset fields keep Java defaults.
 */
package com.telrerel.yxg.module.bean.stock;

import java.util.List;

/**
 * The implicit no-argument constructor leaves both lists null and the numeric fields at zero, so
 * callers reading fixedList or pageList must handle null until a setter has run.
 */
public class BlockStockBean {

    /**
     * dateStr, lastTradDate, serverDate and versionDate are stored independently; nothing here
     * derives one from another or keeps them consistent.
     */
    private String dateStr;
    private String lastTradDate;
    /**
     * serverDate is a long while versionDate is an int, so a value passed to setVersionDate must
     * already fit the int range; the class does no conversion between them.
     */
    private long serverDate;
    private int versionDate;
    /**
     * Both list setters store the reference they receive, and the getters return that same
     * reference, so later changes a caller makes to the list are seen through this object, and the
     * other way round.
     */
    private List<PageList> fixedList;
    private List<PageList> pageList;

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public List<PageList> getFixedList() {
        return fixedList;
    }

    public void setFixedList(List<PageList> fixedList) {
        this.fixedList = fixedList;
    }

    public String getLastTradDate() {
        return lastTradDate;
    }

    public void setLastTradDate(String lastTradDate) {
        this.lastTradDate = lastTradDate;
    }

    public List<PageList> getPageList() {
        return pageList;
    }

    public void setPageList(List<PageList> pageList) {
        this.pageList = pageList;
    }

    public long getServerDate() {
        return serverDate;
    }

    public void setServerDate(long serverDate) {
        this.serverDate = serverDate;
    }

    public int getVersionDate() {
        return versionDate;
    }

    public void setVersionDate(int versionDate) {
        this.versionDate = versionDate;
    }

    /**
     * PageList is a static nested class, so rows can be created without an outer BlockStockBean
     * instance; the same type backs entries in both fixedList and pageList.
     */
    public static class PageList {

        /**
         * The double fields default to 0.0, so a row whose value was never set cannot be told
         * apart from one explicitly set to zero.
         */
        private double changeRatio;
        private double currentPrice;
        /**
         * The three flow references start as null; code reading a flow's values must check the
         * reference first.
         */
        private LittleFlow littleFlow;
        private MediumFlow mediumFlow;
        private String name;
        private int netTimes;
        /**
         * rowNo is stored as given; nothing here ties it to the row's position in its list or
         * keeps it unique.
         */
        private int rowNo;
        private String symbol;
        private ZhuliFlow zhuliFlow;

        public double getChangeRatio() {
            return changeRatio;
        }

        public void setChangeRatio(double changeRatio) {
            this.changeRatio = changeRatio;
        }

        public double getCurrentPrice() {
            return currentPrice;
        }

        public void setCurrentPrice(double currentPrice) {
            this.currentPrice = currentPrice;
        }

        public LittleFlow getLittleFlow() {
            return littleFlow;
        }

        public void setLittleFlow(LittleFlow littleFlow) {
            this.littleFlow = littleFlow;
        }

        public MediumFlow getMediumFlow() {
            return mediumFlow;
        }

        public void setMediumFlow(MediumFlow mediumFlow) {
            this.mediumFlow = mediumFlow;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNetTimes() {
            return netTimes;
        }

        public void setNetTimes(int netTimes) {
            this.netTimes = netTimes;
        }

        public int getRowNo() {
            return rowNo;
        }

        public void setRowNo(int rowNo) {
            this.rowNo = rowNo;
        }

        public String getSymbol() {
            return symbol;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        public ZhuliFlow getZhuliFlow() {
            return zhuliFlow;
        }

        public void setZhuliFlow(ZhuliFlow zhuliFlow) {
            this.zhuliFlow = zhuliFlow;
        }

        /**
         * LittleFlow, MediumFlow and ZhuliFlow declare the same five double fields but are
         * separate types, so one cannot be assigned to another's field; copying between them means
         * calling each getter and setter in turn.
         */
        public static class LittleFlow {

            private double netRatio;
            /**
             * netTurnover is stored, not computed: setting turnoverIn to 10 and turnoverOut to 4
             * leaves netTurnover at whatever was last set, 0.0 if never set, not 6.
             */
            private double netTurnover;
            private double shareValueRatio;
            private double turnoverIn;
            private double turnoverOut;

            public double getNetRatio() {
                return netRatio;
            }

            public void setNetRatio(double netRatio) {
                this.netRatio = netRatio;
            }

            public double getNetTurnover() {
                return netTurnover;
            }

            public void setNetTurnover(double netTurnover) {
                this.netTurnover = netTurnover;
            }

            public double getShareValueRatio() {
                return shareValueRatio;
            }

            public void setShareValueRatio(double shareValueRatio) {
                this.shareValueRatio = shareValueRatio;
            }

            public double getTurnoverIn() {
                return turnoverIn;
            }

            public void setTurnoverIn(double turnoverIn) {
                this.turnoverIn = turnoverIn;
            }

            public double getTurnoverOut() {
                return turnoverOut;
            }

            public void setTurnoverOut(double turnoverOut) {
                this.turnoverOut = turnoverOut;
            }
        }

        /**
         * Same five fields and the same store-as-given behavior as LittleFlow; netRatio and
         * shareValueRatio likewise carry no range check.
         */
        public static class MediumFlow {

            private double netRatio;
            private double netTurnover;
            private double shareValueRatio;
            private double turnoverIn;
            private double turnoverOut;

            public double getNetRatio() {
                return netRatio;
            }

            public void setNetRatio(double netRatio) {
                this.netRatio = netRatio;
            }

            public double getNetTurnover() {
                return netTurnover;
            }

            public void setNetTurnover(double netTurnover) {
                this.netTurnover = netTurnover;
            }

            public double getShareValueRatio() {
                return shareValueRatio;
            }

            public void setShareValueRatio(double shareValueRatio) {
                this.shareValueRatio = shareValueRatio;
            }

            public double getTurnoverIn() {
                return turnoverIn;
            }

            public void setTurnoverIn(double turnoverIn) {
                this.turnoverIn = turnoverIn;
            }

            public double getTurnoverOut() {
                return turnoverOut;
            }

            public void setTurnoverOut(double turnoverOut) {
                this.turnoverOut = turnoverOut;
            }
        }

        /**
         * Mirrors the other two flow types; it has no link to StockMainCapitalBean's
         * ZhuliFlowBean, whose fields are BigDecimal, so moving values between them means wrapping
         * each double one field at a time.
         */
        public static class ZhuliFlow {

            private double netRatio;
            private double netTurnover;
            private double shareValueRatio;
            private double turnoverIn;
            private double turnoverOut;

            public double getNetRatio() {
                return netRatio;
            }

            public void setNetRatio(double netRatio) {
                this.netRatio = netRatio;
            }

            public double getNetTurnover() {
                return netTurnover;
            }

            public void setNetTurnover(double netTurnover) {
                this.netTurnover = netTurnover;
            }

            public double getShareValueRatio() {
                return shareValueRatio;
            }

            public void setShareValueRatio(double shareValueRatio) {
                this.shareValueRatio = shareValueRatio;
            }

            public double getTurnoverIn() {
                return turnoverIn;
            }

            public void setTurnoverIn(double turnoverIn) {
                this.turnoverIn = turnoverIn;
            }

            public double getTurnoverOut() {
                return turnoverOut;
            }

            public void setTurnoverOut(double turnoverOut) {
                this.turnoverOut = turnoverOut;
            }
        }
    }
}
