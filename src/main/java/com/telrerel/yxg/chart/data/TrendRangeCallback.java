/*
 * Turns the trend data sets returned for TrendPusher.loadTrendData, possibly several, into one
 * MinuteBean series and hands it to the pusher's listener. Only the first set is reordered through
 * PointSupplement. Each set is then walked minute by minute, and the lowest and highest prices
 * seen across all emitted beans become every bean's low and high. Unlike TrendDataCallback, it
 * leaves pusher.preClose alone and passes a baseline chosen from the first and last beans.
 * Empty-list and error callbacks do nothing.
 */
package com.telrerel.yxg.chart.data;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.module.bean.MarketInfo;
import com.telrerel.yxg.module.bean.TrendData;
import com.telrerel.yxg.module.bean.TrendDataSet;
import com.telrerel.yxg.module.bean.stock.MinuteBean;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.PointSupplement;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.Stocks;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class TrendRangeCallback implements ListUpdateCallback<TrendDataSet> {
    /**
     * Owner whose summary, symbol, shared minuteBeans list and listener this callback uses.
     */
    final TrendPusher pusher;
    /**
     * Supplies the timeZone hours used when formatting each minute's clock time.
     */
    final MarketInfo marketInfo;

    TrendRangeCallback(TrendPusher pusher, MarketInfo marketInfo) {
        this.pusher = pusher;
        this.marketInfo = marketInfo;
    }

    @Override
    public void onUpdateDataList(List<TrendDataSet> list, int page, String propertyName) {
        if (StringUtils.isEmpty(list)) {
            return;
        }

        // Only list.get(0) is reparsed and replaced in place; later sets are walked as received,
        // and the last trend in each is taken as that set's latest minute.
        AbstractSet<TrendData> set = PointSupplement.getInstance().parseTrendDataList(AppContext.getContext(), list.get(0), -1, false);
        list.get(0).trends.clear();
        list.get(0).trends.addAll(set);

        // Running price range over every emitted bean, filled minutes included; dmin starts at
        // Float.MAX_VALUE, so the first price always replaces it. Example: prices 10.0, 10.4 and
        // 9.8 leave dmin at 9.8 and dmax at 10.4.
        double dmax = 0L;
        double dmin = Float.MAX_VALUE;

        TrendData fragment;
        List<MinuteBean> minuteBeans = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            TrendDataSet minute5 = list.get(i);
            //按分钟下标排列，跳过第211至300分钟，缺失的分钟沿用上一条数据
            fragment = null;
            // The slot array and fragment are both reset for each set, so a gap never copies a
            // trend from another set.
            TrendData[] data = new TrendData[421];
            for (TrendData trendData : minute5.trends) {
                data[trendData.getTimeMills().intValue()] = trendData;
            }
            // An empty set is skipped, and the next one is still processed.
            if (minute5.trends.isEmpty()) {
                continue;
            }
            int curMin5KLineIndex =   minute5.trends.get(minute5.trends.size() - 1).getTimeMills().intValue();
            for (int j = 90; j <= curMin5KLineIndex; j++) {
                if (j > 210 && j < 301) {
                    continue;
                }
                if(!(j > 210 && j < 301)){
                    TrendData trendData = data[j];
                    if (trendData == null) {
                        if (fragment == null)
                            continue;
                        // The earlier TrendData object is mutated and reused, so its entry in
                        // trends changes too.
                        trendData = fragment;
                        trendData.setTimeMills((long) j);
                        trendData.setTurnover("0");
                        trendData.setAmount("0");
                        trendData.setTradeRate(0f);
                    } else {
                        fragment = trendData;
                    }
                    double m = Double.parseDouble(trendData.getNowPrice());
                    if (m > dmax) {
                        dmax = m;
                    }
                    if (m < dmin) {
                        dmin = m;
                    }

                    String time1 = DateTimeUtils.formatFullWithSecond24.format(new Date(DateTimeUtils.getDate(trendData.getTradeDay()) + marketInfo.timeZone * 3600000 + trendData.getTimeMills() * 60 * 1000));
                    MinuteBean minuteBean = new MinuteBean();
                    minuteBean.setCurrent(Float.parseFloat(QuoteUtils.getPrice(Double.parseDouble(trendData.getNowPrice()), Stocks.isFund(pusher.summary.getMarketId())? 3:2)));
                    // close keeps the rounded price as text, while current holds the same value as
                    // a float.
                    minuteBean.setClose(QuoteUtils.getPrice(Double.parseDouble(trendData.getNowPrice()), Stocks.isFund(pusher.summary.getMarketId())? 3:2));
                    // Each bean's last close is its own set's prevClose, so beans from different
                    // sets can differ.
                    minuteBean.setLast_close((float) minute5.prevClose);
                    minuteBean.setVolume(String.valueOf((int) QuoteUtils.getVolume(Double.valueOf(trendData.getTurnover()).doubleValue(), 100L)));
                    minuteBean.setSymbol(pusher.symbol);
                    minuteBean.setAvg(Float.parseFloat(trendData.getAveragePrice()));
                    minuteBean.setBalance(trendData.getAmount());
                    minuteBean.setTradeRate(String.valueOf(trendData.getTradeRate()));
                    minuteBean.setInterval("quoteMin1");
                    minuteBean.setTime(time1);
                    minuteBean.tradeDay = trendData.getTradeDay();
                    minuteBean.timeMills = trendData.getTimeMills();
                    minuteBeans.add(minuteBean);
                }
            }
        }
        // With no beans from any set, the listener gets the cleared list and 0 immediately,
        // without posting to the main thread.
        if (minuteBeans.size() == 0) {
            pusher.minuteBeans.clear();
            pusher.minuteDataListener.getMinuteData(pusher.minuteBeans, 0f);

            return;
        }

        // Every bean gets the same range as text, for example low "9.8" and high "10.4".
        for (MinuteBean b : minuteBeans) {
            b.setLow(String.valueOf(dmin));
            b.setHigh(String.valueOf(dmax));
        }

        pusher.minuteBeans.clear();
        pusher.minuteBeans.addAll(minuteBeans);

        //首尾同一天时以首条的昨收为基准，否则以首条的收盘价为基准
        MinuteBean tailMinuteBean = minuteBeans.get(minuteBeans.size() - 1);
        MinuteBean headMinuteBean = minuteBeans.get(0);
        float pre = headMinuteBean.closeFloat;
        if (tailMinuteBean.day.equalsIgnoreCase(headMinuteBean.day)) {
            pre = headMinuteBean.getLast_close();
        }
        // Copied to an effectively final local so that the posted lambda can capture it.
        float SetPreClose = pre;
        AppContext.getMainHandler().post(() -> refreshMinuteData(SetPreClose));
    }

    /**
     * Runs on the main thread with the list as it stands at that moment; minuteDataListener is
     * called without a null check.
     */
    private void refreshMinuteData(float SetPreClose) {
        pusher.minuteDataListener.getMinuteData(pusher.minuteBeans, SetPreClose);
    }

    @Override
    public void onUpdateEmptyList(String propertyName) {

    }

    @Override
    public void onUpdateError(int errorType, String errorMsg) {

    }
}
