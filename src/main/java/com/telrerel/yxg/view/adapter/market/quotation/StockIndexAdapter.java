/*
 * Binds stock index quote rows from item_market_child in a BaseQuickAdapter list: name, code,
 * price, and change percentage colored by its sign. Each row's root view carries its SymbolBean as
 * a tag. A click looks up that bean's index in the adapter data by equals and reports the index
 * through OnItemClickListener.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.ui.recycler.MultipleViewHolder;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.StockRankEntity;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class StockIndexAdapter extends BaseQuickAdapter {

    public OnItemClickListener clickListener;

    public StockIndexAdapter() {
        super(R.layout.item_market_child);
    }

    /** convert reads its rows through MultipleViewHolder. */
    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new MultipleViewHolder(view);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        MultipleViewHolder helper = (MultipleViewHolder) baseViewHolder;
        StockRankEntity.SymbolBean stockIndex = (StockRankEntity.SymbolBean) item;
        // Empty names and codes are written as "" so recycled rows do not keep stale text.
        if (!StringUtils2.isEmpty(stockIndex.getName()))
            helper.setText(R.id.stock_name_tv, stockIndex.getName());
        else
            helper.setText(R.id.stock_name_tv, "");
        if (!StringUtils2.isEmpty(stockIndex.getCode()))
            helper.setText(R.id.stock_number_tv, stockIndex.getCode());
        else
            helper.setText(R.id.stock_number_tv, "");
        // A NaN price shows "--". A zero price shows the previous close instead, so the
        // row still shows a price when the current one is zero.
        if (!Double.isNaN(stockIndex.getNow())) {
            if (stockIndex.getNow() == 0) {
                helper.setText(R.id.current_price_tv, QuoteUtils.getPrice(stockIndex.getLastclose(), 2));
            } else {
                helper.setText(R.id.current_price_tv, QuoteUtils.getPrice(stockIndex.getNow(), 2));
            }
        } else {
            helper.setText(R.id.current_price_tv, "--");
        }
        // The change is computed from now and lastclose even when now is zero. A NaN result leaves
        // rangePercent at 0, so the row shows "--" instead of a number. Otherwise a fraction such
        // as 0.0152 becomes 1.52 and is shown with "+" in red.
        double changpercent = QuoteUtils.getChangPercent(stockIndex.getNow(), stockIndex.getLastclose());
        double rangePercent = 0;
        if (!Double.isNaN(changpercent))
            rangePercent = changpercent * 100;
        if (Double.isNaN(rangePercent)) rangePercent = 0.00;
        // A change of exactly zero shows "--" in black6 rather than a zero percentage.
        if (rangePercent > 0) {
            helper.setText(R.id.range_tv, "+" + QuoteUtils.getPrice(rangePercent, 2) + "%");
            helper.setTextColor(R.id.range_tv, ContextCompat.getColor(AppContext.getContext(), R.color.color_red));
        } else if (rangePercent < 0) {
            helper.setText(R.id.range_tv, QuoteUtils.getPrice(rangePercent, 2) + "%");
            helper.setTextColor(R.id.range_tv, ContextCompat.getColor(AppContext.getContext(), R.color.color_green));
        } else {
            helper.setText(R.id.range_tv, "--");
            helper.setTextColor(R.id.range_tv, ContextCompat.getColor(AppContext.getContext(), R.color.black6));
        }
        // The click handler reads the bean from the tag, and the index is found at click time, so
        // it follows the current order of the data.
        helper.getView(R.id.root_rl).setTag(stockIndex);
        helper.getView(R.id.root_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StockRankEntity.SymbolBean item = (StockRankEntity.SymbolBean) v.getTag();
                if (clickListener != null) {
                    // This is a linear search where the first equal entry wins; if no entry is
                    // equal, nothing is reported, although the click is still tracked.
                    for (int i = 0; i < getData().size(); i++) {
                        if (item.equals(getData().get(i))) {
                            clickListener.onItemClick(i);
                            break;
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
