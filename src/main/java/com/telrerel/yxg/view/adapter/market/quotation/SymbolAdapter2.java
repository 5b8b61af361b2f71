/*
 * Adds no behaviour to QuoteColumnAdapter; its only job is to pass the context and a Symbol-typed
 * GridItemRenderer to the parent constructor.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;

import com.telrerel.yxg.callback.GridItemRenderer;
import com.telrerel.yxg.module.bean.Symbol;

@SuppressWarnings("all")
public final class SymbolAdapter2 extends QuoteColumnAdapter {

    public SymbolAdapter2(Context context, GridItemRenderer<Symbol> gridItemRenderer) {
        super(context, gridItemRenderer);
    }
}
