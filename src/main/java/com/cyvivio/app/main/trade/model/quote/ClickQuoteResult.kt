package com.cyvivio.app.main.trade.model.quote

import com.telrerel.yxg.module.bean.Symbol

/**
 * Result of a tap-to-quote request: the quote of the symbol and the taps left in the quota.
 */
class ClickQuoteResult {
    /**
     * 点击报价额度
     */
    class Quota {
        @JvmField
        var remainCount: Int = 0
    }

    @JvmField
    var quota: Quota = Quota()
    @JvmField
    var symbol: Symbol = Symbol()
}
