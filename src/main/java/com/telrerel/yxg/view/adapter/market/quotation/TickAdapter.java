/*
 * Shows trade ticks in a RecyclerView, with time, price and volume in each row. setTicks replaces
 * the list and, outside futures markets, trims trailing ticks whose day differs from the first
 * tick's. addTicks puts new ticks in front and keeps at most 1000. Binding sizes each row from
 * rowHeight and the font, shifts tick times by the market's time zone and converts volumes with
 * its display unit. mode decides which layout view shows price and which shows volume, and whether
 * a flag follows the time.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.Tick;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.ChartUtils;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.utils.market.UIUtils;

import java.util.ArrayList;
import java.util.List;

public final class TickAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Height of the whole list area in pixels; each row gets a tenth of it, and 0 keeps a 17 dp
     * default.
     */
    public int rowHeight;
    public List<Tick> ticks;
    /**
     * Market code used for the time zone, volume unit, decimal rule and same-day filter; set it
     * before setTicks and before binding.
     */
    public int market;
    public int decimals;
    public int mode = 2;
    public float textSize;

    public TickAdapter(Context context, int decimal, int mode) {
        this.context = context;
        this.ticks = new ArrayList<>(10);
        this.decimals = decimal;
        this.mode = mode;
        this.textSize = 10.0F;
    }

    public TickAdapter(Context context, int decimals) {
        this(context, decimals, 0);
    }

    @Override
    public int getItemCount() {
        return ticks.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        TickViewHolder tvh = (TickViewHolder) holder;
        Tick data = getTick(pos);

        int offset = UIUtils.dp2px(context, 17.0F);
        if (rowHeight != 0) {
            // For example, a rowHeight of 400 gives rows of 40 px.
            offset = rowHeight / 10;
        }

        // 设置字体大小。UIUtils.getPaintHeight 需要正确的字体
        tvh.timeView.setTextSize(textSize);
        tvh.valueView.setTextSize(textSize);
        tvh.amountView.setTextSize(textSize);

        float paintHeight = UIUtils.getPaintHeight(tvh.timeView.getPaint());
        if (paintHeight > offset) { // 字体高度超过行高时，按字体高度设置行高
            offset = (int) paintHeight;
        }
        // The height is reapplied on every bind, so a recycled row follows the current rowHeight
        // and text size. For a position without a tick, only this height is set.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) tvh.itemView.getLayoutParams();
        lp.height = offset;
        tvh.itemView.setLayoutParams(lp);

        if (data != null) {
            int colorText = ContextCompat.getColor(context, R.color.color_title_text);
            // The time zone offset is given in hours and turned into milliseconds before
            // formatting as HH:mm; for example, 8 hours becomes 28,800,000 ms.
            long ticktime = DateTimeUtils.getTime(data.time, MarketUtils.getTimeZone(context, market) * 3600000);
            String timeText = DateTimeUtils.convertToDate(ticktime, "HH:mm");
            int mode = this.mode;
            // Modes 2 and 3 append the tick's flag text after the time, separated by a space.
            String direction = mode == 2 || mode == 3 ? " " + data.getFlagString() : "";
            tvh.timeView.setText(timeText + direction);
            tvh.timeView.setTextColor(ContextCompat.getColor(context, R.color.color_title_text));

            // 按市场的成交量显示单位换算
            long unit = MarketUtils.getShowVolumeUnit(context, market);
            double volume = QuoteUtils.getVolume(data.volume, unit);
            int decimals = this.decimals;
            // Small volumes are shown without decimals: below 10000 for isHSMarket and other
            // markets, below 1000 for isHKMarket or isUSMarket. For example, 9500 in an isHSMarket
            // market shows 0 decimals, while 12000 keeps this.decimals.
            if (Stocks.isHSMarket(market)) {
                decimals = volume >= 10000 ? decimals : 0;
            } else if (Stocks.isHKMarket(market) || Stocks.isUSMarket(market)) {
                decimals = volume >= 1000 ? decimals : 0;
            } else {
                decimals = volume >= 10000 ? decimals : 0; // 其它市场
            }
            String volumeText = QuoteUtils.getAmount(volume, decimals, true, null);
            tvh.amountView.setText(volumeText);
            if (this.mode == 2) {
                tvh.amountView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            } else {
                tvh.amountView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            }

            tvh.valueView.setText(QuoteUtils.getPrice(data.price, this.decimals));
            tvh.valueView.setTextColor(colorText);

            UIUtils.autoFitTextSize(tvh.amountView);
            UIUtils.autoFitTextSize(tvh.valueView);
            UIUtils.autoFitTextSize(tvh.timeView);
        }
    }

    private Tick getTick(int pos) {
        // Out-of-range positions give null, including -1 when getLastTick is called on an empty
        // list.
        if (ticks.size() > pos && pos >= 0) {
            return ticks.get(pos);
        }
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TickViewHolder viewHolder = null;
        View view = LayoutInflater.from(context).inflate(R.layout.item_tick, parent, false);
        viewHolder = new TickViewHolder(view, mode);
        return viewHolder;
    }

    public final void addTicks(List<Tick> data) {
        // New ticks go in front of the existing ones, and beyond 1000 entries the tail is cut. For
        // example, 990 held plus 20 new keeps the first 1000 and drops the last 10.
        this.ticks.addAll(0, data);
        if (ticks.size() > 1000) {
            ticks.subList(1000, ticks.size()).clear();
        }
        notifyDataSetChanged();
    }

    public final void setTicks(List<Tick> data) {
        ticks.clear();
        ticks.addAll(data);
        if (!Stocks.isFutures(market)) {
            // 检查第一个和最后一个的时间是不是同一天，如果不是，则删除末尾的。
            List<Tick> ticks = this.ticks;
            try {
                if (ticks.size() > 0) {
                    // The first tick's day is the reference. Trailing ticks are removed one at a
                    // time until the last tick shares that day; ticks in between are not checked.
                    String firstTime = ChartUtils.getDayOnly(ticks.get(0).serverTime);
                    while (ticks.size() > 0) {
                        int lastIndex = ticks.size() - 1;
                        String lastItemTime = ChartUtils.getDayOnly(ticks.get(lastIndex).serverTime);
                        if (firstTime.equals(lastItemTime)) {
                            break; // 如果是同一天，则退出循环。
                        }
                        ticks.remove(lastIndex);
                        LogUtils.log("tick", (Object) "过滤这个时间：".concat(String.valueOf(lastItemTime)));
                    }
                }
            } catch (Exception e) {
                LogUtils.log("tick", (Object) ("执行分明明细过滤失败。" + e.getMessage()));
            }
        }
        notifyDataSetChanged();
    }

    public final int getTickCount() {
        return ticks.size();
    }

    public final Tick getLastTick() {
        try {
            return getTick(getTickCount() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    static final class TickViewHolder extends RecyclerView.ViewHolder {
        TextView timeView;
        TextView valueView;
        TextView amountView;

        TickViewHolder(View itemView, int mode) {
            super(itemView);

            this.timeView = itemView.findViewById(R.id.time_id); // 时间
            // In mode 2, valueView is the volume_id view and amountView is the price_id view, so
            // price and volume trade places in the layout compared with other modes.
            if (mode == 2) {
                valueView = itemView.findViewById(R.id.volume_id);
                amountView = itemView.findViewById(R.id.price_id);
                // onBindViewHolder overwrites these sizes with textSize on every bind.
                valueView.setTextSize(13f);
                amountView.setTextSize(13f);
                timeView.setTextSize(13f);
            } else {
                valueView = itemView.findViewById(R.id.price_id);
                amountView = itemView.findViewById(R.id.volume_id);
                valueView.setTextSize(10f);
                amountView.setTextSize(10f);
                timeView.setTextSize(10f);
            }

            timeView.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_title_text));
            valueView.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_title_text));
            amountView.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_title_text));
        }
    }
}
