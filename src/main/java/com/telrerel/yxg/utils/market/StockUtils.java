/*
 * Classifies quote beans as index, block or stock from the suffixes of their market and symbol
 * strings, and interprets the trading-status strings that arrive with quotes. The status checks
 * isSUSP, isOCALL and isChanged drive the list helpers. Those helpers replace suspended or auction
 * entries in a RealBean list with fresh copies from dealSUSPRealBean or dealOCALLSocketData, with
 * volume and turnover set to zero. Callers set the clear flag before copying because each copy
 * takes that flag from its source. judgeNextDaysMinute writes into a Calendar the caller passes
 * in, so the time that Calendar held before is lost.
 */
package com.telrerel.yxg.utils.market;

import com.telrerel.yxg.module.bean.stock.BaseRealBean;
import com.telrerel.yxg.module.bean.stock.RealBean;
import com.telrerel.yxg.utils.ValueUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 此类用于判断股票类型，在其他地方判断股票类型，请调用此类的方法
 */
@SuppressWarnings("all")
public class StockUtils {
    /**
     * Codes returned by judgeStockType; TYPE_STOCK is the fallback for anything not matched as
     * index or block.
     */
    public static final int TYPE_BLOCK = 1;
    public static final int TYPE_INDEX = 0;
    public static final int TYPE_STOCK = 2;

    //判断股票类型
    public static int judgeStockType(BaseRealBean mRealBean) {
        if (mRealBean != null) {
            if (mRealBean.getSymbol() != null && !"".equals(mRealBean.getSymbol())) {
                if (mRealBean.getMarket() != null && !"".equals(mRealBean.getMarket())) {
                    // The market suffix is checked first, so a bean whose market ends in ".MRI"
                    // counts as an index even if its symbol ends in ".XBHS".
                    if (mRealBean.getMarket().endsWith(".MRI")) {
                        //指数
                        return TYPE_INDEX;
                    } else if (mRealBean.getSymbol().endsWith(".XBHS")) {
                        //板块
                        return TYPE_BLOCK;
                    }
                } else {
                    // With no market, only the symbol suffix decides; there is no way to reach
                    // TYPE_INDEX on this branch.
                    if (mRealBean.getSymbol().endsWith(".XBHS")) {
                        //板块
                        return TYPE_BLOCK;
                    }
                }
            }
        }
        // Reached for a null bean, an empty or null symbol, or when no suffix matched.
        return TYPE_STOCK;
    }

    /**
     * Returns true only for a non-block bean with a non-empty market ending in ".MRI" and one of
     * the four exact symbols below; every other case returns false.
     */
    public static boolean judgeToShowStockLeaderPara(BaseRealBean realBean) {
        //判断是否是板块
        int stockType = judgeStockType(realBean);
        if (stockType == StockUtils.TYPE_BLOCK) {
            //是板块不显示
            return false;
        } else {
            //不是板块，判断是否是指数
            if (ValueUtil.isEmpty(realBean.getMarket())) {
                //指数market不能为空
                return false;
            }
            if (realBean.getMarket().endsWith(".MRI")
                    //判断是否是哪4个指数行情
                    && (realBean.getSymbol().equals("000001.SS")
                    || realBean.getSymbol().equals("399001.SZ")
                    || realBean.getSymbol().equals("399006.SZ")
                    || realBean.getSymbol().equals("399005.SZ"))) {
                //是指数，并且是四个指数
                return true;
            } else {
                //其他情况不显示
                return false;
            }
        }
    }


    //盘前集合竞价，盘中，盘后集合竞价，暂停交易
    public static final String START = "START";
    /**
     * isOCALL treats OCALL and START alike, and isChanged does not count a switch from OCALL to
     * START as a change.
     */
    public static final String OCALL = "OCALL";
    //交易
    public static final String TRADE = "TRADE";
    public static final String BREAK = "BREAK";
    //暂停交易
    public static final String SUSP = "SUSP";
    //停止交易，全天暂停
    public static final String STOPT = "STOPT";
    //休市
    public static final String HALT = "HALT";
    public static final String PERTR = "PERTR";
    //旧的行情推送的报价结束
    public static final String ENDTER = "ENDTER";
    //新的港股交易结束
    public static final String POSTR = "POSTR";

    /**
     * 判断状态字段是否改变
     * true有变化  false没有变化
     */
    public static boolean isChanged(String oldStatus, String newStatus) {
        // START following OCALL is reported as unchanged. newStatus must be non-null past this
        // point because equals is called on it.
        if (START.equals(newStatus) && OCALL.equals(oldStatus)) {
            return false;
        }
        // For example, old "TRADE" and new "SUSP" give true; old "START" and new "OCALL" give
        // true, since only the opposite order is exempted.
        return !newStatus.equals(oldStatus);
    }

