package com.telrerel.yxg.data;

import com.telrerel.yxg.module.bean.LiveListEntity;

import java.util.List;

/**
 * Screen of today's live shows.
 */
public interface TodayListView {

    /**
     * Today's shows; null when the request failed. isRefresh is the flag the load was started
     * with.
     */
    void getTodayAllListResult(List<LiveListEntity.DataBean.TalkshowListBean> data, boolean isRefresh);
}
