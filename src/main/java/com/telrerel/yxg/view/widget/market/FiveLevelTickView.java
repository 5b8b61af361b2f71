/*
 * Builds a panel that switches between a five-level order book (five buy and five sell rows of
 * price and volume) and a paged tick list, and keeps both fed from quotes. createContentView must
 * run first: it inflates the views, wires the two radio buttons to the ViewSwitcher and sets
 * enabled. bindSymbol checks that flag before touching any view. bindSymbol copies prices, volumes
 * and colours into the rows and then calls the inherited requestQuote. The list's scroll listener
 * calls requestQuoteAt with the last tick's server time. After layout, adjustTickHeight sets the
 * list's row height, and subclasses may override it.
 */
package com.telrerel.yxg.view.widget.market;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.view.adapter.market.quotation.TickAdapter;
import com.telrerel.yxg.module.bean.Tick;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class FiveLevelTickView extends BaseTickPanel {
    /**
     * Index 0 is level 1 on each side. The price arrays are package-private so a subclass in this
     * package can resize their rows.
     */
    TextView[] buyPriceViews = new TextView[5];
    private TextView[] buyTurnoverViews = new TextView[5];
    TextView[] sellPriceViews = new TextView[5];
    private TextView[] sellTurnoverViews = new TextView[5];
    private ViewSwitcher switcher;

    public FiveLevelTickView(AppCompatActivity appCompatActivity, ViewGroup viewGroup, BaseStock baseStock) {
        super(appCompatActivity, viewGroup, baseStock);
    }

    @Override
    public final View createContentView() {
        // enabled also serves as an "already built" flag, so a second call returns the existing
        // view without inflating again.
        if (this.enabled) {
            return this.contentView;
        }
        // Because the container is passed as root, the layout is attached to it and inflate
        // returns the container itself, not the layout's own root.
        View root = LayoutInflater.from(this.activity).inflate(R.layout.item_five_data_tick, this.container);
        this.contentView = root;
        // Slots are filled by level number, so in bindSymbol index i always maps to level i+1 on
        // both sides.
        this.sellPriceViews[4] = root.findViewById(R.id.stock_detial_fund_chartview_sell_price5);
        this.sellPriceViews[3] = root.findViewById(R.id.stock_detial_fund_chartview_sell_price4);
        this.sellPriceViews[2] = root.findViewById(R.id.stock_detial_fund_chartview_sell_price3);
        this.sellPriceViews[1] = root.findViewById(R.id.stock_detial_fund_chartview_sell_price2);
        this.sellPriceViews[0] = root.findViewById(R.id.stock_detial_fund_chartview_sell_price1);
        this.buyPriceViews[0] = root.findViewById(R.id.stock_detial_fund_chartview_buy_price1);
        this.buyPriceViews[1] = root.findViewById(R.id.stock_detial_fund_chartview_buy_price2);
        this.buyPriceViews[2] = root.findViewById(R.id.stock_detial_fund_chartview_buy_price3);
        this.buyPriceViews[3] = root.findViewById(R.id.stock_detial_fund_chartview_buy_price4);
        this.buyPriceViews[4] = root.findViewById(R.id.stock_detial_fund_chartview_buy_price5);
        this.sellTurnoverViews[0] = root.findViewById(R.id.stock_detial_fund_chartview_sell_turnover1);
        this.sellTurnoverViews[1] = root.findViewById(R.id.stock_detial_fund_chartview_sell_turnover2);
        this.sellTurnoverViews[2] = root.findViewById(R.id.stock_detial_fund_chartview_sell_turnover3);
        this.sellTurnoverViews[3] = root.findViewById(R.id.stock_detial_fund_chartview_sell_turnover4);
        this.sellTurnoverViews[4] = root.findViewById(R.id.stock_detial_fund_chartview_sell_turnover5);
        this.buyTurnoverViews[0] = root.findViewById(R.id.stock_detial_fund_chartview_buy_turnover1);
        this.buyTurnoverViews[1] = root.findViewById(R.id.stock_detial_fund_chartview_buy_turnover2);
        this.buyTurnoverViews[2] = root.findViewById(R.id.stock_detial_fund_chartview_buy_turnover3);
        this.buyTurnoverViews[3] = root.findViewById(R.id.stock_detial_fund_chartview_buy_turnover4);
        this.buyTurnoverViews[4] = root.findViewById(R.id.stock_detial_fund_chartview_buy_turnover5);
        RecyclerView recyclerView = root.findViewById(R.id.stock_detail_tick_list_view_id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(this.adapter);
        // Loads earlier ticks once the list is scrolled to its end.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView scrolledView, int dx, int dy) {
                super.onScrolled(scrolledView, dx, dy);
                // A further page is requested only when the list is at its bottom, loadingMore is
                // false, and at least one full page of ticks is already loaded.
                if (isScrolledToBottom(scrolledView) && !FiveLevelTickView.this.loadingMore && FiveLevelTickView.this.adapter.getItemCount() >= FiveLevelTickView.this.getPageSize()) {
                    // The lock is on the class object, so reading the last tick and issuing the
                    // request are serialised across all instances.
                    synchronized (FiveLevelTickView.class) {
                        Tick lastTick = FiveLevelTickView.this.adapter.getLastTick();
                        if (lastTick != null) {
                            // The last tick's server time is where the next request starts.
                            FiveLevelTickView.this.requestQuoteAt(lastTick.serverTime);
                        }
                    }
                }
            }
        });
        this.switcher = root.findViewById(R.id.stock_detail_five_data_tick_switcher_id);
        RadioButton fiveLevelButton = root.findViewById(R.id.stock_detail_fivedata_id);
        RadioButton tickButton = root.findViewById(R.id.stock_detail_tick_id);
        fiveLevelButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    // Child 0 of the switcher is the order book and child 1 is the tick list.
                    FiveLevelTickView.this.switcher.setDisplayedChild(0);
                }
                // Tracking runs on every check change, whether the button was checked or
                // unchecked.
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
            }
        });
        tickButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    FiveLevelTickView.this.switcher.setDisplayedChild(1);
                    // Opening the tick tab while the list is empty triggers the first load.
                    if (FiveLevelTickView.this.adapter.getItemCount() == 0) {
                        FiveLevelTickView.this.requestQuote();
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
            }
        });
        // The flag is set before returning so that bindSymbol can fill the views right after this
        // call.
        this.enabled = true;
        // Posting waits until after layout, when the switcher has a measured size. Read straight
        // away, the height would still be 0.
        this.switcher.post(new Runnable() {
            @Override
            public final void run() {
                FiveLevelTickView.this.adjustTickHeight();
            }
        });
        return root;
    }

    protected void adjustTickHeight() {
        // By default, list rows take the switcher's full measured height.
        int measuredHeight = this.switcher.getMeasuredHeight();
        this.adapter.rowHeight = measuredHeight;
    }

    @Override
    public final void bindSymbol(Symbol symbol) {
        // Updates that arrive before the views are built are dropped; until then the view arrays
        // still hold nulls.
        if (symbol == null || !this.enabled) {
            return;
        }
        // The symbol's time goes to the base class and is also stored on the stock.
        setCurrentTime(symbol.time);
        this.stock.time = symbol.time;
        String[] buyPrices = symbol.getBuyPrices();
        String[] sellPrices = symbol.getSellPrices();
        String[] buyVolumes = symbol.getBuyVolumes(this.activity);
        String[] sellVolumes = symbol.getSellVolumes(this.activity);
        int[] buyColors = symbol.getBuyColors(this.activity);
        int[] sellColors = symbol.getSellColors(this.activity);
        // All five levels are written. Price views also take per-level colours, while volume views
        // keep their current colour.
        for (int i = 0; i < 5; i++) {
            this.buyPriceViews[i].setText(buyPrices[i]);
            this.sellPriceViews[i].setText(sellPrices[i]);
            this.buyTurnoverViews[i].setText(buyVolumes[i]);
            this.sellTurnoverViews[i].setText(sellVolumes[i]);
            this.buyPriceViews[i].setTextColor(buyColors[i]);
            this.sellPriceViews[i].setTextColor(sellColors[i]);
        }
        // The tick list gets the symbol's decimal count, so both views show the same precision.
        TickAdapter tickAdapter = this.adapter;
        if (tickAdapter != null) {
            tickAdapter.decimals = symbol.getDec();
        }
        // This runs on every bind, after the rows have been updated.
        requestQuote();
    }
}
