package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.MyGroupsBean;
import com.telrerel.yxg.module.bean.StockSummaryBean;

import java.util.List;

/**
 * 我的股票列表回调接口
 * 用于处理股票列表和股票移除操作
 * 
 */
public interface MyStockListCallback {
    /**
     * 获取我的股票列表
     * 
     * @param groups 组列表
     * @param itemSelected 项目是否被选中
     * @param stock 股票代码
     */
    void getMyStockList(List<MyGroupsBean> groups, boolean itemSelected, int stock);
    
    /**
     * 移除股票
     * 
     * @param stocks 股票列表
     */
    void removeStock(List<StockSummaryBean> stocks);
}
