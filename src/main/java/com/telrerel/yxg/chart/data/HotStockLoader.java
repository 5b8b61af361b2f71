/*
 * Loads "hot stock" lists in stages for each key of a SparseArray of Parameters. First it fetches
 * sorted symbols and wraps each in a HotStock whose blockId is parsed from the symbol's tradeCode.
 * It then requests quotes for those block ids and attaches one BaseStock to each HotStock by
 * position. For type 1 it also posts up/down counts for the same ids and copies them onto the
 * HotStock with a matching blockId. All later stages for a key read and change one shared
 * single-key SparseArray in place, and report it through HotStockListener.
 */
package com.telrerel.yxg.chart.data;

import android.content.Context;
import android.util.SparseArray;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.callback.ListDataAdapter;
import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.finance.MarketDataRepository;
import com.telrerel.yxg.finance.QuoteRequester;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.HotStock;
import com.telrerel.yxg.module.bean.Parameter;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.UpDownNum;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.SubscribeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Hot Stock数据加载器 , 先请求排序数据 , 再请求具体行情
 * <p>
 * type 为 0 :
 * <p>
 * 1、sortQuotes
 * 2、回调
 * 3、requestSortedQuotes
 * 4、回调
 * <p>
 * type 为 1 (分时) :
 * <p>
 * 1、sortQuotes
 * 2、requestSortedQuotes 之后回调
 * 3、upDownNums 之后回调
 */
public final class HotStockLoader {

    /**
     * Passed to every MarketDataRepository this loader creates; each request stage builds its own
     * repository from it.
     */
    private LifecycleOwner owner;

    public HotStockLoader(LifecycleOwner owner) {
        this.owner = owner;
    }


