/*
 * Sits between the K-line canvas view and the shared KChartState. Data loads, scrolls, zooms and
 * long presses come in here and become a new start index and zoom offset in the state. The visible
 * window is 60 + zoomOffset bars beginning at startIndex. refreshShowData is the common exit: it
 * stores both values, asks the view to refresh its paint width, loads the indicators for the
 * current orientation and posts a redraw. Indicator objects come from IndicatorFactory, which
 * receives the state.
 */
package com.telrerel.yxg.view.widget.kchart;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.module.bean.stock.KlineBean;
import com.telrerel.yxg.view.widget.kchart.indicator3.Indicator2;
import com.telrerel.yxg.view.widget.kchart.indicator3.IndicatorFactory;
import com.telrerel.yxg.view.widget.kchart.indicator.BalanceMovingAverage;
import com.telrerel.yxg.view.widget.kchart.indicator.VolumeIndicator;
import com.telrerel.yxg.view.widget.kchart.listener.KLineEventListener;

import java.util.List;

/**
 * 描述: K线(中间层)
 */
public final class KChartController {
    private KChartCanvasView canvasView;
    private KChartState state;
    public KLineEventListener listener;
    public KChartController(KChartCanvasView canvasView,KChartState state){
        this.canvasView = canvasView;
        this.state = state;
    }

    /**
     * 重置K线位置：下一次 setKlineBeans 按首次加载处理（从起始位置显示，取消长按十字线）
     */
    public final void resetInstance() {
        // With the total back at 0, the next setKlineBeans skips the keep-position branch and uses
        // startIndex 0.
        state.totalKSize = 0;
        state.startIndex = 0;
        state.longPressIndex = -1;
        state.longPressed = false;
    }

    /**
     * 设置K线数据
     */
    public final void setKlineBeans(List<KlineBean> kLineBeans) {
        LogUtils.log("流程 ----> "+" setKlineBeans.....");

        int originalSize = state.totalKSize;
        int newSize = kLineBeans.size();
        int oldStartIndex = state.startIndex;
        int startIndex = oldStartIndex;
        // When bars are added while the window is away from index 0, the start moves by the number
        // of added bars, capped at one screen. Example: 200 bars, start 40, visibleCount 60.
        // Loading 230 gives start 70; loading 300 gives start 100. A start of 0 stays 0.
        if (originalSize != 0 && originalSize < newSize && oldStartIndex != 0) {
            int gap = newSize - originalSize;
            if(gap > state.visibleCount) {
                startIndex = oldStartIndex + state.visibleCount;
            } else {
                startIndex = oldStartIndex + gap;
            }
        }
        // Passes the current zoomOffset so the zoom level survives a reload.
        this.applyKlineData(kLineBeans, startIndex, state.zoomOffset);
    }

    /**
     * 接收和K线历史数据
     * @param bigKBeanKs    大K数据源
     * @param startIndex  起始索引
     * @param offset      offset  当前K线的放大倍数
     */
    private void applyKlineData(List<KlineBean> bigKBeanKs, int startIndex, int offset) {
        //设置K线总个数
        state.totalKSize = bigKBeanKs.size();
        LogUtils.log("kChartState.setTotalKSize() ---> "+bigKBeanKs.size());

        this.refreshShowData(startIndex, offset);
    }

    /**
     * 滚动K线
     *
     * @param offset 移动的数量
     */
    final boolean scrollKline(int offset) {

        int visibleCount = state.visibleCount;
        int index = state.startIndex;
        int offsetCount = state.zoomOffset;

        // The return value is true only when the scroll was not clamped at either end. Both clamps
        // set it to false.
        boolean atLeft = true;
        int totalKSize = state.totalKSize;
        if(totalKSize == 0)
            return false;

        if(totalKSize < visibleCount)
            return false;

        // Scrolling is refused when there are fewer bars than the 60 + zoomOffset window.
        if(totalKSize < (60 + offsetCount))
            return false;

        index += offset;

        if(index < 0) {
            index = 0;
            atLeft = false;
        }

        // Example: 300 bars, 60 visible and a new index of 250. The listener hears that the last
        // bar is shown, and the index is clamped to 240.
        if((index + visibleCount) > totalKSize) {
            if (listener != null) {
                listener.onLastKlineShow();
            }
            // Keeps the start non-negative even when there are fewer bars than the window.
            index = totalKSize - visibleCount > 0 ? totalKSize - visibleCount : 0;
            atLeft = false;
        }

        state.startIndex = index;

        this.refreshShowData(index, offsetCount);
        return atLeft;
    }

