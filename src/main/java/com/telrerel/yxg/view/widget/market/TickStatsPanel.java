/*
 * Shows a stock's tick-by-tick trades and a two-column trade-distribution list inside one
 * switcher, toggled by a radio group. createContentView inflates the layout into the container
 * once and wires the inherited tick adapter, loading further pages on scroll. It also builds the
 * distribution adapter. bindSymbol then feeds symbol values to both adapters and triggers the
 * first tick request. Distribution data is fetched anew each time its tab is chosen, and choosing
 * that tab also re-arms the one-time tick request in bindSymbol.
 */
package com.telrerel.yxg.view.widget.market;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.QuoteContract;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.DealStatistics;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.Tick;
import com.telrerel.yxg.chart.data.StockDataPresenter;
import com.telrerel.yxg.utils.AppUtil;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.SubscribeUtils;
import com.telrerel.yxg.view.adapter.market.quotation.DealStatisticsAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public final class TickStatsPanel extends BaseTickPanel {
    /**
     * Assigned near the end of createContentView; the radio listener and posted tasks read it
     * later.
     */
    ViewSwitcher tickStatsSwitcher;
    DealStatisticsAdapter statsAdapter;
    private TextView levelTwoBuyText;
    private Symbol symbol;
    /**
     * True until bindSymbol issues a tick request; selecting the distribution tab sets it back.
     */
    private boolean firstLoad = true;

    public TickStatsPanel(AppCompatActivity activity, ViewGroup container, BaseStock stock) {
        super(activity, container, stock);
        //开启热点光斑
        adapter.mode = 3;
        // Matches getPageSize and the scroll threshold below.
        requestCount = 250;
    }

    @Override
    public View createContentView() {
        // Once built, the panel returns the contentView field instead of inflating again.
        if (enabled) {
            return contentView;
        }

        // With a non-null root, inflate attaches the layout to the container and returns the
        // container, so the lookups below search inside it.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.item_hk_landscape_tick_stats, container);

        //成交、逐笔
        RecyclerView tickListView = contentView.findViewById(R.id.stock_detail_tick_list_view_id);
        RecyclerView statsListView = contentView.findViewById(R.id.stock_detail_stats_list_view_id);
        levelTwoBuyText = contentView.findViewById(R.id.teletext_buy_level2_id);

        //逐笔
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        tickListView.setLayoutManager(linearLayoutManager);
        tickListView.setAdapter(adapter);
        tickListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // More ticks are requested only at the list's bottom, when no load is in flight
                // and at least one full page of 250 is shown; the next page starts at the last
                // tick's serverTime, and a null last tick requests nothing.
                if (AppUtil.isSlideToBottom(recyclerView) && !loadingMore
                        && adapter.getItemCount() >= 250) {
                    Tick tick = adapter.getLastTick();
                    if (tick != null) {
                        requestQuoteAt(tick.serverTime);
                    }
                }
            }
        });

        //双栏式成交分布
        statsAdapter = new DealStatisticsAdapter(activity, 2);
        // Starts from the stock's values; applySymbolToAdapter overwrites them if a symbol was
        // bound before this view was built.
        statsAdapter.referencePrice = stock.lastClose;
        statsAdapter.priceDecimals = stock.dec;
        applySymbolToAdapter();

        statsListView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        statsListView.setAdapter(statsAdapter);

        RadioGroup radioGroup = contentView.findViewById(R.id.stock_detail_radio_group_id);
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Child 0 holds ticks and child 1 the distribution.
            if (checkedId == R.id.stock_detail_tick_id) {
                tickStatsSwitcher.setDisplayedChild(0);
            } else if (checkedId == R.id.stock_detail_stats_id) {
                tickStatsSwitcher.setDisplayedChild(1);
                // 请求成交分布数据
                new StockDataPresenter(activity, new QuoteContract.EmptyStockView() {

                    @Override
                    public void onUpdateDealStatisticsDataList(List<DealStatistics> dealStatistics) {
                        tickStatsSwitcher.post(() -> statsAdapter.updateData(dealStatistics));
                    }

                }).showMarketStock(
                        MarketUtils.get(stock.marketId),
                        new SimpleStock(stock.marketId, stock.code));
                // Lets the next bindSymbol request ticks again.
                firstLoad = true;
            }
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
        });

        tickStatsSwitcher = contentView.findViewById(R.id.stock_detail_hk_tick_stats_switcher_id);
        // Row height is only known after layout, so it is read in a posted task.
        tickStatsSwitcher.post(() -> {
            int height = tickStatsSwitcher.getMeasuredHeight();
            adapter.rowHeight = height;
        });

        String hk_buy_level2_head = activity.getResources().getString(R.string.hk_buy_level2);
        String hk_buy_level2_msg = activity.getResources().getString(R.string.hk_buy_level2_now);

        levelTwoBuyText.setText(hk_buy_level2_head + "\n" + hk_buy_level2_msg);
        // The prompt is hidden whenever SubscribeUtils.isLevel2() returns true.
        levelTwoBuyText.setVisibility(SubscribeUtils.isLevel2() ? View.GONE : View.VISIBLE);

        enabled = true;

        return contentView;
    }

    @Override
    public void bindSymbol(Symbol symbol) {
        // symbol must be non-null, since getDec is called on it below.
        this.symbol = symbol;
        applySymbolToAdapter();
        if (null != adapter) {
            adapter.decimals = symbol.getDec();
        }
        // Only the first bind after construction, or after a distribution-tab visit, requests
        // ticks.
        if (firstLoad) {
            firstLoad = false;
            requestQuote();
        }
    }

    private void applySymbolToAdapter() {
        // Does nothing until both the symbol and the distribution adapter exist, so it is called
        // from both bindSymbol and createContentView to cover either order.
        if (null != symbol && null != statsAdapter) {
            statsAdapter.totalVolume = symbol.volume;
            statsAdapter.referencePrice = symbol.lastClose;
            statsAdapter.priceDecimals = symbol.getDec();
        }
    }

    @Override
    int getPageSize() {
        return 250;
    }
}
