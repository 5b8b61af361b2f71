package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.InboxMessageBean;

import java.util.List;

/**
 * 通知列表回调接口
 * 用于处理通知列表数据
 * 
 */
public interface NoticeListCallback {
    /**
     * 获取通知列表
     * 
     * @param notifyList 通知列表
     * @param loadState 加载状态
     */
    void getNoticeList(List<InboxMessageBean> notifyList, boolean loadState);
}
