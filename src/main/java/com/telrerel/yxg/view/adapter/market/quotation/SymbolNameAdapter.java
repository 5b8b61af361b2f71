/*
 * Binds the fixed left column: each cell shows the symbol's name as converted by TransferUtils,
 * together with its code.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;

import com.telrerel.yxg.callback.GridItemRenderer;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.TransferUtils;

/**
 * 固定的一列，展示证券的名称
 */
public class SymbolNameAdapter extends QuoteLeftAdapter<Symbol> {
    public SymbolNameAdapter(Context context, GridItemRenderer<Symbol> renderer) {
        super(context, renderer);
    }

    @Override
    protected boolean bindCell(BaseTableAdapter.TableCellHolder holder, Symbol data) {
        String showText;
        showText = TransferUtils.transferName(context, data); // 独立处理一部分名称代码
        // The padding is applied on every bind, so recycled cells keep the same 10 dp inset.
        QuoteLeftAdapter.LeftItemBinder.setItemPadding(holder.cellView, BUtils.dp2px(10));
        // 默认显示了label文字；如果没有显示则会调用回调再显示
        return QuoteLeftAdapter.LeftItemBinder.bindItem(holder.cellView, showText, data.code);
    }
}
