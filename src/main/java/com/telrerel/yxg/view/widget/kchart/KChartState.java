package com.telrerel.yxg.view.widget.kchart;

/**
 * 描述: K线的当前状态(数据域)
 */
public final class KChartState {

    /**
     * 当前显示的开始索引
     */
    public int startIndex;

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

    public int longPressIndex = -1;

    /**
     * 副图的最大值
     */
    float subMax = -1;
    /**
     * -1 until a sub-chart indicator supplies values.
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
     * visibleCount stays 60 + zoomOffset only when the offset is set here. For example, -24 gives
     * 36 bars and 190 gives 250. Writing zoomOffset directly leaves visibleCount stale.
     */
    public void setOffset(int offset) {
        this.zoomOffset = offset;
        this.visibleCount = offset + 60;
    }

    public String primaryLabel, secondaryLabel, thirdLabel, fourthLabel;

}
