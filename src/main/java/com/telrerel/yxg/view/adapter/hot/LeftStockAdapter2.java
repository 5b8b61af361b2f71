/*
 * Fills BaseLeftStockAdapter's name and code lines from StockSelectionRecord.DataBean and sends
 * row clicks to one optional listener. That listener can be set under two method names that share
 * one field.
 */
package com.telrerel.yxg.view.adapter.hot;

import android.content.Context;
import android.text.TextUtils;

import com.telrerel.yxg.module.bean.StockSelectionRecord;

/**
 * The row header of the hotspot stock-selection tables: each stock's name above its code.
 */
public class LeftStockAdapter2 extends BaseLeftStockAdapter<StockSelectionRecord.DataBean> {

    public interface OnLeftStockClickListener {
        void onStockClick(StockSelectionRecord.DataBean data, int position);
    }

    private OnLeftStockClickListener listener;

    public LeftStockAdapter2(Context context) {
        super(context);
    }

    public void setOnLeftStockClickListener(OnLeftStockClickListener listener) {
        this.listener = listener;
    }

    /** Same as {@link #setOnLeftStockClickListener}, the name the other screen uses. */
    public void setOnStockClickListener(OnLeftStockClickListener listener) {
        // Delegates so both setters write the same field; the last call of either one wins.
        setOnLeftStockClickListener(listener);
    }

    @Override
    String nameOf(StockSelectionRecord.DataBean bean) {
        // A null or empty getSmybolName shows "--".
        return TextUtils.isEmpty(bean.getSmybolName()) ? "--" : bean.getSmybolName();
    }

    @Override
    String codeOf(StockSelectionRecord.DataBean bean) {
        // getdZsymbol wins when non-empty, otherwise getSymbol is used; a bean with neither shows
        // an empty code.
        String code = !TextUtils.isEmpty(bean.getdZsymbol()) ? bean.getdZsymbol() : bean.getSymbol();
        return code == null ? "" : code;
    }

    @Override
    void onItemClick(StockSelectionRecord.DataBean bean, int position) {
        // Without a listener the click is ignored.
        if (listener != null) {
            listener.onStockClick(bean, position);
        }
    }
}
