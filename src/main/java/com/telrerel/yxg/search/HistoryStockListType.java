package com.telrerel.yxg.search;

import com.google.gson.reflect.TypeToken;
import com.telrerel.yxg.module.bean.BaseStock;

import java.util.List;

/**
 * 搜索历史股票列表的Gson类型
 */
final class HistoryStockListType extends TypeToken<List<BaseStock>> {
}