    /**
     * 是否是交易状态
     *
     * @param statusString 状态
     */
    public static boolean isTrade(String statusString) {
        // Only the exact uppercase "TRADE" matches; null gives false.
        if (TRADE.equals(statusString)) {
            return true;
        }
        return false;
    }

    /**
     * 盘前集合竞价，盘中休市，盘后集合竞价
     *
     * @param statusString 状态
     */
    public static boolean isOCALL(String statusString) {
        return OCALL.equals(statusString) || START.equals(statusString);
    }


    /**
     * 停牌，停止交易
     *
     * @param statusString 状态
     */
    public static boolean isSUSP(String statusString) {
        // Only SUSP and STOPT count here; HALT and the other states give false.
        return SUSP.equals(statusString)
                || STOPT.equals(statusString)
        ;
    }

    //去掉代码的市场后缀，如 000001.SS -> 000001
    public static String symbolToProdCode(String symbol) {
        if (symbol != null && !"".equals(symbol)) {
            // A symbol longer than six characters must contain a dot, because everything from the
            // last dot onward is cut. For example, "399006.SZ" becomes "399006", while a
            // six-character "600000" is returned unchanged.
            if (symbol.length() > 6) {
                return symbol.substring(0, symbol.lastIndexOf("."));
            }
            return symbol;
        }
        // Null or empty input gives an empty string rather than null.
        return "";
    }

    /**
     * 第一个时间的年、月或日是否大于第二个时间
     *
     * @param time1   新的时间
     * @param time2   旧的时间
     * @param pattern 时间格式
     */
    public static boolean judgeNextDaysMinute(Calendar cal, String time1, String time2, String pattern) {
        //time1新的
        Date d1 = ValueUtil.stringToDate(time1, pattern);
        // The caller's Calendar is overwritten here and again for time2, so it ends up holding the
        // second time.
        cal.setTime(d1);
        int day1 = cal.get(Calendar.DAY_OF_MONTH);
        // MONTH is zero-based; adding one to both sides leaves the comparison unchanged.
        int month1 = cal.get(Calendar.MONTH) + 1;
        int year1 = cal.get(Calendar.YEAR);
        Date d2 = ValueUtil.stringToDate(time2, pattern);
        cal.setTime(d2);
        int day2 = cal.get(Calendar.DAY_OF_MONTH);
        int month2 = cal.get(Calendar.MONTH) + 1;
        int year2 = cal.get(Calendar.YEAR);
        // Each of day, month and year is compared on its own, and true is returned if any one is
        // larger. For example, day 5 of month 3 against day 20 of month 2 gives true through the
        // month. Equal dates give false.
        if (day1 - day2 > 0 || month1 - month2 > 0 || year1 - year2 > 0) {
            return true;
        } else {
            return false;
        }
    }

    //get和倒数第二个socket做处理
    public static void dealGetSUSPAndOCALL(List<RealBean> data) {
        // Entries are replaced in place, so the caller's list now holds new bean objects at those
        // indices.
        for (int i = 0; i < data.size(); i++) {
            RealBean quotationBean = data.get(i);
            if (isSUSP(quotationBean.getStatus())) {
                // The flag is set before copying because dealSUSPRealBean and dealOCALLSocketData
                // copy isClear from their source.
                quotationBean.setClear(true);
                data.set(i, dealSUSPRealBean(quotationBean));
            } else if (isOCALL(quotationBean.getStatus())) {
                quotationBean.setClear(true);
                // false keeps the ask and bid levels from the fetched data.
                data.set(i, dealOCALLSocketData(quotationBean, false));
            }
        }
    }

    //socket和本地内存中socket做处理
    public static void dealSocketSUSPAndOCALL(List<RealBean> data, List<RealBean> dataNew) {
        // The lists are paired by index, so dataNew needs at least as many entries as data.
        for (int i = 0; i < data.size(); i++) {
            RealBean quotationBean = data.get(i);
            RealBean quotationBeanNew = dataNew.get(i);

            // A null slot in dataNew is left as it is.
            if (quotationBeanNew == null) {
                continue;
            }
            // The pushed status goes in as the old status and the stored status as the new one, so
            // the START-after-OCALL exemption applies when the stored status is START and the
            // pushed one is OCALL. An empty pushed status is ignored.
            if (isChanged(quotationBeanNew.getStatus(), quotationBean.getStatus()) && !ValueUtil.isEmpty(quotationBeanNew.getStatus())) {
                if (isOCALL(quotationBeanNew.getStatus())) { //集合竞价盘
                    //处理集合竞价盘的socket
                    quotationBeanNew.setClear(true);
                    // The replacement is built from the entry in dataNew, so it carries the pushed
                    // status and prices. Passing true drops the ask and bid levels.
                    dataNew.set(i, dealOCALLSocketData(quotationBeanNew, true));
                }
            }
        }
    }

