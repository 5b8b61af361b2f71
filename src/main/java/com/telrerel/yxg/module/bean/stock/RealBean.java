/*
 * Holds one real-time quote as text fields that Gson fills by field name, plus a flag marking
 * cleared prices. A quote is updated in place in two ways: setRealBean(RealBean) overlays a newer
 * quote's non-null values, so a partial update keeps the older ones, and setRealBean(KlineBean,
 * String) overwrites the price and volume fields from one bar and derives the change amount and
 * rate from a given previous close. The static dateToMinuteTime turns "yyyy-MM-dd HH:mm:ss" text
 * into "HH:mm" through the private stringToDate. No value is parsed or checked when assigned, and
 * arithmetic happens only in the bar overload.
 */
package com.telrerel.yxg.module.bean.stock;

import com.google.gson.annotations.SerializedName;
import com.telrerel.yxg.utils.ValueUtil;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 用于现货实时行情
 * 包括 大盘、个股的实时数据
 */
public class RealBean extends BaseRealBean implements Serializable {

    /**
     * Every market value below is stored as the received text, never as a number. A null is what
     * the merge treats as absent, and any arithmetic must parse the text first, as the bar
     * overload of setRealBean does with ValueUtil.stringToFloat.
     */
    private String min5_change;
    private String entrust_rate;
    /**
     * close_5, close_22, vol_ratio_5 and vol_ratio_22 are read by Gson and printed by toString,
     * but the merge in setRealBean(RealBean) never copies them, so a merged target keeps its own
     * values for these four.
     */
    private String close_5;
    private String EPS;
    private String turnover_ratio;
    private String day22_change;
    /**
     * high, low, open, current, volume and balance are the six fields the bar overload copies from
     * a KlineBean. That overload also writes pre_close, change_amount and change_rate, and leaves
     * every other field alone.
     */
    private String high;
    private String pre_close;
    private String balance;
    private String HS300;
    /**
     * abbr, HS300, pinyin, industry and leading_symbol are also outside the merge, so values set
     * once survive later merges and change only through deserialization or their setters.
     */
    private String abbr;
    /**
     * up_num and down_num are outside the merge as well, and so are amplitude, issue_date and
     * day5_change, while day22_change is merged.
     */
    private String up_num;
    private String down_price;
    private String market_value;
    private String fundflow;
    private String volume;
    private String pinyin;
    private String entrust_diff;
    private String up_price;
    private String vol_ratio_22;
    private String total_shares;
    private String vol_ratio;
    private String close_22;
    private String vol_ratio_5;
    private String BPS;
    private String industry;
    private String avg_price;
    /**
     * When change_amount and change_rate come from a bar, they are formatted through
     * ValueUtil.priceFormat. When they come from JSON or the merge, they hold whatever text
     * arrived.
     */
    private String change_amount;
    private String current;
    private String amplitude;
    private String R;
    private String issue_date;
    private String low;
    private String circulation_value;
    private String leading_symbol;
    private String amount_in;
    private String circulation_amount;
    @SerializedName("52_high") private String value52_high;
    @SerializedName("52_low") private String value52_low;
    private String change_rate;
    private String amount_out;
    private String day5_change;
    private String PB;
    private String PE;
    private String ask;
    private String time;
    private String bid;
    private String down_num;
    private String open;
    /**
     * These five fields, like the 52-week pair, are skipped by both setRealBean overloads, so
     * within this class only deserialization and their own setters write them.
     */
    private String date_ps;
    private String allotted_ps;
    private String rationed_ps;
    private String rationed_px;
    private String bonus_ps;

    /**
     * nows is merged like the quote fields, but it is the only String field left out of toString.
     */
    private String nows;

    /**
     * Set on a quote that is suspended or in the opening call auction, whose price fields are
     * shown cleared.
     */
    private boolean clear;

    /**
     * Leaves every field declared here null and clear false; this is the state a JSON parse starts
     * from before it fills fields.
     */
    public RealBean() {

    }

    /**
     * The flag defaults to false, and neither setRealBean overload reads or copies it, so a merged
     * target keeps its own flag.
     */
    public boolean isClear() {
        return clear;
    }

    /**
     * Only this setter changes the flag, so a caller that marks prices as cleared must also reset
     * the flag itself.
     */
    public void setClear(boolean clear) {
        this.clear = clear;
    }

