/*
 * Lists the member stocks of the index, block or market held in mStock, sortable by price or
 * change percent, and keeps them live through quote pushes. A header click, a retry or
 * onFragmentShown calls request, which picks one of three loader calls by market type. The loader
 * answers through onUpdateDataList, onUpdateEmptyList or onUpdateError, each posting its view
 * change to the handler. Loaded symbols are subscribed to the quote socket with this fragment as
 * listener. onQuoteListPush merges pushed values into the adapter's items, and onDestroy
 * unsubscribes.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.ItemSelectedCallback;
import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.chart.IndexStockConstants;
import com.telrerel.yxg.finance.PushCallbacks;
import com.telrerel.yxg.chart.data.SymbolListLoader;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.module.bean.stock.StockDetailBean;
import com.telrerel.yxg.network.chat.QuoteSocketManager;
import com.telrerel.yxg.utils.AvoidDoubleClickListener;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.utils.market.SubscribeUtils;
import com.telrerel.yxg.utils.market.TransferUtils;
import com.telrerel.yxg.view.activities.market.HkStockDetailActivity;
import com.telrerel.yxg.view.activities.market.StockIndexActivity;
import com.telrerel.yxg.view.activities.market.SymbolListActivity;
import com.telrerel.yxg.view.adapter.market.quotation.HotStockAdapter;
import com.telrerel.yxg.view.fragment.market.quotation.AbsCommonStockFragment;
import com.telrerel.yxg.view.widget.market.GridItemSpacingDecoration;
import com.telrerel.yxg.view.widget.market.StatePlaceholder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IndexStocksFragment extends AbsCommonStockFragment implements
        ListUpdateCallback<Symbol>,
        ItemSelectedCallback<BaseStock>, PushCallbacks.PushListener {

    private TextView mPriceTitleView;
    private TextView mChangePctTitleView;
    private HotStockAdapter mAdapter;
    /**
     * Field 29 is the default sort key, restored whenever a header cycles back to its neutral
     * state.
     */
    private int sortFieldType = 29;
    /**
     * Set to 1 only in the first click state, 0 otherwise; sent to the loader together with
     * sortFieldType.
     */
    private int desc = 0;
    private SymbolListLoader mPresenter;
    private StatePlaceholder mLoadingHelper;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_index_stocks;
    }

    @Override
    public void initLayout(View view) {
        mPriceTitleView = view.findViewById(R.id.price_id);
        mChangePctTitleView = view.findViewById(R.id.stock_change_pct_id);

        // Tag -1 marks a header never sorted. sort adds one to the tag, so a first call on such a
        // header lands on the neutral state 0.
        mPriceTitleView.setTag(-1);
        mChangePctTitleView.setTag(-1);
        view.findViewById(R.id.price_layout_id).setOnClickListener(new AvoidDoubleClickListener() {
            @Override
            public void onAvoidDoubleClick(View v) {
                // The price header sorts by field 3 and the change percent header by field 1; each
                // click also resets the other header.
                sort(mPriceTitleView, mChangePctTitleView, 3, false);
            }
        });
        view.findViewById(R.id.stock_change_pct_layout_id).setOnClickListener(new AvoidDoubleClickListener() {
            @Override
            public void onAvoidDoubleClick(View v) {
                sort(mChangePctTitleView, mPriceTitleView, 1, false);
            }
        });
        mAdapter = new HotStockAdapter(mActivity);

        RecyclerView recyclerView = view.findViewById(R.id.recycle_view_id);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new GridItemSpacingDecoration(0, 0, 0, 1));
        recyclerView.setAdapter(mAdapter);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setFocusable(false);
        // The adapter reports row taps to onItemSelected.
        mAdapter.itemSelectListener = IndexStocksFragment.this;
        TextView loadingTextView = view.findViewById(R.id.tv_loading_id);
        mLoadingHelper = new StatePlaceholder(recyclerView, loadingTextView);
        // Retry from the error placeholder re-sends the request with the current sortFieldType and
        // desc.
        mLoadingHelper.retryListener = new StatePlaceholder.RetryListener() {
            @Override
            public void onRetry() {
                request();
            }
        };
    }

    @Override
    public void initData() {
        // The presenter is set before sort, since a non-cached sort calls request, which uses it
        // at once.
        setPresenter(new SymbolListLoader(this, this));
        // Both branches put change percent in neutral state 0 with field 29 and set the price tag
        // to 0. Only when needGetDataCreating is set is the list requested here.
        if (needGetDataCreating) {
            sort(mChangePctTitleView, mPriceTitleView, 29, false);
        } else {
            sort(mChangePctTitleView, mPriceTitleView, 29, true);
        }
    }

    /**
     * Returns an empty list, so no simple stocks are built from the given stock.
     */
    protected List<SimpleStock> createSimpleStockList(BaseStock stock) {
        return new ArrayList<>(0);
    }

    /**
     * Cycles the clicked header through tag states 0, 1 and 2. State 1 sorts by type with desc 1
     * and the positive icon, state 2 by type with desc 0 and the negative icon, and state 0 falls
     * back to field 29 with the neutral icon. After initData the price tag is 0: the first price
     * click gives state 1 (field 3, desc 1), the second gives state 2, and the third gives 3,
     * which wraps to 0 (field 29). The other header is forced to tag 0, so its next click starts
     * at state 1.
     */
    private void sort(TextView curTextView, TextView otherTextView, int type, boolean isCache) {
        int state = (int) curTextView.getTag() + 1;

        if (state > 2) {
            state = 0;
        }
        int leftRight = R.mipmap.group_icon_sequence_normal;
        switch (state) {
            case 1:
                desc = 1;
                leftRight = R.mipmap.group_icon_positive;
                sortFieldType = type;
                break;

            case 2:
                desc = 0;
                leftRight = R.mipmap.group_icon_negative;
                sortFieldType = type;
                break;

            default:
                desc = 0;
                leftRight = R.mipmap.group_icon_sequence_normal;
                sortFieldType = 29;
                break;
        }

        curTextView.setTag(state);
        curTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, leftRight, 0);
        otherTextView.setTag(0);
        otherTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.group_icon_sequence_normal, 0);
        // A cached sort only updates the headers and leaves loading to a later request.
        if (!isCache) {
            request();
        }
    }

    @Override
    public void onUpdateDataList(List<Symbol> list, int updateKind, String tag) {
        // The transfer runs on the calling thread; only the adapter update is posted to the
        // handler.
        final List<BaseStock> symbols = TransferUtils.transferSymbol(false, list);
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                mLoadingHelper.showState(StatePlaceholder.ViewState.SUCCESS);
                HotStockAdapter adapter = mAdapter;
                // A null or empty result still switches the placeholder to SUCCESS but leaves the
                // old rows in place.
                if (null != symbols && symbols.size() > 0) {
                    adapter.stocks = symbols;
                    // An empty stock is appended after the loaded rows, so the adapter holds one
                    // more item than the result.
                    adapter.stocks.add(BaseStock.createEmpty());
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // The loaded symbols are subscribed with this fragment as listener, so pushes for them
        // arrive in onQuoteListPush.
        QuoteSocketManager.SingletonHolder.getInstance().subscribeAll(symbols, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the quote pushes subscribed in onUpdateDataList.
        QuoteSocketManager.SingletonHolder.getInstance().unsubscribe(this);
    }

    @Override
    public void onUpdateEmptyList(String msg) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                mLoadingHelper.showState(StatePlaceholder.ViewState.EMPTY);
            }
        });
    }

    @Override
    public void onUpdateError(int code, String msg) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                mLoadingHelper.showState(StatePlaceholder.ViewState.ERROR);
            }
        });
    }

    public void setPresenter(SymbolListLoader presenter) {
        mPresenter = presenter;
    }

    private void request() {

        mLoadingHelper.showState(StatePlaceholder.ViewState.LOADING);
        // The special market id is compared with -1 below to choose the request branch.
        int spId = Stocks.getSpecialMarketIdBy(mStock.getSimpleStock());
        if (Stocks.isBlockMarket(mStock.marketId)) {
            String tradeCode = mStock.tradeCode;
            // Without a trade code, take it from the last part of the block code
            if (StringUtils2.isEmpty(tradeCode) && mStock.code.contains("-")) {
                // For a code such as "AB-12", the last part "12" becomes the trade code and is
                // stored back on mStock, so a later tap in onItemSelected reads it from there.
                String[] codes = mStock.code.split("-");
                if (null != codes && codes.length > 0) {
                    tradeCode = codes[codes.length - 1];
                    mStock.tradeCode = tradeCode;
                }
            }

            // For block markets the trade code, converted to an int, is the first SimpleStock
            // argument.
            SimpleStock simpleStock = new SimpleStock(NumberUtils.toInt(tradeCode), mStock.code, 3);
            List<SimpleStock> simpleStocks = new ArrayList<>(1);
            simpleStocks.add(simpleStock);
            mPresenter.loadSymbolsForList(simpleStocks, sortFieldType, 0, 10, desc, 1);

        } else if (!Stocks.isHSMarket(mStock.marketId) && spId == -1) {
            // Markets that are neither HS markets nor special load per stock, passing the quote
            // value from SubscribeUtils.getQuote as the last argument.
            int what = SubscribeUtils.getQuote(mActivity, mStock.marketId);
            SimpleStock simpleStock = new SimpleStock(mStock.marketId, mStock.code, 3);
            mPresenter.loadSymbolsForStock(simpleStock, 0, 10, sortFieldType, desc, what);
        } else {
            List<SimpleStock> simpleStocks = new ArrayList<>(1);
            // A special market id wins; otherwise getHSStockMarket maps the market, e.g. market
            // 1000 becomes 1001.
            int marketId = spId == -1 ? getHSStockMarket(mStock.marketId, mStock.code) : spId;
            SimpleStock simpleStock = new SimpleStock(marketId, 1);
            simpleStocks.add(simpleStock);
            mPresenter.loadSymbolsForList(simpleStocks, sortFieldType, 0, 10, desc, 1);
        }

    }


    @Override
    public void onItemSelected(View view, final BaseStock stock, int position) {
        // A row with marketId -1 opens the full symbol list for mStock, chosen the same three ways
        // as in request. Block markets pass the trade code; HS or special markets pass the mapped
        // market id with an empty code; other markets pass market id and code.
        if (stock.marketId == -1) {
            getHandler().post(new Runnable() {
                @Override
                public void run() {

                    String title = mStock.name + BUtils.getString(R.string.index_stocks);
                    int spId = Stocks.getSpecialMarketIdBy(mStock.getSimpleStock());
                    if (Stocks.isBlockMarket(mStock.marketId)) {
                        int tradeCode = NumberUtils.toInt(mStock.tradeCode);
                        SimpleStock simpleStock = new SimpleStock(tradeCode, mStock.code, 3);
                        SymbolListActivity.start(mActivity, simpleStock, title, 3);
                    } else if (Stocks.isHSMarket(mStock.marketId) || spId != -1) {
                        spId = spId == -1 ? getHSStockMarket(mStock.marketId, mStock.code) : spId;
                        SimpleStock simpleStock = new SimpleStock(spId, "");
                        SymbolListActivity.start(mActivity, simpleStock, title, 3);
                    } else {
                        SimpleStock simpleStock = new SimpleStock(mStock.marketId, mStock.code);
                        SymbolListActivity.start(mActivity, simpleStock, title);
                    }
                }
            });
        } else if (Stocks.isSZMarket(stock.marketId) || Stocks.isSHMarket(stock.marketId) || Stocks.isBJMarket(stock.marketId)) {
            // For SZ, SH and BJ stocks every row in the adapter becomes a detail entry, and the
            // tapped position is passed with the full list.
            List<StockDetailBean> slist = new ArrayList<>();
            for (BaseStock s : mAdapter.stocks) {
                // Codes are cut at the first dot, e.g. "123.X" becomes "123", and the cut code is
                // written back into the adapter's items.
                if (s.code.contains(".")) {
                    s.code = s.code.substring(0, s.code.indexOf("."));
                }
                StockDetailBean sb = new StockDetailBean();
                // The symbol is the bare code plus the market's suffix from Stocks.getMarkSuffix.
                sb.symbol = s.code + Stocks.getMarkSuffix(s.marketId);
                sb.name = s.name;
                sb.code = s.code;
                sb.market = s.marketId;
                slist.add(sb);
            }
            StockIndexActivity.startStockDetail(getActivity(), slist, position);
        } else {
            // Other markets open a detail screen with only the tapped stock.
            List<BaseStock> sets = new ArrayList<>(1);
            sets.add(stock);
            HkStockDetailActivity.start(getActivity(), sets);

        }

    }

    /**
     * Maps a market id and code to the market id used for list requests. Market 0 gives 1, the
     * chiNextIndex constant gives 1008, the sz395003Index constant gives 1004, and market 1000
     * gives 1001; any other id is returned unchanged. The first matching check wins, so market 0
     * returns 1 before the index constants are compared.
     */
    private int getHSStockMarket(int marketId, String code) {
        if (marketId == 0) {
            return 1;
        }
        if (IndexStockConstants.chiNextIndex.marketId == marketId && IndexStockConstants.chiNextIndex.code.equals(code)) {
            return 1008;
        }
        if (IndexStockConstants.sz395003Index.marketId == marketId && IndexStockConstants.sz395003Index.code.equals(code)) {
            return 1004;
        }
        if (1000 == marketId) {
            return 1001;
        }
        return marketId;
    }

    @Override
    public void onFragmentShown(boolean isFirstLoadData) {
        super.onFragmentShown(isFirstLoadData);
        // The list is requested again each time the fragment is shown, using the current sort.
        request();
    }

    @Override
    public void onQuoteListPush(List<Symbol> symbols) {
        // Pushed symbols are keyed first, so each adapter item is matched with one map lookup by
        // getKey.
        final Map<String, Symbol> symbolMap = TransferUtils.newCopyPush(symbols);
        post(new Runnable() {
            @Override
            public void run() {
                List<BaseStock> stockList = mAdapter.stocks;
                // Items without a pushed match keep their values; the whole list is redrawn after
                // the merge.
                for (BaseStock stock : stockList) {
                    Symbol item = symbolMap.get(stock.getKey());
                    if (item != null) {
                        stock.copyPush(item);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onTickListPush(List<TickPush> push) {

    }

    @Override
    public void onBrokerSetPush(BrokerSet push) {

    }

    @Override
    public void onServerTimePush(String push) {

    }
}
