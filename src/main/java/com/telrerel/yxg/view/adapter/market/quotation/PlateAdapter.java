/*
 * Lists sector rows, each showing a block name, its average rise as a signed, colored percentage,
 * and a stock name. Data lives in the public plates list; the adapter has no notify calls of its
 * own for it, so code that changes the list must notify. Each bind installs two click handlers
 * that pass the row's entity to OnPlateClickListener: the stock name text leads to onPlateClick
 * and the block name text leads to onBlockNameClick.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.TradeItemBinding;
import com.telrerel.yxg.module.bean.PlateInfoEntity;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public final class PlateAdapter extends RecyclerView.Adapter {

    public OnPlateClickListener listener;
    private Context context;
    public List<PlateInfoEntity> plates = new ArrayList<>();
    private LayoutInflater inflater;

    public PlateAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return plates.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PlateViewHolder viewHolder = (PlateViewHolder) holder;
        final PlateInfoEntity plate = plates.get(position);
        // An empty name is written as "" so a recycled row does not keep the previous row's text.
        if (!StringUtils2.isEmpty(plate.getBlockName()))
            viewHolder.binding.tradeNameText.setText(plate.getBlockName());
        else
            viewHolder.binding.tradeNameText.setText("");
        // avgRise is scaled to a percent, for example 0.0123 to 1.23, then passed to
        // QuoteUtils.getPrice with 2 and turned into text. That text is parsed back to choose the
        // sign, so the shown number and its color always agree. A positive value gets "+" and red,
        // a negative one keeps its own minus and turns green, and zero uses the assist text color.
        String nowPrice = String.valueOf(QuoteUtils.getPrice(plate.getAvgRise() * 100, 2));
        if (Double.parseDouble(nowPrice) > 0) {
            viewHolder.binding.rangeText.setTextColor(context.getResources().getColor(R.color.color_red));
            viewHolder.binding.rangeText.setText("+" + nowPrice + "%");
        } else if (Double.parseDouble(nowPrice) < 0) {
            viewHolder.binding.rangeText.setTextColor(context.getResources().getColor(R.color.color_green));
            viewHolder.binding.rangeText.setText(nowPrice + "%");
        } else {
            viewHolder.binding.rangeText.setText(nowPrice + "%");
            viewHolder.binding.rangeText.setTextColor(context.getResources().getColor(R.color.color_assist_text));
        }
        if (!StringUtils2.isEmpty(plate.getStrName()))
            viewHolder.binding.stockNameText.setText(plate.getStrName());
        else
            viewHolder.binding.stockNameText.setText("");
        // Handlers are replaced on every bind and capture this bind's plate, so a recycled row
        // reports its current entity.
        viewHolder.binding.stockNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPlateClick(plate);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        viewHolder.binding.tradeNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBlockNameClick(plate);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TradeItemBinding binding = TradeItemBinding.inflate(inflater, parent);
        return new PlateViewHolder(binding.getRoot(), binding);
    }


    /**
     * One callback for each tappable text in the row; each receives the row's entity.
     */
    public interface OnPlateClickListener {
        void onPlateClick(PlateInfoEntity entity);
        void onBlockNameClick(PlateInfoEntity entity);
    }

    /**
     * Holds the view binding so that binding a row reaches its views directly.
     */
    static final class PlateViewHolder extends RecyclerView.ViewHolder {

        TradeItemBinding binding;

        public PlateViewHolder(View itemView, TradeItemBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }
}
