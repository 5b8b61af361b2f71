/*
 * RecyclerView adapter that shows stocks as name, code, price and signed change-percent cells and
 * reports taps. The caller assigns the public stocks list and itemSelectListener directly, and
 * getItemCount reads the list on every call. A stock whose marketId is -1 is drawn as a load-more
 * cell instead of a quote. Each bind installs a fresh click listener that calls the selection
 * callback, if one is set, and then the Sensors Data click tracker.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.ItemSelectedCallback;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 热门个股适配器
 *
 */

public final class HotStockAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * getItemCount treats null as empty, so the adapter shows no rows until a list is assigned.
     */
    public List<BaseStock> stocks;
    public ItemSelectedCallback<BaseStock> itemSelectListener;

    public HotStockAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getItemCount() {
        return stocks == null ? 0 : stocks.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout_* attributes on the XML root are not applied.
        View view = inflater.inflate(R.layout.item_market_hot_stk, null, false);
        return new HotStockViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final HotStockViewHolder viewHolder = (HotStockViewHolder) holder;
        final BaseStock stock = stocks.get(position);
        // A marketId of -1 marks a placeholder row. Name, code and change are blanked, and the
        // price cell shows the load-more string in a fixed color at size 16.
        if (stock.marketId == -1) {
            viewHolder.nameText.setText("");
            viewHolder.codeText.setText("");
            viewHolder.changePctText.setText("");
            viewHolder.priceText.setText(R.string.click_load_more);
            viewHolder.priceText.setTextColor(Color.parseColor("#A3A3A3"));
            viewHolder.priceText.setTextSize(16);
        } else {
            // The number of decimal places depends on the market, and both the price and the last
            // close are formatted with it.
            int dec = Stocks.getDecByMarket(stock.marketId);
            viewHolder.nameText.setText(TextUtils.isEmpty(stock.name) ? "--" : stock.name);
            viewHolder.codeText.setText(TextUtils.isEmpty(stock.code) ? "--" : stock.code);
            // Size and color are set again on every quote bind because a recycled holder may last
            // have been a load-more row with size 16 and the fixed color.
            viewHolder.priceText.setTextSize(18);
            // A NaN or zero price falls back to the last close, and a NaN last close shows "--".
            // For example, price 0 with lastClose 12.5 shows 12.5 formatted to the market's
            // decimals.
            if (Double.isNaN(stock.price) || stock.price == 0) {
                if (Double.isNaN(stock.lastClose)) {
                    viewHolder.priceText.setText("--");
                } else {
                    viewHolder.priceText.setText(NumberUtils.format(stock.lastClose, dec, true));
                }
            } else {
                viewHolder.priceText.setText(NumberUtils.format(stock.price, dec, true));
            }
            double pct = stock.getChangePct();
            // A NaN change percent shows "--". Any other value is formatted with two decimals and
            // a sign.
            viewHolder.changePctText.setText(Double.isNaN(pct) ? "--" : NumberUtils.formatPercentWithSign(pct, 2));
            // Price and change use the same title-text color whatever the sign of the change.
            int color = ContextCompat.getColor(context, R.color.color_title_text);
            viewHolder.priceText.setTextColor(color);
            viewHolder.changePctText.setTextColor(color);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemSelectListener != null) {
                    // stock and position are captured at bind time, so a tap reports the values
                    // from this holder's latest bind.
                    itemSelectListener.onItemSelected(viewHolder.itemView, stock, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    static final class HotStockViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView codeText;
        TextView priceText;
        TextView changePctText;

        HotStockViewHolder(View view) {
            super(view);
            this.nameText = view.findViewById(R.id.stock_name_id);
            this.codeText = view.findViewById(R.id.stock_code_id);
            this.priceText = view.findViewById(R.id.stk_price);
            this.changePctText = view.findViewById(R.id.stk_change_pct);
        }
    }
}
