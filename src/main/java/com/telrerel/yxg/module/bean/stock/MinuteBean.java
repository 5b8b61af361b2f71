/*
 * Extends the bar bean with intraday values such as the latest price, averages and rate fields,
 * and orders beans in time. compareTo compares the Dates that getDate parses and caches from the
 * inherited time fields. toString prints the bean as JSON through GsonUtil.
 */
package com.telrerel.yxg.module.bean.stock;

import com.telrerel.lib_network.util.GsonUtil;

/**
 * 分时线实体类
 */
public class MinuteBean extends KlineBean implements Comparable<MinuteBean> {
    public Long timeMills = 0L;
    public float avgRate;//时点均价同比分时涨跌幅状态
    public float volRate;//时点成交额同比分时涨跌幅状态
    public float closeRate;//收盘价同比分时涨跌幅状态
    public String tradeDay;
    public float current;// 最新价
    public float avg;// 时点均价
    public float avgPrice;// 分时均价(量价线)
    private float last_close;// 昨收

    public MinuteBean() {
        super();
    }

    public MinuteBean(String time, String open, String high, String low, String close, String vol, String amount) {
        super(time, open, high, low, close, vol, amount);
    }

    public float getCurrent() {
        return current;
    }

    public void setCurrent(float current) {
        this.current = current;
    }

    public float getAvg() {
        return avg;
    }

    public void setAvg(float avg) {
        this.avg = avg;
    }

    public float getAvgPrice() {
        return avgPrice;
    }

    public void setAvgPrice(float avgPrice) {
        this.avgPrice = avgPrice;
    }

    public float getLast_close() {
        return last_close;
    }

    public void setLast_close(float last_close) {
        this.last_close = last_close;
    }

    @Override
    public String toString() {
        return GsonUtil.getInstance().toJson(this);
    }

    @Override
    public int compareTo(MinuteBean minuteBean) {
        // Beans whose parsed dates are equal compare as 0. getDate must return a Date for both
        // beans, or the getTime call throws.
        if (this.getDate().getTime() > minuteBean.getDate().getTime()) {
            return 1;
        } else if (this.getDate().getTime() < minuteBean.getDate().getTime()) {
            return -1;
        } else {
            return 0;
        }
    }
}
