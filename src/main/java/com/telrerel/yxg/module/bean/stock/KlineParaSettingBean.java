/*
 * Holds the chart indicator settings: which overlays are shown, plus the period arrays and numbers
 * for moving averages, MACD, BOLL, KDJ, RSI and WR. The static getDef methods supply default
 * numbers, and getDefSetting and getTrainDefSetting assemble them into full settings through the
 * long constructor. The shorter constructor takes only the numbers and turns every show switch on
 * except isToShowPreKLine. Arrays are kept by reference, so later changes to a passed array show
 * up in the settings.
 */
package com.telrerel.yxg.module.bean.stock;

import java.io.Serializable;

/**
 * k线参数设置
 */
public class KlineParaSettingBean implements Serializable {

    /**
     * Default KDJ numbers, passed on through getDefKDJ as kdj_N, kdj_NK and kdj_ND.
     */
    public static final int KDJ_N = 9;
    public static final int KDJ_NK = 3;
    public static final int KDJ_ND = 3;

    /**
     * Default BOLL numbers, passed on through getDefBOLL as boll_N and boll_P.
     */
    public static final int BOLL_N = 20;
    public static final int BOLL_P = 2;

    public static KlineParaSettingBean getDefSetting() {
        // Starts with isToShowPreKLine off and every other switch on. It uses price averages 10,
        // 20, 30, 60; volume and amount averages 5, 10, 20; MACD 12, 26, 9; BOLL 20, 2; KDJ 9, 3,
        // 3; RSI 6, 12, 24; and WR 10.
        return new KlineParaSettingBean(false,true, getDefKline_AVGS(),
                getDefVol_AVGS(), getDefAc_AVGS(),
                getDefMACD()[0], getDefMACD()[1], getDefMACD()[2],
                true, getDefBOLL()[0], getDefBOLL()[1],
                true, getDefKDJ()[0], getDefKDJ()[1], getDefKDJ()[2],
                true, getDefRSI()[0], getDefRSI()[1], getDefRSI()[2],
                true, getDefWR());
    }
    /**
     * Same as getDefSetting except that the price averages are 5, 10, 20, 30 instead of 10, 20,
     * 30, 60.
     */
    public static KlineParaSettingBean getTrainDefSetting() {
        int[] kline_AVGS={5,10,20,30};
        // The trailing comma adds no element, so this array has three periods, like the default.
        int[] vol_AVGS={5,10,20,};
        int[] ac_AVGS={5,10,20};
        return new KlineParaSettingBean(false,true, kline_AVGS,
                vol_AVGS, ac_AVGS,
                getDefMACD()[0], getDefMACD()[1], getDefMACD()[2],
                true, getDefBOLL()[0], getDefBOLL()[1],
                true, getDefKDJ()[0], getDefKDJ()[1], getDefKDJ()[2],
                true, getDefRSI()[0], getDefRSI()[1], getDefRSI()[2],
                true, getDefWR());
    }


    /**
     * Each of these default methods returns a new array, so a caller can change what it gets
     * without touching the defaults.
     */
    public static int[] getDefKline_AVGS() {
        return new int[]{10, 20, 30, 60};
    }

    public static int[] getDefVol_AVGS() {
        return new int[]{5, 10, 20};
    }

    public static int[] getDefAc_AVGS() {
        return new int[]{5, 10, 20};
    }

    /**
     * Values in order for macd_SHORT_N, macd_LONG_N and macd_M_N.
     */
    public static int[] getDefMACD() {
        return new int[]{12, 26, 9};
    }

    public static int[] getDefBOLL() {
        return new int[]{BOLL_N, BOLL_P};
    }


    public static int[] getDefKDJ() {
        return new int[]{KDJ_N, KDJ_NK, KDJ_ND};
    }

    public static int[] getDefRSI() {
        return new int[]{6, 12, 24};
    }

    public static int getDefWR() {
        return 10;
    }


