package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.IndexResult;
import com.telrerel.yxg.utils.market.TrendHelper;
import com.telrerel.yxg.view.widget.market.CandleLine;
import com.telrerel.yxg.view.widget.market.MacdView;
import com.telrerel.yxg.view.widget.market.TurnoverChartData;

import java.util.List;

/**
 * 行情接口
 * 
 */
public interface MarketDataView {

    /**
     * 绑定趋势助手
     * 
     * @param trendHelper 趋势助手实例
     */
    void bindTrendHelper(TrendHelper trendHelper);

    /**
     * 更新指数列表
     * 
     * @param indexData 蜡烛图数据列表
     * @param indexResults 指数结果存储列表
     * @param updateTimes 更新时间
     */
    void updateIndexList(List<CandleLine.CandleEntry> indexData,
                         List<IndexResultHolder> indexResults, boolean updateTimes);

    /**
     * 更新侧边列表
     * 
     * @param sideList 侧边列表
     * @param pointCount 点数
     * @param isAutoFocus 是否自动聚焦
     */
    void updateSideList(List<TurnoverChartData.VolumeEntry> sideList,
                        int pointCount, boolean isAutoFocus);

    /**
     * 更新市场列表
     * 
     * @param leftList 左侧列表
     * @param rightList 右侧列表
     * @param indicatorList 指标列表
     * @param pointCount 点数
     * @param isAutoFocus 是否自动聚焦
     */
    void updateMarketList(List<String> leftList, List<String> rightList,
                          List<MacdView.Bar> indicatorList, int pointCount,
                          boolean isAutoFocus);

    /**
     * 更新三列列表
     * 
     * @param column1List 第一列列表
     * @param column2List 第二列列表
     * @param column3List 第三列列表
     * @param pointCount 点数
     * @param isAutoFocus 是否自动聚焦
     */
    void updateThreeColumnList(List<String> column1List, List<String> column2List, List<String> column3List,
                               int pointCount, boolean isAutoFocus);

    /**
     * 更新时间列表
     * 
     * @param timeList 时间列表
     * @param column2List 第二列列表
     * @param column3List 第三列列表
     * @param pointCount 点数
     * @param isAutoFocus 是否自动聚焦
     */
    void updateTimeList(List<String> timeList, List<String> column2List, List<String> column3List,
                        int pointCount, boolean isAutoFocus);

    /**
     * 检查列表状态
     * 
     * @param stockElements 交易股票蜡烛图
     * @param period K线周期
     * @param pointCount 点数
     * @param isAutoFocus 是否自动聚焦
     * @return 是否需要更新
     */
    boolean checkListState(List<CandleLine.CandleEntry> stockElements,
                           int period, int pointCount, boolean isAutoFocus);

    /**
     * 解绑趋势助手
     * 
     * @param trendHelper 趋势助手实例
     */
    void unbindTrendHelper(TrendHelper trendHelper);

    /**
     * 清除所有数据
     */
    void clearAll();

    /**
     * 更新指数结果
     * 
     * @param indexResult 指数结果
     * @param selectedIndex 选中的指标
     */
    void updateIndexResult(IndexResult indexResult, String selectedIndex);
    
    /**
     * 显示错误消息
     * 
     * @param code 状态码
     * @param message 消息
     */
    void showError(int code, String message);

    /**
     * 显示带参数的错误消息
     * 
     * @param code 状态码
     * @param message 消息
     * @param args 参数
     */
    void showErrorWithArgs(int code, String message, Object... args);
}