    /**
     * Passes nameCN and symbol to the base-class constructor; the fields declared here still start
     * null, and clear starts false.
     */
    public RealBean(String nameCN, String symbol) {
        super(nameCN, symbol);
    }


    /**
     * getters and setters。。。。。。。。。。。。。。。
     */

    public String getMin5_change() {
        // Getters here return the stored text reference unchanged, and setters store their
        // argument without parsing or trimming, null included; this holds for every accessor pair
        // down to nows.
        return min5_change;
    }

    public void setMin5_change(String min5_change) {
        this.min5_change = min5_change;
    }

    public String getEntrust_rate() {
        return entrust_rate;
    }

    public void setEntrust_rate(String entrust_rate) {
        this.entrust_rate = entrust_rate;
    }

    public String getClose_5() {
        return close_5;
    }

    public void setClose_5(String close_5) {
        this.close_5 = close_5;
    }

    public String getEPS() {
        return EPS;
    }

    public void setEPS(String EPS) {
        this.EPS = EPS;
    }

    public String getTurnover_ratio() {
        return turnover_ratio;
    }

    public void setTurnover_ratio(String turnover_ratio) {
        this.turnover_ratio = turnover_ratio;
    }

    public String getDay22_change() {
        return day22_change;
    }

    public void setDay22_change(String day22_change) {
        this.day22_change = day22_change;
    }