    public boolean isToShowPreKLine;//前复权
    /*上图均线价格参数开关和k线价格均线数组参数*/
    public boolean toShowKLineAvg;
    /**
     * Periods for the average lines on the price chart, one line per entry.
     */
    public int[] kline_AVGS;
    /*量图vol均线参数数组参数*/
    public int[] vol_AVGS;
    /*量图额均线参数数组参数*/
    public int[] ac_AVGS;

    /*macd指标数据*/
    public int macd_SHORT_N;
    public int macd_LONG_N;
    public int macd_M_N;

    /*boll指标数据*/
    public boolean toShowBoll;
    public int boll_N;
    public int boll_P;

    /*kdj 指标数据开关*/
    public boolean toShowKDJ;
    public int kdj_N;
    public int kdj_NK;
    public int kdj_ND;
    /*rsi 指标数据开关*/
    public boolean toShowRSI;
    public int rsi_N1;
    public int rsi_N2;
    public int rsi_N3;

    /* wr 指标数据开关*/
    public boolean toShowWR;
    public int wr_N;

    /**
     * Leaves isToShowPreKLine false and sets every other show switch to true.
     */
    public KlineParaSettingBean(int[] kline_AVGS, int[] vol_AVGS, int[] ac_AVGS,int SHORT_N, int LONG_N, int M_N,
                                int boll_N, int boll_P,
                                int kdj_N, int kdj_NK, int kdj_ND,
                                int rsi_N1, int rsi_N2, int rsi_N3, int wr_N) {
        this.kline_AVGS = kline_AVGS;
        this.vol_AVGS = vol_AVGS;
        this.ac_AVGS = ac_AVGS;
        this.macd_SHORT_N = SHORT_N;
        this.macd_LONG_N = LONG_N;
        this.macd_M_N = M_N;
        this.boll_N = boll_N;
        this.boll_P = boll_P;
        this.kdj_N = kdj_N;
        this.kdj_NK = kdj_NK;
        this.kdj_ND = kdj_ND;
        this.rsi_N1 = rsi_N1;
        this.rsi_N2 = rsi_N2;
        this.rsi_N3 = rsi_N3;
        this.wr_N = wr_N;
        toShowKLineAvg=true;
        toShowBoll=true;
        toShowKDJ=true;
        toShowRSI=true;
        toShowWR=true;
    }

    /**
     * Stores every argument as given; the arrays are not copied.
     */
    public KlineParaSettingBean(boolean isToShowPreKLine, boolean toShowKLineAvg, int[] kline_AVGS, int[] vol_AVGS, int[] ac_AVGS,
                                int SHORT_N, int LONG_N, int M_N,
                                boolean toShowBoll, int boll_N, int boll_P,
                                boolean toShowKDJ, int kdj_N, int kdj_NK, int kdj_ND,
                                boolean toShowRSI, int rsi_N1, int rsi_N2, int rsi_N3,
                                boolean toShowWR, int wr_N) {
        this.isToShowPreKLine = isToShowPreKLine;
        this.toShowKLineAvg = toShowKLineAvg;
        this.kline_AVGS = kline_AVGS;
        this.vol_AVGS = vol_AVGS;
        this.ac_AVGS = ac_AVGS;
        this.macd_SHORT_N = SHORT_N;
        this.macd_LONG_N = LONG_N;
        this.macd_M_N = M_N;
        this.toShowBoll = toShowBoll;
        this.boll_N = boll_N;
        this.boll_P = boll_P;
        this.toShowKDJ = toShowKDJ;
        this.kdj_N = kdj_N;
        this.kdj_NK = kdj_NK;
        this.kdj_ND = kdj_ND;
        this.toShowRSI = toShowRSI;
        this.rsi_N1 = rsi_N1;
        this.rsi_N2 = rsi_N2;
        this.rsi_N3 = rsi_N3;
        this.toShowWR = toShowWR;
        this.wr_N = wr_N;
    }
}
