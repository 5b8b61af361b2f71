package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.SurveyResultBean;

import java.util.List;

/**
 * 问卷列表回调接口
 * 用于处理问卷结果列表数据
 * 
 */
public interface SurveyListCallback {
    /**
     * 获取列表数据
     * 
     * @param dataList 数据列表
     */
    void getSurveyListData(List<SurveyResultBean> dataList);
}
