/*
 * Shows a list of DealStatistics rows: updateData copies a non-empty batch into the adapter's own
 * list. Each bound row shows the price, the volume converted to the market's display unit, and a
 * bar whose width follows the row's volume rate against totalVolume. In the full layout it also
 * shows a three-segment buy, neutral and sell proportion bar. layoutType is fixed at construction
 * and is read both when a holder sizes its columns and on every bind. priceDecimals and
 * totalVolume are public fields the caller sets before rows are bound.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.DealStatistics;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.view.widget.market.ProportionLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 成交明细
 */
public final class DealStatisticsAdapter extends RecyclerView.Adapter {

    /**
     * 上下文对象
     */
    private Context context;

    /**
     * 成交明细
     */
    private List<DealStatistics> statistics;

    /**
     * 价格小数位数
     */
    public int priceDecimals = 3;

    /**
     * 成交量总值
     */
    public double totalVolume;
    /**
     * 参考价
     */
    public double referencePrice;

    /**
     * Any value other than 2 selects the full layout with the proportion bar; each holder sizes
     * its columns from this value, and every bind checks it again.
     */
    int layoutType = 1;//2：紧凑布局，隐藏买卖比例条

    /**
     * Uses layout type 1, the full layout.
     */
    public DealStatisticsAdapter(Context context) {
        this(context, 1);
    }

    public DealStatisticsAdapter(Context context, int layoutType) {
        this.context = context;
        statistics = new ArrayList<>(10);
        this.layoutType = layoutType;
    }

    @Override
    public int getItemCount() {
        return statistics.size();
    }

