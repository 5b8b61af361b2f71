package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.Symbol;

/**
 * Single-method listener, so it can be supplied as a lambda.
 */
public interface SymbolCallback {

    /**
     * 股票切换监听
     *
     * @param raw 股票
     */
    void onSymbolChanged(Symbol raw);

}
