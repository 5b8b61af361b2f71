package com.telrerel.yxg.view.widget.kchart.indicator;

import com.telrerel.yxg.module.bean.stock.KlineBean;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.data.KChartDataManager;
import com.telrerel.yxg.view.widget.kchart.indicator3.BaseIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 *  威廉指标（Williams %R, W&R）的计算类。威廉指标是一种常用的技术分析指标，
 *  衡量价格与其历史价格范围的关系。该指标通常用于衡量市场的超买或超卖水平。
 * </p>
 *
 */
public final class WilliamsRIndicator extends BaseIndicator {

    /**
     * <p>
     *     可见区间内威廉指标的最大值和最小值
     * </p>
     */
    public float maxValue;
    public float minValue;

    // 保存计算出的威廉指标值列表
    private List<Float> wrValues = new ArrayList<>();

    /**
     * 构造函数
     *
     * @param dataManager K线数据管理器， 不能为null
     * @param symbol 股票代码
     * @param period 时间周期
     * @param adjustType 复权类型
     * @throws NullPointerException 当 dataManager 为 null 时抛出
     */
    public WilliamsRIndicator(KChartDataManager dataManager, String symbol, String period, String adjustType) {
        // "W&R" is the key RendererFactory maps to WrIndicatorRenderer.
        super(dataManager, "W&R", symbol, period, adjustType);
        loadKlines();
    }

    /**
     * <p>从DataManager加载K线数据并计算威廉指标。</p>
     *
     */
    @Override
    public void loadKlines(){
        // 从数据管理器中加载K线数据
        cachedKlines = dataManager.getKlines(symbol, period, adjustType);

        // 检查加载的K线数据是否有效，若无效则结束方法
        if (cachedKlines == null) {
            // Returning here leaves the previous wrValues in place.
            return;
        }

        // 获取K线数据的数量
        int dataLength = cachedKlines.size();

        // 如果K线数据为空，则无需进行后续计算
        if (dataLength == 0) {
            return;
        }

        // windowSize is changed inside the loop and never reset. getShortName also reports 10.
        int windowSize = 10;
        // 创建一个数组来存储威廉指标值
        float[] wrArray = new float[dataLength];

        // 循环计算每个时间点的威廉指标
        for (int j = 0; j < dataLength; j++) {
            KlineBean currentData = cachedKlines.get(j);
            float currentClose = currentData.closeFloat;
            float highestHigh = currentData.highFloat;
            float lowestLow = currentData.lowFloat;

            // Near the end the window shrinks to dataLength-j. Because the variable is reused,
            // it then keeps shrinking by one each step. Example: with 15 bars, j=6 sets it to 9
            // and scans bars 6 to 14, and j=7 sets it to 8.
            if (j + windowSize > dataLength) {
                windowSize = dataLength - j;
            }

            // The current bar's high and low seed the extremes, so a window of 0 still yields a
            // value from that bar alone.
            for (int k = j; k < j + windowSize; k++) {
                KlineBean loopData = cachedKlines.get(k);
                // 更新最高价和最低价
                highestHigh = Math.max(highestHigh, loopData.highFloat);
                lowestLow = Math.min(lowestLow, loopData.lowFloat);
            }

            float priceRange = highestHigh - lowestLow;
            if (priceRange == 0) {
                wrArray[j] = 0; // 防止除零情况
            } else {
                // The result lies in 0 to 100: 0 when the close equals the highest high and 100 at
                // the lowest low. Example: high 12, low 10 and close 11 give 50.
                float wr = (highestHigh - currentClose) * 100 / priceRange;
                wrArray[j] = wr; // 将当前威廉指标值存入数组
            }
        }

        // 清空当前威廉指标值的列表
        wrValues.clear();

        // 将计算出的威廉指标值存入列表
        for (int j = 0; j < dataLength; j++) {
            float wr = wrArray[j];
            wrValues.add(wr);
        }
    }

    /**
     * <p>
     *   重新加载K线数据。
     * </p>
     */
    @Override
    public void release(){
        loadKlines();
    }

    /**
     * <p>
     * 返回威廉指标的数据子列表，用于在 UI 线程中绘制。
     * </p>
     *
     * <p>注意：
     * <ul>
     *   <li>此方法根据 start 和 end 参数返回对应范围的数据</li>
     *   <li>当 end 为 -1 或 start 小于 0 时，返回完整的数据列表</li>
     *   <li>当 end + 1 超过数据总长度时，自动将 end 调整为数据总长度减1</li>
     * </ul>
     *
     * @param start 起始索引（包含）
     * @param end 结束索引（包含），可以等于 -1
     * @return 返回威廉指标的数据子列表，从 start 索引到 end 索引（包含）
     */
    @Override
    public List getKlines(int start, int end) {
        if(wrValues==null || wrValues.size()==0){
            loadKlines();
        }
        if(end!=-1 && start>=0){
            // end is inclusive and clamped to size-1. The returned list is a view of wrValues.
            if(end+1>=wrValues.size()){
                end = wrValues.size()-1;
            }
            return wrValues.subList(start,end+1);
        }
        return wrValues;
    }

    /**
     * 获取威廉指标的最大值
     *
     * @return 威廉指标的最大值
     */
    @Override
    public float getMaxValue() {
        return this.maxValue;
    }

    /**
     * 获取威廉指标的最小值
     *
     * @return 威廉指标的最小值
     */
    @Override
    public float getMinValue() {
        return this.minValue;
    }

    /**
     * <p>应用配置到威廉指标计算中</p>
     *
     * <p> 该方法根据状态中的起始索引和可见数量计算该范围内威廉指标的最大值和最小值。
     * 没有数据时最大值和最小值均置为0。
     * </p>
     *
     * @param state 图表的状态配置，包含开始索引和可见数量
     */
    @Override
    public void applyConfig(KChartState state) {
        int startIndex = state.startIndex;
        int visibleCount = state.visibleCount;

        // 无数据时最大值和最小值置0
        if(this.wrValues==null || this.wrValues.size()==0){
            this.maxValue = 0f;
            this.minValue=0f;
            return;
        }

        // The first visible bar seeds both bounds. If startIndex is at or past the end, or
        // visibleCount ≤ 0, the loop ends at once and maxValue and minValue keep their earlier
        // values.
        for(int k=startIndex;k<startIndex+visibleCount;k++){
            if(k>=this.wrValues.size()){
                break;
            }
            if(k==startIndex){
                this.maxValue = this.wrValues.get(k);
                this.minValue = this.wrValues.get(k);
            }
            else{
                this.maxValue = Math.max(this.maxValue,this.wrValues.get(k));
                this.minValue = Math.min(this.minValue,this.wrValues.get(k));
            }
        }
    }

    @Override
    public String getShortName() {
        // Keep the 10 in step with windowSize in loadKlines.
        return "W&R(10)";
    }

    @Override
    public String getDescription() {
        return null;
    }
}
