/*
 * Computes 5-, 10- and 20-bar volume averages for the bars the data manager returns for one
 * symbol, period and adjustment type, and stores one long row per bar. The constructor and release
 * load the rows, getKlines reloads them when none exist, and applyConfig scans the chart state's
 * visible window to set maxVolume and minVolume.
 */
package com.telrerel.yxg.view.widget.kchart.indicator;

import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.data.KChartDataManager;
import com.telrerel.yxg.view.widget.kchart.indicator3.BaseIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <p>
 *  成交量指标，提供成交量数据的加载、存储、访问和统计功能。
 * 继承自基类，维护其自身的成交量平均值数据。
 * </p>
 *
 */
public final class VolumeIndicator extends BaseIndicator {

    //均量线的周期
    public static int[] periods = new int[]{5,10,20};

    /**
     * Row i holds one averaged volume per entry of periods, in the same order; a 0 means that
     * period has no full window starting at bar i.
     */
    private List<long[]> volumeRows = new ArrayList<>();

    // 可见区间内均量的最大值和最小值
    public long maxVolume;
    private long minVolume;

    /**
     * <p>构造函数，用于初始化成交量指标对象并加载K线数据。</p>
     *
     * <p>注意：构造时立即调用 loadKlines() 加载数据，可能影响初始化效率。</p>
     *
     * @param dataManager 用于获取股票K线数据的数据管理器，不能为null
     * @param symbol 股票代码
     * @param period 时间周期（如日线、周线等）
     * @param adjustType 复权类型（如前复权、后复权等）
     */
    public VolumeIndicator(KChartDataManager dataManager, String symbol, String period, String adjustType) {
        super(dataManager,"VOL", symbol, period, adjustType);
        loadKlines();
    }

    /**
     * <p>从DataManager加载K线数据。</p>
     *
     * <p>注意：取得非空数据时，会将原有均量数据清除并重新计算。</p>
     *
     */
    @Override
    public void loadKlines(){
        cachedKlines = dataManager.getKlines(symbol,period,adjustType);
        if(cachedKlines!=null && cachedKlines.size()!=0){
            int len = cachedKlines.size();
            // Each row gets one column per period, all starting at 0, so a period of 0 is skipped
            // and keeps 0 in every row.
            long[][] r = new long[len][VolumeIndicator.periods.length];
            for(int j=0;j<periods.length;j++){
                if(periods[j]==0){
                    continue;
                }
                float ma = 0;
                // Walks backward so ma holds the volume sum of bars i to i+p-1; once i <= len-p
                // the window is full, the mean is stored and the bar that leaves the window next
                // is subtracted. Example: 6 bars and p 5: i 5 to 2 store 0, i 1 averages bars 1 to
                // 5, i 0 averages bars 0 to 4.
                for (int i = len - 1; i >= 0; i--) {
                    ma += (float) cachedKlines.get(i).volLong;
                    if (i <= len - periods[j]) {
                        r[i][j] = (long) (ma / periods[j]);
                        ma -= (float) cachedKlines.get(i + periods[j] - 1).volLong;
                    } else {
                        r[i][j] = 0;
                    }
                }
            }
            // Rows are replaced only when bars exist; a null or empty fetch leaves the previous
            // rows in place.
            volumeRows.clear();
            volumeRows.addAll(Arrays.asList(r));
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
     * 返回成交量指标的均量数据子列表，用于在 UI 线程中绘制。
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
     * @return 返回成交量指标的数据子列表，从 start 索引到 end 索引（包含）
     */
    @Override
    public List getKlines(int start, int end) {
        if(volumeRows.size()==0){
            loadKlines();
        }
        // end is inclusive and clamped to the last row; end -1 or a negative start returns the
        // whole live list instead of a slice.
        if(end!=-1 && start>=0){
            if(end+1>=volumeRows.size()){
                end = volumeRows.size()-1;
            }
            return volumeRows.subList(start,end+1);
        }
        return volumeRows;
    }

    /**
     * 应用配置到成交量指标计算中
     *
     * <p>函数逻辑：该方法根据给定状态中的可见范围更新成交量指标的最大值和最小值。具体步骤如下：
     * 1. 初始化最大值和最小值的边界值
     * 2. 遍历每个配置的时间周期
     * 3. 对于每个周期，遍历指定范围内的数据行，更新最大值和最小值
     * </p>
     *
     * @param state 包含数据范围的对象
     */
    @Override
    public void applyConfig(KChartState state) {
        // 初始化最大值和最小值
        this.maxVolume = Integer.MIN_VALUE;
        // Starting from the int limits means that a window with no nonzero average leaves
        // maxVolume at Integer.MIN_VALUE and minVolume at Integer.MAX_VALUE.
        this.minVolume = Integer.MAX_VALUE;

        int start = state.startIndex;
        int count = state.visibleCount;


        for (int col = 0; col < VolumeIndicator.periods.length; col++) {
            if(VolumeIndicator.periods[col]==0){
                continue;
            }

            // Scans at most visibleCount rows from startIndex and stops at the last row.
            for (int row = start; row < start + count && row < volumeRows.size(); row++) {
                long[] volumeRow = volumeRows.get(row);
                // 跳过为0的数据（表示周期内不足的情况）
                if (volumeRow[col] != 0) {
                    maxVolume = Math.max(maxVolume, volumeRow[col]);
                    minVolume = Math.min(minVolume, volumeRow[col]);
                }
            }
        }
    }

    @Override
    public String getShortName() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public float getMaxValue() {
        return 0.0f;
    }

    @Override
    public float getMinValue() {
        return 0.0f;
    }
}
