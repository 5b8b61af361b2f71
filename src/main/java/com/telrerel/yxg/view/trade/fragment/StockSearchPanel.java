/*
 * Drives the stock-entry panel of a trade screen. Typed or picked codes are resolved against the
 * local stock database, the match is requested from the market data repository, and the returned
 * quote fills the price, change, buy and sell views. Three listener classes feed it text, focus
 * and click events and share its handler, direction and suppressSearch state. Quote answers and
 * pushes arrive through the ListUpdateCallback and push listener methods; these merge into
 * currentSymbol and then post the view updates to the handler. A dropdown of result items opens
 * only in direction 1 while the input is empty and focused, and picking an item starts a lookup
 * for its code.
 */
package com.telrerel.yxg.view.trade.fragment;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.callback.NextStepCallback;
import com.telrerel.yxg.db.stock.StockDbManager;
import com.telrerel.yxg.db.stock.StockDigest;
import com.telrerel.yxg.finance.MarketDataRepository;
import com.telrerel.yxg.finance.PushCallbacks;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.network.chat.QuoteSocketManager;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.utils.market.SubscribeUtils;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.adapter.market.quotation.LoadMoreListAdapter;
import com.telrerel.yxg.view.trade.request.TradeRequests2;
import com.telrerel.yxg.view.trade.request.bean.FundDetailItem;

import java.util.ArrayList;
import java.util.List;

/**
* @Description: 股票搜索面板 - 封装搜索与行情显示逻辑
 */
public final class StockSearchPanel implements ListUpdateCallback<Symbol>, PushCallbacks.PushListener {
    private Fragment fragment;
    /**
     * Fetches quote data for a symbol and reports back to this panel's callback methods. It is
     * created together with the fragment.
     */
    private MarketDataRepository pushSubscriber;

    /**
     * Bound in the constructor to the constructing thread's looper. View updates from callbacks,
     * toasts and all delayed work (the debounced search, the focus recheck and the suppressSearch
     * reset) are posted here.
     */
    Handler handler;

    /**
     * The listeners and tryAcquire use the input, the dropdown and the list without null checks,
     * so these must be assigned before any event can reach them.
     */
    EditText searchInput;
    View dropdownView;
    RecyclerView resultList;
    SearchAdapter resultAdapter;
    /**
     * Cached search result items. This class clears and refills the list in place, and
     * showSearchResults compares each new query answer against it.
     */
    List<FundDetailItem> results = new ArrayList<>();

    /**
     * The quote currently shown. bindSymbol replaces it, and copy and copyPush otherwise update it
     * field by field.
     */
    Symbol currentSymbol;
    /**
     * Receives each fetched symbol after its views are refreshed.
     */
    NextStepCallback<Symbol> stepCallback;

    /**
     * All quote views are optional; each one is updated only when it is non-null.
     */
    ImageView trendIcon;
    TextView priceText;
    TextView changeText;
    TextView changePctText;
    TextView buyPriceText;
    TextView sellPriceText;
    TextView buyVolumeText;
    TextView sellVolumeText;

    /**
     * When null, showSearchResults shows only cached results and sends no query.
     */
    TradeRequests2 searcher;


    /**
     * Notified on the handler with currentSymbol after each quote push, before the views are
     * redrawn.
     */
    SymbolUpdateListener symbolListener;

    SearchPanelCallback panelCallback;
    /**
     * Set by onDirectionChanged: 0 for "B" and 1 for any other value. The dropdown is opened only
     * in direction 1.
     */
    int direction = 0;

    /**
     * True for 500 ms after a dropdown item is picked, so that focus and text events caused by the
     * pick don't reopen the dropdown.
     */
    boolean suppressSearch = false;

    /**
     * Must be constructed on a thread that has a looper, because the no-argument Handler binds to
     * the current thread's looper.
     */
    StockSearchPanel(Fragment fragment, NextStepCallback<Symbol> callback) {
        this.fragment = fragment;
        this.stepCallback = callback;
        this.pushSubscriber = new MarketDataRepository(fragment);
        this.handler = new Handler();
    }