    /**
     * 缩放K线
     *
     * @param offset 移动的数量
     */
    final void zoomKline(int offset) {
        int totalKSize = state.totalKSize;
        if(totalKSize == 0)
            return;

        int index = state.startIndex;
        int offsetCount = state.zoomOffset;
        LogUtils.log("进行K线的缩放 " +
                "  count= "+offset+
                "  old index= "+index+
                " offset= "+offsetCount+" kSize : "+totalKSize);

        // A positive offset lowers zoomOffset, which shows fewer bars. If the window ends before
        // the last bar, only the count changes. If it ends exactly at the last bar, the start also
        // shifts so the end stays put. Example: 200 bars, start 140, zoom 0 and offset 5 give zoom
        // -5 and start 145, so 55 bars still end at 200.
        if(totalKSize > 60 + offsetCount) {
            if((index > 0 && (index + offsetCount + 60) < totalKSize) ||
                    index == 0 && ((index + offsetCount + 60) < totalKSize)) {
                offsetCount -= offset;
            } else if((index + offsetCount + 60) == totalKSize    ) {
                offsetCount -= offset;
                index += offset;
            }
        } else {
            // When there are fewer bars than the window, the count changes and the start resets to
            // 0.
            offsetCount -= offset;
            index = 0;
        }

        // 可见数量限制在 36 - 250 之间
        if(60 + offsetCount > 250) {
            // 60 + 190 = 250 and 60 - 24 = 36, so out-of-range zooms snap to the limits.
            offsetCount = 190;
            LogUtils.log("onKLineZoom 缩到了最小状态");
        } else if(60 + offsetCount < 36) {
            offsetCount = -24;
            LogUtils.log("onKLineZoom 放大到了最大状态");
        }

        if(index + offsetCount + 60 > totalKSize) {
            // Pulls the start back so the window ends at the last bar. This can go negative, and
            // the next line clamps that.
            index = totalKSize - (60 + offsetCount);
        }

        index = index < 0 ? 0 : index;

        state.startIndex = index;
        state.setOffset(offsetCount);

        this.refreshShowData(index, offsetCount);
    }

    /**
     * 刷新展示数据
     *
     * @param startIndex 起始索引
     * @param offsetCount offset  当前K线的放大倍数
     */
    private void refreshShowData(int startIndex, int offsetCount) {

        LogUtils.log("流程 ----> "+" setShowData.....");

        this.state.startIndex = startIndex;
        this.state.setOffset(offsetCount);
        canvasView.refreshPaintWidth();
        // Portrait loads the sub and second-sub indicators and then clears the main name.
        // Landscape loads the main indicator and clears both sub names.
        if(canvasView.portrait) {
            //更新指标数据
            loadIndicatorData(state.subIndicator);
            loadIndicatorData(state.secondSubIndicator);
            state.mainIndicator = "";
        } else {
            //更新指标数据
            loadIndicatorData(state.mainIndicator);
            state.subIndicator = "";
            state.secondSubIndicator = "";
        }

        canvasView.postInvalidate();
    }

    /**
     * 切换指标
     * @param newName  指标名称(成交量, ma,boll......
     */
    public final void switchIndicator(String newName) {
        this.loadIndicatorData(newName);
        canvasView.postInvalidate();
        if (listener != null) {
            listener.onKLineIndicatorChanged(state, newName);
        }
    }

