package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.OrderBean;
import com.telrerel.yxg.module.bean.OrderInfoBean;
import com.telrerel.yxg.module.bean.PackagesBean;

import java.util.List;

/**
 * 订单回调接口
 * 用于处理我的订单和订单详情的结果获取
 * 
 */
public interface OrderCallback {
    /**
     * 获取我的订单列表
     * 
     * @param dataList 订单列表
     * @param selectedPackage 选中的包
     */
    void MyOrderList(List<OrderBean.OrdersBean> dataList, List<PackagesBean> selectedPackage);

    /**
     * 获取订单详情
     * 
     * @param orderInfo 订单信息
     */
    void OrderDeatail(OrderInfoBean orderInfo);
}
