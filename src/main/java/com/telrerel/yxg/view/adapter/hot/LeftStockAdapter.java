/*
 * Supplies BaseLeftStockAdapter with the name and code of each RadarDetailStockEntity and forwards
 * row clicks to one optional listener.
 */
package com.telrerel.yxg.view.adapter.hot;

import android.content.Context;

import com.telrerel.yxg.module.bean.RadarDetailStockEntity;

/**
 * The row header of the hot-radar stock table: each stock's name above its code.
 */
public class LeftStockAdapter extends BaseLeftStockAdapter<RadarDetailStockEntity> {

    public interface OnLeftStockClickListener {
        void onItemClick(RadarDetailStockEntity entity, int postion);
    }

    private OnLeftStockClickListener onItemClickListener;

    public LeftStockAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnLeftStockClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    String nameOf(RadarDetailStockEntity entity) {
        // The name comes from the attached market data; missing data or a null name both show
        // "--".
        String name = entity.getMarketData() != null ? entity.getMarketData().name : null;
        return name == null ? "--" : name;
    }

    @Override
    String codeOf(RadarDetailStockEntity entity) {
        // A null symbol gives an empty code line rather than null text.
        return entity.getSymbol() == null ? "" : entity.getSymbol();
    }

    @Override
    void onItemClick(RadarDetailStockEntity entity, int position) {
        // Clicks made before setOnItemClickListener is called are dropped.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(entity, position);
        }
    }
}
