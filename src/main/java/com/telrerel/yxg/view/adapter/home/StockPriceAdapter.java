/*
 * Shows the name, current price and change rate of each symbol attached to a followed-stock news
 * item, and reports taps to the OnSymbolClickListener given at construction.
 * HomeOptionalStockAdapter makes one per row and assigns symbols directly through the
 * package-level field. Rate and price treat NaN as no data and show "--" for it. The sign of the
 * rate picks one color shared by both the rate and price texts.
 */
package com.telrerel.yxg.view.adapter.home;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.HomeOptionalStockListBean;
import com.telrerel.yxg.utils.DataHandleUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 自选股的名称价格列表
 */
public final class StockPriceAdapter extends RecyclerView.Adapter{
    /**
     * Package-level so the parent adapter in this package can replace the list before attaching
     * this adapter.
     */
    List<HomeOptionalStockListBean.SymbolsBean> symbols = new ArrayList<>();
    private LayoutInflater inflater;

    private OnSymbolClickListener listener;
    private Context context;

    public StockPriceAdapter(Context context, OnSymbolClickListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return symbols.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StockPriceViewHolder(inflater.inflate(R.layout.item_home_optional_stock_price, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final StockPriceViewHolder viewHolder = (StockPriceViewHolder) holder;
        final HomeOptionalStockListBean.SymbolsBean bean = symbols.get(position);
        viewHolder.name.setText(bean.getName());
        // A NaN rate means no quote: the rate shows "--" and both texts use color_999999.
        if (!Double.isNaN(bean.getChange_rate())) {
            viewHolder.rate.setText(DataHandleUtils.formatTwo("" + bean.getChange_rate()) + "%");

            // Parsing the string form of a finite double gives back the same value, so these tests
            // compare the rate itself: below zero uses one fixed color, above zero another, and
            // exactly zero uses color_assist_text, for price and rate alike.
            if (Double.parseDouble("" + bean.getChange_rate()) < 0) {
                viewHolder.rate.setTextColor(Color.parseColor("#27b773"));
                viewHolder.price.setTextColor(Color.parseColor("#27b773"));
            } else if (Double.parseDouble("" + bean.getChange_rate()) > 0) {
                viewHolder.rate.setTextColor(Color.parseColor("#FA3D41"));
                viewHolder.price.setTextColor(Color.parseColor("#FA3D41"));
            } else {
                viewHolder.rate.setTextColor(context.getResources().getColor(R.color.color_assist_text));
                viewHolder.price.setTextColor(context.getResources().getColor(R.color.color_assist_text));
            }

            // Only positive rates get an explicit "+" before the formatted number, so 1.5 gets a
            // leading plus while zero and negative values do not.
            if (Double.parseDouble("" + bean.getChange_rate()) > 0){
                viewHolder.rate.setText("+" + DataHandleUtils.formatTwo(bean.getChange_rate()) + "%");
            } else {
                viewHolder.rate.setText(DataHandleUtils.formatTwo(bean.getChange_rate()) + "%");
            }

        } else {
            viewHolder.rate.setText("--");
            viewHolder.rate.setTextColor(context.getResources().getColor(R.color.color_999999));
            viewHolder.price.setTextColor(context.getResources().getColor(R.color.color_999999));
        }

        // The price is formatted by QuoteUtils.getPrice with 2 as the precision argument; a NaN
        // price shows "--", while its color still follows the rate.
        if (!Double.isNaN(bean.getCurrent())) {
            viewHolder.price.setText(""+QuoteUtils.getPrice(bean.getCurrent(), 2));
        } else {
            viewHolder.price.setText("--");
        }
        viewHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null listener, the tap still reaches the auto-track call.
                if (listener != null) {
                    listener.onSymbolClick(bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public interface OnSymbolClickListener {
        void onSymbolClick(HomeOptionalStockListBean.SymbolsBean symbol);
    }

    public final class StockPriceViewHolder extends RecyclerView.ViewHolder {
        TextView name, price, rate;
        LinearLayout root;

        public StockPriceViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tvStockName);
            price = view.findViewById(R.id.tvPrice);
            rate = view.findViewById(R.id.tvRate);
            root = view.findViewById(R.id.lyTvStock);
        }
    }
}
