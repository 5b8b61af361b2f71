/*
 * Shows watchlist stocks as rows with name, code, price, change rate and a market icon, and
 * colours price and change rate by the sign of the change. setStocks copies new data into the
 * public stocks list and redraws every row. Taps and long presses are passed, together with the
 * whole list and the row position, to listeners set on the public fields. Each tap that reaches a
 * listener is also reported to the analytics tracker with the stock's name and code.
 */
package com.telrerel.yxg.view.adapter.market.optional;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.databinding.OptionalStockItemBaseBinding;
import com.telrerel.yxg.module.bean.StockSummaryBean;
import com.telrerel.yxg.utils.DataHandleUtils;
import com.telrerel.yxg.utils.market.BUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public final class StockListAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    /**
     * Public and changed in place by setStocks; listeners receive this same list object, so the
     * adapter and the host see the same contents.
     */
    public List<StockSummaryBean> stocks = new ArrayList<>();
    public OnStockListClickListener onStockClickListener;
    public OnStockListLongClickListener onStockLongClickListener;
    private Context context;

    public StockListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OptionalStockItemBaseBinding binding = OptionalStockItemBaseBinding.inflate(inflater, parent);
        return new StockListViewHolder(binding.getRoot(), binding);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        StockListViewHolder holder = (StockListViewHolder) viewHolder;
        if (stocks.size() < position) {
            return;
        }
        final StockSummaryBean stock = stocks.get(position);
        // A null entry returns before any listener or text is set, so the row keeps whatever its
        // recycled holder last showed.
        if (stock == null) {
            return;
        }

        holder.binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onStockClickListener != null) {
                    // The analytics title is the name and code joined by a hyphen, and it is sent
                    // only when a listener is present.
                    SensorsTracker.getInstance().trackClickWithTitle(view, "自选", stock.getName() + "-" + stock.getCode());
                    onStockClickListener.onStockClick(stocks, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        holder.binding.rootLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onStockLongClickListener != null) {
                    // position is the one captured at bind time. Returning true below marks the
                    // long press as handled, so Android does not also deliver a click for it.
                    onStockLongClickListener.onStockLongClick(stocks, position, v);
                }

                SensorsTracker.getInstance().setIgnoreViewClick(v);
                return true;
            }
        });

        // 设置选中背景
        holder.binding.rootLayout.setSelected(stock.isPressed());

        if (!StringUtils2.isEmpty(stock.getName())) {
            // In this layout changeTv receives the stock name, codeTv the code, nameTv the price
            // and priceTv the change rate.
            holder.binding.changeTv.setText(stock.getName());
        } else {
            holder.binding.changeTv.setText("--");
        }

        if (!StringUtils2.isEmpty(stock.getSymbol())) {
            // The code is shown when the symbol, not the code, is non-empty.
            holder.binding.codeTv.setText(stock.getCode());
        } else {
            holder.binding.codeTv.setText("--");
        }

        if (!StringUtils2.isEmpty(stock.getCurrent())) {
            // A missing price shows 0.00 in the assist colour; otherwise the price colour is set
            // by the change rate branch below.
            holder.binding.nameTv.setText(DataHandleUtils.formatTwo(stock.getCurrent()));
        } else {
            holder.binding.nameTv.setText("0.00");
            holder.binding.nameTv.setTextColor(context.getResources().getColor(R.color.color_assist_text));
        }

        if (!StringUtils2.isEmpty(stock.getChange_rate())) {
            // The rate's string form goes through parseDouble, so it must be numeric or
            // NumberFormatException is thrown. Example: -1.5 selects the green background and
            // green price text, a positive rate selects red, and exactly zero selects gray.
            holder.binding.priceTv.setText(DataHandleUtils.formatTwo(stock.getChange_rate().toString()) + "%");
            if (Double.parseDouble(stock.getChange_rate().toString()) < 0) {
                holder.binding.priceTv.setBackgroundResource(R.drawable.optional_range_green_bg);
                holder.binding.nameTv.setTextColor(context.getResources().getColor(R.color.color_green));
            } else if (Double.parseDouble(stock.getChange_rate().toString()) > 0) {
                holder.binding.priceTv.setBackgroundResource(R.drawable.optional_range_red_bg);
                holder.binding.nameTv.setTextColor(context.getResources().getColor(R.color.color_red));
            } else {
                holder.binding.priceTv.setBackgroundResource(R.drawable.optional_range_gray_bg);
                holder.binding.nameTv.setTextColor(context.getResources().getColor(R.color.color_assist_text));
            }
        } else {
            holder.binding.priceTv.setText("0.00%");
            holder.binding.nameTv.setTextColor(context.getResources().getColor(R.color.color_assist_text));
            holder.binding.priceTv.setBackgroundResource(R.drawable.optional_range_gray_bg);
        }

        // A zero resource id means no market icon for this symbol and market, so the icon is
        // hidden instead of keeping a recycled row's image.
        int id = BUtils.getMarkIconBySymbol(stock.getSymbol(), stock.getMarketId());
        if (id != 0) {
            holder.binding.iconImg.setImageResource(id);
            holder.binding.iconImg.setVisibility(View.VISIBLE);
        } else {
            holder.binding.iconImg.setVisibility(View.GONE);
        }
    }

    /**
     * 设置自选股数据
     *
     * @param data 数据集合
     */
    public final void setStocks(List<StockSummaryBean> data) {
        // Copies into the existing list instead of keeping the caller's list, so listeners that
        // hold stocks see the new contents.
        stocks.clear();
        stocks.addAll(data);
        notifyDataSetChanged();
    }


    @Override
    public final int getItemCount() {
        return stocks == null ? 0 : stocks.size();
    }

    public interface OnStockListClickListener {
        void onStockClick(List<StockSummaryBean> stocks, int position);
    }

    public interface OnStockListLongClickListener {
        void onStockLongClick(List<StockSummaryBean> stocks, int position, View view);
    }

    public static final class StockListViewHolder extends RecyclerView.ViewHolder {
        OptionalStockItemBaseBinding binding;

        public StockListViewHolder(View root, OptionalStockItemBaseBinding binding) {
            super(root);
            this.binding = binding;
        }
    }
}