    /**
     * 处理集合竞价情况下的数据
     *
     * @return 是否需要处理(true 是  false 否)
     */
    public static boolean dealOCALLRealBean(RealBean socketQuotationBean, RealBean quotationBeanUpdate) {

        // A null update means nothing to apply.
        if (quotationBeanUpdate == null) {
            return false;
        }

        // The same argument order and empty-status rule as in dealSocketSUSPAndOCALL apply here.
        if (isChanged(quotationBeanUpdate.getStatus(), socketQuotationBean.getStatus()) && !ValueUtil.isEmpty(quotationBeanUpdate.getStatus())) {
            if (isOCALL(quotationBeanUpdate.getStatus())) {
                //集合竞价盘，给部分成员变量做特殊处理
                socketQuotationBean.setClear(true);
                // Only the clear flag on the socket bean is changed; building a replacement bean
                // is left to the caller.
                return true;
            }
        }

        return false;
    }

    /**
     * 停牌时生成新的行情数据：
     * 成交量、成交额置0，卖档、买档置null，其他字段复制原值
     * 非停牌直接返回原数据
     */
    public static RealBean dealSUSPRealBean(RealBean realBean) {
        // Fields not copied below keep whatever a new RealBean holds. A bean that is not
        // suspended comes back as the same object.
        if (isSUSP(realBean.getStatus())) {
            RealBean realBeanSocket = new RealBean();
            realBeanSocket.setSymbol(realBean.getSymbol());
            realBeanSocket.setName(realBean.getName());
            realBeanSocket.setCurrent(realBean.getCurrent());
            realBeanSocket.setPre_close(realBean.getPre_close());
            realBeanSocket.setStatus(realBean.getStatus());
            realBeanSocket.setChange_amount(realBean.getChange_amount());
            realBeanSocket.setChange_rate(realBean.getChange_rate());
            realBeanSocket.setUp_price(realBean.getUp_price());
            realBeanSocket.setDown_price(realBean.getDown_price());
            realBeanSocket.setPE(realBean.getPE());
            realBeanSocket.setMarket_value(realBean.getMarket_value());
            realBeanSocket.setCirculation_amount(realBean.getCirculation_amount());
            realBeanSocket.setCirculation_value(realBean.getCirculation_value());
            realBeanSocket.setTotal_shares(realBean.getTotal_shares());
            // Volume and turnover are stored as the string "0", not as null.
            realBeanSocket.setVolume("0");
            realBeanSocket.setBalance("0");
            realBeanSocket.setAsk(null);
            realBeanSocket.setBid(null);
            // The clear flag comes from the source, so it must be set on the source before this
            // call to carry over.
            realBeanSocket.setClear(realBean.isClear());
            return realBeanSocket;
        }
        return realBean;
    }

    /**
     * 集合竞价时生成新的行情数据：
     * 成交量、成交额置0，资金流向置0，涨停价、跌停价按现价的1.1倍和0.9倍计算
     *
     * @param isSocket false是从服务器请求过来的数据，保留买卖档
     *                 true是socket行情推送的，买卖档置null
     * @return 新的行情数据
     */
    public static RealBean dealOCALLSocketData(RealBean second, boolean isSocket) {

        // A new bean is built from the source, so the source itself is never modified.
        RealBean realBean = new RealBean();
        realBean.setSymbol(second.getSymbol());
        realBean.setName(second.getName());
        realBean.setCurrent(second.getCurrent());
        realBean.setPre_close(second.getPre_close());
        realBean.setStatus(second.getStatus());
        realBean.setChange_amount(second.getChange_amount());
        realBean.setChange_rate(second.getChange_rate());
        realBean.setPE(second.getPE());
        realBean.setMarket_value(second.getMarket_value());
        realBean.setCirculation_amount(second.getCirculation_amount());
        realBean.setCirculation_value(second.getCirculation_value());
        realBean.setTotal_shares(second.getTotal_shares());
        realBean.setVolume("0");
        realBean.setBalance("0");
        if (isSocket) {
            realBean.setAsk(null);
            realBean.setBid(null);
        } else {
            realBean.setAsk(second.getAsk());
            realBean.setBid(second.getBid());
        }
        // Eight comma-separated zeros replace whatever fund-flow values the source had.
        realBean.setFundflow("0,0,0,0,0,0,0,0");
        // The limit prices come from the current price rather than from the source's own limits.
        // For example, a current of "10" gives 11 and 9 before ValueUtil.priceFormat formats them.
        float current = ValueUtil.stringToFloat(second.getCurrent());
        realBean.setUp_price(ValueUtil.priceFormat.format(1.1f * current));
        realBean.setDown_price(ValueUtil.priceFormat.format(current * 0.9f));
        realBean.setClear(second.isClear());
        return realBean;
    }
}
