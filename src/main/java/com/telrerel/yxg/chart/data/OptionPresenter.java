/*
 * Option-screen presenter that fetches an underlying's symbol, its symbol with system info, and a
 * month's option chain. The chain is requested as a type-79 object request carrying market, code
 * and month. The reply is split into call and put lists by instrumentCode. Each list is sorted by
 * ascending strike price and handed to the view together with selectDate.
 */
package com.telrerel.yxg.chart.data;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.callback.ListCallbackAdapter;
import com.telrerel.yxg.callback.ListDataAdapter;
import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.finance.MarketDataRepository;
import com.telrerel.yxg.finance.OptionCallbackAdapter;
import com.telrerel.yxg.finance.QuoteRequester;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.Option;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.network.net.http.JsonParams;
import com.telrerel.yxg.utils.market.TransferUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class OptionPresenter implements OptionContract.OptionPresenter {

    private LifecycleOwner owner;

    /**
     * Package-private and checked for null before every view update.
     */
    OptionContract.OptionView view;



    public OptionPresenter(LifecycleOwner owner, OptionContract.OptionView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void requestOptionSymbols(SimpleStock optionStock, ListUpdateCallback<Symbol>
            listUpdateCallback) {
        List<SimpleStock> stocks = new ArrayList<>(1);
        stocks.add(optionStock);
        // The caller's callback is passed straight to the repository; the view is not touched.
        new MarketDataRepository(owner).fetchSymbols(stocks, listUpdateCallback);
    }

    @Override
    public final void requestOptionWarrants(SimpleStock stockSymbol, ListUpdateCallback<Symbol> listUpdateCallback) {
        List<SimpleStock> simpleStocks = new ArrayList<>(1);
        simpleStocks.add(stockSymbol);
        new MarketDataRepository(owner)
                .fetchSymbolsWithSystemInfo(simpleStocks, new ListCallbackAdapter<Symbol>() {
                    @Override
                    public void onUpdateDataList(List<Symbol> symbols, int updateType, String code) {
                        if (view != null) {
                            List<BaseStock> stocks = TransferUtils.transferSymbol(symbols,false);
                            // Only the first converted stock reaches the view; an empty symbols
                            // list would make get(0) throw. The raw symbols then go to the
                            // caller's callback.
                            view.updateView(stocks.get(0));
                        }
                        if (listUpdateCallback != null) {
                            listUpdateCallback.onUpdateDataList(symbols,updateType,code);
                        }

                    }
                });
    }

    @Override
    public final void requestOptionList(SimpleStock ss, int selectDate) {
        ListCallbackAdapter<Option> adapter = new ListCallbackAdapter<Option>() {

            @Override
            public void onUpdateDataList(List<Option> remoteItemList, int updateType, String code) {
                if (view != null) {
                    Map<String, List<Option>> result = new HashMap<>(2);
                    List<Option> callOption = new ArrayList<>();
                    List<Option> putOption = new ArrayList<>();
                    for (Option option : remoteItemList) {
                        // instrumentCode 6 or 22 goes to the call list and 7 or 23 to the put
                        // list. Any other code is dropped from both.
                        if (option.instrumentCode == 6 || option.instrumentCode == 22) {
                            callOption.add(option);
                        } else if (option.instrumentCode == 7 || option.instrumentCode == 23) {
                            putOption.add(option);
                        }
                    }
                    // Orders by strikePrice ascending with Double.compare. For example, strikes
                    // 12.5, 10 and 11 become 10, 11, 12.5.
                    Comparator<Option> comparator = new Comparator<Option>() {
                        @Override
                        public int compare(Option o1, Option o2) {
                            return Double.compare(o1.strikePrice, o2.strikePrice);
                        }
                    };
                    Collections.sort(callOption, comparator);
                    Collections.sort(putOption, comparator);
                    result.put("call", callOption);
                    result.put("put", putOption);

                    // The map is filled and read straight back; only its two lists and selectDate
                    // reach the view.
                    view.onUpdateOptionList(result.get("call"), result.get
                            ("put"), selectDate);
                }
            }

            @Override
            public void onUpdateEmptyList(String code) {
                // The adapter's base handling runs before the view is told.
                super.onUpdateEmptyList(code);
                if (view != null) {
                    view.onUpdateOptionEmpty(code);
                }
            }

            @Override
            public void onUpdateError(int errorCode, String errorMsg) {
                super.onUpdateError(errorCode, errorMsg);
                if (view != null) {
                    view.onUpdateOptionError(errorCode, errorMsg);
                }
            }
        };
        MarketDataRepository repository = new MarketDataRepository(owner);
        QuoteRequester requester = repository.newRequester();
        // Reply path: the requester passes the reply to OptionCallbackAdapter, which feeds
        // dataAdapter, which feeds the adapter above.
        final ListDataAdapter<Option> dataAdapter = new ListDataAdapter<>(adapter);

        JsonParams params = new JsonParams();
        params.putInt("market", ss.marketId);
        params.putString("code", ss.code);
        params.putInt("month", selectDate);
        // Builds the type-79 request object from the three params, with 1 and an empty string as
        // its other arguments.
        JSONObject entity = com.telrerel.yxg.finance.RequestBuilder.buildRequestWithObject(79, 1, "", params.params);
        requester.postSymbolRequest(entity, new OptionCallbackAdapter(requester, dataAdapter), 1);
    }
}
