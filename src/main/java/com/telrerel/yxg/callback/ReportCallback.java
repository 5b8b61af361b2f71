package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.JuBean;
import com.telrerel.yxg.module.bean.ReportsBean;
import com.telrerel.yxg.module.bean.stock.NewsBean;
import com.telrerel.yxg.module.bean.stock.NoticeDetailBean;

import java.util.List;

/**
 * 报告回调接口
 * 用于处理报告列表、新闻公告、Ju详情、公告详情等功能相关的回调
 * 
 */
public interface ReportCallback {
    /**
     * 获取报告数据
     * 
     * @param reportsBeanList 报告列表
     * @param refresh 是否刷新
     */
    void getReportData(List<ReportsBean> reportsBeanList, boolean refresh);

    /**
     * 获取新闻公告报告数据
     * 
     * @param reportsBeanList 报告列表
     * @param refresh 是否刷新
     */
    void getNewsNoticeReportData(List<NewsBean> reportsBeanList, boolean refresh);

    /**
     * 获取Ju详情
     * 
     * @param juBean Ju详情Bean
     */
    void getJuDetails(JuBean juBean);

    /**
     * 获取公告详情
     * 
     * @param noticeDetailBean 公告详情Bean
     */
    void getNoticeDetails(NoticeDetailBean noticeDetailBean);

    /**
     * 获取文件类型
     * 
     * @param mFileType 文件类型
     */
    void getFileType(String mFileType);

    /**
     * 获取失败
     * 
     * @param refresh 是否刷新
     */
    void faild(boolean refresh);
}
