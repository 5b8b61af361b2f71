package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.BrokerSet;

/**
 * 经纪人推送回调接口
 * 用于处理经纪人推送的数据
 * 
 */
public interface BrokerPushCallback {

    /**
     * 更新经纪人推送
     * 
     * @param brokerSet 经纪人设置
     */
    void updateBrokerPush(BrokerSet brokerSet);
}
