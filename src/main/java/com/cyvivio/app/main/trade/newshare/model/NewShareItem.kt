package com.cyvivio.app.main.trade.newshare.model

import java.io.Serializable

/**
 * Prices, quotas and dates are all kept as strings. Serializable lets an item be put in an Intent
 * or Bundle.
 */
data class NewShareItem(
    var stock_name: String,//证券名称

    var seccode: String,//证券代码

    var low_price: String,//最低价

    var high_price: String,//最高价

    var placement: String,//新股配额

    var offvol: String,//公开发售数量

    var start_date: String,//招股开始日期

    var end_date: String,//招股截止日期

    var announcement_date: String,//中签结果日期

    var listing_date: String,//上市日期

    var prospectus_url: String,//招股说明书

    var prospectus_state: String,

    var offer_price: String,

    var open_subscription: String,//公开认购开始日期

    var primary_rate: String

): Serializable
