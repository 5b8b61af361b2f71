/*
 * Turns the first intraday trend data set returned for a TrendPusher request into per-minute
 * MinuteBean rows and hands them to the pusher's listener. onUpdateDataList reorders the set's
 * trends with PointSupplement and converts them with trendDataSetToMinuteBeanReSet. It stores the
 * result in the pusher's shared minuteBeans list and preClose, then posts a refresh to the main
 * thread. An empty conversion clears the list and notifies at once with a pre-close of 0.
 * Empty-list and error callbacks do nothing, so the listener is not told about those outcomes.
 */
package com.telrerel.yxg.chart.data;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.module.bean.MarketInfo;
import com.telrerel.yxg.module.bean.StockSummaryBean;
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

final class TrendDataCallback implements ListUpdateCallback<TrendDataSet> {

    /**
     * The owning pusher supplies the summary, symbol and listener, and holds the shared
     * minuteBeans list that this callback overwrites.
     */
    final TrendPusher pusher;
    /**
     * Market data whose timeZone hours are added when each minute index is turned into a clock
     * time.
     */
    final MarketInfo marketInfo;

    TrendDataCallback(TrendPusher pusher, MarketInfo marketInfo) {
        this.pusher = pusher;
        this.marketInfo = marketInfo;
    }

    @Override
    public void onUpdateDataList(List<TrendDataSet> list, int page, String propertyName) {
        // An empty response returns early, leaving minuteBeans as they were and the listener
        // uncalled.
        if (StringUtils.isEmpty(list)) {
            return;
        }
        // The parsed set replaces trends in place. trendDataSetToMinuteBeanReSet treats the last element
        // as the latest minute, so the set's order must end with it.
        AbstractSet<TrendData> set = PointSupplement.getInstance().parseTrendDataList(AppContext.getContext(), list.get(0), -1, true);
        // trends is cleared and refilled rather than replaced, so the set keeps its own list
        // object; the index access further down relies on it being a List.
        list.get(0).trends.clear();
        list.get(0).trends.addAll(set);
        //转换成beans后，执行后续操作：填充渲染
        List<MinuteBean> minuteBeans = trendDataSetToMinuteBeanReSet(list, pusher.summary,marketInfo);
        //自己派发并且重置分时的数据
        if (minuteBeans.size() == 0) {
            // With no beans the listener still gets the cleared list and 0, so a chart can reset;
            // this call is made on the current thread rather than posted, and pusher.preClose is
            // left unchanged.
            pusher.minuteBeans.clear();
            pusher.minuteDataListener.getMinuteData(pusher.minuteBeans, 0f);
            LogUtils.info("从网络上拉取到的分时图的数量 == 0 ");
            return;
        }

        // preClose is parsed only once beans exist; a null or non-numeric pre_close makes
        // Float.parseFloat throw here.
        pusher.preClose = Float.parseFloat(pusher.summary.getPre_close());

        // The shared list is replaced in place, so any holder of pusher.minuteBeans sees the new
        // rows.
        pusher.minuteBeans.clear();
        pusher.minuteBeans.addAll(minuteBeans);
        // refreshMinuteData reads minuteBeans and preClose when it runs on the main thread, not
        // when it is posted.
        AppContext.getMainHandler().post(this::refreshMinuteData);
    }

    /**
     * minuteDataListener is called without a null check, so the pusher must have been built with a
     * listener.
     */
    private void refreshMinuteData() {
        pusher.minuteDataListener.getMinuteData(pusher.minuteBeans, pusher.preClose);
    }

    @Override
    public void onUpdateEmptyList(String propertyName) {

    }

    @Override
    public void onUpdateError(int errorType, String errorMsg) {

    }

    /**
     * Only the first data set is used. Empty trends give an empty list, and every minute index
     * must be below 421.
     */
    private  List<MinuteBean> trendDataSetToMinuteBeanReSet(List<TrendDataSet> t, StockSummaryBean summary,MarketInfo marketInfo) {

        List<MinuteBean> minuteBeans = new ArrayList<>();
        TrendData previous;

        //只处理第一组数据：按分钟下标排列，跳过第211至300分钟，缺失的分钟沿用上一条数据
        TrendDataSet minute5 = t.get(0);
        previous = null;
        // A later trend with the same minute index overwrites an earlier one in its slot.
        TrendData[] data = new TrendData[421];
        for (TrendData trendData : minute5.trends) {
            data[trendData.getTimeMills().intValue()] = trendData;
        }
        if (minute5.trends.isEmpty()) {
            return minuteBeans;
        }
        int curMin5KLineIndex = minute5.trends.get(minute5.trends.size() - 1).getTimeMills().intValue();
        // Trends before minute 90 are never emitted. For a last index of 95 with data only at 90
        // and 93, the loop yields six beans: 91 and 92 copy 90, and 94 and 95 copy 93.
        for (int i = 90; i <= curMin5KLineIndex; i++) {
            if (i > 210 && i < 301) {
                continue;
            }
            if(!(i > 210 && i < 301)){
                TrendData trendData = data[i];
                if (trendData == null) {
                    // Gaps before the first real trend are dropped, since there is nothing to copy
                    // yet.
                    if (previous == null)
                        continue;
                    // The previous TrendData object itself is mutated, so its entry in trends
                    // takes the new minute and the zeroed turnover, amount and trade rate; the
                    // bean for this minute reads those values straight away.
                    trendData = previous;
                    trendData.setTimeMills((long) i);
                    trendData.setTurnover("0");
                    trendData.setAmount("0");
                    trendData.setTradeRate(0f);
                } else {
                    previous = trendData;
                }
                // Example: minute 90 with timeZone 8 adds 5,400,000 plus 28,800,000 ms to
                // DateTimeUtils.getDate of the trade day before formatting.
                long timeMills = trendData.getTimeMills() * 60 * 1000 + DateTimeUtils.getDate(trendData.getTradeDay()) + marketInfo.timeZone * 3600000;
                String time1 = DateTimeUtils.formatFullWithSecond24.format(new Date(timeMills));
                MinuteBean minuteBean = new MinuteBean();
                // The price is rounded to 3 decimals for funds and 2 otherwise as text, then
                // parsed back to float.
                minuteBean.setCurrent(Float.parseFloat(QuoteUtils.getPrice(Double.parseDouble(trendData.getNowPrice()), Stocks.isFund(summary.getMarketId()) ? 3 : 2)));
                minuteBean.setClose(minuteBean.current + "");
                // High, low and last close come from the summary, so every bean carries the same
                // values.
                minuteBean.setHigh(summary.getHigh());
                minuteBean.setLast_close(Float.parseFloat(summary.getPre_close()));
                minuteBean.setLow(summary.getLow());
                // The computed volume is truncated to int before being stored as text.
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
        return minuteBeans;
    }
}
