package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.Symbol;

/**
 * 代码更新回调接口
 * 用于处理股票代码的更新
 * 
 */
public interface SymbolUpdateCallback {

    /**
     * 更新股票代码
     * 
     * @param symbol 股票代码
     */
    void updateSymbol(Symbol symbol);
}
