/*
 * Adds nothing to QuoteColumnAdapter; it only passes the context and a Symbol renderer to that
 * base constructor.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;

import com.telrerel.yxg.callback.GridItemRenderer;
import com.telrerel.yxg.module.bean.Symbol;

public final class SymbolAdapter extends QuoteColumnAdapter {
    public SymbolAdapter(Context context, GridItemRenderer<Symbol> renderer) {
        super(context, renderer);
    }

}
