/*
 * Turns each view request into a market-data fetch and routes the outcome back to the stored view.
 * Every method builds a new MarketDataRepository bound to the lifecycle owner and passes an
 * anonymous list callback that forwards data, an empty result or an error. Empty and error reports
 * carry a slot number naming the data kind: 0 symbol quote, 1 finance, 2 broker set, 3 ticks, 4
 * deal statistics. Every callback re-checks view for null when it fires, so a view set to null
 * stops further delivery. loadSpreadTable instead assembles the HTTP request itself and reports to
 * a caller-supplied callback.
 */
package com.telrerel.yxg.chart.data;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.callback.ListCallbackAdapter;
import com.telrerel.yxg.callback.ListDataAdapter;
import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.callback.QuoteContract;
import com.telrerel.yxg.finance.MarketDataRepository;
import com.telrerel.yxg.finance.market.MarketDataSuccessListener;
import com.telrerel.yxg.finance.QuoteRequester;
import com.telrerel.yxg.finance.SpreadTableErrorCallback;
import com.telrerel.yxg.finance.SpreadTableFailureCallback;
import com.telrerel.yxg.finance.SpreadTableSuccessListener;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.DealStatistics;
import com.telrerel.yxg.module.bean.Finance;
import com.telrerel.yxg.module.bean.MarketInfo;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.SpreadTable;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.TickSet;
import com.telrerel.yxg.network.net.http.JsonParams;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.PointSupplement;
import com.telrerel.yxg.utils.market.SubscribeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class StockDataPresenter implements QuoteContract.StockPresenter {

    /**
     * Read by each callback only when a result arrives, not when the request starts; a null value
     * makes results be dropped without any error.
     */
    QuoteContract.StockView view;
    /**
     * Handed to every repository and request created in this class.
     */
    private LifecycleOwner lifecycleOwner;

    public StockDataPresenter(LifecycleOwner lifecycleOwner, QuoteContract.StockView viewCallback) {
        view = viewCallback;
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * Requests ticks through fetchTicksByTradeTimeId with length and a fixed count of 250; the
     * tick list is forwarded as is, and empty or failed loads are reported under slot 3.
     */
    @Override
    public final void updateStockAt(SimpleStock stock, int length) {
        new MarketDataRepository(lifecycleOwner).fetchTicksByTradeTimeId(stock, length, 250, new ListCallbackAdapter<TickSet>() {
            @Override
            public void onUpdateDataList(List<TickSet> models, int totalSize, String lastName) {
                if (view != null) {
                    view.onUpdateTickDataList(models);
                }
            }

            @Override
            public void onUpdateEmptyList(String message) {
                if (view != null) {
                    view.onUpdateEmpty(3);
                }
            }

            @Override
            public void onUpdateError(int state, String message) {
                if (view != null) {
                    view.onUpdateError(3, state, message);
                }
            }
        });
    }

    /**
     * Loads up to 250 ticks older than serverTime: the trading day of serverTime and the minutes
     * from that day's start go to fetchTicks. Results use slot 3, like the trade-time-id load.
     */
    @Override
    public final void updateStockAt(SimpleStock stock, String serverTime) {
        String day = PointSupplement.getInstance().getDayByServerTime(serverTime);
        long dayTime = DateTimeUtils.getTime(day);
        long currentTime = DateTimeUtils.getTime(serverTime);
        // Long division truncates toward zero. For example, if serverTime is 5,430,000 ms after
        // the start of its trading day, 5,430,000 / 60,000 gives 90 and the half minute is
        // dropped; that 90 goes to fetchTicks as the offset.
        int offsetMinutes = (int) ((currentTime - dayTime) / 60000L);
        new MarketDataRepository(lifecycleOwner).fetchTicks(stock, day, offsetMinutes, 250, new ListCallbackAdapter<TickSet>() {
            @Override
            public void onUpdateDataList(List<TickSet> models, int totalSize, String lastName) {
                if (view != null) {
                    view.onUpdateTickDataList(models);
                }
            }

            @Override
            public void onUpdateEmptyList(String message) {
                if (view != null) {
                    view.onUpdateEmpty(3);
                }
            }

            @Override
            public void onUpdateError(int state, String message) {
                if (view != null) {
                    view.onUpdateError(3, state, message);
                }
            }
        });
    }

    @Override
    public final void showMarketStock(MarketInfo marketInfo, SimpleStock stock) {
        MarketDataRepository repository = new MarketDataRepository(lifecycleOwner);
        // One callback serves both branches below, so deal statistics, empty and error results
        // reach the view the same way (slot 4) whichever path runs.
        ListCallbackAdapter<DealStatistics> callback = new ListCallbackAdapter<DealStatistics>() {
            @Override
            public void onUpdateDataList(List<DealStatistics> models, int totalSize, String lastName) {
                if (view != null) {
                    view.onUpdateDealStatisticsDataList(models);
                }
            }

            @Override
            public void onUpdateEmptyList(String message) {
                if (view != null) {
                    view.onUpdateEmpty(4);
                }
            }

            @Override
            public void onUpdateError(int state, String message) {
                if (view != null) {
                    view.onUpdateError(4, state, message);
                }
            }
        };
        // The dates of a missing or cache-file MarketInfo are not used. In that case market info
        // for stock.marketId is fetched again, with a MarketDataSuccessListener holding the
        // repository, the stock and the shared callback. Otherwise the first open, last close and
        // current trade day of the given info go straight into the deal-statistics request.
        if (marketInfo == null || marketInfo.isFromCacheFile()) {
            repository.fetchMarketInfo(repository.owner, stock.marketId, new MarketDataSuccessListener(repository, stock, callback));
        } else {
            repository.newRequester().requestDealStatistics(stock, marketInfo.getFirstOpen(), marketInfo.getLastClose(), marketInfo.getCurrentTradeDay(), new ListDataAdapter<DealStatistics>(callback));
        }
    }

    /**
     * Fetches the broker set for data and hands only the first BrokerSet of the result to the
     * view; empty and error outcomes use slot 2.
     */
    @Override
    public final void addStock(SimpleStock data) {
        new MarketDataRepository(lifecycleOwner).fetchBrokerSet(data, new ListCallbackAdapter<BrokerSet>() {
            @Override
            public void onUpdateDataList(List<BrokerSet> models, int totalSize, String lastName) {
                if (view != null) {
                    view.onUpdateBrokerDataList(models.get(0));
                }
            }

            @Override
            public void onUpdateEmptyList(String message) {
                if (view != null) {
                    view.onUpdateEmpty(2);
                }
            }

            @Override
            public void onUpdateError(int state, String message) {
                if (view != null) {
                    view.onUpdateError(2, state, message);
                }
            }
        });
    }

    /**
     * Requests the quote for one stock. The stock is wrapped in a one-element list because
     * fetchSymbolsInternal takes a list, and the first Symbol returned goes to
     * onUpdateSymbolQuotation. Empty and error outcomes use slot 0.
     */
    @Override
    public final void showStockDetail(Context context, SimpleStock data) {
        List<SimpleStock> simpleStocks = new ArrayList<>(1);
        simpleStocks.add(data);
        // Whether a real-time quote is needed depends on the context and the stock's market id, as
        // decided by SubscribeUtils.
        boolean isRealTime = SubscribeUtils.needQuote(context, data.marketId);
        new MarketDataRepository(lifecycleOwner).fetchSymbolsInternal(simpleStocks, isRealTime, new ListCallbackAdapter<Symbol>() {
            @Override
            public void onUpdateDataList(List<Symbol> models, int totalSize, String lastName) {
                if (view != null) {
                    view.onUpdateSymbolQuotation(models.get(0));
                }
            }

            @Override
            public void onUpdateEmptyList(String message) {
                if (view != null) {
                    view.onUpdateEmpty(0);
                }
            }

            @Override
            public void onUpdateError(int state, String message) {
                if (view != null) {
                    view.onUpdateError(0, state, message);
                }
            }
        });
    }

    /**
     * Fetches finance data for data. Only the first Finance of the list is passed on, and empty
     * and error outcomes use slot 1.
     */
    @Override
    public final void removeStock(SimpleStock data) {
        new MarketDataRepository(lifecycleOwner).fetchFinance(data, new ListCallbackAdapter<Finance>() {
            @Override
            public void onUpdateDataList(List<Finance> models, int totalSize, String lastName) {
                if (view != null) {
                    view.onUpdateFinanceData(models.get(0));
                }
            }

            @Override
            public void onUpdateEmptyList(String message) {
                if (view != null) {
                    view.onUpdateEmpty(1);
                }
            }

            @Override
            public void onUpdateError(int state, String message) {
                if (view != null) {
                    view.onUpdateError(1, state, message);
                }
            }
        });
    }

    /**
     * Builds the spread-table request by hand rather than through a repository fetch method. It
     * reports to viewCallback through a ListDataAdapter instead of to the stored view, so no slot
     * number applies.
     */
    @Override
    public final void loadSpreadTable(int marketId, ListUpdateCallback<SpreadTable> viewCallback) {
        QuoteRequester requester = new MarketDataRepository(lifecycleOwner).newRequester();
        ListDataAdapter<SpreadTable> callback = new ListDataAdapter<>(viewCallback);
        JsonParams params = new JsonParams();
        params.putInt("market", marketId);
        // Written fully qualified because the imported RequestBuilder is the network library's
        // builder; this finance-package class builds the JSON body around the market parameter.
        JSONObject body = com.telrerel.yxg.finance.RequestBuilder.buildRequestWithObject(70, marketId, "", params.params);
        RequestBuilder builder = new RequestBuilder();
        builder.url = requester.baseUrl;
        // The remaining settings go on the object that body returns, which is then built and
        // posted.
        RequestBuilder request = builder.body(body.toString(), "application/json");
        // The lifecycle owner and the error and failure handlers come from the requester and must
        // be set before build() so the built request carries them.
        request.lifecycleOwner = requester.lifecycleOwner;
        request.errorCallback = new SpreadTableErrorCallback(requester);
        request.failureCallback = new SpreadTableFailureCallback(requester);
        request.build().post().enqueue(new SpreadTableSuccessListener(requester, callback));
    }

    /**
     * Loads the same 250 ticks as updateStockAt(stock, serverTime), with the same minute offset,
     * but through a TickLoader; results, empties and errors reach the view under slot 3.
     */
    @Override
    public final void setStockGroup(SimpleStock stock, String serverTime) {
        String tradeDay = PointSupplement.getInstance().getDayByServerTime(serverTime);
        long startTime = DateTimeUtils.getTime(tradeDay);
        // minutes elapsed since the start of the trade day
        int tradeTimeId = (int) ((DateTimeUtils.getTime(serverTime) - startTime) / (60 * 1000));
        TickLoader tickLoader = new TickLoader(new TickLoader.TickCallback() {
            @Override
            public void setPresenter(TickLoader presenter) {
            }

            @Override
            public void onUpdateDataList(List<TickSet> models, int totalSize, String lastName) {
                if (view != null) {
                    view.onUpdateTickDataList(models);
                }
            }

            @Override
            public void onUpdateEmptyList(String message) {
                if (view != null) {
                    view.onUpdateEmpty(3);
                }
            }

            @Override
            public void onUpdateError(int state, String message) {
                if (view != null) {
                    view.onUpdateError(3, state, message);
                }
            }
        }, lifecycleOwner);
        tickLoader.loadTicks(stock, tradeDay, tradeTimeId, 250);
    }
}
