/*
 * Connects market-data requests to a QuoteContract.HotStockView. Each load method starts one
 * asynchronous request with a new MarketDataRepository bound to owner. It passes the result to a
 * view method, or passes a zero-filled placeholder when the reply is empty or fails. Every
 * callback checks view for null first, so a null view causes results to be dropped. loadParameters
 * runs HotStockLoader with type 0 and sends every listener report through one local callback into
 * updateHotStock.
 */
package com.telrerel.yxg.chart.data;

import android.content.Context;
import android.util.SparseArray;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.callback.QuoteContract;
import com.telrerel.yxg.finance.MarketDataRepository;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.HotStock;
import com.telrerel.yxg.module.bean.Parameter;
import com.telrerel.yxg.module.bean.RankingStock;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.UpDownNum;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.TransferUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * MVP模式的主要P部分 , 行情端
 */
public final class MarketPresenter implements QuoteContract.HotStockPresenter {

    private LifecycleOwner owner;

    /**
     * Package-private and read afresh in every callback; nothing is pushed while it is null.
     */
    QuoteContract.HotStockView view;

    public MarketPresenter(LifecycleOwner owner, QuoteContract.HotStockView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void loadSimpleStocks(List<SimpleStock> stocks) {
        MarketDataRepository repository = new MarketDataRepository(owner);
        repository.fetchSymbolsInternal(stocks, true, new ListUpdateCallback<Symbol>() {
            @Override
            public void onUpdateDataList(List<Symbol> symbols, int updateType, String code) {
                if (view != null) {
                    // The true flag goes both to fetchSymbolsInternal and to
                    // TransferUtils.transferSymbol, which converts the symbols to BaseStock.
                    List<BaseStock> list = TransferUtils.transferSymbol(true,symbols);
                    view.updateStockIndex(list);
                }
            }

            @Override
            public void onUpdateEmptyList(String code) {
                if (view != null) {
                    // On an empty reply or an error the view gets a placeholder list of 3 empty
                    // stocks, so updateStockIndex is always called with a list.
                    view.updateStockIndex(BaseStock.createEmptyList(3));
                }
            }

            @Override
            public void onUpdateError(int errorCode, String errorMsg) {
                if (view != null) {
                    view.updateStockIndex(BaseStock.createEmptyList(3));
                }
            }
        });
    }

    @Override
    public final void loadParameters(SparseArray<Parameter> parameters) {
        HotStockLoader loader = new HotStockLoader(owner);
        // Only onUpdateDataList acts. Each report is wrapped as a one-item list, so data.get(0) is
        // that report's single-key array.
        ListUpdateCallback<SparseArray<List<HotStock>>> callback =
                new ListUpdateCallback<SparseArray<List<HotStock>>>() {
            @Override
            public void onUpdateDataList(List<SparseArray<List<HotStock>>> data, int updateType, String code) {
                if (view != null) {
                    view.updateHotStock(data.get(0));
                }
            }

            @Override
            public void onUpdateEmptyList(String code) {

            }

            @Override
            public void onUpdateError(int errorCode, String errorMsg) {

            }
        };
        // Type 0 means the view receives updateHotStock for each key twice: once after sorting and
        // once after quotes arrive. An empty or failed sort still reports through the placeholder
        // path.
        loader.loadHotStocks(parameters, 0, new HotStockLoader.HotStockListener() {

            @Override
            public Context getContext() {
                // The application Context is what HotStockLoader uses to pick the quote copy mode.
                return BUtils.getApp();
            }

            @Override
            public void onHotStockLoaded(SparseArray<List<HotStock>> hotStocks) {
                List<SparseArray<List<HotStock>>> result = new ArrayList<>(1);
                result.add(hotStocks);
                callback.onUpdateDataList(result, 0, "");
            }

            @Override
            public void onBlockHotStockLoaded(int position, SparseArray<List<HotStock>> stocks) {
                List<SparseArray<List<HotStock>>> result = new ArrayList<>(1);
                result.add(stocks);
                callback.onUpdateDataList(result, 0, "");
            }

            @Override
            public void onHotStockWithUpDown(SparseArray<List<HotStock>> hotStocks, List<UpDownNum> updown) {
                List<SparseArray<List<HotStock>>> result = new ArrayList<>(1);
                result.add(hotStocks);
                callback.onUpdateDataList(result, 0, "");
            }
        });
    }

    @Override
    public final void loadTab(int marketId) {
        MarketDataRepository repository = new MarketDataRepository(owner);
        repository.fetchUpDownNum(marketId, new ListUpdateCallback<UpDownNum>() {
            @Override
            public void onUpdateDataList(List<UpDownNum> data, int updateType, String code) {
                if (view != null) {
                    // Only the first UpDownNum in the reply is shown.
                    view.updateMarketUpDown(data.get(0));
                }
            }

            @Override
            public void onUpdateEmptyList(String code) {
                if (view != null) {
                    // Empty or failed replies show zero up and zero down for the requested
                    // marketId.
                    view.updateMarketUpDown(new UpDownNum(marketId,0,0));
                }
            }

            @Override
            public void onUpdateError(int errorCode, String errorMsg) {
                if (view != null) {
                    view.updateMarketUpDown(new UpDownNum(marketId,0,0));
                }
            }
        });
    }

    @Override
    public final void loadByIndexes(final int[] marketId) {
        MarketDataRepository repository = new MarketDataRepository(owner);
        repository.fetchUpDownNums(marketId, new ListUpdateCallback<UpDownNum>() {
            @Override
            public void onUpdateDataList(List<UpDownNum> data, int updateType, String code) {
                if (view != null) {
                    view.updateMarketUpDown(data);
                }
            }

            @Override
            public void onUpdateEmptyList(String code) {
                if (view != null) {
                    // One zero entry is added per requested id, in request order. For example, ids
                    // [1, 2] give (1,0,0) and (2,0,0).
                    List<UpDownNum> sparseArray = new ArrayList<>();
                    for (int i = 0; i < marketId.length; i++) {
                        sparseArray.add(new UpDownNum(marketId[i],0,0));
                    }
                    view.updateMarketUpDown(sparseArray);
                }
            }

            @Override
            public void onUpdateError(int errorCode, String errorMsg) {
                if (view != null) {
                    List<UpDownNum> sparseArray = new ArrayList<>();
                    for (int i = 0; i < marketId.length; i++) {
                        sparseArray.add(new UpDownNum(marketId[i],0,0));
                    }
                    view.updateMarketUpDown(sparseArray);
                }
            }
        });
    }

    @Override
    public final void loadStocks(SparseArray<Parameter> parameter, List<SimpleStock> customStocks) {
        if (parameter != null) {
            // Unlike HotStockLoader, one repository here serves the requests for all keys.
            MarketDataRepository repository = new MarketDataRepository(owner);
            for (final int key : BUtils.keys(parameter)) {
                Parameter p = parameter.get(key);
                // A non-empty customStocks replaces p.stocks inside the caller's Parameter
                // objects, so every key ranks the same list and the change stays after this call.
                if (customStocks != null && customStocks.size() > 0) {
                    p.stocks = customStocks;
                }
                repository.fetchSortedSymbols(p.stocks, p.sortFieldType, p.begin,
                        p.count, p.desc, p.getQuote, new ListUpdateCallback<Symbol>() {
                            @Override
                            public void onUpdateDataList(List<Symbol> data, int updateType, String code) {
                                if (view != null) {
                                    // Each reply pushes an array holding only its own key, so
                                    // updateRankingStock runs once per key. Empty or failed
                                    // replies leave the view untouched.
                                    SparseArray<List<RankingStock>> stockArray = new SparseArray<>(1);
                                    stockArray.put(key, RankingStock.transferSymbol(key,data));
                                    view.updateRankingStock(stockArray);
                                }
                            }

                            @Override
                            public void onUpdateEmptyList(String code) {

                            }

                            @Override
                            public void onUpdateError(int errorCode, String errorMsg) {

                            }
                        });
            }
        }
    }
}
