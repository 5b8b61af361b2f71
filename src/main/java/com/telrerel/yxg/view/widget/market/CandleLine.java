package com.telrerel.yxg.view.widget.market;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.utils.market.ChartUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * K线（蜡烛图）. Draws the visible window [startIndex, startIndex + visibleCount) of the entries,
 * one candle per slot of itemWidth: a wick from high to low and a body from open to close, in
 * upColor when the close is not below the open and in downColor otherwise. Scrolling to the
 * oldest candle tells scrollListener once, until candleFlag is cleared.
 */
public class CandleLine extends ChartBase2 {

    /**
     * Told when the chart has been scrolled to its oldest candle, so that older data can load.
     */
    public interface LandscapeInvokeListenerBase {
        void scrollEnd();
    }

    private final Paint paint;
    private List<CandleEntry> entries = new ArrayList<>();

    /** 开始绘制的索引 */
    public int startIndex = 0;
    /** 可见的蜡烛数 */
    public int visibleCount = 30;
    /** 默认可见的蜡烛数 */
    public int defaultVisibleCount = 30;
    int minVisibleCount = 10;
    int maxVisibleCount = 0;
    /** 每根蜡烛占用的宽度 */
    public float itemWidth = 0;

    public int upColor = Color.RED;
    public int downColor = Color.GREEN;
    public int borderColor = Color.RED;
    /** 阳线空心 */
    public boolean hollow = false;
    /** 实心填充（覆盖 hollow） */
    boolean filled = false;
    boolean dashed = false;

    /** 已通知过滑动到最左端，数据刷新后清除 */
    public boolean candleFlag = false;
    public LandscapeInvokeListenerBase scrollListener = null;

    private float lastTouchX;