    public String getHigh() {
        return high;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public String getPre_close() {
        return pre_close;
    }

    public void setPre_close(String pre_close) {
        this.pre_close = pre_close;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getHS300() {
        return HS300;
    }

    public void setHS300(String HS300) {
        this.HS300 = HS300;
    }

    public String getAbbr() {
        return abbr;
    }

    public void setAbbr(String abbr) {
        this.abbr = abbr;
    }

    public String getUp_num() {
        return up_num;
    }

    public void setUp_num(String up_num) {
        this.up_num = up_num;
    }

    public String getDown_price() {
        return down_price;
    }

    public void setDown_price(String down_price) {
        this.down_price = down_price;
    }

    public String getMarket_value() {
        return market_value;
    }

    public void setMarket_value(String market_value) {
        this.market_value = market_value;
    }

    public String getFundflow() {
        return fundflow;
    }

    public void setFundflow(String fundflow) {
        this.fundflow = fundflow;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getEntrust_diff() {
        return entrust_diff;
    }

    public void setEntrust_diff(String entrust_diff) {
        this.entrust_diff = entrust_diff;
    }

    public String getUp_price() {
        return up_price;
    }

    public void setUp_price(String up_price) {
        this.up_price = up_price;
    }

    public String getVol_ratio_22() {
        return vol_ratio_22;
    }

    public void setVol_ratio_22(String vol_ratio_22) {
        this.vol_ratio_22 = vol_ratio_22;
    }

    public String getTotal_shares() {
        return total_shares;
    }

    public void setTotal_shares(String total_shares) {
        this.total_shares = total_shares;
    }

    public String getVol_ratio() {
        return vol_ratio;
    }

    public void setVol_ratio(String vol_ratio) {
        this.vol_ratio = vol_ratio;
    }

    public String getClose_22() {
        return close_22;
    }

    public void setClose_22(String close_22) {
        this.close_22 = close_22;
    }

    public String getVol_ratio_5() {
        return vol_ratio_5;
    }

    public void setVol_ratio_5(String vol_ratio_5) {
        this.vol_ratio_5 = vol_ratio_5;
    }

    public String getBPS() {
        return BPS;
    }

    public void setBPS(String BPS) {
        this.BPS = BPS;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getAvg_price() {
        return avg_price;
    }

    public void setAvg_price(String avg_price) {
        this.avg_price = avg_price;
    }

    public String getChange_amount() {
        return change_amount;
    }

    public void setChange_amount(String change_amount) {
        this.change_amount = change_amount;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getAmplitude() {
        return amplitude;
    }

    public void setAmplitude(String amplitude) {
        this.amplitude = amplitude;
    }

    public String getR() {
        return R;
    }

    public void setR(String r) {
        R = r;
    }

    public String getIssue_date() {
        return issue_date;
    }

    public void setIssue_date(String issue_date) {
        this.issue_date = issue_date;
    }

    public String getLow() {
        return low;
    }

    public void setLow(String low) {
        this.low = low;
    }

    public String getCirculation_value() {
        return circulation_value;
    }

    public void setCirculation_value(String circulation_value) {
        this.circulation_value = circulation_value;
    }

    public String getLeading_symbol() {
        return leading_symbol;
    }

    public void setLeading_symbol(String leading_symbol) {
        this.leading_symbol = leading_symbol;
    }

    public String getAmount_in() {
        return amount_in;
    }

    public void setAmount_in(String amount_in) {
        this.amount_in = amount_in;
    }

    public String getCirculation_amount() {
        return circulation_amount;
    }

    public void setCirculation_amount(String circulation_amount) {
        this.circulation_amount = circulation_amount;
    }

    public String getValue52_high() {
        return value52_high;
    }

    public void setValue52_high(String value52_high) {
        this.value52_high = value52_high;
    }

    public String getValue52_low() {
        return value52_low;
    }

    public void setValue52_low(String value52_low) {
        this.value52_low = value52_low;
    }

    public String getChange_rate() {
        return change_rate;
    }

    public void setChange_rate(String change_rate) {
        this.change_rate = change_rate;
    }

    public String getAmount_out() {
        return amount_out;
    }

    public void setAmount_out(String amount_out) {
        this.amount_out = amount_out;
    }

    public String getDay5_change() {
        return day5_change;
    }

    public void setDay5_change(String day5_change) {
        this.day5_change = day5_change;
    }

    public String getPB() {
        return PB;
    }

    public void setPB(String PB) {
        this.PB = PB;
    }

    public String getPE() {
        return PE;
    }

    public void setPE(String PE) {
        this.PE = PE;
    }

    public String getAsk() {
        return ask;
    }

    public void setAsk(String ask) {
        this.ask = ask;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getDown_num() {
        return down_num;
    }

    public void setDown_num(String down_num) {
        this.down_num = down_num;
    }

    public String getOpen() {
        return open;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    public String getDate_ps() {
        return date_ps;
    }

    public void setDate_ps(String date_ps) {
        this.date_ps = date_ps;
    }

    public String getAllotted_ps() {
        return allotted_ps;
    }

    public void setAllotted_ps(String allotted_ps) {
        this.allotted_ps = allotted_ps;
    }

    public String getRationed_ps() {
        return rationed_ps;
    }

    public void setRationed_ps(String rationed_ps) {
        this.rationed_ps = rationed_ps;
    }

    public String getRationed_px() {
        return rationed_px;
    }

    public void setRationed_px(String rationed_px) {
        this.rationed_px = rationed_px;
    }

    public String getBonus_ps() {
        return bonus_ps;
    }

    public void setBonus_ps(String bonus_ps) {
        this.bonus_ps = bonus_ps;
    }

    public String getNows() {
        return nows;
    }

    public void setNows(String nows) {
        this.nows = nows;
    }

    /**
     * Overlays a newer quote onto this one: each value tested below is copied only when the source
     * holds non-null text, so a partial update leaves the rest as they were. Example: this holds
     * current 10.00 and high 10.20, and a source with current 10.30 and high null leaves current
     * 10.30 and high 10.20. Fields not tested below, such as industry, pinyin, the 52-week pair,
     * the per-share fields, up_num, down_num and clear, are never copied.
     */
    public void setRealBean(RealBean realBean) {
        // A null source is ignored rather than clearing this quote.
        if (realBean == null) return;
        // name, symbol and status go through the base-class accessors, under the same rule that a
        // null source value leaves the current one in place.
        if (realBean.getName() != null)
            this.setName(realBean.getName());
        if (realBean.getSymbol() != null)
            this.setSymbol(realBean.getSymbol());
        if (realBean.getStatus() != null)
            this.setStatus(realBean.getStatus());
        // The source's private fields are read directly, which is allowed because both objects
        // share this class. Each check touches a different field, so the order of the checks does
        // not change the result.
        if (realBean.min5_change != null) {
            this.min5_change = realBean.min5_change;
        }
        if (realBean.entrust_rate != null) {
            this.entrust_rate = realBean.entrust_rate;
        }
        if (realBean.EPS != null) {
            this.EPS = realBean.EPS;
        }
        if (realBean.turnover_ratio != null) {
            this.turnover_ratio = realBean.turnover_ratio;
        }
        if (realBean.day22_change != null) {
            this.day22_change = realBean.day22_change;
        }
        if (realBean.high != null) {
            this.high = realBean.high;
        }
        if (realBean.pre_close != null) {
            this.pre_close = realBean.pre_close;
        }
        if (realBean.balance != null) {
            this.balance = realBean.balance;
        }
        if (realBean.down_price != null) {
            this.down_price = realBean.down_price;
        }
        if (realBean.market_value != null) {
            this.market_value = realBean.market_value;
        }
        if (realBean.fundflow != null) {
            this.fundflow = realBean.fundflow;
        }
        if (realBean.volume != null) {
            this.volume = realBean.volume;
        }
        if (realBean.entrust_diff != null) {
            this.entrust_diff = realBean.entrust_diff;
        }
        if (realBean.up_price != null) {
            this.up_price = realBean.up_price;
        }
        if (realBean.total_shares != null) {
            this.total_shares = realBean.total_shares;
        }
        if (realBean.vol_ratio != null) {
            this.vol_ratio = realBean.vol_ratio;
        }
        if (realBean.BPS != null) {
            this.BPS = realBean.BPS;
        }
        if (realBean.avg_price != null) {
            this.avg_price = realBean.avg_price;
        }
        if (realBean.change_amount != null) {
            this.change_amount = realBean.change_amount;
        }
        if (realBean.current != null) {
            this.current = realBean.current;
        }
        if (realBean.R != null) {
            this.R = realBean.R;
        }
        if (realBean.low != null) {
            this.low = realBean.low;
        }
        if (realBean.circulation_value != null) {
            this.circulation_value = realBean.circulation_value;
        }
        if (realBean.amount_in != null) {
            this.amount_in = realBean.amount_in;
        }
        if (realBean.circulation_amount != null) {
            this.circulation_amount = realBean.circulation_amount;
        }
        if (realBean.change_rate != null) {
            this.change_rate = realBean.change_rate;
        }
        if (realBean.amount_out != null) {
            this.amount_out = realBean.amount_out;
        }
        if (realBean.PB != null) {
            this.PB = realBean.PB;
        }
        if (realBean.PE != null) {
            this.PE = realBean.PE;
        }
        if (realBean.ask != null) {
            this.ask = realBean.ask;
        }
        if (realBean.time != null) {
            this.time = realBean.time;
        }
        if (realBean.bid != null) {
            this.bid = realBean.bid;
        }
        if (realBean.open != null) {
            this.open = realBean.open;
        }
        // nows follows the same non-null rule even though toString omits it.
        if (realBean.nows != null) {
            this.nows = realBean.nows;
        }
    }

    /**
     * 用K线信息更新行情数据
     *
     * @param kl        k线对象 {@link KlineBean}，包含 open,high,low,close,成交量，成交额
     * @param preClose 昨收，用于计算涨跌额与涨跌幅
     */
    public void setRealBean(KlineBean kl, String preClose) {
        // Unlike the merge overload, this one copies the bar's values even when they are null. kl
        // itself must not be null, because its fields are read directly with no check.
        open = kl.open;	/** 开盘 。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。 */
        high = kl.high; /** 最高 。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。 */
        low = kl.low;   /** 最低 。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。 */
        current = kl.close; /** 收盘。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。 */
        volume = kl.volume; /** 成交量。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。 */
        balance = kl.balance;   /** 成交额。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。 */
        // pre_close takes the caller's text as given, so the stored previous close and the derived
        // change come from the same input.
        this.pre_close = preClose;
        //计算涨跌额（change），涨跌幅（percent）
        float preClosePrice = ValueUtil.stringToFloat(preClose);
        // The rate expression below parses preClose again instead of reusing preClosePrice,
        // because the guard may already have replaced a zero with 1, and a fresh parse still sees
        // the zero. Example: preClose 0 and close 3 give an amount of 3 - 0 = 3 and then a rate of
        // 0. With preClose 10 and close 10.5, the amount is 0.5 before it is formatted through
        // ValueUtil.priceFormat.
        float closePrice = ValueUtil.stringToFloat(kl.close);
        //change
        change_amount = ValueUtil.priceFormat.format(closePrice - preClosePrice);
        // A previous close of 0 would make the float division below yield Infinity or NaN;
        // such a rate is shown as 0 instead. The guard must stay after the amount line. Example
        // rate: previous close 10 and close 10.5 give 0.5 * 100 / 10 = 5.
        if (preClosePrice == 0f) preClosePrice = 1f;
        //percent
        change_rate = ValueUtil.priceFormat.format(ValueUtil.stringToFloat(preClose) == 0f ? 0f : (closePrice - preClosePrice) * 100f / preClosePrice);
    }

    /**
     * Parses the pattern "yyyy-MM-dd HH:mm:ss", where HH is the 24-hour field. Returns null when
     * the text does not match. A new formatter is built on every call, so no formatter state is
     * shared between calls.
     */
    private static Date stringToDate(String dateS) {
        // The locale is fixed, so parsing does not depend on the device's default locale. A
        // SimpleDateFormat is lenient by default, so out-of-range fields such as month 13 roll
        // over into the next unit instead of failing.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            // DateFormat.parse reads from the start of the text and may stop before the end, so
            // extra trailing characters after the seconds do not cause a failure.
            return simpleDateFormat.parse(dateS);
        } catch (ParseException e) {
            // The failure is printed to standard error and swallowed, so callers see only the
            // null.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reduces a date-time string in the pattern above to its hour and minute as "HH:mm". Returns
     * an empty string when the input cannot be parsed. The output uses the 24-hour field.
     */
    public static String dateToMinuteTime(String dateTime, String temp) {
        // Both this formatter and the parser use the default time zone, so the hour and minute
        // come out as written. Example: an input whose time part is 14:05:59 yields "14:05"; the
        // seconds are dropped, not rounded.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
        Date date = stringToDate(dateTime);
        // A null date is the only failure signal stringToDate gives, so this single check covers
        // every parse failure.
        if (date != null)
            return simpleDateFormat.format(date);
        else {
            // Failure returns empty text rather than null, so the result of this method is never
            // null.
            return "";
        }
    }

    @Override
    public String toString() {
        // Fields appear in declaration order. nows, clear and the base-class fields are not
        // included, and a null field prints as 'null' inside the quotes.
        return "RealBean{" +
                "min5_change='" + min5_change + '\'' +
                ", entrust_rate='" + entrust_rate + '\'' +
                ", close_5='" + close_5 + '\'' +
                ", EPS='" + EPS + '\'' +
                ", turnover_ratio='" + turnover_ratio + '\'' +
                ", day22_change='" + day22_change + '\'' +
                ", high='" + high + '\'' +
                ", pre_close='" + pre_close + '\'' +
                ", balance='" + balance + '\'' +
                ", HS300='" + HS300 + '\'' +
                ", abbr='" + abbr + '\'' +
                ", up_num='" + up_num + '\'' +
                ", down_price='" + down_price + '\'' +
                ", market_value='" + market_value + '\'' +
                ", fundflow='" + fundflow + '\'' +
                ", volume='" + volume + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", entrust_diff='" + entrust_diff + '\'' +
                ", up_price='" + up_price + '\'' +
                ", vol_ratio_22='" + vol_ratio_22 + '\'' +
                ", total_shares='" + total_shares + '\'' +
                ", vol_ratio='" + vol_ratio + '\'' +
                ", close_22='" + close_22 + '\'' +
                ", vol_ratio_5='" + vol_ratio_5 + '\'' +
                ", BPS='" + BPS + '\'' +
                ", industry='" + industry + '\'' +
                ", avg_price='" + avg_price + '\'' +
                ", change_amount='" + change_amount + '\'' +
                ", current='" + current + '\'' +
                ", amplitude='" + amplitude + '\'' +
                ", R='" + R + '\'' +
                ", issue_date='" + issue_date + '\'' +
                ", low='" + low + '\'' +
                ", circulation_value='" + circulation_value + '\'' +
                ", leading_symbol='" + leading_symbol + '\'' +
                ", amount_in='" + amount_in + '\'' +
                ", circulation_amount='" + circulation_amount + '\'' +
                ", value52_high='" + value52_high + '\'' +
                ", value52_low='" + value52_low + '\'' +
                ", change_rate='" + change_rate + '\'' +
                ", amount_out='" + amount_out + '\'' +
                ", day5_change='" + day5_change + '\'' +
                ", PB='" + PB + '\'' +
                ", PE='" + PE + '\'' +
                ", ask='" + ask + '\'' +
                ", time='" + time + '\'' +
                ", bid='" + bid + '\'' +
                ", down_num='" + down_num + '\'' +
                ", open='" + open + '\'' +
                ", date_ps='" + date_ps + '\'' +
                ", allotted_ps='" + allotted_ps + '\'' +
                ", rationed_ps='" + rationed_ps + '\'' +
                ", rationed_px='" + rationed_px + '\'' +
                ", bonus_ps='" + bonus_ps + '\'' +
                '}';
    }
}