    /**
     * Requests the quote for one market and code pair. The answer arrives in onUpdateDataList,
     * onUpdateEmptyList or onUpdateError, and each of these merges it into currentSymbol.
     */
    public final void bindSymbol(Symbol symbol) {
        List<SimpleStock> simpleQuotes = new ArrayList<>(1);
        SimpleStock simpleQuote = new SimpleStock(symbol.market, symbol.code);
        simpleQuotes.add(simpleQuote);
        pushSubscriber.fetchSymbolsInternal(simpleQuotes, true, this);
        this.currentSymbol = symbol;
    }

    /**
     * Resolves a code through the local stock database and binds the first match. When nothing
     * matches, it posts a toast with the empty-result text followed by the code in brackets, for
     * example "[00700]".
     */
    final void searchStock(String _code, int[] _markets) {
        // Nothing happens for an empty code or for a null or empty markets array.
        if (!TextUtils.isEmpty(_code) && _markets != null && _markets.length > 0) {
            final String code = _code;
            List<StockDigest> stockByCode = StockDbManager.getStockByCode(_code);
            if (!StringUtils.isEmpty(stockByCode)) {
                Symbol symbol = new Symbol();
                // dzMarket is stored as text and parsed here, so a non-numeric value throws
                // NumberFormatException.
                symbol.market = Integer.parseInt(stockByCode.get(0).dzMarket);
                symbol.code = stockByCode.get(0).dzCode;
                bindSymbol(symbol);
                return;
            }
            // The toast is posted to the handler so that it shows on the handler's thread.
            this.handler.post(new Runnable() {
                @Override
                public final void run() {
                    String string = AppContext.getContext().getString(R.string.trade_search_empty);
                    Tools.get().toast(AppContext.getContext(), string + "[" + code + "]");
                }
            });
        }
    }

    // 输入框为空且获得焦点时返回 true
    final boolean tryAcquire() {
        // Every path that opens the dropdown goes through this check, so the dropdown only appears
        // over an empty, focused input.
        String code = searchInput.getText().toString();
        AppContext.getContext().getString(R.string.trade_search_input_stock_code);
        searchInput.getHint().toString();
        return TextUtils.isEmpty(code) && searchInput.isFocused();
    }