    /**
     * 请求
     *
     * @param parameter 配置参数
     * @param type      0 : 排序数据拿到后先回调一次
     *                  1 : 分时 , 另外请求涨跌家数
     */
    public final void loadHotStocks(final SparseArray<Parameter> parameter,
                              final int type,
                              final HotStockListener listener) {
        // A null parameter array returns at once, and the listener is never called.
        if (parameter == null) {
            return;
        }

        // Each key starts its own independent request chain. The final key is captured by every
        // nested callback; it tags HotStock.type and is the only slot in the arrays that callbacks
        // report, so a listener receives one key per call.
        for (final int key : BUtils.keys(parameter)) {
            Parameter p = parameter.get(key);
            MarketDataRepository repository = new MarketDataRepository(owner);
            repository.fetchSortedSymbols(p.stocks, p.sortFieldType, p.begin, p.count,
                    p.desc, p.getQuote, new ListUpdateCallback<Symbol>() {
                        @Override
                        public void onUpdateDataList(List<Symbol> data, int updateType, String code) {
                            if (listener != null) {
                                // The later quote and up/down callbacks fetch this same array by
                                // key and fill its HotStock objects in place. A listener that kept
                                // the array from the type 0 first report therefore sees those
                                // objects change later.
                                final SparseArray<List<HotStock>> resultArray = new SparseArray<>(1);
                                int[] marketArray = new int[data.size()];
                                int index = 0;
                                List<HotStock> hotStockList = new ArrayList<>(data.size());
                                for (Symbol symbol : data) {
                                    HotStock hotStock = new HotStock();
                                    // The parsed tradeCode is the id used for the follow-up quote
                                    // request, and it is also what UpDownNum.market is compared
                                    // against.
                                    hotStock.blockId = NumberUtils.toInt(symbol.tradeCode);
                                    hotStock.hotStock = symbol;
                                    hotStock.type = key;
                                    hotStockList.add(hotStock);
                                    // marketArray keeps the block ids in the same order as data.
                                    // For example, tradeCodes "11" and "12" give [11, 12]; the
                                    // quote request below is built in this order, and its results
                                    // are matched back by position.
                                    marketArray[index++] = hotStock.blockId;
                                }
                                resultArray.put(key, hotStockList);
                                //  此处不用处理分时，因为在下面分时会执行UpDown
                                if (type == 0) {
                                    // Type 0 gets a first report here, before any quote has been
                                    // attached. Type 1 waits for the quote and up/down stages
                                    // instead.
                                    listener.onBlockHotStockLoaded(key, resultArray);
                                }
                                //  将所有对应的stocks取出来,请求具体行情数据
                                MarketDataRepository repository2 = new MarketDataRepository(owner);
                                final ListUpdateCallback<Symbol> callback = new
                                        ListUpdateCallback<Symbol>() {
                                            @Override
                                            public void onUpdateDataList(final List<Symbol> data,
                                                                         int updateType,
                                                                         String code) {
                                                if (listener != null) {
                                                    List<HotStock> hotStockList =
                                                            resultArray.get(key);
                                                    int index2 = 0;
                                                    int size = data.size();
                                                    // Quotes are matched to hot stocks by index, relying
                                                    // on the request order built from marketArray. Every
                                                    // item gets a fresh stocks list. If there are fewer
                                                    // quotes than items, for example 3 items and 2
                                                    // quotes, the third item's list stays empty.
                                                    for (HotStock item : hotStockList) {
                                                        item.stocks = new ArrayList<>(1);
                                                        if (index2 < size) {
                                                            BaseStock stock = new BaseStock();
                                                            Symbol symbol = data.get(index2);
                                                            // The listener's Context decides, per market,
                                                            // whether the stock gets copyOnly or
                                                            // copySymbolDetail from the symbol.
                                                            if (SubscribeUtils.needQuote(listener.getContext(),symbol.market)) {
                                                                stock.copyOnly(symbol);
                                                            }else {
                                                                stock.copySymbolDetail(symbol);
                                                            }
                                                            item.stocks.add(stock);
                                                        }
                                                        index2++;
                                                    }
                                                    // Type 0 gets its second report through
                                                    // onHotStockLoaded, and type 1 through
                                                    // onBlockHotStockLoaded. Any other type value is not
                                                    // reported at this stage.
                                                    if (type == 0) {
                                                        listener.onHotStockLoaded(resultArray);
                                                    } else if (type == 1) {
                                                        listener.onBlockHotStockLoaded(key,
                                                                resultArray);
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onUpdateEmptyList(String code) {
                                                // When the quote request is empty, type 1 still
                                                // reports the array, with its items carrying no
                                                // quote from this stage. Type 0 adds nothing, so its
                                                // listener keeps only the first report.
                                                if (type == 1) {
                                                    listener.onBlockHotStockLoaded(key,
                                                            resultArray);
                                                }
                                            }

                                            @Override
                                            public void onUpdateError(int errorCode,
                                                                      String errorMsg) {
                                                // The quote request failing is handled the same way
                                                // as an empty result: only type 1 reports the
                                                // unchanged array.
                                                if (type == 1) {
                                                    listener.onBlockHotStockLoaded(key,
                                                            resultArray);
                                                }
                                            }
                                        };

                                // Only sortFieldType, desc, getQuote and stocks are set on this
                                // follow-up parameter. begin and count stay at whatever a new
                                // Parameter holds.
                                final Parameter p2 = new Parameter();
                                p2.sortFieldType = 1;
                                p2.desc = 0;
                                p2.getQuote = 1;
                                p2.stocks = new ArrayList<>(marketArray.length);
                                for (int symbols : marketArray) {
                                    // Each block id becomes a SimpleStock with an empty code
                                    // string and idtype 3.
                                    SimpleStock simpleStock = new SimpleStock(symbols, "");
                                    simpleStock.idtype = 3;
                                    p2.stocks.add(simpleStock);
                                }
                                QuoteRequester requester = repository2.newRequester();
                                ListDataAdapter<Symbol> adapter =
                                        new ListDataAdapter<>(callback);
                                // ListDataAdapter routes the reply into the callback above.
                                requester.requestSortedQuotes(p2, adapter);

                                //  分时
                                if (type == 1) {
                                    // Type 1 only: up/down counts for the same block ids are
                                    // requested alongside the quote request. Both callbacks write
                                    // into the same HotStock items.
                                    MarketDataRepository repository3 =
                                            new MarketDataRepository(owner);
                                    repository3.postUpDownNums(marketArray
                                            , new ListUpdateCallback<UpDownNum>() {
                                                @Override
                                                public void onUpdateDataList(
                                                        List<UpDownNum> data,
                                                        int updateType,
                                                        String code) {
                                                    if (listener != null) {
                                                        if (type == 1) {
                                                            List<HotStock> hotStockList =
                                                                    resultArray.get(key);
                                                            // For each HotStock, the first UpDownNum whose
                                                            // market equals its blockId supplies up and down.
                                                            // Items with no match keep their earlier values. The
                                                            // matching costs items × counts comparisons.
                                                            for (HotStock item : hotStockList) {
                                                                for (UpDownNum num : data) {
                                                                    if (item.blockId == num.market) {
                                                                        item.up = num.up;
                                                                        item.down = num.down;
                                                                        break;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        // The listener gets the updated array and also the
                                                        // raw up/down list.
                                                        listener.onHotStockWithUpDown(resultArray, data);
                                                    }
                                                }

                                                @Override
                                                public void onUpdateEmptyList(String code) {
                                                    if (listener != null) {
                                                        // When the counts are empty, the listener is still
                                                        // called with the array, paired with a new empty
                                                        // list.
                                                        listener.onHotStockWithUpDown(resultArray, new ArrayList<UpDownNum>(0));
                                                    }
                                                }

                                                @Override
                                                public void onUpdateError(int errorCode,
                                                                          String errorMsg) {
                                                    if (listener != null) {
                                                        // A failed counts request ends the same way as an
                                                        // empty one.
                                                        listener.onHotStockWithUpDown(resultArray, new ArrayList<UpDownNum>(0));
                                                    }
                                                }
                                            });
                                }
                            }
                        }

                        @Override
                        public void onUpdateEmptyList(String code) {
                            // An empty sorted result for type 0 reports a placeholder list built
                            // by createEmptyHotStockList. Other types get an array with no entry
                            // for the key, so stocks.get(position) returns null for them.
                            if (type == 0) {
                                SparseArray<List<HotStock>> dataArray = new SparseArray<>(1);
                                dataArray.put(key, HotStock.createEmptyHotStockList());
                                if (listener != null) {
                                    listener.onBlockHotStockLoaded(key, dataArray);
                                }
                            } else {
                                if (listener != null) {
                                    SparseArray<List<HotStock>> dataArray = new SparseArray<>(0);
                                    listener.onBlockHotStockLoaded(key, dataArray);
                                }
                            }
                        }

                        @Override
                        public void onUpdateError(int errorCode, String errorMsg) {
                            // A failed sorted request follows the same two branches as an empty
                            // one.
                            if (type == 0) {
                                SparseArray<List<HotStock>> dataArray = new SparseArray<>(1);
                                dataArray.put(key, HotStock.createEmptyHotStockList());
                                if (listener != null) {
                                    listener.onBlockHotStockLoaded(key, dataArray);
                                }
                            } else {
                                if (listener != null) {
                                    SparseArray<List<HotStock>> dataArray = new SparseArray<>(0);
                                    listener.onBlockHotStockLoaded(key, dataArray);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Callbacks that carry each stage's results. getContext is only used to choose the quote copy
     * mode for each market.
     */
    public interface HotStockListener {

        /**
         *
         * @return 上下文对象
         */
        Context getContext();

        /**
         * 排序数据或分时行情数据拿到之后 , 以及没有数据时回调
         */
        void onBlockHotStockLoaded(int position, SparseArray<List<HotStock>> stocks);

        /**
         * type 为 0 时行情数据拿到之后回调
         */
        void onHotStockLoaded(SparseArray<List<HotStock>> hotStocks);

        /**
         * 分时涨跌家数拿到之后回调 , 没有数据时 updowns 为空列表
         */
        void onHotStockWithUpDown(SparseArray<List<HotStock>> hotStocks, List<UpDownNum> updowns);

    }
}
