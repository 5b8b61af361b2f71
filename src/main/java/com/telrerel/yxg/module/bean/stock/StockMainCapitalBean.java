/*
 * Holds a snapshot of stock rows with date and version fields, shaped like the block-stock bean
 * but with a single fixedList and rows that carry no currentPrice or netTimes. Each FixedListBean
 * row owns three nested flow objects whose five values are BigDecimal, each starting at zero
 * rather than null. Like the other beans it only stores and returns values: getters give back
 * exactly what the matching setter received, and nothing is validated or derived.
 */
package com.telrerel.yxg.module.bean.stock;

import java.math.BigDecimal;
import java.util.List;

/**
 * Created empty, fixedList is null and the numeric fields are zero, so readers must handle a
 * missing list.
 */
public class StockMainCapitalBean {

    private String dateStr;
    private String lastTradDate;
    private long serverDate;
    private int versionDate;
    /**
     * setFixedList keeps the caller's list reference and getFixedList returns it, so the list is
     * shared rather than copied.
     */
    private List<FixedListBean> fixedList;

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public List<FixedListBean> getFixedList() {
        return fixedList;
    }

    public void setFixedList(List<FixedListBean> fixedList) {
        this.fixedList = fixedList;
    }

    public String getLastTradDate() {
        return lastTradDate;
    }

    public void setLastTradDate(String lastTradDate) {
        this.lastTradDate = lastTradDate;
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
     * FixedListBean lacks the currentPrice and netTimes fields of BlockStockBean.PageList and uses
     * the Bean-suffixed flow types, so the two row types cannot stand in for each other.
     */
    public static class FixedListBean {

        private double changeRatio;
        /**
         * The flow references start null even though each flow's own fields start at zero, so a
         * row with no flow set still needs a null check before its values are read.
         */
        private LittleFlowBean littleFlow;
        private MediumFlowBean mediumFlow;
        private String name;
        private int rowNo;
        private String symbol;
        private ZhuliFlowBean zhuliFlow;

        public double getChangeRatio() {
            return changeRatio;
        }

        public void setChangeRatio(double changeRatio) {
            this.changeRatio = changeRatio;
        }

        public LittleFlowBean getLittleFlow() {
            return littleFlow;
        }

        public void setLittleFlow(LittleFlowBean littleFlow) {
            this.littleFlow = littleFlow;
        }

        public MediumFlowBean getMediumFlow() {
            return mediumFlow;
        }

        public void setMediumFlow(MediumFlowBean mediumFlow) {
            this.mediumFlow = mediumFlow;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public ZhuliFlowBean getZhuliFlow() {
            return zhuliFlow;
        }

        public void setZhuliFlow(ZhuliFlowBean zhuliFlow) {
            this.zhuliFlow = zhuliFlow;
        }

        /**
         * Each BigDecimal field starts as new BigDecimal(0), which has scale 0, so getters return
         * zero instead of null on a fresh object; compare values with compareTo, since equals
         * treats 0 and 0.00 as different.
         */
        public static class LittleFlowBean {

            /**
             * The setters accept any reference, including null, which replaces the zero default,
             * so the non-null start holds only until a setter is called.
             */
            private BigDecimal netRatio = new BigDecimal(0);
            /**
             * netTurnover is not derived from turnoverIn and turnoverOut: with in 10 and out 4 it
             * stays at its own last value, zero if never set, rather than 6.
             */
            private BigDecimal netTurnover = new BigDecimal(0);
            private BigDecimal shareValueRatio = new BigDecimal(0);
            private BigDecimal turnoverIn = new BigDecimal(0);
            private BigDecimal turnoverOut = new BigDecimal(0);

            public BigDecimal getNetRatio() {
                return netRatio;
            }

            public void setNetRatio(BigDecimal netRatio) {
                this.netRatio = netRatio;
            }

            public BigDecimal getNetTurnover() {
                return netTurnover;
            }

            public void setNetTurnover(BigDecimal netTurnover) {
                this.netTurnover = netTurnover;
            }

            public BigDecimal getShareValueRatio() {
                return shareValueRatio;
            }

            public void setShareValueRatio(BigDecimal shareValueRatio) {
                this.shareValueRatio = shareValueRatio;
            }

            public BigDecimal getTurnoverIn() {
                return turnoverIn;
            }

            public void setTurnoverIn(BigDecimal turnoverIn) {
                this.turnoverIn = turnoverIn;
            }

            public BigDecimal getTurnoverOut() {
                return turnoverOut;
            }

            public void setTurnoverOut(BigDecimal turnoverOut) {
                this.turnoverOut = turnoverOut;
            }
        }

        /**
         * Same fields, zero defaults and unchecked setters as LittleFlowBean.
         */
        public static class MediumFlowBean {

            private BigDecimal netRatio = new BigDecimal(0);
            private BigDecimal netTurnover = new BigDecimal(0);
            private BigDecimal shareValueRatio = new BigDecimal(0);
            private BigDecimal turnoverIn = new BigDecimal(0);
            private BigDecimal turnoverOut = new BigDecimal(0);

            public BigDecimal getNetRatio() {
                return netRatio;
            }

            public void setNetRatio(BigDecimal netRatio) {
                this.netRatio = netRatio;
            }

            public BigDecimal getNetTurnover() {
                return netTurnover;
            }

            public void setNetTurnover(BigDecimal netTurnover) {
                this.netTurnover = netTurnover;
            }

            public BigDecimal getShareValueRatio() {
                return shareValueRatio;
            }

            public void setShareValueRatio(BigDecimal shareValueRatio) {
                this.shareValueRatio = shareValueRatio;
            }

            public BigDecimal getTurnoverIn() {
                return turnoverIn;
            }

            public void setTurnoverIn(BigDecimal turnoverIn) {
                this.turnoverIn = turnoverIn;
            }

            public BigDecimal getTurnoverOut() {
                return turnoverOut;
            }

            public void setTurnoverOut(BigDecimal turnoverOut) {
                this.turnoverOut = turnoverOut;
            }
        }

        /**
         * Third flow type with the same layout; filling it from a double-based flow in
         * BlockStockBean can use BigDecimal.valueOf on each value, one field at a time.
         */
        public static class ZhuliFlowBean {

            private BigDecimal netRatio = new BigDecimal(0);
            private BigDecimal netTurnover = new BigDecimal(0);
            private BigDecimal shareValueRatio = new BigDecimal(0);
            private BigDecimal turnoverIn = new BigDecimal(0);
            private BigDecimal turnoverOut = new BigDecimal(0);

            public BigDecimal getNetRatio() {
                return netRatio;
            }

            public void setNetRatio(BigDecimal netRatio) {
                this.netRatio = netRatio;
            }

            public BigDecimal getNetTurnover() {
                return netTurnover;
            }

            public void setNetTurnover(BigDecimal netTurnover) {
                this.netTurnover = netTurnover;
            }

            public BigDecimal getShareValueRatio() {
                return shareValueRatio;
            }

            public void setShareValueRatio(BigDecimal shareValueRatio) {
                this.shareValueRatio = shareValueRatio;
            }

            public BigDecimal getTurnoverIn() {
                return turnoverIn;
            }

            public void setTurnoverIn(BigDecimal turnoverIn) {
                this.turnoverIn = turnoverIn;
            }

            public BigDecimal getTurnoverOut() {
                return turnoverOut;
            }

            public void setTurnoverOut(BigDecimal turnoverOut) {
                this.turnoverOut = turnoverOut;
            }
        }
    }
}