    /**
     * The debounced lookup posted by SearchTextWatcher. It reads the input when it runs, so only
     * the latest text is searched, and it does nothing if the input was cleared in the meantime.
     */
    Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            String code = searchInput.getText().toString();
            if (!TextUtils.isEmpty(code)) {
                int[] hkMarkets = Tools.get().getHKMarkets(AppContext.getContext());
                searchStock(code, hkMarkets);
                if (panelCallback != null) {
                    panelCallback.onSearchStart();
                }
            }
        }
    };

    /**
     * Lists search result items by name and code. The click handler is attached in
     * showSearchResults, not here.
     */
    final class SearchAdapter extends LoadMoreListAdapter<FundDetailItem, RecyclerView.ViewHolder> {
        public SearchAdapter(Context ctx, List<FundDetailItem> postList) {
            super(ctx, postList);
            // Starts with hasMore cleared in the base adapter; items arrive only through setItems.
            hasMore = false;
        }

        @Override
        public final RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
            // Inflates with the application context without attaching to the parent; the parent
            // only supplies the layout parameters.
            return new SearchViewHolder(LayoutInflater.from(AppContext.getContext()).inflate(R.layout.item_search, parent, false));
        }

        @Override
        public final void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            SearchViewHolder vh = (SearchViewHolder) holder;
            FundDetailItem item = items.get(position);
            // The mark icon is INVISIBLE and keeps its space, while the add block is GONE and
            // takes none.
            vh.markIcon.setVisibility(android.view.View.INVISIBLE);
            vh.nameText.setText(item.stockNamegb);
            vh.codeText.setText(item.stockCode);
            vh.addLayout.setVisibility(android.view.View.GONE);
        }


        final class SearchViewHolder extends RecyclerView.ViewHolder {
            SearchViewHolder(View itemView) {
                super(itemView);
                this.markIcon = itemView.findViewById(R.id.iv_mark);
                this.nameText = itemView.findViewById(R.id.tv_name);
                this.codeText = itemView.findViewById(R.id.tv_code);
                this.addLayout = itemView.findViewById(R.id.add_relative);
            }

            ImageView markIcon;
            TextView nameText;
            TextView codeText;
            RelativeLayout addLayout;
        }
    }

    /**
     * Opens, clears or refreshes the dropdown. With isFromFoucs true, the cached list is emptied
     * and the dropdown hidden first, so only a fresh query answer can show results. Otherwise
     * cached results show at once when the input is empty and focused. If searcher is set, a query
     * follows, and its answer replaces the list only when it differs.
     */
    final void showSearchResults(boolean isFromFoucs) {
        // The adapter and its click handler are created on the first call and reused afterwards.
        if (this.resultAdapter == null) {
            this.resultAdapter = new SearchAdapter(AppContext.getContext(), this.results);
            resultAdapter.itemClickListener = (data, position) -> {
                FundDetailItem item = (FundDetailItem) data;
                // Setting suppressSearch before the lookup stops focus and text events raised by
                // the pick from reopening the dropdown until the reset posted below runs 500 ms
                // later.
                suppressSearch = true;
                searchStock(item.stockCode, Tools.get().getHKMarkets(AppContext.getContext()));
                dropdownView.setVisibility(View.GONE);
                if (panelCallback != null) {
                    panelCallback.onDismiss();
                }
                handler.postDelayed(() -> suppressSearch = false, 500);
            };
        }
        if (isFromFoucs) {
            this.results.clear();
            // The empty list goes to the adapter so that old rows are gone before the dropdown is
            // next shown.
            this.resultAdapter.setItems(this.results);
            dropdownView.setVisibility(View.GONE);
        }
        // Results cached from an earlier query show at once, before the new query answers.
        if (!this.results.isEmpty() && tryAcquire()) {
            this.dropdownView.setVisibility(View.VISIBLE);
            this.resultAdapter.setItems(this.results);
            resultList.setAdapter(this.resultAdapter);
        }
        if (searcher != null) {
            // Answers are posted to the handler, so the comparison and all view updates run on its
            // thread.
            TradeRequests2.queryFundDetail("", "", fragment, new ListUpdateCallback<FundDetailItem>() {
                @Override
                public void onUpdateDataList(List<FundDetailItem> postList, int totle, String code) {
                    handler.post(() -> {
                        boolean dataDifferent;
                        if (postList != null && !postList.isEmpty()) {
                            // 仅当新结果与当前列表不同时刷新
                            dataDifferent = false;
                            List<FundDetailItem> results = StockSearchPanel.this.results;
                            compareLists:
                            {
                                // postList is non-null here, so this outer test fails only when
                                // results is null, which counts as different. With both lists
                                // present, the sizes are compared first and then the items
                                // pairwise by equals. For example, cached [A,B,C] against new
                                // [A,B,C] leaves the view unchanged, while new [A,B] or [A,X,C]
                                // refreshes it.
                                if (results != null || postList == null) {
                                    if (StockSearchPanel.this.results != null && postList != null) {
                                        int size = StockSearchPanel.this.results.size();
                                        int newSize = postList.size();
                                        if (size == newSize) {
                                            for (int j = 0; j < size; j++) {
                                                FundDetailItem item = StockSearchPanel.this.results.get(j);
                                                FundDetailItem newItem = postList.get(j);
                                                if (!item.equals(newItem)) {
                                                    dataDifferent = true;
                                                    break compareLists;
                                                }
                                            }
                                            dataDifferent = false;
                                        } else {
                                            dataDifferent = true;
                                        }
                                    } else {
                                        dataDifferent = false;
                                    }
                                } else {
                                    dataDifferent = true;
                                }
                            }
                            // A changed answer is still dropped unless the input is empty and
                            // focused, since the user may have typed in the meantime. In direction
                            // 0 the list is refreshed but the dropdown stays hidden.
                            if (dataDifferent && tryAcquire()) {
                                if (direction == 1) {
                                    dropdownView.setVisibility(View.VISIBLE);
                                } else {
                                    dropdownView.setVisibility(View.GONE);
                                }
                                // The cache is refilled in place before postList goes to the
                                // adapter, so the next comparison runs against this answer.
                                results.clear();
                                results.addAll(postList);
                                resultAdapter.setItems(postList);
                                resultList.setAdapter(resultAdapter);
                            }
                        }
                    });
                }

                @Override
                public void onUpdateEmptyList(String code) {
                    // An empty answer clears the cache and hides the dropdown, whatever the focus
                    // or direction.
                    handler.post(() -> {
                        results.clear();
                        resultAdapter.setItems(results);
                        dropdownView.setVisibility(View.GONE);
                    });
                }

                // An error leaves the current list and dropdown as they are.
                @Override
                public void onUpdateError(int errorCode, String errorMessage) {
                }
            });
        }
    }

    public final void hideDropdown() {
        this.dropdownView.setVisibility(View.GONE);

    }

    @Override
    public void onUpdateDataList(List<Symbol> postList, int totle, String code) {
        ensureSymbol();
        Symbol newSymbol = postList.get(0);
        this.currentSymbol.copy(newSymbol);
        List<SimpleStock> simpleQuotes = new ArrayList<>(1);
        SimpleStock simpleQuote = new SimpleStock(newSymbol.market, newSymbol.code);
        simpleQuotes.add(simpleQuote);
        // Live pushes are subscribed only at level 2, and they arrive in onQuoteListPush.
        if (SubscribeUtils.isLevel2()) {
            QuoteSocketManager.SingletonHolder.getInstance().subscribeAll(simpleQuotes, this);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                ensureSymbol();
                // The decimal places from getDec are used for every price, change and volume shown
                // on the panel.
                int quoteDecimals = currentSymbol.getDec();
                double change = currentSymbol.getChange(AppContext.getContext());
                int changeColor = BUtils.getColor(AppContext.getContext(), change, -1);
                if (trendIcon != null) {
                    trendIcon.setImageResource(change >= 0 ? R.mipmap.icon_red_up : R.mipmap.icon_green_down);
                }
                if (priceText != null) {
                    // When the last price is NaN, the previous close is shown. If both are NaN,
                    // the old text stays, but its colour is still updated.
                    if (!Double.isNaN(currentSymbol.price)) {
                        priceText.setText(QuoteUtils.getPrice(currentSymbol.price, quoteDecimals));
                    } else if (!Double.isNaN(currentSymbol.lastClose)) {
                        priceText.setText(QuoteUtils.getPrice(currentSymbol.lastClose, quoteDecimals));
                    }
                    priceText.setTextColor(changeColor);
                }
                if (changeText != null) {
                    changeText.setText(QuoteUtils.getWithSign(change, quoteDecimals));
                    changeText.setTextColor(changeColor);
                }
                if (changePctText != null) {
                    changePctText.setText(QuoteUtils.getPercentWithSign(currentSymbol.getChangePct(AppContext.getContext()), quoteDecimals));
                    changePctText.setTextColor(changeColor);
                }
                // Buy and sell colours come from each price's difference to the previous close,
                // independent of the last price's change.
                double buyPriceChange = QuoteUtils.getChang(currentSymbol.buyPrice0, currentSymbol.lastClose);
                int buyColor = BUtils.getColor(AppContext.getContext(), buyPriceChange, -1);
                double sellPriceChange = QuoteUtils.getChang(currentSymbol.sellPrice0, currentSymbol.lastClose);
                int sellColor = BUtils.getColor(AppContext.getContext(), sellPriceChange, -1);
                boolean isHK = Stocks.isHKMarket(currentSymbol.market);
                if (buyPriceText != null) {
                    buyPriceText.setText(QuoteUtils.getPrice(currentSymbol.buyPrice0, quoteDecimals));
                    buyPriceText.setTextColor(buyColor);
                }
                if (sellPriceText != null) {
                    sellPriceText.setText(QuoteUtils.getPrice(currentSymbol.sellPrice0, quoteDecimals));
                    sellPriceText.setTextColor(sellColor);
                }
                if (buyVolumeText != null) {
                    // The unit array is read from resources on each refresh and passed to
                    // getVolume for formatting.
                    String[] numberUnit = buyVolumeText.getContext().getResources().getStringArray(R.array.number_unit);
                    buyVolumeText.setText(QuoteUtils.getVolume(currentSymbol.buyVolume0, quoteDecimals, isHK, numberUnit));
                    buyVolumeText.setTextColor(buyColor);
                }
                if (sellVolumeText != null) {
                    String[] numberUnit = sellVolumeText.getContext().getResources().getStringArray(R.array.number_unit);
                    sellVolumeText.setText(QuoteUtils.getVolume(currentSymbol.sellVolume0, quoteDecimals, isHK, numberUnit));
                    sellVolumeText.setTextColor(sellColor);
                }
                // The next step runs only after the views show the new quote.
                if (stepCallback != null) {
                    stepCallback.nextStep(currentSymbol, 0, "");
                }
            }
        });
    }

    @Override
    public void onQuoteListPush(List<Symbol> symbols) {
        ensureSymbol();
        for (Symbol s : symbols) {
            if (currentSymbol.isSameAs(s)) {
                currentSymbol.copyPush(s);
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (symbolListener != null) {
                    // The listener gets the merged symbol before the views are redrawn. Unlike
                    // onUpdateDataList, this path does not call stepCallback.
                    symbolListener.onUpdateSymbol(currentSymbol);
                }
                ensureSymbol();
                int quoteDecimals = currentSymbol.getDec();
                double change = currentSymbol.getChange(AppContext.getContext());
                int changeColor = BUtils.getColor(AppContext.getContext(), change, -1);
                if (trendIcon != null) {
                    trendIcon.setImageResource(change >= 0 ? R.mipmap.icon_red_up : R.mipmap.icon_green_down);
                }
                if (priceText != null) {
                    if (!Double.isNaN(currentSymbol.price)) {
                        priceText.setText(QuoteUtils.getPrice(currentSymbol.price, quoteDecimals));
                    } else if (!Double.isNaN(currentSymbol.lastClose)) {
                        priceText.setText(QuoteUtils.getPrice(currentSymbol.lastClose, quoteDecimals));
                    }
                    priceText.setTextColor(changeColor);
                }
                if (changeText != null) {
                    changeText.setText(QuoteUtils.getWithSign(change, quoteDecimals));
                    changeText.setTextColor(changeColor);
                }
                if (changePctText != null) {
                    changePctText.setText(QuoteUtils.getPercentWithSign(currentSymbol.getChangePct(AppContext.getContext()), quoteDecimals));
                    changePctText.setTextColor(changeColor);
                }
                double buyPriceChange = QuoteUtils.getChang(currentSymbol.buyPrice0, currentSymbol.lastClose);
                int buyColor = BUtils.getColor(AppContext.getContext(), buyPriceChange, -1);
                double sellPriceChange = QuoteUtils.getChang(currentSymbol.sellPrice0, currentSymbol.lastClose);
                int sellColor = BUtils.getColor(AppContext.getContext(), sellPriceChange, -1);
                boolean isHK = Stocks.isHKMarket(currentSymbol.market);
                if (buyPriceText != null) {
                    buyPriceText.setText(QuoteUtils.getPrice(currentSymbol.buyPrice0, quoteDecimals));
                    buyPriceText.setTextColor(buyColor);
                }
                if (sellPriceText != null) {
                    sellPriceText.setText(QuoteUtils.getPrice(currentSymbol.sellPrice0, quoteDecimals));
                    sellPriceText.setTextColor(sellColor);
                }
                if (buyVolumeText != null) {
                    String[] numberUnit = buyVolumeText.getContext().getResources().getStringArray(R.array.number_unit);
                    buyVolumeText.setText(QuoteUtils.getVolume(currentSymbol.buyVolume0, quoteDecimals, isHK, numberUnit));
                    buyVolumeText.setTextColor(buyColor);
                }
                if (sellVolumeText != null) {
                    String[] numberUnit = sellVolumeText.getContext().getResources().getStringArray(R.array.number_unit);
                    sellVolumeText.setText(QuoteUtils.getVolume(currentSymbol.sellVolume0, quoteDecimals, isHK, numberUnit));
                    sellVolumeText.setTextColor(sellColor);
                }
            }
        });
    }

    @Override
    public void onTickListPush(List<TickPush> tinyQuotes) {
    }

    @Override
    public void onBrokerSetPush(BrokerSet brokerSet) {
    }

    @Override
    public void onServerTimePush(String serverTime) {
    }

    /**
     * An empty answer and an error are handled the same way: prices reset to NaN and the views
     * redraw.
     */
    @Override
    public void onUpdateEmptyList(String code) {
        resetPrices();
        postRefresh();
    }

    @Override
    public void onUpdateError(int errorCode, String errorMessage) {
        resetPrices();
        postRefresh();
    }

    /**
     * Sets the live fields to NaN but keeps lastClose, so the price view and getDisplayPrice fall
     * back to the previous close. For example, price 10.5 with lastClose 10.2 becomes price NaN,
     * and 10.2 is shown.
     */
    private void resetPrices() {
        ensureSymbol();
        this.currentSymbol.buyPrice0 = Double.NaN;
        this.currentSymbol.sellPrice0 = Double.NaN;
        this.currentSymbol.buyVolume0 = Double.NaN;
        this.currentSymbol.sellVolume0 = Double.NaN;
        this.currentSymbol.price = Double.NaN;
    }

    /**
     * Performs the same view refresh as the quote callbacks, without notifying any listener.
     */
    private void postRefresh() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ensureSymbol();
                int quoteDecimals = currentSymbol.getDec();
                double change = currentSymbol.getChange(AppContext.getContext());
                int changeColor = BUtils.getColor(AppContext.getContext(), change, -1);
                if (trendIcon != null) {
                    trendIcon.setImageResource(change >= 0 ? R.mipmap.icon_red_up : R.mipmap.icon_green_down);
                }
                if (priceText != null) {
                    if (!Double.isNaN(currentSymbol.price)) {
                        priceText.setText(QuoteUtils.getPrice(currentSymbol.price, quoteDecimals));
                    } else if (!Double.isNaN(currentSymbol.lastClose)) {
                        priceText.setText(QuoteUtils.getPrice(currentSymbol.lastClose, quoteDecimals));
                    }
                    priceText.setTextColor(changeColor);
                }
                if (changeText != null) {
                    changeText.setText(QuoteUtils.getWithSign(change, quoteDecimals));
                    changeText.setTextColor(changeColor);
                }
                if (changePctText != null) {
                    changePctText.setText(QuoteUtils.getPercentWithSign(currentSymbol.getChangePct(AppContext.getContext()), quoteDecimals));
                    changePctText.setTextColor(changeColor);
                }
                double buyPriceChange = QuoteUtils.getChang(currentSymbol.buyPrice0, currentSymbol.lastClose);
                int buyColor = BUtils.getColor(AppContext.getContext(), buyPriceChange, -1);
                double sellPriceChange = QuoteUtils.getChang(currentSymbol.sellPrice0, currentSymbol.lastClose);
                int sellColor = BUtils.getColor(AppContext.getContext(), sellPriceChange, -1);
                boolean isHK = Stocks.isHKMarket(currentSymbol.market);
                if (buyPriceText != null) {
                    buyPriceText.setText(QuoteUtils.getPrice(currentSymbol.buyPrice0, quoteDecimals));
                    buyPriceText.setTextColor(buyColor);
                }
                if (sellPriceText != null) {
                    sellPriceText.setText(QuoteUtils.getPrice(currentSymbol.sellPrice0, quoteDecimals));
                    sellPriceText.setTextColor(sellColor);
                }
                if (buyVolumeText != null) {
                    String[] numberUnit = buyVolumeText.getContext().getResources().getStringArray(R.array.number_unit);
                    buyVolumeText.setText(QuoteUtils.getVolume(currentSymbol.buyVolume0, quoteDecimals, isHK, numberUnit));
                    buyVolumeText.setTextColor(buyColor);
                }
                if (sellVolumeText != null) {
                    String[] numberUnit = sellVolumeText.getContext().getResources().getStringArray(R.array.number_unit);
                    sellVolumeText.setText(QuoteUtils.getVolume(currentSymbol.sellVolume0, quoteDecimals, isHK, numberUnit));
                    sellVolumeText.setTextColor(sellColor);
                }
            }
        });
    }

    /**
     * Lets callbacks that arrive before bindSymbol work on an empty Symbol instead of failing on
     * null.
     */
    private void ensureSymbol() {
        if (this.currentSymbol == null) {
            this.currentSymbol = new Symbol();
        }
    }

    /**
     * Picks a price for the order side. For "S" it uses the buy price; for any other value it uses
     * the sell price. If that side is NaN, it falls back to the last price and then to the
     * previous close. It returns an empty string when no symbol is bound or all of these are NaN.
     * For example, dir "B" with sellPrice0 NaN and price 10.5 returns 10.5 formatted to dec
     * places.
     */
    public final String getDisplayPrice(String dir) {
        if (this.currentSymbol != null) {
            if ("S".equals(dir)) {
                if (!Double.isNaN(this.currentSymbol.buyPrice0)) {
                    return QuoteUtils.getPrice(this.currentSymbol.buyPrice0, this.currentSymbol.dec);
                }
            } else {
                if (!Double.isNaN(this.currentSymbol.sellPrice0)) {
                    return QuoteUtils.getPrice(this.currentSymbol.sellPrice0, this.currentSymbol.dec);
                }
            }
            if (this.currentSymbol != null) {
                if (!Double.isNaN(this.currentSymbol.price)) {
                    return QuoteUtils.getPrice(this.currentSymbol.price, this.currentSymbol.dec);
                } else if (!Double.isNaN(this.currentSymbol.lastClose)) {
                    return QuoteUtils.getPrice(this.currentSymbol.lastClose, this.currentSymbol.dec);
                }
            }
        }
        return "";
    }

    public final String getLotSizeText() {
        // Returns the lot size as text, or an empty string when no symbol is bound.
        return this.currentSymbol != null ? String.valueOf(this.currentSymbol.lotSize) : "";
    }

    /**
     * dir must be non-null, since equals is called on it. "S" gives direction 1 and "B" gives 0.
     * In direction 1, with an empty and focused input, the dropdown is refreshed, and isShow is
     * passed on as isFromFoucs, so true clears the cached results first.
     */
    public final void onDirectionChanged(String dir, boolean isShow) {
        if (!dir.equals("B")) {
            this.direction = 1;
        } else {
            this.direction = 0;
        }
        if (tryAcquire() && this.direction == 1) {
            showSearchResults(isShow);
        }
    }


    /**
     * Implemented by users of the panel that need each pushed quote; it is called on the handler's
     * thread.
     */
    public interface SymbolUpdateListener {
        void onUpdateSymbol(Symbol symbol);
    }

    /**
     * Lets the hosting screen react when a search starts, when focus enters or leaves the input,
     * and when the dropdown closes after a pick.
     */
    interface SearchPanelCallback {
        void onSearchStart();

        void onFocusChanged(boolean hasFocus);

        void onDismiss();
    }
}
