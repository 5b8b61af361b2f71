package com.cyvivio.app.main.trade.model.order

import com.telrerel.yxg.view.trade.request.param.TradeSession

/**
 * Adds order fields to a TradeSession; price starts at 0.0, texts empty.
 */
class TradeOrderParams(params: TradeSession) : TradeSession(params) {
    @JvmField
    var price: Double = 0.0
    @JvmField
    var stockCode: String = ""
    @JvmField
    var stockName: String = ""
    @JvmField
    var remark: String = ""
}
