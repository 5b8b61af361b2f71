/*
 * Panel of US trades: a top row with the first-level buy and sell price and volume, above a
 * RecyclerView list of ticks. createContentView inflates the layout into the container once, and
 * later calls return the cached view. bindSymbol fills the top row from a Symbol, and it starts
 * the first quote request when the list is empty. Scrolling to the bottom of a list of at least
 * 350 ticks requests more, starting from the last tick's server time. Text sizes are reset to 10
 * before each fit, and the price views are then shrunk to fit after layout.
 */
package com.telrerel.yxg.view.widget.market;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.Tick;
import com.telrerel.yxg.utils.market.UIUtils;

public class UsTickPanel extends BaseTickPanel {

    @Override
    final int getPageSize() {
        // 350 ticks per page. The constructor and the scroll check use the same number.
        return 350;
    }

    public UsTickPanel(AppCompatActivity activity, ViewGroup container, BaseStock baseStock) {
        super(activity, container, baseStock);
        adapter.textSize = 9;
        this.requestCount = 350;
    }

    private TextView buyTitleView, sellTitleView;
    //卖一价
    private TextView sellPriceView;
    //卖一量
    private TextView sellVolumeView;
    //买一价
    private TextView buyPriceView;
    //买一量
    private TextView buyVolumeView;

    /**
     * Posted to a view so that it runs after layout, when the price views have their final widths
     * to fit into.
     */
    private final Runnable fitTextRunnable = new Runnable() {
        @Override
        public void run() {
            UIUtils.autoFitTextSizeWithoutPost(buyPriceView);
            UIUtils.autoFitTextSizeWithoutPost(sellPriceView);
        }
    };

    @Override
    public final View createContentView() {
        if (enabled) return contentView;
        int layoutId = R.layout.item_us_bs_tick_data_wrap;
        // Inflating with a non-null container attaches the layout and returns the container
        // itself, so the lookups below search the whole container.
        View root = LayoutInflater.from(activity).inflate(layoutId
                , container);

        buyPriceView = root.findViewById(R.id.item_us_bs_tick_buy_price_id);
        buyVolumeView = root.findViewById(R.id.item_us_bs_tick_buy_volume_id);
        sellPriceView = root.findViewById(R.id.item_us_bs_tick_sell_price_id);
        sellVolumeView = root.findViewById(R.id.item_us_bs_tick_sell_volume_id);
        sellTitleView = root.findViewById(R.id.item_us_bs_tick_sell_title_id);
        buyTitleView = root.findViewById(R.id.item_us_bs_tick_buy_title_id);

        applyTextSize();

        RecyclerView rv = root.findViewById(R.id.recycle_view_id);
        rv.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        rv.setAdapter(adapter);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!isScrolledToBottom(recyclerView)) return;
                if (loadingMore) return;
                // Paging starts only once a full first page of 350 ticks is loaded.
                if (adapter.getItemCount() < 350) return;
                synchronized (UsTickPanel.class) {
                    // Uses the last tick's server time as the point to continue the request from.
                    Tick tick = adapter.getLastTick();
                    if (tick != null) {
                        requestQuoteAt(tick.serverTime);
                    }
                }
            }
        });
        enabled = true;
        contentView = root;
        return contentView;
    }

    @Override
    public final void bindSymbol(Symbol symbol) {
        // Does nothing until createContentView has set up the views.
        if (symbol == null || !enabled) return;
        // Resets the base size before the later fit, so each fit starts from 10.
        applyTextSize();

        buyPriceView.setText(symbol.getBuyPrices()[0]);
        buyVolumeView.setText(symbol.getBuyVolumes(activity)[0]);
        sellPriceView.setText(symbol.getSellPrices()[0]);
        sellVolumeView.setText(symbol.getSellVolumes(activity)[0]);

        buyPriceView.setTextColor(symbol.getBuyColors(activity)[0]);
        sellPriceView.setTextColor(symbol.getSellColors(activity)[0]);

        // The first quote request is made only while the list is empty.
        if (adapter.getItemCount() == 0) requestQuote();
        adapter.decimals = symbol.getDec();
        sellTitleView.post(fitTextRunnable);
    }

    private void applyTextSize() {
        // setTextSize without a unit uses sp, so each label is 10 sp.
        buyPriceView.setTextSize(10);
        buyVolumeView.setTextSize(10);
        sellPriceView.setTextSize(10);
        sellVolumeView.setTextSize(10);
        sellTitleView.setTextSize(10);
        buyTitleView.setTextSize(10);
    }
}
