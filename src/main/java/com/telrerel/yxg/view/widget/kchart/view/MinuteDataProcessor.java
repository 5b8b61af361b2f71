/*
 * Prepares an intraday minute series for drawing on a MinuteView. For a non-empty list with a
 * non-zero base price, setData computes each bean's average price and finds the largest distance
 * of any high or low from the base price, plus the largest volume. It also labels each new
 * calendar day in the list. It then writes each bean's closeRate, avgRate and volRate, scaled
 * against those extremes, and asks the view to redraw. Three package-private flags choose how the
 * average is computed and whether it widens the range, so they must be set before setData.
 */
package com.telrerel.yxg.view.widget.kchart.view;

import android.util.SparseArray;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.module.bean.stock.MinuteBean;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class MinuteDataProcessor {
    public static int MORNING_OPEN = 570;
    public static int MORNING_CLOSE = 690;
    public static int AFTERNOON_OPEN = 780;
    public static int AFTERNOON_CLOSE = 900;
    public float basePrice;
    private MinuteView chartView;
    public List<Integer> dateIndexes;
    public SparseArray<String> dateLabels;
    private boolean firstAvgValid;
    boolean hasMarket;
    public float maxMinute;
    public long maxVolume;
    public List<MinuteBean> minuteList;
    public float minuteMaxRate;
    private DecimalFormat typedecimal2;
    /**
     * When false, every bean's average is zeroed; when true, avgFromVolume picks either a running
     * turnover-over-volume average or the avg already in the bean.
     */
    boolean avgEnabled;
    boolean avgFromVolume;
    /**
     * When true, a non-zero average also counts toward maxMinute, so the scale covers the average
     * line as well.
     */
    boolean avgAsExtremum;

    public MinuteDataProcessor(MinuteView minuteView) {
        this.chartView = minuteView;
        this.typedecimal2 = new DecimalFormat("0.00");
    }

    /**
     * The label structures are recreated before processData fills them, so nothing carries over
     * from an earlier call.
     */
    public final void setData(List<MinuteBean> list, float price) {
        this.dateLabels = new SparseArray<>();
        this.dateIndexes = new ArrayList<>();
        processData(list, price);
        this.chartView.invalidate();
    }

    private void processData(List<MinuteBean> list, float price) {
        this.minuteList = list;
        this.basePrice = price;
        this.maxMinute = 0.0f;
        this.maxVolume = 0;
        this.minuteMaxRate = 0.0f;
        // A zero base price leaves both extremes at zero and avoids the divisions by price below;
        // the beans keep whatever rates they already had.
        if (price == 0.0f) {
            this.minuteMaxRate = 0.0f;
            this.maxMinute = 0.0f;
        } else if (list == null || list.size() == 0) {
            this.minuteMaxRate = 10.0f;
            this.maxMinute = (10.0f * price) / 100.0f;
        } else {
            Calendar instance = Calendar.getInstance();
            int dayIndex = 1;
            int index = 0;
            double balanceSum = 0.0d;
            double volumeSum = 0.0d;
            float avgPrice = 0.0f;
            while (index < this.minuteList.size()) {
                MinuteBean minuteBean = this.minuteList.get(index);
                float closePrice = minuteBean.closeFloat;
                float highPrice = minuteBean.highFloat;
                float lowPrice = minuteBean.lowFloat;
                if (this.avgEnabled) {
                    // Running turnover over volume, divided by 100: a balance sum of 1,000,000 and
                    // a volume sum of 500 give 20.0. Until some volume has been seen, the bar's
                    // close price is used.
                    if (this.avgFromVolume) {
                        balanceSum += (double) minuteBean.balanceLong;
                        volumeSum += (double) minuteBean.volLong;
                        if (volumeSum != 0.0d) {
                            closePrice = (float) ((balanceSum / volumeSum) / 100.0d);
                        }
                        avgPrice = closePrice;
                        new BigDecimal(avgPrice);
                        minuteBean.setAvg(avgPrice);
                        minuteBean.setAvgPrice(minuteBean.getAvg());
                    } else {
                        avgPrice = minuteBean.avg;
                        minuteBean.setAvgPrice(avgPrice);
                        if (avgPrice == 0.0f) {
                            LogUtils.e("MinuteDataHelper", "avg Price is 0.0f");
                        }
                    }
                } else {
                    minuteBean.setAvg(0.0f);
                    minuteBean.setAvgPrice(0.0f);
                }
                // The first bar always opens day 1 in dateLabels; firstAvgValid stays false when
                // averages are disabled.
                if (index == 0) {
                    this.firstAvgValid = avgPrice != 0.0f;
                    this.dateLabels.put(dayIndex, minuteBean.md);
                } else {
                    // Day, month and year are compared separately and any positive difference
                    // counts. Going from the last day of a month to the first of the next gives a
                    // negative day difference but a positive month difference, and a year change
                    // is caught the same way.
                    instance.setTime(minuteBean.getDate());
                    int day = instance.get(5);
                    int month = instance.get(2) + 1;
                    int year = instance.get(1);
                    instance.setTime(this.minuteList.get(index - 1).getDate());
                    int prevDay = instance.get(5);
                    int prevMonth = instance.get(2) + 1;
                    int prevYear = instance.get(1);
                    // a new trading day starts: label it and restart the average sums
                    if (day - prevDay > 0 || month - prevMonth > 0 || year - prevYear > 0) {
                        dayIndex++;
                        this.dateLabels.put(dayIndex, minuteBean.md);
                        this.dateIndexes.add(Integer.valueOf(index));
                        // The sums restart from this bar alone, so the new day's average ignores
                        // the previous day; dateIndexes holds the list index where each day after
                        // the first begins.
                        volumeSum = (double) minuteBean.volLong;
                        balanceSum = (double) minuteBean.balanceLong;
                        if (this.avgEnabled && this.avgFromVolume) {
                            avgPrice = volumeSum != 0.0d ? (float) ((balanceSum / volumeSum) / 100.0d) : minuteBean.closeFloat;
                            minuteBean.setAvg(avgPrice);
                            minuteBean.setAvgPrice(minuteBean.getAvg());
                        }
                    }
                }
                instance.setTime(minuteBean.getDate());
                if (this.avgAsExtremum && avgPrice != 0.0f) {
                    this.maxMinute = Math.max(this.maxMinute, Math.abs(avgPrice - price));
                }
                this.maxMinute = Math.max(this.maxMinute, Math.abs(highPrice - price));
                this.maxMinute = Math.max(this.maxMinute, Math.abs(lowPrice - price));
                this.maxVolume = Math.max(this.maxVolume, minuteBean.volLong);
                index++;
            }
            // A series that never moves from the base price falls back to the 10 percent range;
            // otherwise the rate is a percentage: price 10 and maxMinute 0.5 give 5.
            if (this.maxMinute == 0.0f) {
                this.minuteMaxRate = 10.0f;
                this.maxMinute = (price * 10.0f) / 100.0f;
            } else {
                this.minuteMaxRate = (this.maxMinute * 100.0f) / price;
            }
            for (MinuteBean minuteBean2 : this.minuteList) {
                float close = minuteBean2.closeFloat;
                float avg = minuteBean2.avgPrice;
                long volume = minuteBean2.volLong;
                // Each rate is an offset from the base price over twice maxMinute, so values
                // within the range fall between -0.5 and 0.5: close 10.25, price 10 and maxMinute
                // 0.5 give 0.25. volRate runs from 0 to 1.
                minuteBean2.closeRate = (close - price) / (this.maxMinute * 2.0f);
                minuteBean2.avgRate = (avg - price) / (this.maxMinute * 2.0f);
                minuteBean2.volRate = ((float) volume) / ((float) this.maxVolume);
            }
        }
        LogUtils.d("\u5904\u7406\u5b8c\u5206\u65f6\u56fe\u7684\u6700\u5927\u503c\u548c\u6700\u5c0f\u503c maxMinute= " + this.maxMinute + " maxVol= " + this.maxVolume);
    }

    /**
     * Uses the pattern 0.00, so 3.14159 becomes "3.14".
     */
    public final String formatPrice(float price) {
        return this.typedecimal2.format((double) price);
    }
}