    /**
     * 更新指标数据, 实际计算指标
     */
    public final void loadIndicatorData(String indicatorName) {
        if(TextUtils.isEmpty(indicatorName))
            return;

        if(indicatorName.equals("VOL")) {
            // The volume maximum is the larger of the new indicator's max and the canvas
            // indicator's max, with a missing canvas indicator counting as 0. It is scaled by
            // integer division, so 2,999,999 becomes 2.
            long hVol = canvasView.getkLineIndicator() == null ? 0 : canvasView.getkLineIndicator().maxVolume;
            //主指标设为量
            state.mainIndicator = indicatorName;
            VolumeIndicator indicator = (VolumeIndicator)IndicatorFactory.createIndicator(indicatorName,state,canvasView.portrait);
            long vamax = indicator.maxVolume;
            //计算最大量， 所有指标中的最大的量
            state.mainMax = vamax > hVol ? (float) (vamax/1000000) : hVol/1000000;
            LogUtils.log("流程 ----> "+" volumeMAIndicator.getMaxVolMA() : "+indicator.maxVolume);
            state.mainMin = 0;
            if(state.subChartEnabled){
                state.subIndicator = indicatorName;
            }
            return;
        }

        else if(indicatorName.equals("AC")){
            long hVol = canvasView.getkLineIndicator() == null ? 0 : canvasView.getkLineIndicator().maxBalance;
            //主指标
            state.mainIndicator = indicatorName;
            // Unlike VOL, the AC maximum is stored unscaled.
            BalanceMovingAverage volumeMAIndicator = (BalanceMovingAverage)IndicatorFactory.createIndicator(indicatorName,state,canvasView.portrait);
            long vamax = volumeMAIndicator.maxValue;
            //计算最大值
            state.mainMax = vamax > hVol ? vamax : hVol ;
            state.mainMin = 0;
            // AC becomes the sub indicator whenever the view is portrait, while VOL depends on
            // subChartEnabled.
            if(canvasView.portrait )
                state.subIndicator = indicatorName;
            return;
        }

        // The main name is set before the factory call, so it stays changed even when the factory
        // returns null.
        state.mainIndicator = indicatorName;
        //加载新的技术指标
        Indicator2 KLineIndicator = IndicatorFactory.createIndicator(indicatorName,state,canvasView.portrait);
        if(KLineIndicator == null)
            return;
        //判断主指标的布局模式
        if(canvasView.portrait){
            // In portrait, any other indicator goes to the second sub-chart and sets the sub
            // range. In landscape it sets the main range.
            state.secondSubIndicator = indicatorName;

            //更新副图显示最大最小值
            state.subMax = KLineIndicator.getMaxValue();
            state.subMin = KLineIndicator.getMinValue();
        }
        else{
            //计算最大最小值
            state.mainMax = KLineIndicator.getMaxValue();
            state.mainMin = KLineIndicator.getMinValue();
        }
    }

    /**
     * 回收所有指标内存
     */
    public static void recycleIndicators() {
        // Releases every cached indicator. Because the cache is static, this affects every chart
        // that uses the factory.
        ArrayMap<String,Indicator2> cache = IndicatorFactory.getIndicatorCache();
        for(String indicatorName : cache.keySet()) {
            cache.get(indicatorName).release();
        }
    }

    /**
     * K线长按事件处理
     * @param longPressedIndex 当前长按索引
     */
    public final void onKLineLongPress(KChartCanvasView currentCanvasView, KChartState state, int longPressedIndex) {

        //长按的x轴移出屏幕
        if(longPressedIndex == -1) {
            // An index of -1 means the press has left the chart. The listener gets null data so it
            // can clear its display.
            if(listener != null)
                listener.onKLineLongPressedMoving(state, null, null, null);
            return;
        }

        // The bar count and the indicator come from this controller's state, while the listener
        // receives the state passed in as a parameter.
        int size = this.state.totalKSize;

        if(size <= longPressedIndex)
            return;

        Indicator2 KIndicator = IndicatorFactory.createIndicator("KLINE",this.state,currentCanvasView.portrait);
        KlineBean nowData = KIndicator.getKline(longPressedIndex);

        //前一条数据
        KlineBean preData = null;
        String lastClose = "";
        // The bar at index + 1 is treated as the previous one, and its close is passed as the last
        // close. For the final index there is no previous bar, so the bar's own open is passed
        // instead.
        if(longPressedIndex + 1 < size) {
            preData = KIndicator.getKline(longPressedIndex + 1);
            lastClose = preData.close;
        } else {
            lastClose = nowData.open;
        }
        if(listener != null)
            listener.onKLineLongPressedMoving(state, nowData, lastClose, preData);
    }
}
