/*
 * A single trade record. getFlagString maps the trade type, or failing that the buy/sell flag, to
 * a one-character marker, and the key is built from the exchange time fields.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.callback.KeyProvider;

/**
 * 标的逐笔
 */

public class Tick implements KeyProvider {

    /** 交易所时间 */
    public String time;
    /** 交易所精确时间 */
    public long millisecond;
    /**
     * 类型
     * 1、特殊非无方向成交 2、碎股无方向成交 3、不正常被拒成交 4、特殊无方向成交 5、自动撮合无方向成交 6、自动撮合有方向成交 7、早市开市前成交 8、竞价成交
     */
    public int type;
    /** 方向 1、买进 2、卖出 */
    public int flag;
    /** 价格 */
    public double price;
    /** 成交量 */
    public double volume;
    /** 成交额 */
    public double amount;
    /** 服务器时间 */
    public String serverTime;

    /** 获取标识 */
    public String getFlagString() {
        // Special trade types win over direction: type 6 gives "Y" whatever the flag is, while
        // type 5 has no case and falls through to the flag check.
        switch (type) {
            case ETTSpecialLotNonDir: return "M";
            case ETTAutomatchDir: return "Y";
            case ETTPreOpening: return "P";
            case ETTAuction: return "U";
            case ETTRejected: return "*";
            case ETTSpecialLotDir: return "X";
            case ETTOddLot: return "D";
            default:
                // flag 1 gives "B", flag 2 gives "A", and any other value gives a space; for
                // example, type 5 with flag 2 shows "A".
                return (flag == 1) ? "B" : ((flag == 2) ? "A" : " ");
        }
    }

    // flag = 1 表示买进，2 表示卖出

    /** 特殊无方向成交 */
    private static final int ETTSpecialLotNonDir = 4;
    /** 碎股无方向成交 */
    private static final int ETTOddLot = 2;
    /** 不正常被拒成交 */
    private static final int ETTRejected = 3;
    /** 自动撮合无方向成交 */
    private static final int ETTAutomatchNonDir = 5;
    /** 特殊非无方向成交 */
    private static final int ETTSpecialLotDir = 1;
    /** 自动撮合有方向成交 */
    private static final int ETTAutomatchDir = 6;
    /** 早市开市前成交 */
    private static final int ETTPreOpening = 7;
    /** 竞价成交 */
    private static final int ETTAuction = 8;

    @Override
    public String getKey() {
        // A null time yields a key starting with "null", and two ticks that share both time and
        // millisecond get the same key.
        return time + "_" + millisecond;
    }
}
