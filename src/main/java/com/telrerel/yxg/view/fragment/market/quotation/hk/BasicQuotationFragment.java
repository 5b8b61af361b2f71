/*
 * Shows a stock's detail panel: the day's price statistics, ten buy and sell levels with volumes
 * and broker figures, a bar splitting volume into buy, unassigned and sell parts, a price-step
 * value and a scrolling tick list. initData creates a StockDataPresenter whose callback view
 * stores each quote in mSymbol and posts updateView to the fragment's handler. For markets
 * Stocks.isHKStock accepts, it also requests the spread table once. Pushed quotes and finance data
 * are merged into that same mSymbol and redrawn. Ticks come from the initial load, from paging at
 * the list's bottom and from tick pushes. isGettingMore marks an outstanding paging request, so
 * its answer is appended instead of replacing the list.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.ListCallbackAdapter;
import com.telrerel.yxg.callback.PushListCallback;
import com.telrerel.yxg.callback.QuoteContract;
import com.telrerel.yxg.callback.SymbolUpdateCallback;
import com.telrerel.yxg.callback.TickPushCallback;
import com.telrerel.yxg.callback.ViewUpdateCallback;
import com.telrerel.yxg.module.bean.Finance;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.SpreadTable;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.Tick;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.module.bean.TickSet;
import com.telrerel.yxg.chart.data.StockDataPresenter;
import com.telrerel.yxg.utils.AppUtil;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.view.adapter.market.quotation.TickAdapter;
import com.telrerel.yxg.view.fragment.market.quotation.AbsCommonStockFragment;
import com.telrerel.yxg.view.widget.market.ProportionLayout;

import java.util.ArrayList;
import java.util.List;

public class BasicQuotationFragment extends AbsCommonStockFragment implements PushListCallback,
        TickPushCallback, ViewUpdateCallback<Symbol> {

    /**
     * Number of order-book rows inflated for each side. setVolumeBrokerList fills at most this
     * many, however many levels the Symbol supplies.
     */
    private static final int MAX_BS_COUNT = 10;

    private TextView mHighView;
    private TextView mLowView;
    private TextView mOpenView;
    private TextView mLastCloseView;
    private TextView mVolumeView;
    private TextView mAmountView;
    private TextView mMarketValueView;
    private TextView mPeRadioView;
    private TextView mWeekDividendView;
    private TextView mAverageView;
    private TextView mDiffPriceView;
    private TextView mEachHandStocksView;
    private TextView mBuyPriceView;
    private TextView mSellPriceView;

    private TickAdapter mAdapter;
    private QuoteContract.StockPresenter mPresenter;
    private ProportionLayout mBSProportion;

    private TextView[] mBuyVolumeViews;
    private TextView[] mSellVolumeViews;
    private TextView[] mSellBrokerViews;
    private TextView[] mBuyBrokerViews;

    /**
     * Latest quote from the presenter. Push and finance updates are copied into this object, so
     * nothing is merged until onUpdateSymbolQuotation has set it; updatePushList ignores pushes
     * while it is null.
     */
    private Symbol mSymbol;
    /**
     * Requested only while still null. It is set inside the load callback, so a second request can
     * be issued before the first answer arrives.
     */
    private SpreadTable mSpreadTable;
    /**
     * True from the time a page of older ticks is requested until a tick result, an empty result
     * or a type-3 error arrives. It blocks duplicate paging requests and tells updateTickDataList
     * to append.
     */
    private boolean isGettingMore = false;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_market_teletext_center_left;
    }

    @Override
    public void initLayout(View view) {
        mHighView = view.findViewById(R.id.high_id);
        mLowView = view.findViewById(R.id.low_id);
        mOpenView = view.findViewById(R.id.open_id);
        mLastCloseView = view.findViewById(R.id.last_close_id);
        mVolumeView = view.findViewById(R.id.volume_id);
        mAmountView = view.findViewById(R.id.amount_id);
        mMarketValueView = view.findViewById(R.id.market_value_id);
        mPeRadioView = view.findViewById(R.id.pe_ratio_id);
        mWeekDividendView = view.findViewById(R.id.week_dividend_id);
        mAverageView = view.findViewById(R.id.avg_price_id);
        mDiffPriceView = view.findViewById(R.id.diff_price_id);
        mEachHandStocksView = view.findViewById(R.id.each_hand_stocks_id);

        mBSProportion = view.findViewById(R.id.proportion_five);
        // Starts the bar at an even split until the first quote replaces it with real volumes.
        setProportion(mBSProportion);

        mBuyPriceView = view.findViewById(R.id.hk_handicap_buy_price);
        mSellPriceView = view.findViewById(R.id.hk_handicap_sell_price);

        LinearLayout bsLayout = view.findViewById(R.id.buy_sell_10_layout_id);
        mBuyVolumeViews = new TextView[MAX_BS_COUNT];
        mSellVolumeViews = new TextView[MAX_BS_COUNT];
        mSellBrokerViews = new TextView[MAX_BS_COUNT];
        mBuyBrokerViews = new TextView[MAX_BS_COUNT];

        // Each inflated row holds one buy volume, buy broker, sell volume and sell broker, so
        // index i of all four arrays refers to the same row. Rows are added to bsLayout in index
        // order.
        for (int i = 0; i < MAX_BS_COUNT; i++) {
            View v = LayoutInflater.from(mActivity).inflate(R.layout.item_teletext_bs_10_line, null);
            mBuyVolumeViews[i] = v.findViewById(R.id.teletext_buy_volume_id);
            mSellVolumeViews[i] = v.findViewById(R.id.teletext_sell_volume_id);
            mBuyBrokerViews[i] = v.findViewById(R.id.teletext_buy_broker_id);
            mSellBrokerViews[i] = v.findViewById(R.id.teletext_sell_broker_id);
            bsLayout.addView(v);
        }

        // tick数据
        mAdapter = new TickAdapter(mActivity, mStock.dec, 2);
        mAdapter.textSize = 13;
        RecyclerView recycleView = view.findViewById(R.id.recycle_view_id);
        recycleView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recycleView.setAdapter(mAdapter);

        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Paging needs all three conditions: the list is at the bottom, no request is
                // outstanding and the adapter holds at least 250 ticks. The last tick's serverTime
                // is passed to updateStockAt as the point to load from. For example, with 250
                // ticks at the bottom a request is sent; with 180 ticks nothing is requested.
                if (AppUtil.isSlideToBottom(recyclerView)) {
                    if (!isGettingMore) {
                        int count = mAdapter.getItemCount();
                        // 已加载满250条时才请求更多分笔
                        if (count >= 250) {
                            Tick tick = mAdapter.getLastTick();
                            // Without a last tick there is no time to page from, so isGettingMore
                            // stays false and a later scroll can try again.
                            if (tick != null) {
                                isGettingMore = true;
                                mPresenter.updateStockAt(mStock.getSimpleStock(), tick.serverTime);
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 滚动停止时允许父ScrollView拦截事件，滚动中则禁止
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    AppUtil.sendLocalBroadcast(getContext(), "Allow ScrollView Intercept");
                } else {
                    AppUtil.sendLocalBroadcast(getContext(), "Disallow ScrollView Intercept");
                }
                LogUtils.e("大利市-分笔","new state="+newState);
            }
        });
    }

    /**
     * Sets equal outer segments with a zero middle, the two texts, three fixed colors and square
     * corners. updateView later overwrites the proportions and texts with real volumes.
     */
    private void setProportion(ProportionLayout proLayout) {
        int[] colors = new int[]{Color.parseColor("#3264FF"), Color.parseColor("#5B5B5B"), Color.parseColor("#FF9128")};
        proLayout.setProportion(50, 0, 50);
        proLayout.setTexts("50%", "50%");
        proLayout.clearDrawables();
        proLayout.setRoundRect(false);
        proLayout.setColors(colors[0], colors[1], colors[2]);
    }

    @Override
    public void initData() {
        // If StockDataPresenter calls setPresenter, mPresenter is replaced by the instance it
        // passes in.
        mPresenter = new StockDataPresenter(this, new QuoteContract.EmptyStockView() {
            @Override
            public void setPresenter(QuoteContract.StockPresenter presenter) {
                mPresenter = presenter;
            }

            /************************** 分笔成交 ******************************************************/

            @Override
            public void onUpdateError(int type, int code, String msg) {
                // Only failures of type 3 clear the paging flag, so the next bottom scroll can
                // request again; other types leave it unchanged.
                if (type == 3) {
                    isGettingMore = false;
                }
            }

            @Override
            public void onUpdateTickDataList(List<TickSet> tickSets) {
                // Initial and "more" results take the same path; updateTickDataList chooses append
                // or replace from isGettingMore, not from which callback fired.
                updateTickDataList(tickSets);
            }

            @Override
            public void onUpdateMoreTickDataList(List<TickSet> tickSets) {
                updateTickDataList(tickSets);
            }

            /************************** 个股详情 ******************************************************/

            @Override
            public void onUpdateSymbolQuotation(final Symbol symbol) {
                // mSymbol is assigned on the presenter's calling thread, while the redraw runs
                // later on the handler.
                mSymbol = symbol;
                // 更新跌档价值列表
                if (symbol != null && Stocks.isHKStock(symbol.market)) {
                    requestSpreadTable(symbol.market, symbol.spreadTableCode);
                }
                // The redraw and the parent notification run on the fragment's handler. The parent
                // receives the symbol only if it implements SymbolUpdateCallback.
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        updateView(symbol);
                        // 同步报价
                        if (getParentFragment() instanceof SymbolUpdateCallback) {
                            ((SymbolUpdateCallback) getParentFragment()).updateSymbol(symbol);
                        }
                    }
                });

                // 个股详情获取完之后（symbol、spreadTable）移除掉
                SimpleStock removeStock = new SimpleStock(mStock.marketId, mStock.code);
                mPresenter.removeStock(removeStock);
            }

            @Override
            public void onUpdateEmpty(int type) {
                if (type == 3) {
                    isGettingMore = false;
                }
            }

            /************************** 个股财务 ******************************************************/

            @Override
            public void onUpdateFinanceData(Finance finance) {
                // Finance data is merged into the existing quote and redrawn. It is dropped when
                // no quote has arrived yet, since there is nothing to merge into.
                if (mSymbol != null && finance != null) {
                    mSymbol.copy(finance);
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            updateView(mSymbol);
                        }
                    });
                }
            }
        });
        // Stock detail is requested first, then ticks from mStock.tradeTimeId.
        SimpleStock simpleStock = this.mStock.getSimpleStock();
        this.mPresenter.showStockDetail(getContext(), simpleStock);
        mPresenter.updateStockAt(simpleStock, mStock.tradeTimeId);
    }

    @Override
    public void updateView(Symbol symbol) {
        if (symbol == null) {
            return;
        }
        Context context = getContext();
        int dec = symbol.getDec();
        // Comparing lastClose with itself gives the color for no change. It is used for fields
        // with no up or down sense: volume, amount, market value, PE, yield, price step and lot
        // size.
        int changColor = getColor(symbol.lastClose, symbol.lastClose);

        mHighView.setText(QuoteUtils.getPrice(symbol.high, dec));
        mHighView.setTextColor(getColor(symbol.high, symbol.lastClose));

        mLowView.setText(QuoteUtils.getPrice(symbol.low, dec));
        mLowView.setTextColor(getColor(symbol.low, symbol.lastClose));

        mOpenView.setText(QuoteUtils.getPrice(symbol.open, dec));
        mOpenView.setTextColor(getColor(symbol.open, symbol.lastClose));

        mLastCloseView.setText(QuoteUtils.getPrice(symbol.lastClose, dec));
        mLastCloseView.setTextColor(getColor(symbol.lastClose, symbol.lastClose));

        // Raw volume is scaled by the market's display unit from MarketUtils before it is
        // formatted.
        long showVolumeUnit = MarketUtils.getShowVolumeUnit(context, mStock.marketId);
        double vol = QuoteUtils.getVolume(symbol.volume, showVolumeUnit);
        mVolumeView.setText(QuoteUtils.getVolume(vol, dec, true, null));
        mVolumeView.setTextColor(changColor);

        mAmountView.setText(QuoteUtils.getAmount(symbol.amount, dec, true, null));
        mAmountView.setTextColor(changColor);

        // Market value is derived from the current price and the finance data's allCapital.
        double mv = QuoteUtils.getMv(symbol.price, symbol.getFinance().allCapital);
        mMarketValueView.setText(QuoteUtils.getAmount(mv, dec, true, null));
        mMarketValueView.setTextColor(changColor);

        mPeRadioView.setText(QuoteUtils.getPePrice(symbol.pe, dec));
        mPeRadioView.setTextColor(changColor);

        mWeekDividendView.setText(QuoteUtils.getPrice(symbol.getFinance().yearYield, dec));
        mWeekDividendView.setTextColor(changColor);

        mAverageView.setText(QuoteUtils.getPrice(symbol.average, dec));
        mAverageView.setTextColor(getColor(symbol.average, symbol.lastClose));

        // 跌档价值 由spreadTable提供
        mDiffPriceView.setTextColor(changColor);

        mEachHandStocksView.setText(String.valueOf(symbol.lotSize));
        mEachHandStocksView.setTextColor(changColor);

        // 买一、卖一价格
        mBuyPriceView.setText(QuoteUtils.getPrice(symbol.buyPrice0, dec));
        mSellPriceView.setText(QuoteUtils.getPrice(symbol.sellPrice0, dec));

        // 十档的数量和经纪号
        setVolumeBrokerList(mBuyVolumeViews, mBuyBrokerViews,
                symbol.getBuyVolumes(context, dec), symbol.getBuyBrokers(),
                symbol.getBuyColors(context));

        setVolumeBrokerList(mSellVolumeViews, mSellBrokerViews,
                symbol.getSellVolumes(context, dec), symbol.getSellBrokers(),
                symbol.getSellColors(context));

        // 买入、卖出量的占比
        double remainVolume = symbol.volume - symbol.buyVolume - symbol.sellVolume;
        if (Double.isNaN(remainVolume)) {
            remainVolume = 0;
        }
        mBSProportion.setProportion((int) symbol.buyVolume, (int) remainVolume, (int) symbol.sellVolume);
        mBSProportion.clearDrawables();
        double buyRadio = QuoteUtils.getRadio2(symbol.buyVolume, symbol.volume);
        double sellRadio = QuoteUtils.getRadio2(symbol.sellVolume, symbol.volume);
        mBSProportion.setTexts(QuoteUtils.getPercent(buyRadio, 2),
                QuoteUtils.getPercent(sellRadio, 2));

        // The spread value is refreshed on every redraw so it follows the new buy-one and sell-one
        // prices, once the table is loaded.
        updateSpreadValue(mSpreadTable, symbol);
    }

    /**
     * Fills rows up to the shorter of the view array and volumeList. brokerList and colorList are
     * read at the same index, so they must be at least that long. Rows past volumeList's length
     * keep their previous text. A level whose volume is "--", or "0" with broker 0, shows "--" in
     * both views. Otherwise the broker is shown in parentheses; for example, broker 3 becomes
     * "(3)".
     */
    private void setVolumeBrokerList(TextView[] volumeViewList, TextView[] brokerViewList, String[] volumeList,
                                     long[] brokerList, int[] colorList) {
        int count = volumeViewList.length;
        int showListCount = volumeList.length;

        for (int i = 0; i < count && i < showListCount; i++) {
            long broker = brokerList[i];
            TextView tvVolume = volumeViewList[i];
            TextView tvBroker = brokerViewList[i];
            tvVolume.setTextColor(colorList[i]);
            if ("--".equals(volumeList[i]) || ("0".equals(volumeList[i]) && broker == 0)) {
                tvVolume.setText("--");
                tvBroker.setText("--");
            } else {
                tvVolume.setText(volumeList[i]);
                tvBroker.setText("(" + broker + ")");
            }
        }
    }

    /**
     * Colors a against b: QuoteUtils.getChang gives the change and BUtils.getColor maps it to a
     * color, with Color.WHITE passed as the default argument.
     */
    private int getColor(double a, double b) {
        return BUtils.getColor(getContext(), QuoteUtils.getChang(a, b), Color.WHITE);
    }

    /**
     * 更新Tick
     */
    private void updateTickDataList(List<TickSet> tickSets) {
        // The older-ticks request is answered here too: while it is outstanding the result is
        // appended, otherwise the list is replaced.
        final boolean append = isGettingMore;
        // The flag is copied into append before it is cleared. The posted runnable therefore still
        // knows the mode even if a new paging request starts before it runs.
        isGettingMore = false;
        TickSet set = tickSets.get(0);
        mAdapter.market = set.market;

        // On a null or empty tick list nothing is posted and the adapter keeps its current ticks,
        // but the paging flag has already been cleared.
        if (set.ticks != null && set.ticks.size() > 0) {
            int size = set.ticks.size();
            final List<Tick> ticks = new ArrayList<>(size);
            for (int i = size - 1; i >= 0; i--) {
                ticks.add(set.ticks.get(i));
            }

            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // The list is replaced for the initial result and appended to for "more"
                    // results.
                    if (!append) {
                        mAdapter.ticks.clear();
                    }
                    mAdapter.ticks.addAll(ticks);
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void updatePushList(List<Symbol> symbols) {
        // Pushes for other symbols are filtered out by isSameAs. A redraw is posted whenever
        // mSymbol exists, even if no push matched.
        if (mSymbol != null) {
            for (Symbol push : symbols) {
                if (mSymbol.isSameAs(push)) {
                    mSymbol.copyPush(push);
                }
            }
            post(new Runnable() {
                @Override
                public void run() {
                    updateView(mSymbol);
                }
            });
        }
    }

    /**
     * The list passed to the callback is not used. After the load, the table is looked up through
     * MarketUtils.getSpreadTable by market and spread-table code, then applied to whatever mSymbol
     * holds at that moment.
     */
    private void requestSpreadTable(int curMarket, String spreadTableCode) {
        if (mSpreadTable == null) {
            mPresenter.loadSpreadTable(curMarket, new ListCallbackAdapter<SpreadTable>() {
                @Override
                public void onUpdateDataList(List<SpreadTable> list, int status, String message) {
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            mSpreadTable = MarketUtils.getSpreadTable(curMarket, spreadTableCode);
                            updateSpreadValue(mSpreadTable, mSymbol);
                        }
                    });
                }
            });
        }
    }

    /**
     * Looks up the table value for buyPrice0 with flag true and for sellPrice0 with flag false.
     * Both are formatted at the symbol's decimals and joined with "/". If the table or the symbol
     * is null, the view keeps its previous text.
     */
    private void updateSpreadValue(SpreadTable table, Symbol data) {
        if (table != null && data != null) {
            double upValue = table.getValue(data.buyPrice0, true);
            double downValue = table.getValue(data.sellPrice0, false);
            String value = QuoteUtils.getPrice(upValue, data.getDec(), false) + "/" +
                    QuoteUtils.getPrice(downValue, data.getDec(), false);
            mDiffPriceView.setText(value);
        }
    }

    /** 分笔推送 */
    @Override
    public void updateTickPushList(List<TickPush> push) {
        // Pushes are ignored until initLayout has created the adapter. Unlike the other updates,
        // addTicks is called directly on the calling thread rather than posted to the handler.
        if (mAdapter != null) {
            final List<Tick> ticks = new ArrayList<>(push.size());
            ticks.addAll(push);
            mAdapter.addTicks(ticks);
        }
    }

    /**
     * Repeats initData's two requests, ticks first and then detail, and does nothing before
     * initData has set mPresenter. The tick answer replaces the list unless a paging request is
     * still outstanding.
     */
    public void refresh() {
        if (mPresenter != null) {
            mPresenter.updateStockAt(this.mStock.getSimpleStock(), mStock.tradeTimeId);
            this.mPresenter.showStockDetail(getContext(), this.mStock.getSimpleStock());
        }
    }

    private void retry(int type) {

    }

}
