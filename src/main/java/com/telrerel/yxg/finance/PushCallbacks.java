package com.telrerel.yxg.finance;

import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.TickPush;

import java.util.List;

/**
 * 行情推送回调。
 */
public interface PushCallbacks {

    /** 行情推送监听器 */
    interface PushListener {

        /**
         * 行情列表推送
         *
         * @param quotes 行情
         */
        void onQuoteListPush(List<Symbol> quotes);

        /**
         * 盘口推送
         *
         * @param brokerSet 经纪队列
         */
        void onBrokerSetPush(BrokerSet brokerSet);

        /**
         * 成交推送
         *
         * @param tickPushes 成交
         */
        void onTickListPush(List<TickPush> tickPushes);

        /**
         * 服务器时间推送
         *
         * @param time 服务器时间
         */
        void onServerTimePush(String time);

    }

}
