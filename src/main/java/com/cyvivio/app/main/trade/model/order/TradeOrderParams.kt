package com.cyvivio.app.main.trade.model.order

import com.telrerel.yxg.view.trade.request.param.TradeSession

/**
 * Adds order fields, with accessors, to a TradeSession; price starts at 0.0, texts empty.
 */
class TradeOrderParams(params: TradeSession) : TradeSession(params) {
    var price: Double = 0.0
    var stockCode: String = ""
    var stockName: String = ""
    var remark: String = ""
    var exchangeType: String = ""
    var stockAccount: String = ""
}
