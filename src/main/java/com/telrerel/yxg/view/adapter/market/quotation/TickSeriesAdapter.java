/*
 * Fills a fixed list of 20 tick rows in the portrait item layout, each showing time, price and
 * volume from the ticks last given to updateTicks. Every position past the held ticks is shown as
 * a blank row. Ticks beyond the twentieth are held but not shown. The price color follows the
 * tick's direction code.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.stock.KTickSeriesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分笔数据适配器
 */
public final class TickSeriesAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private List<KTickSeriesBean> ticks;

    public TickSeriesAdapter(Context context) {
        this.ticks = new ArrayList<>();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the held ticks with a copy of the given list and redraws all 20 rows; the list must
     * not be null, since it is passed straight to addAll.
     */
    public void updateTicks(List<KTickSeriesBean> ticks) {
        this.ticks.clear();
        this.ticks.addAll(ticks);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row keeps its XML layout
        // parameters.
        return new TickSeriesViewHolder(inflater.inflate(R.layout.item_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TickSeriesViewHolder tickItemViewHolder = (TickSeriesViewHolder) holder;
        // Positions past the held ticks are shown as empty rows.
        if (ticks.size() - 1 >= position) {
            KTickSeriesBean tick = ticks.get(position);
            // An empty field is shown as empty text.
            if (!TextUtils.isEmpty(tick.getTime())) {
                tickItemViewHolder.timeView.setText(tick.getTime());
            } else {
                tickItemViewHolder.timeView.setText("");
            }
            if (!TextUtils.isEmpty(tick.getPrice())) {
                tickItemViewHolder.priceView.setText(String.valueOf(tick.getPrice()));
                // Direction 1 colors the price green, 2 colors it red, and any other value uses
                // the title text color; the color is set only when a price is present.
                if (tick.getDirection() == 1) {
                    tickItemViewHolder.priceView.setTextColor(ContextCompat.getColor(context.getApplicationContext(), R.color.color_green));
                } else if (tick.getDirection() == 2) {
                    tickItemViewHolder.priceView.setTextColor(ContextCompat.getColor(context.getApplicationContext(), R.color.color_red));
                } else {
                    tickItemViewHolder.priceView.setTextColor(ContextCompat.getColor(context.getApplicationContext(), R.color.color_title_text));
                }
            } else {
                tickItemViewHolder.priceView.setText("");
            }
            if (!TextUtils.isEmpty(tick.getVolume())) {
                tickItemViewHolder.volumeView.setText(String.valueOf(tick.getVolume()));
            } else {
                tickItemViewHolder.volumeView.setText("");
            }

        } else {
            // A blank row has all three texts cleared, so a recycled row shows nothing from its
            // previous tick.
            tickItemViewHolder.timeView.setText("");
            tickItemViewHolder.priceView.setText("");
            tickItemViewHolder.volumeView.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // Always 20 rows whatever the number of ticks, so the list height stays the same and ticks
        // past 20 are cut off.
        return 20;
    }

    /**
     * Holds the row's text views, looked up once when the row is inflated.
     */
    static final class TickSeriesViewHolder extends RecyclerView.ViewHolder {
        TextView volumeView;
        TextView volumeUnitView;
        TextView priceView;
        TextView timeView;

        public TickSeriesViewHolder(@NonNull View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.time_tv);
            volumeView = itemView.findViewById(R.id.transaction_num_tv);
            volumeUnitView = itemView.findViewById(R.id.transaction_num_unit_tv);
            priceView = itemView.findViewById(R.id.transaction_price_tv);
        }
    }

}
