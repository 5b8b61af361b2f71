/*
 * Pairs a Symbol with its RemainCountInfo; both start null.
 */
package com.cyvivio.app.main.trade.newshare.model

import com.telrerel.yxg.module.bean.Symbol

class NewShareHolder {
    @JvmField
    var symbol: Symbol? = null
    @JvmField
    var countInfo: RemainCountInfo? = null
}
