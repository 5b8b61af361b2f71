/*
 * Loads a quote list page by page through the subclass's request(start, count) and routes the
 * replies through onUpdateDataList, onUpdateEmptyList and onUpdateError, which run on the handler
 * and branch on the isGettingMore flag to either replace the list or append to it. After a full
 * load, and again when scrolling stops, the visible rows are subscribed to QuoteSocketManager
 * pushes; pushed quotes are merged into the adapter items and redrawn through a handler message.
 * Clicking a row opens a detail screen. For SZ, SH and BJ markets this fragment is registered with
 * QuickSwitchStockController under its hashCode, and the detail screen can pull further pages
 * through nextPage. Startup order is fixed: arguments, then markets, then presenter, then base
 * initialisation.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.callback.PushListCallback;
import com.telrerel.yxg.finance.PushCallbacks;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.Field;
import com.telrerel.yxg.module.bean.HotStock;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.SymbolMark;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.module.bean.Warrant;
import com.telrerel.yxg.module.bean.stock.StockDetailBean;
import com.telrerel.yxg.network.chat.QuoteSocketManager;
import com.telrerel.yxg.utils.market.QuickSwitchStockController;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.utils.market.SubscribeUtils;
import com.telrerel.yxg.utils.market.TransferUtils;
import com.telrerel.yxg.view.activities.market.HkStockDetailActivity;
import com.telrerel.yxg.view.activities.market.StockIndexActivity;
import com.telrerel.yxg.view.adapter.market.quotation.ColumnRowAdapter;
import com.telrerel.yxg.view.widget.market.RefreshAndLoadView;
import com.telrerel.yxg.view.widget.market.SortHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class AbsListStockQuoteFragment<T> extends NewAbsBaseStockQuoteFragment<T> implements ListUpdateCallback<T>, PushListCallback, PushCallbacks.PushListener, QuickSwitchStockController.IDataProvider {
    protected List<SimpleStock> mStocks;
    protected Field mField;

    /**
     * Message code sent by handleSymbolPushing and consumed in handleMessage to redraw the
     * right-hand adapter.
     */
    private static final int MSG_PUSH_TYPE = 1000;
    /**
     * 是否在加载更多
     */
    private boolean isGettingMore = false;
    /**
     * 集合查询时使用的单页请求数据量
     */
    static final int COUNT = 20;
    /**
     * 请求时间
     */
    private long requestBeginTime;
    /**
     * fragment的唯一标识
     */
    private int hashCode;
    /**
     * Stays false when there are no arguments; with arguments but no "arg" key it becomes true.
     */
    private boolean needInitPushFirst = false;

    /**
     * Subclasses issue the query here; the reply must come back through one of the
     * ListUpdateCallback methods so that the loading flags are reset.
     */
    protected abstract void request(int start, int count);

    @Override
    protected final void initData() {
        // Cached key for QuickSwitchStockController; registration, setNextData and
        // unRegisterDataProvider must all use this same value.
        hashCode = this.hashCode();
        // readBundle must run before getMarkets, which reads mField.
        readBundle(getArguments());
        mStocks = getMarkets();
        setPresenter();
        super.initData();
    }


    /**
     * @return 第一个板块
     */
    private int getFirstMarket() {
        // Falls back to the fixed id 2002 when the Field supplied no markets.
        return mStocks != null && mStocks.size() > 0 ? mStocks.get(0).marketId : 2002;
    }

    /**
     * 设置Presenter
     */
    protected abstract void setPresenter();

    @Override
    protected void readBundle(Bundle bundle) {
        if (bundle != null) {
            // The argument under "object" must be a Field, or the cast throws.
            mField = (Field) bundle.getSerializable("object");
            needInitPushFirst = bundle.getBoolean("arg", true);
        }

        // Guarantees a non-null mField, so the sort and paging code never has to check for it.
        if (null == mField) {
            mField = new Field(0, 0);
        }
    }


    @Override
    protected void initChildData() {
        setGettingMore(false);

        // Setting the sort title cell is deferred onto the handler queue.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                setTitleCellBySortType(mField.getSortType(), mField.getDesc());
            }
        });

        // The first page is requested 1000 ms after the child data is set up.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                request(0);
            }
        }, 1000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops pushes from reaching this fragment once its views are gone.
        QuoteSocketManager.SingletonHolder.getInstance().unsubscribe(AbsListStockQuoteFragment.this);
    }

    /**
     * Start index 0 means a fresh load and shows the loading state; any other index is load-more
     * and keeps the current rows. The timestamp feeds the 15-second throttle in needRefresh.
     */
    public final void request(int startIndex) {
        if (0 == startIndex) {
            setLoadingState();
        }
        requestBeginTime = System.currentTimeMillis();
        request(startIndex, COUNT);
    }

    /**
     * 获取板块
     *
     * @return 板块
     */
    private List<SimpleStock> getMarkets() {
        return null == mField ? new ArrayList<>(0) : mField.getMarketIds();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<BaseStock> stocks = getParameters(parent);
        BaseStock stockDetail = stocks.get(position);
        // For SZ, SH and BJ stocks the whole list is converted so the detail screen can switch
        // between stocks; any other market opens HkStockDetailActivity with only the clicked
        // stock.
        if (Stocks.isSZMarket(stockDetail.marketId) || Stocks.isSHMarket(stockDetail.marketId) || Stocks.isBJMarket(stockDetail.marketId)) {
            List<StockDetailBean> stockDetailBeans = new ArrayList<>();
            for (BaseStock stock : stocks) {
                // Cuts the code at the first dot, so "600000.SH" becomes "600000". This changes
                // the BaseStock objects in place, and for BaseStock rows those are the adapter's
                // own items.
                if (stock.code.contains(".")) {
                    stock.code = stock.code.substring(0, stock.code.indexOf("."));
                }
                StockDetailBean stockDetailBean = new StockDetailBean();
                stockDetailBean.market = stock.marketId;
                stockDetailBean.code = stock.code;
                stockDetailBean.name = stock.name;
                stockDetailBean.symbol = stock.code + Stocks.getMarkSuffix(stock.marketId);
                stockDetailBeans.add(stockDetailBean);
            }
            //开始快速切换  给切换数据赋值 监听数据
            QuickSwitchStockController.getInstance().registerDataProvider(hashCode, this);
            StockIndexActivity.startStockDetailCanLoadmore(getActivity(), stockDetailBeans, position, hashCode);
        } else {
            // This local list hides the mStocks field.
            List<BaseStock> mStocks = new ArrayList<>(1);
            mStocks.add(stockDetail);
            HkStockDetailActivity.start(getActivity(), mStocks);
        }

    }

    /**
     * 获取当前列表中的所有股票
     *
     * @param parent 数据来源
     * @return 股票列表
     */
    protected static List<BaseStock> getParameters(AdapterView<?> parent) {
        // The adapter must be a BaseAdapter. Items of any type other than the four handled below
        // are skipped.
        BaseAdapter adapter = (BaseAdapter) parent.getAdapter();
        int size = adapter.getCount();
        List<BaseStock> stocks = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            Object object = adapter.getItem(i);
            if (object instanceof Symbol) {
                BaseStock baseInfo = new BaseStock();
                baseInfo.copyOnly((Symbol) object);
                stocks.add(baseInfo);
            } else if (object instanceof BaseStock) {
                stocks.add((BaseStock) object);
            } else if (object instanceof HotStock) {
                stocks.add(((HotStock) object).getBaseStock());
            } else if (object instanceof Warrant) {
                BaseStock stocks1 = new BaseStock();
                stocks1.copy((Warrant) object, parent.getContext());
                stocks.add(stocks1);
            }
        }
        return stocks;
    }

    @Override
    public void onLoadMore() {
        setGettingMore(true);
        // The next page starts after the rows already loaded; for example, 40 rows give
        // request(40, 20).
        request(getLineCount());
    }

    @Override
    public void onSort(SortHeader sortHeader, String key, int sortType) {
        // Key "D" means descending (1) and anything else means 0. A sortType of -1 becomes 0, and
        // paging restarts from the first row.
        int desc = "D".equals(key) ? 1 : 0;
        mField.setDesc(desc);
        sortType = sortType == -1 ? 0 : sortType;
        mField.setSortType(sortType);
        setGettingMore(false);
        request(0);
    }

    @Override
    public void onUpdateDataList(List<T> list, int result, String lastStock) {
        // The flag is read inside the posted runnable, so it reflects the state when the runnable
        // runs on the handler.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Load-more appends the rows and passes the new page to
                // QuickSwitchStockController. A refresh replaces the list and subscribes pushes
                // for it.
                if (isGettingMore()) {
                    finishLoadingMore();
                    updateList(list, true);
                    addPushParameter(list, true);
                    //设置下一页数据
                    QuickSwitchStockController.getInstance().setNextData(createStockDetailList(list), hashCode);
                } else {
                    finishRefreshing();
                    updateList(list, false);
                    addPushParameter(list, false);
                }

                setGettingMore(false);
                setSuccessState();
            }
        });
    }

    /**
     * 推送需要的参数
     *
     * @param list       数据源
     * @param isGetMore  是否加载更多
     */
    private void addPushParameter(List<T> list, boolean isGetMore) {
        // Only one screenful of rows is subscribed: itemCount = screenHeight / itemHeight, so 1920
        // / 120 gives 16 rows. On load-more the marks are built but not subscribed; scrolling
        // handles those rows.
        int screenHeight = getScreenHeight();
        int itemHeight = getItemHeight();
        int itemCount = screenHeight / itemHeight;
        List<SymbolMark> marks = createPushStockList(list.size() > itemCount ? list.subList(0, itemCount) : list);
        if (!isGetMore) {
            if (marks != null && !marks.isEmpty()) {
                QuoteSocketManager.SingletonHolder.getInstance().subscribeAll(marks, this);
            }
        }
    }


    /**
     * 创建推送需要的参数
     */
    protected abstract List<SymbolMark> createPushStockList(List<T> list);

    protected abstract List<StockDetailBean> createStockDetailList(List<T> list);

    @Override
    protected void onScrollStopped(int firstVisibleItem, int lastVisibleItem, int totalVisibleItem) {
        super.onScrollStopped(firstVisibleItem, lastVisibleItem, totalVisibleItem);
        // The range is clipped to the list. With first=10 and last=15, rows 10–24 are used when
        // size > 25, rows 10 to size when the end passes size, and the whole list when first is at
        // or past size. Any exception is printed and ignored.
        int endIndex = firstVisibleItem + lastVisibleItem;
        try {
            List<T> symbols = getRightAdapter().items;
            int size = symbols.size();
            List<SymbolMark> symbolMarks;
            if (endIndex >= size) {
                if (firstVisibleItem >= size) {
                    symbolMarks = createPushStockList(symbols.subList(0, size));
                } else {
                    symbolMarks = createPushStockList(symbols.subList(firstVisibleItem, size));
                }
            } else {
                symbolMarks = createPushStockList(symbols.subList(firstVisibleItem, endIndex));
            }
            if (null != symbolMarks && symbolMarks.size() > 0) {
                QuoteSocketManager.SingletonHolder.getInstance().subscribeAll(symbolMarks, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 报价推送
     *
     * @param symbols 推送推送的数据
     */
    @Override
    public void onQuoteListPush(List<Symbol> symbols) {
        // Pushes are dropped while the list is scrolling sideways; subclasses can also suppress
        // them through isFragmentShownWhilingPushing.
        if (isLeftRightScrolling()) {
            return;
        }

        if (isFragmentShownWhilingPushing()) {
            updatePushList(symbols);
        }
    }

    @Override
    public void onTickListPush(List<TickPush> tick) {
    }

    @Override
    public void onServerTimePush(String date) {
    }

    @Override
    public void onUpdateEmptyList(String message) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // An empty load-more only shows a toast and keeps the rows; an empty refresh shows
                // the empty state. Both cases clear the indicators and the flag.
                if (isGettingMore()) {
                    ToastUtils.showToast(getString(R.string.loading_no_more));
                } else {
                    setEmptyState();
                }

                finishLoadingMore();
                finishRefreshing();
                setGettingMore(false);
            }
        });
    }

    @Override
    public void onUpdateError(int code, String msg) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // A failed load-more shows a toast and keeps the rows; a failed refresh shows the
                // error state.
                if (isGettingMore()) {
                    ToastUtils.showToast(getString(R.string.fail_get_data));
                } else {
                    setErrorState();
                }

                finishLoadingMore();
                finishRefreshing();
                setGettingMore(false);
            }
        });
    }

    @Override
    public void onBrokerSetPush(BrokerSet data) {
    }

    protected boolean isFragmentShownWhilingPushing() {
        return true;
    }

    /**
     * 获取来自方向
     *
     * @return 来源
     */
    protected String getFrom() {
        return null;
    }

    /**
     * 处理推送
     */
    protected void handleSymbolPushing(List<Symbol> symbols, ColumnRowAdapter<Symbol> adapter) {
        // Pushed quotes are matched to the rows by key and copied into them in place, but only for
        // markets where SubscribeUtils.needQuote allows it. The redraw is sent through the handler
        // rather than done here.
        List<Symbol> list = adapter.items;
        Map<String, Symbol> map = TransferUtils.newCopyPush(symbols);
        for (Symbol symbol : list) {
            Symbol pushSymbol = map.get(symbol.getKey());
            if (pushSymbol != null && SubscribeUtils.needQuote(getContext(), symbol.market)) {
                symbol.copyPush(pushSymbol);
            }
        }
        getHandler().sendEmptyMessage(MSG_PUSH_TYPE);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only MSG_PUSH_TYPE is consumed; every other message goes to the base class.
        if (MSG_PUSH_TYPE == msg.what) {
            getRightAdapter().notifyDataSetChanged();
            return true;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onRefresh(RefreshAndLoadView refreshAndLoadView) {
        setGettingMore(false);
        request(0);
        // Pull-to-refresh reloads from row 0 and scrolls back to the top.
        scrollTop();
    }

    /**
     * 是否在上拉加载
     */
    public synchronized boolean isGettingMore() {
        return isGettingMore;
    }

    public synchronized void setGettingMore(boolean gettingMore) {
        isGettingMore = gettingMore;
    }


    /**
     * 判断是否合适进行数据全面更新
     */
    private void needRefresh() {
        // A full reload happens at most once every 15000 ms after the last request, and the
        // timestamp is reset here because refresh bypasses request(int).
        long duration = 15000;
        long currentTime = System.currentTimeMillis();
        if (currentTime - requestBeginTime > duration) {
            requestBeginTime = currentTime;
            refresh();
        }
    }


    private void refresh() {
        int size = getLineCount();
        // Reloads every row currently shown in one call, for example request(0, 40), or COUNT rows
        // when the list is empty.
        size = size == 0 ? COUNT : size;
        request(0, size);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the provider that onItemClick registered under the same key.
        QuickSwitchStockController.getInstance().unRegisterDataProvider(hashCode);
    }

    //监听Fragment强制让数据加载数据
    @Override
    public void nextPage() {
        // Called by the detail screen to fetch more rows; the reply goes through the load-more
        // branch of onUpdateDataList, which passes it on with setNextData.
        onLoadMore();
    }
}
