package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.OperateAgreeStatusBean;

/**
 * 审核状态回调接口
 * 用于处理审核状态信息
 * 
 */
public interface ExamineStatusCallback {
    /**
     * 获取审核状态
     * 
     * @param errorInfo 状态信息
     * @param type 操作类型
     */
    void getExamineStatusResult(OperateAgreeStatusBean errorInfo, int type);
}
