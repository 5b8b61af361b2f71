/*
 * Shows individual trades for one market. Each row is built in code as a TickItemView and shows
 * the time in that market's time zone followed by the trade flag, then the price and the volume,
 * both colored by the flag. The caller must assign a mutable ticks list and set market before rows
 * are bound; addTicks then puts new trades first and redraws every row.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.Tick;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.Stocks;

import java.util.List;

/**
 * 成交明细
 */
public final class TickAdapter2 extends RecyclerView.Adapter{

    private Context context;
    //逐笔成交
    public List<Tick> ticks;
    //市场
    public int market;


    public TickAdapter2(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A ticks list that was never assigned counts as empty.
        return this.ticks != null ? this.ticks.size() : 0;
    }

    /**
     * Does nothing until ticks has been assigned. Each tick is inserted at index 0 in turn, so a
     * batch a, b, c ends up as c, b, a ahead of the older entries; the list must allow insertion.
     */
    public void addTicks(List<Tick> ticks){
        if(this.ticks == null) {
            return;
        }
        for(Tick tick: ticks){
            this.ticks.add(0, tick);
        }

        this.notifyDataSetChanged();
    }

    public Tick getTick(int position){
        // Returns null for an unassigned list or for any position outside 0 to size - 1.
        if(this.ticks == null || this.ticks.size()<=position || position<0){
            return null;
        }

        return this.ticks.get(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int color = ContextCompat.getColor(context, R.color.color_title_text);

        // Rows are built in code with empty texts in the title color, at full width and a fixed
        // height of 25dp.
        TickItemView tickItemView = new TickItemView(context);

        tickItemView.setTime("", color);
        tickItemView.setPrice("", color);
        tickItemView.setVolume("", color);

        ViewGroup.LayoutParams tp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BUtils.dp2px(25));
        tickItemView.rootView.setLayoutParams(tp);

        return new TickItemViewHolder(tickItemView, tickItemView.rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TickItemViewHolder tickHolder = (TickItemViewHolder) holder;
        Tick tick = getTick(position);
        if(tick == null){
            return;
        }

        String flag = tick.getFlagString();
        int color;
        // Flag "A" colors price and volume red, "B" colors them green, and anything else uses the
        // title text color; the time always keeps the title text color.
        if("A".equals(flag)){
            color = BUtils.getColor(R.color.color_red);
        }
        else if("B".equals(flag)){
            color = BUtils.getColor(R.color.color_green);
        }
        else{
            color = ContextCompat.getColor(context, R.color.color_title_text);
        }

        // The market's decimal count is used for both price and volume.
        int dec = Stocks.getDecByMarket(market);

        long vu = MarketUtils.getShowVolumeUnit(context, market);
        int timezone = MarketUtils.getTimeZone(context, market);

        // The zone offset is the hour count times 3600000 milliseconds, so an 8-hour zone passes
        // 28800000.
        long time = (long) DateTimeUtils.getTime(tick.time, 3600000*timezone);

        double volume = QuoteUtils.getVolume(tick.volume, vu);


        String timeText = DateTimeUtils.convertToDate(time, "HH:mm:ss");
        int timeColor = ContextCompat.getColor(context, R.color.color_title_text);
        // The flag string follows the time after a space.
        tickHolder.rowView.setTime(timeText + " " + flag, timeColor);
        tickHolder.rowView.setPrice(QuoteUtils.getPrice(tick.price, dec),color);
        tickHolder.rowView.setVolume(QuoteUtils.getVolume(volume, dec, true, null),color);
    }

    /**
     * Keeps the TickItemView so binding can set its texts; the RecyclerView item view is that
     * view's root.
     */
    static final class TickItemViewHolder extends RecyclerView.ViewHolder{

        TickItemView rowView;

        TickItemViewHolder(TickItemView rowView, View itemView) {
            super(itemView);
            this.rowView = rowView;
        }



    }
}
