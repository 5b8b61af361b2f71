package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.HomeOptionalStockListBean;

import java.util.List;

/**
 * 自选股票回调接口
 * 用于管理自选股票的界面交互
 * 
 */
public interface OptionalStockCallback {
    /**
     * 获取自选股票列表
     * 
     * @param dataList 自选股票列表
     * @param isLoadMore 是否加载更多
     */
    void getData(List<HomeOptionalStockListBean> dataList, boolean isLoadMore);

    /**
     * 获取空的自选股票列表
     */
    void emptySelfStock();

    /**
     * 获取数据失败
     * 
     * @param isLoadMore 是否加载更多
     */
    void getDataFair(boolean isLoadMore);
}
