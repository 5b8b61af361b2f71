/*
 * Shows a list of BaseStock entries, each as a single TextView row built in code rather than
 * inflated. A row reads name, two tabs, then code; futures use tradeCode instead when it is
 * non-empty. Tapping a row hands the stock to the public listener field and then reports the click
 * to the analytics helper. Selected stocks are drawn in a highlight color.
 */
package com.telrerel.yxg.view.adapter.market;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public final class StockListAdapter
        extends RecyclerView.Adapter
{
    /**
     * Held by reference from the constructor and may be null, in which case getItemCount reports 0
     * rows.
     */
    private List<BaseStock> stocks;
    private final Context context;
    public StockClickListener listener;

    public StockListAdapter(Context context, List<BaseStock> stocks) {
        this.context = context;
        this.stocks = stocks;
    }

    @Override
    public final int getItemCount() {
        return stocks == null ? 0 : stocks.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each row spans the list's width and
        // grows in height past the 35dp minimum if the text needs it.
        textView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        textView.setMinHeight(BUtils.dp2px(35));
        textView.setBackgroundColor(Color.parseColor("#EEF9F9F9"));
        textView.setTextColor(Color.parseColor("#7B7B7B"));
        textView.setTextSize(14.0F);
        textView.setGravity(Gravity.CENTER);
        return new StockViewHolder(textView);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        StockViewHolder stockViewHolder = (StockViewHolder) holder;
        // The holder's current adapter position is used instead of the position argument. It is
        // bounds-checked because it can be -1 (NO_POSITION); in that case nothing is rebound and
        // the row keeps its previous content.
        final int adapterPosition = stockViewHolder.getAdapterPosition();
        BaseStock stock = null;
        if (adapterPosition >= 0 && adapterPosition < getItemCount()) {
            stock = this.stocks.get(adapterPosition);
        }
        if (stock != null) {
            final BaseStock finalStock = stock;
            String tradeCode = stock.code;
            // For example, a futures stock with code "AB" and tradeCode "AB01" shows "AB01"; a
            // stock that is not a futures contract, or has an empty tradeCode, shows "AB".
            if (Stocks.isFutures(stock.marketId) && !TextUtils.isEmpty(stock.tradeCode)) {
                tradeCode = stock.tradeCode;
            }
            String optionalTitle = stock.name + "\t\t" + tradeCode;
            stockViewHolder.textView.setText(optionalTitle);
            stockViewHolder.textView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public final void onClick(View v) {
                    if (listener != null) {
                        listener.onStockClick(finalStock);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // Both branches set a color because holders are recycled; setting only the highlight
            // would leave a reused row highlighted.
            if (stock.isSelected()) {
                stockViewHolder.textView.setTextColor(Color.parseColor("#931E23"));
            } else {
                stockViewHolder.textView.setTextColor(Color.parseColor("#7B7B7B"));
            }
        }
    }

    /**
     * Receives the stock bound to the tapped row. The adapter's public listener field may be left
     * null, and then taps only reach analytics.
     */
    public interface StockClickListener
    {
        void onStockClick(BaseStock stock);
    }

    static
    final class StockViewHolder
            extends RecyclerView.ViewHolder
    {
        public TextView textView;

        public StockViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView;
        }
    }
}
