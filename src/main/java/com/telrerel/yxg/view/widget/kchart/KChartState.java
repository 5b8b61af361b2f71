/*
 * Mutable chart state shared by the controller, the canvas and the indicators. It holds the
 * visible window (startIndex plus visibleCount = 60 + zoomOffset), the total bar count, the main
 * and sub indicator names with their value ranges, long-press status and labels. zoomOffset and
 * visibleCount stay in step only when changed through setOffset.
 */
package com.telrerel.yxg.view.widget.kchart;

/**
 * 描述: K线的当前状态(数据域)
 */
public final class KChartState {

    /**
     * 当前显示的开始索引
     */
    public int startIndex;

    /**
     * When true, loading VOL also makes it the sub indicator.
     */
    public boolean subChartEnabled;

    /**
     * 缩放因子
     */
    int zoomOffset = 0;

    /**
     * 主指标
     */
    String mainIndicator = "VOL";

    String subIndicator = "VOL";

    public int primaryValue;
    public int secondaryValue;

    /**
     * 主指标的最大值最小值
     */
    float mainMax;
    float mainMin;

    String secondSubIndicator = "W&R";

    public boolean headlineKline = false;

    /**
     * -1 means no bar is long-pressed. resetInstance restores this value.
     */
    public int longPressIndex = -1;

    /**
     * 副图的最大值
     */
    float subMax = -1;
    /**
     * Both stay -1 until a sub-chart indicator computes its range.
     */
    float subMin = -1;

    public int mode = 0;

    /**
     * K线总个数
     */
    int totalKSize = 0;

    /**
     * 可见的范围 60 + offset
     */
    public int visibleCount = 0 + 60;

    /**
     * Example: an offset of -24 shows 36 bars and 190 shows 250. Writing visibleCount directly
     * breaks the 60 + zoomOffset link.
     */
    public void setOffset(int offset) {
        this.zoomOffset = offset;
        this.visibleCount = offset + 60;
    }

    public String primaryLabel, secondaryLabel, thirdLabel, fourthLabel;

    // 股票代码
    public String symbol;

    // K线周期
    public String period;

    // 复权类型
    public String fqType;

    // 当日成交量的显示文字
    public String dayVolume;

    // 长按显示十字线中
    public boolean longPressed = false;

    // 图表类型，0 为默认
    public int chartType = 0;

    public boolean portrait = true;

    // 可见区域最高价、最低价所在的K线索引，-1 为没有
    public int highestIndex = -1;
    public int lowestIndex = -1;

}
