package com.telrerel.yxg.chart.data;

import com.google.gson.reflect.TypeToken;
import com.telrerel.yxg.module.bean.ProfileBean;

import java.util.List;

/**
 * Captures List<ProfileBean> as a type, so Gson can build typed list elements.
 */
final class SymbolListRepository$3 extends TypeToken<List<ProfileBean>> {
final SymbolListRepository repository;

    SymbolListRepository$3(SymbolListRepository repository) {
        super();
        this.repository = repository;
    }
}
