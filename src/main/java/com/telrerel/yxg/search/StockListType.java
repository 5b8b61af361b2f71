package com.telrerel.yxg.search;

import com.google.gson.reflect.TypeToken;
import com.telrerel.yxg.module.bean.BaseStock;

import java.util.List;

/**
 * 股票列表的Gson类型
 */
public final class StockListType extends TypeToken<List<BaseStock>> {
}
