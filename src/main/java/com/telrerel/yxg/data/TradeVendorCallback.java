package com.telrerel.yxg.data;

import com.telrerel.yxg.module.bean.LiveListEntity;

/**
 * Receiver of the live show looked up for a scheme link.
 */
public interface TradeVendorCallback {

    /** The show, or null when it could not be loaded. */
    void getLiveInfo(LiveListEntity.DataBean.TalkshowListBean talkshowListBean);
}