    /**
     * 更新数据
     *
     * @param statistics
     */
    public void updateData(List<DealStatistics> statistics) {
        // A null or empty list is ignored, so the rows already shown stay; otherwise the given
        // items are copied in, replacing all previous ones.
        if (statistics != null && statistics.size() > 0) {
            this.statistics.clear();
            this.statistics.addAll(statistics);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with no parent drops the row root's XML layout parameters; only the compact
        // holder sets root parameters itself.
        View itemView = inflater.inflate(R.layout.fragment_market_stock_detail_teletext_tab4_item, null, false);

        return new DealStatisticsViewHolder(itemView, layoutType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        DealStatisticsViewHolder viewHolder = (DealStatisticsViewHolder) holder;
        List<DealStatistics> dataList = this.statistics;

        //数据
        final DealStatistics dealStatistics = (dataList != null && dataList.size() > position)
                ? statistics.get(position)
                : null;

        // Returns with the holder untouched when the position is past the list.
        if (dealStatistics == null) {
            return;
        }

        if (layoutType != 2) {
            viewHolder.itemView.getContext();

            // Colors are applied again on every full-layout bind, not only when the holder is
            // created.
            viewHolder.applyColors();

            //设置比例
            ProportionLayout proportionLayout = viewHolder.proportionBar;
            proportionLayout.setVisibility(View.VISIBLE);
            // With no buy or sell volume, all weight goes to the middle segment, which applyColors
            // paints in the neutral color.
            if (dealStatistics.buyVolume == 0 && dealStatistics.sellVolume == 0) {


                proportionLayout.setProportion(0, 100, 0);

            } else {

                // Volumes are scaled into the int range, then cast, before being used as segment weights.
                double scale = Math.max(1, (dealStatistics.buyVolume + dealStatistics.sellVolume) / Integer.MAX_VALUE);
                // For example, buy 3e9 and sell 1e9 give a scale of 4e9 / 2147483647, about
                // 1.8626, so the weights become 1610612735 and 536870911; for buy 600 and sell 400
                // the quotient is far below 1, so the scale stays 1 and the weights are 600 and
                // 400.
                proportionLayout.setProportion((int) (dealStatistics.buyVolume / scale), 0, (int) (dealStatistics.sellVolume / scale));
            }
            proportionLayout.setTexts(QuoteUtils.getPercent(dealStatistics.getBuyRate(), 2),
                    QuoteUtils.getPercent(dealStatistics.getSellRate(), 2));


            proportionLayout.clearDrawables();

            // Full rows use size 14 for price and volume text; compact rows use 10.
            viewHolder.priceView.setTextSize(14);
            viewHolder.volumeView.setTextSize(14);

        } else {
            viewHolder.proportionBar.setVisibility(View.GONE);
            viewHolder.priceView.setTextSize(10);
            viewHolder.volumeView.setTextSize(10);
        }

        QuoteUtils.getChang(dealStatistics.price, referencePrice);


        // Price, volume and the volume bar all use this one title text color.
        int textColor = ContextCompat.getColor(context, R.color.color_title_text);

        // The raw volume is first converted by the market's display unit, then formatted with that
        // market's decimal count.
        long vu = MarketUtils.getShowVolumeUnit(context, dealStatistics.market);
        double volume = QuoteUtils.getVolume(dealStatistics.getVolume(), vu);

        viewHolder.priceView.setText(QuoteUtils.getPrice(dealStatistics.price, this.priceDecimals));
        viewHolder.priceView.setTextColor(textColor);

        viewHolder.volumeView.setTextColor(textColor);

        viewHolder.volumeView.setText(QuoteUtils.getVolume(volume, Stocks.getDecByMarket(dealStatistics.market), true, null));

        // Queued on the UI thread so it runs after pending layout work, when the bar's container
        // may already report its width.
        viewHolder.volumeRateLayout.post(new Runnable() {
            @Override
            public void run() {
                int width = viewHolder.volumeRateLayout.getWidth();
                double rate = dealStatistics.getVolumeRate(totalVolume);
                // A container not yet measured reports 0, so a fixed fallback of 50 pixels
                // (compact) or 100 pixels (full) is used instead.
                if (width == 0) {
                    if (layoutType == 2) {
                        width = 50;
                    } else {
                        width = 100;
                    }
                }
                // The cast relies on the bar's parent being a FrameLayout; a bar without
                // parameters gets new ones 12dp high.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewHolder.volumeBar.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new FrameLayout.LayoutParams(0, BUtils.dp2px(12));
                }
                // The width is the container width times the row's volume rate, truncated: a 300
                // pixel container with a rate of 0.25 gives a 75 pixel bar.
                layoutParams.width = (int) (width * rate);
                viewHolder.volumeBar.setLayoutParams(layoutParams);
                viewHolder.volumeBar.setBackgroundColor(textColor);
            }
        });


    }

    /**
     * Looks up the row's views once and fixes their widths from the layout type, so binding only
     * has to fill in texts, sizes and colors.
     */
    static final class DealStatisticsViewHolder extends RecyclerView.ViewHolder {
        TextView volumeView;
        TextView priceView;
        View volumeBar;
        View volumeRateLayout;
        ProportionLayout proportionBar;
        View rootLayout;

        DealStatisticsViewHolder(@NonNull View itemView, int layoutType) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.teletext_tab4_root_layout_id);
            priceView = itemView.findViewById(R.id.hk_deal_price_id);
            View deal_volume_parent_id = itemView.findViewById(R.id.hk_deal_volume_parent_id);
            volumeView = itemView.findViewById(R.id.hk_deal_volume_id);
            volumeBar = itemView.findViewById(R.id.hk_deal_volume_rate_id);
            volumeRateLayout = itemView.findViewById(R.id.hk_deal_volume_rate_layout_id);
            proportionBar = itemView.findViewById(R.id.hk_bs_rate_id);
            // Starts the proportion bar at an even split until a bind sets real weights.
            proportionBar.setProportion(50, 0, 50);

            // In the full layout the usable width is split by factors that sum to 1 (5/18, 6/18
            // and 7/18). With a usable width of 1080 pixels, price gets 300, volume 360 and the
            // proportion bar 420, and the last two are each reduced by the left margin.
            int width = BUtils.getWidth() - BUtils.dp2px(20);
            int marginLeft = BUtils.dp2px(5);
            int priceWidth = (int) (width * 0.2777778F);
            int volumeWidth = (int) (width * 0.33333334F) - marginLeft;
            int proportionWidth = (int) (width * 0.3888889F) - marginLeft;
            // Compact rows ignore the screen width: a fixed 126dp is split 4/9 to price and 5/9 to
            // volume, and the proportion bar gets 0. The root becomes a full-width row 22dp high
            // with no padding.
            if (layoutType == 2) {
                int width1 = BUtils.dp2px(126);
                priceWidth = (int) (width1 * 0.44444448F);
                volumeWidth = (int) (width1 * 0.5555556F) - marginLeft;
                proportionWidth = 0;
                // 0.56:0.44
                RecyclerView.LayoutParams flp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, BUtils.dp2px(22));
                rootLayout.setLayoutParams(flp);
                rootLayout.setBackgroundColor(BUtils.getColor(R.color.white));
                rootLayout.setPadding(0, 0, 0, 0);

            }


            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(priceWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.weight = 0;
            priceView.setLayoutParams(lp);

            lp = new LinearLayout.LayoutParams(volumeWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.weight = 0;
            lp.leftMargin = marginLeft;
            deal_volume_parent_id.setLayoutParams(lp);

            lp = new LinearLayout.LayoutParams(proportionWidth, BUtils.dp2px(14));
            lp.weight = 0;
            // The 5dp gap before the proportion bar is dropped when the bar has no width.
            lp.leftMargin = proportionWidth != 0 ? BUtils.dp2px(5) : 0;
            proportionBar.setLayoutParams(lp);

            itemView.getContext();
            applyColors();
        }

        /**
         * Sets the proportion bar's three segment colors: fixed buy and sell colors on either side
         * of the neutral color resource, read through the application context.
         */
        private void applyColors() {
            //buy
            int buyColor = Color.parseColor("#3264FF");
            //gray
            int neutralColor = ContextCompat.getColor(AppContext.getContext(), R.color.color_assist);
            //sell
            int sellColor = Color.parseColor("#FF9128");

            proportionBar.setColors(buyColor, neutralColor, sellColor);
        }
    }


}
