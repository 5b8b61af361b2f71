/*
 * Backs a multi-select edit list of watchlist stocks: tapping a row toggles its selection, and a
 * top button moves a stock to the head of the list. Selection lives in each bean's selected flag
 * plus a running selectedCount and an allSelected flag. The row click listener, setAllSelected and
 * setData keep these in step, and changes are reported through selectionListener. Pinning reorders
 * stocks in place, puts the symbol at the front of symbols and passes that list to orderListener.
 * getSelectedStocks rebuilds the selection from the bean flags on each call.
 */
package com.telrerel.yxg.view.adapter.market.optional;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.RemoveOptionalStockBinding;
import com.telrerel.yxg.module.bean.StockSummaryBean;
import com.telrerel.yxg.utils.DataHandleUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 自选股管理Adapter
 */
public final class StockManageAdapter extends RecyclerView.Adapter {
    private final LayoutInflater inflater;
    /**
     * setData assigns the caller's list by reference, so the caller and the adapter share it, and
     * pinning reorders it in place.
     */
    public List<StockSummaryBean> stocks = new ArrayList<>();
    /**
     * A buffer reused by getSelectedStocks; callers get the same list object on every call.
     */
    public List<StockSummaryBean> selectedStocks = new ArrayList<>();

    /**
     * 当前选中条数
     */
    public int selectedCount;
    public OnSelectionChangeListener selectionListener;
    public OnOrderChangeListener orderListener;

    /**
     * Set by setAllSelected(true) and cleared when any row is unchecked or new data arrives; while
     * it is true every row binds as checked.
     */
    private boolean allSelected;
    private Context context;

    /**
     * 已置顶股票代码集合
     */
    List<String> symbols = new ArrayList<>();

    /**
     * One instance is made per bind and holds the row's bean, position and checked state; checked
     * starts from the bean's flag, and onBindViewHolder then sets it to match the icon it draws.
     */
    final class StockCheckClickListener implements View.OnClickListener {

        private int position;
        private StockManageAdapter.StockManageViewHolder holder;
        public boolean checked;

        private StockSummaryBean stock;

        public StockCheckClickListener(StockManageAdapter.StockManageViewHolder holder, StockSummaryBean stock, int position) {
            this.holder = holder;
            this.stock = stock;
            this.position = position;
            this.checked = stock.isSelected();
        }

        @Override
        public void onClick(View view) {
            // Example: with five stocks after setAllSelected(true), selectedCount is 5; tapping
            // one row unchecks it, clears allSelected and drops the count to 4, so the listener
            // hears not-all and still-some-selected.
            if (checked) {
                allSelected = false;
                selectedCount -= 1;
            } else {
                selectedCount += 1;
            }
            checked = !checked;

            // The bean is updated through the captured reference and through the list at position.
            // notifyItemChanged then rebinds the row, which redraws the icon from the flag.
            stock.setSelected(checked);
            stocks.get(position).setSelected(checked);

            notifyItemChanged(position);

            if (selectionListener != null) {
                // Whether everything is selected is judged by comparing the count with the list
                // size, not by the allSelected flag.
                selectionListener.onAllSelectedChanged(selectedCount >= stocks.size());
            }

            if (selectionListener != null) {
                selectionListener.onSelectionStateChanged(selectedCount > 0);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    public StockManageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RemoveOptionalStockBinding binding = RemoveOptionalStockBinding.inflate(inflater, parent);
        return new StockManageViewHolder(binding.getRoot(), binding);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        StockManageViewHolder holder = (StockManageViewHolder) viewHolder;
        StockSummaryBean stock = stocks.get(position);

        // A fresh listener per bind keeps position and bean in step with what this row shows now.
        StockCheckClickListener checkClickListener = new StockCheckClickListener(holder, stock, position);
        holder.binding.rootLayout.setOnClickListener(checkClickListener);

        // allSelected takes priority over the bean flag; setAllSelected also sets every flag, so
        // the two agree until a row is tapped.
        if (allSelected) {
            holder.binding.stateIv.setImageResource(R.mipmap.choose_icon_choose_selected);
            checkClickListener.checked = true;
        } else {
            if (stock.isSelected()) {
                holder.binding.stateIv.setImageResource(R.mipmap.choose_icon_choose_selected);
                checkClickListener.checked = true;
            } else {
                holder.binding.stateIv.setImageResource(R.mipmap.choose_icon_choose_default);
                checkClickListener.checked = false;
            }
        }

        if (!StringUtils2.isEmpty(stock.getName())) {
            holder.binding.stockNameTv.setText(stock.getName());
        }
        if (!StringUtils2.isEmpty(stock.getSymbol())) {
            holder.binding.stockNumberTv.setText(DataHandleUtils.getSymbol(stock.getSymbol()));
        }

        // The row is moved to index 0 and its symbol is put first in symbols, but only when
        // orderListener is set. Each press moves the symbol to the front of symbols, so a stock
        // topped twice appears there only once.
        holder.binding.topImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderListener != null) {
                    // Example: stocks A, B, C with C pinned from position 2 become C, A, B.
                    // notifyDataSetChanged afterwards rebinds every row, so each listener's
                    // captured position matches the new order.
                    StockSummaryBean stock = stocks.get(position);
                    stocks.remove(position);
                    stocks.add(0, stock);
                    symbols.remove(stock.getSymbol());
                    symbols.add(0, stock.getSymbol());
                    orderListener.onOrderChanged(symbols);
                    notifyDataSetChanged();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Resets selectedCount and allSelected but not the beans' selected flags or symbols, so
     * symbols pinned under earlier data stay in the list. noDataTv, when given, is shown for an
     * empty list and hidden otherwise.
     */
    public final void setData(List<StockSummaryBean> optionalStocks, TextView noDataTv) {
        stocks = optionalStocks;
        selectedCount = 0;
        allSelected = false;
        notifyDataSetChanged();
        if (noDataTv != null) {
            if (!StringUtils2.isEmpty(optionalStocks)) {
                noDataTv.setVisibility(View.GONE);
            } else {
                noDataTv.setVisibility(View.VISIBLE);
            }
        }
    }

    public final List<StockSummaryBean> getSelectedStocks() {
        // Cleared and refilled from the bean flags on each call, so the result reflects rows
        // ticked one by one as well as rows ticked by setAllSelected.
        selectedStocks.clear();
        for (StockSummaryBean stock : stocks) {
            if (stock.isSelected()) {
                selectedStocks.add(stock);
            }
        }

        return selectedStocks;
    }

    public final void setAllSelected(boolean selected) {
        this.allSelected = selected;
        if (selected) {
            // The count starts from the full list size, so later row taps count down from the
            // total.
            selectedCount = stocks.size();
        } else {
            selectedCount = 0;
        }
        for (StockSummaryBean stock : stocks) {
            stock.setSelected(selected);
        }
        notifyDataSetChanged();

        if (selectionListener != null) {
            // Only onSelectionStateChanged is called here; onAllSelectedChanged is reported only
            // by row taps.
            selectionListener.onSelectionStateChanged(selected);
        }
    }

    @Override
    public final int getItemCount() {
        return stocks == null ? 0 : stocks.size();
    }

    public interface OnSelectionChangeListener {
        void onAllSelectedChanged(boolean isAll);

        void onSelectionStateChanged(boolean isSelected);
    }

    public interface OnOrderChangeListener {
        void onOrderChanged(List<String> symbols);
    }

    public static final class StockManageViewHolder extends RecyclerView.ViewHolder {
        RemoveOptionalStockBinding binding;

        public StockManageViewHolder(View itemView, RemoveOptionalStockBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }
}