    public CandleLine() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1.5f);
    }

    /**
     * The offset added before the first slot; half a slot by default so candles sit in the
     * middle of their slots.
     */
    protected float getOffset() {
        return itemWidth / 2f;
    }

    protected boolean isOffsetEnabled() {
        return true;
    }

    public final List<CandleEntry> getCandles() {
        return entries;
    }

    @SuppressWarnings("unchecked")
    public final void setEntries(List<? extends CandleEntry> entries) {
        this.entries = entries == null ? new ArrayList<>() : (List<CandleEntry>) entries;
    }

    public final void setColors(int up, int down, int border) {
        this.upColor = up;
        this.downColor = down;
        this.borderColor = border;
    }

    public final void setFilled(boolean filled) {
        this.filled = filled;
    }

    public final void setDashed(boolean dashed) {
        this.dashed = dashed;
    }

    @Override
    public final void setStartIndex(int startIndex) {
        this.startIndex = Math.max(0, startIndex);
    }

    /**
     * Shows the newest candles: the window ends at the last entry, or starts at the given index
     * when that is smaller.
     */
    public final void setStart(int start) {
        setStartIndex(Math.min(start, Math.max(0, entries.size() - visibleCount)));
    }

    @Override
    public final void setMaxVisibleCount(int max) {
        this.maxVisibleCount = max;
        this.visibleCount = max;
    }

    @Override
    public final void setMinVisibleCount(int min) {
        this.minVisibleCount = min;
    }

    @Override
    public final void setVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
    }

    private float valueToY(float value) {
        if (maxValue == minValue) {
            return paddingTop + getInnerHeight() / 2f;
        }
        return paddingTop + (maxValue - value) / (maxValue - minValue) * getInnerHeight();
    }

    @Override
    public void drawChildren(Canvas canvas) {
        super.drawChildren(canvas);
        try {
            if (!drawEnabled || visibleCount <= 0) {
                return;
            }
            checkCoordinates();
            updateValueRange();
            itemWidth = getInnerWidth() / visibleCount;
            float offset = isOffsetEnabled() ? getOffset() : 0f;
            float bodyWidth = itemWidth * 0.7f;
            paint.setPathEffect(dashed ? new DashPathEffect(new float[]{6f, 4f}, 0) : null);
            paint.setStrokeWidth(ChartUtils.getStrokeWidthScale(itemWidth));
            int size = entries.size();
            for (int i = 0; i < visibleCount; i++) {
                int index = startIndex + i;
                if (index >= size) {
                    break;
                }
                CandleEntry entry = entries.get(index);
                if (entry == null) {
                    continue;
                }
                boolean up = entry.closePrice >= entry.openPrice;
                float center = paddingLeft + i * itemWidth + (offset > 0 ? offset : itemWidth / 2f);
                float highY = valueToY(entry.heightPrice);
                float lowY = valueToY(entry.lowPrice);
                float openY = valueToY(entry.openPrice);
                float closeY = valueToY(entry.closePrice);
                float top = Math.min(openY, closeY);
                float bottom = Math.max(openY, closeY);
                if (bottom - top < 1f) {
                    bottom = top + 1f;
                }
                int color = up ? upColor : downColor;
                paint.setColor(up && hollow && !filled ? borderColor : color);
                // 影线
                canvas.drawLine(center, highY, center, top, paint);
                canvas.drawLine(center, bottom, center, lowY, paint);
                // 实体
                boolean stroke = up && hollow && !filled;
                paint.setStyle(stroke ? Paint.Style.STROKE : Paint.Style.FILL);
                canvas.drawRect(center - bodyWidth / 2f, top, center + bodyWidth / 2f, bottom, paint);
            }
            setShowRange(startIndex, visibleCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The range comes from rangeProvider when there is one, else from the visible highs and lows.
     */
    @Override
    public void updateValueRange() {
        if (!autoRange) {
            return;
        }
        if (rangeProvider != null) {
            float[] range = rangeProvider.getRange(startIndex, visibleCount);
            if (range != null && range.length >= 2) {
                maxValue = range[0];
                minValue = range[1];
            }
        } else {
            float max = -Float.MAX_VALUE;
            float min = Float.MAX_VALUE;
            int end = Math.min(entries.size(), startIndex + visibleCount);
            for (int i = startIndex; i < end; i++) {
                CandleEntry entry = entries.get(i);
                if (entry == null) {
                    continue;
                }
                max = Math.max(max, entry.heightPrice);
                min = Math.min(min, entry.lowPrice);
            }
            if (end > startIndex) {
                maxValue = max;
                minValue = min;
            }
        }
        if (rangeListener != null) {
            rangeListener.onRangeChanged(maxValue, minValue);
        }
    }

    @Override
    public void onSingleTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = lastTouchX - event.getX();
                if (Math.abs(dx) >= 5) {
                    int step = Math.max(1, (int) (Math.abs(dx) / Math.max(1f, itemWidth)));
                    onScroll(dx, step);
                    updateValueRange();
                    lastTouchX = event.getX();
                }
                break;
            default:
                break;
        }
    }

    /**
     * dx > 0 moves towards newer candles, dx < 0 towards older ones.
     */
    @Override
    public void onScroll(float dx, int step) {
        int maxStart = Math.max(0, entries.size() - visibleCount);
        if (dx > 0) {
            startIndex = Math.min(maxStart, startIndex + step);
        } else if (dx < 0) {
            startIndex = Math.max(0, startIndex - step);
            if (startIndex == 0 && !candleFlag && scrollListener != null) {
                candleFlag = true;
                scrollListener.scrollEnd();
            }
        }
    }

    /** Fewer candles, each wider. */
    @Override
    public void zoomOut(int step) {
        int newCount = Math.max(minVisibleCount, visibleCount - step * 6);
        startIndex = Math.max(0, startIndex + (visibleCount - newCount) / 2);
        visibleCount = newCount;
    }

    /** More candles, each narrower. */
    @Override
    public void zoomIn(int step) {
        int max = maxVisibleCount > 0 ? maxVisibleCount : Integer.MAX_VALUE;
        int newCount = Math.min(max, visibleCount + step * 6);
        startIndex = Math.max(0, Math.min(startIndex - (newCount - visibleCount) / 2, entries.size() - newCount));
        visibleCount = newCount;
    }

    /**
     * 一根K线的数据. Prices are floats; time is "yyyy-MM-dd HH:mm:ss" and timeMills its epoch
     * milliseconds; type holds the price decimals.
     */
    public static class CandleEntry {
        int index;
        float openPrice;
        float heightPrice;
        float lowPrice;
        float closePrice;
        float yesterdayPrice;
        float volume;
        float amount;
        float tradeRate;
        String time;
        long timeMills;
        int type;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public float getOpenPrice() {
            return openPrice;
        }

        public void setOpenPrice(float openPrice) {
            this.openPrice = openPrice;
        }

        public float getHeightPrice() {
            return heightPrice;
        }

        public void setHeightPrice(float heightPrice) {
            this.heightPrice = heightPrice;
        }

        public float getLowPrice() {
            return lowPrice;
        }

        public void setLowPrice(float lowPrice) {
            this.lowPrice = lowPrice;
        }

        public float getClosePrice() {
            return closePrice;
        }

        public void setClosePrice(float closePrice) {
            this.closePrice = closePrice;
        }

        public float getYesterdayPrice() {
            return yesterdayPrice;
        }

        public void setYesterdayPrice(float yesterdayPrice) {
            this.yesterdayPrice = yesterdayPrice;
        }

        public float getVolume() {
            return volume;
        }

        public void setVolume(float volume) {
            this.volume = volume;
        }

        public float getAmount() {
            return amount;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public float getTradeRate() {
            return tradeRate;
        }

        public void setTradeRate(float tradeRate) {
            this.tradeRate = tradeRate;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        /**
         * The time in the given SimpleDateFormat pattern.
         */
        public String getTime(String format) {
            return new java.text.SimpleDateFormat(format, java.util.Locale.CHINA).format(new java.util.Date(timeMills));
        }

        /**
         * Candles are told apart by their time.
         */
        public String getKey() {
            return time;
        }

        public long getTimeMills() {
            return timeMills;
        }

        public void setTimeMills(long timeMills) {
            this.timeMills = timeMills;
        }

        /**
         * A quote push on the newest candle: it closes at the pushed price and its high and low
         * stretch to take the price in. The candle's own volume and amount are kept, since the push
         * carries the day's totals.
         */
        public void update(Symbol symbol) {
            if (symbol == null || Double.isNaN(symbol.price) || symbol.price <= 0) {
                return;
            }
            float price = (float) symbol.price;
            if (openPrice == 0) {
                openPrice = price;
            }
            heightPrice = heightPrice == 0 ? price : Math.max(heightPrice, price);
            lowPrice = lowPrice == 0 ? price : Math.min(lowPrice, price);
            closePrice = price;
        }

        /**
         * A new candle opened by a quote push: open, high, low and close all start at the pushed
         * price, the previous candle's close becomes its yesterday price (its own yesterday price
         * when it has no close), and the push's current volume starts its volume.
         */
        public void updateForAddition(Symbol symbol, float lastYesterdayPrice, float lastClosePrice, int type) {
            float price = symbol == null || Double.isNaN(symbol.price) ? lastClosePrice : (float) symbol.price;
            openPrice = price;
            heightPrice = price;
            lowPrice = price;
            closePrice = price;
            yesterdayPrice = lastClosePrice != 0 ? lastClosePrice : lastYesterdayPrice;
            volume = symbol == null || Double.isNaN(symbol.currVolume) ? 0 : (float) symbol.currVolume;
            amount = 0;
            this.type = type;
        }

        public String getShowString() {
            return "CandleEntry{time=" + time + " open=" + openPrice + " high=" + heightPrice + " low=" + lowPrice
                    + " close=" + closePrice + " volume=" + volume + "}";
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
