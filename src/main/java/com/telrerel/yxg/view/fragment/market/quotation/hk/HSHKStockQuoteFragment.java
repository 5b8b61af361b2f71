/*
 * Shows the 沪深港通 table, with stock names in the left pane and sortable data columns in the right
 * pane, fetched in pages of 20. lazyloadData reads the tab index and stock from the arguments,
 * builds a StockFinanceLoader and registers with QuickSwitchStockController under the fragment's
 * hash code. setPresenter then posts the first request. onUpdateDataList replaces or appends rows
 * according to isGettingMore and then asks for finance data. onUpdateFinanceList merges that data
 * into the rows and, the first time, subscribes them to socket pushes. Scrolling re-subscribes the
 * visible rows, pushed quotes are copied into matching rows, and onDestroy undoes both
 * registrations.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.Field;
import com.telrerel.yxg.module.bean.Finance;
import com.telrerel.yxg.module.bean.HotStock;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.SymbolMark;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.module.bean.Warrant;
import com.telrerel.yxg.module.bean.stock.StockDetailBean;
import com.telrerel.yxg.network.chat.QuoteSocketManager;
import com.telrerel.yxg.finance.MarketDataRepository;
import com.telrerel.yxg.finance.PushCallbacks;
import com.telrerel.yxg.chart.data.FinanceListCallback;
import com.telrerel.yxg.chart.data.StockFinanceLoader;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.QuickSwitchStockController;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.utils.market.SubscribeUtils;
import com.telrerel.yxg.utils.market.TransferUtils;
import com.telrerel.yxg.view.activities.market.HkStockDetailActivity;
import com.telrerel.yxg.view.activities.market.StockIndexActivity;
import com.telrerel.yxg.view.adapter.market.quotation.BaseTableAdapter;
import com.telrerel.yxg.view.adapter.market.quotation.ColumnRowAdapter;
import com.telrerel.yxg.view.adapter.market.quotation.SymbolAdapter;
import com.telrerel.yxg.view.adapter.market.quotation.SymbolNameAdapter;
import com.telrerel.yxg.view.widget.market.RefreshAndLoadView;
import com.telrerel.yxg.view.widget.market.SortHeader;
import com.yxg.zms.prod.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * description: 沪深港通
 */
public class HSHKStockQuoteFragment extends AbsBaseStockQuoteFragment<Symbol>
        implements StockFinanceLoader.FinanceListener, PushCallbacks.PushListener, QuickSwitchStockController.IDataProvider {

    /**
     * 是否加载更多数据，如果不是，更新列表，否则添加
     */
    private boolean isGettingMore = false;
    /**
     * 是否已经获取到数据，默认没有
     * onFragmentShown里会使用
     */
    private boolean hasGotData = false;
    /**
     * Cleared after the first finance merge, so only that merge subscribes every loaded row. Later
     * subscriptions come from onScrollStopped.
     */
    private boolean isFirstGetData = true;

    private StockFinanceLoader mPresenter;

    /**
     * Taken from the "type" argument in lazyloadData. It selects what a row click opens.
     */
    private int index;
    private Field mField;

    /**
     * Key for the QuickSwitchStockController registration, captured in lazyloadData. onDestroy
     * unregisters with the same value, which is still 0 if lazyloadData never ran.
     */
    private int hashCode;

    /**
     * 是否移除RefreshView
     *
     * @return
     */
    protected boolean needRemoveRefreshView() {
        // Subclasses return false to keep the refresh view. Here initChildData always removes it.
        return true;
    }

    @Override
    protected void initChildData() {
        if (needRemoveRefreshView()) {
            removeRefreshView();
        }
    }

    @Override
    protected BaseTableAdapter<Symbol> createLeftAdapter() {
        return new SymbolNameAdapter(getActivity(), this) {
            @Override
            public boolean bindCell(BaseTableAdapter.TableCellHolder holder, Symbol item) {
                super.bindCell(holder, item);
                TextView nameView = holder.cellView.findViewById(R.id.title_id);
                TextView codeTv = holder.cellView.findViewById(com.telrerel.yxg.R.id.code_id);
                nameView.setTextColor(Color.parseColor("#000000"));
                codeTv.setTextColor(Color.parseColor("#5B5B5B"));
                return true;
            }
        };
    }

    @Override
    protected ColumnRowAdapter<Symbol> createRightAdapter() {
        return new SymbolAdapter(getActivity(), this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tabs 1 and 3 record a click (only when the position is within the converted list) and
        // open HkStockDetailActivity. Tabs 0 and 2 open the index detail screen. Any other index
        // ignores the click.
        switch (index) {
            case 1:
            case 3: {
                List<BaseStock> baseStocks = getParameters(parent);
                if (baseStocks != null && baseStocks.size() > position) {
                    BaseStock stock = baseStocks.get(position);
                    SensorsTracker.getInstance();
                    SensorsTracker.trackClickWithTitle(view, "行情-沪深港通", stock.name + "-" + stock.code);
                }
                HkStockDetailActivity.start(getActivity(), parent, position);
            }
            break;
            case 0:
            case 2: {
                List<BaseStock> baseStocks = getParameters(parent);
                boolean isAll = index == 0 || index == 2;
                if (isAll) {
                    List<StockDetailBean> stockDetailBeans = new ArrayList<>();
                    for (BaseStock stock : baseStocks) {
                        StockDetailBean bean = new StockDetailBean();
                        // Every row becomes a StockDetailBean whose symbol is the code plus the
                        // market suffix. hashCode is passed along, the same key this fragment is
                        // registered under with QuickSwitchStockController.
                        bean.symbol = stock.code + Stocks.getMarkSuffix(stock.marketId);
                        bean.name = stock.name;
                        bean.code = stock.code;
                        bean.market = stock.marketId;
                        stockDetailBeans.add(bean);
                    }
                    StockIndexActivity.startStockDetailCanLoadmore(this.getActivity(), stockDetailBeans, position, hashCode);
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Converts each adapter item to a BaseStock by its runtime type. Symbols go through copyOnly,
     * Warrants through copy with the context, and HotStocks through getBaseStock. BaseStocks are
     * used as they are, and items of any other type are left out.
     */
    protected static List<BaseStock> getParameters(AdapterView<?> parent) {
        BaseAdapter adapter = (BaseAdapter) parent.getAdapter();
        int n = adapter.getCount();
        List<BaseStock> parameters = new ArrayList<BaseStock>(n);
        for (int i = 0; i < n; i++) {
            Object obj = adapter.getItem(i);
            if (obj instanceof Symbol) {
                BaseStock stock = new BaseStock();
                stock.copyOnly((Symbol) obj);
                parameters.add(stock);
            } else if (obj instanceof BaseStock) {
                parameters.add((BaseStock) obj);
            } else if (obj instanceof HotStock) {
                parameters.add(((HotStock) obj).getBaseStock());
            } else if (obj instanceof Warrant) {
                BaseStock stock = new BaseStock();
                stock.copy((Warrant) obj, parent.getContext());
                parameters.add(stock);
            }
        }
        return parameters;
    }

    @Override
    public void onRefresh(RefreshAndLoadView view) {
        // Clearing the flag makes the result replace the rows rather than append to them.
        isGettingMore = false;
        request(0, mField);
    }

    @Override
    public void onLoadMore() {
        isGettingMore = true;
        // The next page starts at the current row count. For example, with 20 rows shown the
        // request covers rows 20 to 39.
        request(getLineCount(), mField);
    }

    @Override
    public void onSort(SortHeader view, String type, int sortField) {
        // Type "D" maps to descending (1) and anything else to 0. A sortField of -1 falls back to
        // sort type 0, and the list returns to the top and reloads from row 0.
        mField.setDesc("D".equals(type) ? 1 : 0);
        mField.setSortType(sortField == -1 ? 0 : sortField);
        scrollTop();
        request(0, mField);
    }

    protected void request(int from, Field field) {
        // Only a first-page request shows the loading state, so loading more keeps the current
        // rows on screen.
        if (from == 0) {
            setLoadingState();
        }
        // The sort type is mapped to the server's order field, and a negative start is clamped to
        // 0. The page size is fixed at 20, the quote level comes from the loader's market, and
        // results go to the loader's listener.
        int orderBy = Stocks.getSortFieldBySortType(field.getSortType());
        StockFinanceLoader presenter = mPresenter;
        int desc = field.getDesc();
        int start = from < 0 ? 0 : from;
        int quote = SubscribeUtils.getQuote(BUtils.getApp(), presenter.stock.marketId);
        new MarketDataRepository(presenter.owner).fetchSortedSymbols(presenter.stocks, orderBy, start, 20, desc, quote, presenter.listener);
    }

    @Override
    public void setPresenter(StockFinanceLoader presenter) {
        // Every new presenter resets sorting to Field(0, 0) and updates the header to match.
        // hasGotData is set before the request is posted, so onFragmentShown does not send a
        // second one.
        mField = new Field(0, 0);
        mPresenter = presenter;
        setTitleCellBySortType(mField.getSortType(), mField.getDesc());
        hasGotData = true;
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                request(0, mField);
            }
        });
    }

    @Override
    protected void onScrollStopped(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onScrollStopped(firstVisibleItem, visibleItemCount, totalItemCount);
        // lastVisibleItem is an exclusive end. With 30 rows, first 5 and 10 visible, rows 5 to 14
        // are subscribed. With 12 rows it becomes 5 to 11, and if firstVisibleItem is 15 the whole
        // list 0 to 11 is used.
        int lastVisibleItem = firstVisibleItem + visibleItemCount;
        try {
            List<Symbol> symbols = getRightAdapter().items;
            List<SymbolMark> marks;
            // 当前显示范围内的数据
            int size = symbols.size();
            if (lastVisibleItem >= size) {
                if (firstVisibleItem >= size) {
                    marks = createPushStockList(symbols.subList(0, size));
                } else {
                    marks = createPushStockList(symbols.subList(firstVisibleItem, size));
                }
            } else {
                marks = createPushStockList(symbols.subList(firstVisibleItem, lastVisibleItem));
            }
            if (marks != null && marks.size() > 0) {
                QuoteSocketManager.SingletonHolder.getInstance().subscribeAll(marks, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        QuoteSocketManager.SingletonHolder.getInstance().unsubscribe(this);
        QuickSwitchStockController.getInstance().unRegisterDataProvider(hashCode);
    }

    /**
     * Each row becomes a SymbolMark of its market and code, in list order, and each code and the
     * total count are logged.
     */
    protected List<SymbolMark> createPushStockList(List<Symbol> symbols) {
        List<SymbolMark> marks = new ArrayList<>(symbols.size());
        for (Symbol item : symbols) {
            marks.add(new SymbolMark(item.market, item.code));
            LogUtils.debug("SymbolList", (Object) ("code=" + item.code));
        }
        LogUtils.debug("SymbolList", (Object) ("注册推送数量：" + marks.size()));
        return marks;
    }

    @Override
    protected void lazyloadData() {
        hashCode = hashCode();
        SimpleStock stock = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A bundle without "type" gives index 0, and no bundle leaves index at 0 as well.
            index = bundle.getInt("type");
            stock = (SimpleStock) bundle.getSerializable("object");
        }
        if (stock == null) stock = SimpleStock.EMPTY;
        setPresenter(new StockFinanceLoader(this, stock, this));
        QuickSwitchStockController.getInstance().registerDataProvider(hashCode, this);
    }

    @Override
    public void onUpdateDataList(List<Symbol> symbols, int headerType, String time) {
        // stocks covers every row for the finance request. needList keeps only Shenzhen and
        // Shanghai rows for QuickSwitchStockController under this fragment's key.
        List stocks = new ArrayList<>(symbols.size());
        List<StockDetailBean> needList = new ArrayList<>();
        for (Symbol item : symbols) {
            stocks.add(new SimpleStock(item.market, item.code));
            if (Stocks.isSZMarket(item.market) || Stocks.isSHMarket(item.market)) {
                StockDetailBean temp = new StockDetailBean();
                temp.market = item.market;
                temp.code = item.code;
                temp.name = item.name;
                temp.symbol = item.code + Stocks.getMarkSuffix(item.market);
                needList.add(temp);
            }
        }
        QuickSwitchStockController.getInstance().setNextData(needList, hashCode);
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Runs on the handler: rows are replaced or appended per isGettingMore, the flag
                // is reset, and finance data for the same rows is fetched into
                // onUpdateFinanceList.
                setSuccessState();
                updateList(symbols, isGettingMore);
                finishLoadingMore();
                isGettingMore = false;
                StockFinanceLoader presenter = mPresenter;
                new MarketDataRepository(presenter.owner).fetchFinanceList(stocks, new FinanceListCallback(presenter));
            }
        });
    }

    @Override
    public void onUpdateEmptyList(String time) {
        // An empty page changes no view state. It only ends the load-more mode.
        isGettingMore = false;
    }

    @Override
    public void onUpdateError(int errCode, String errMsg) {
        // Only a first-page or refresh failure switches to the error state. A failed load-more
        // keeps the rows already shown.
        if (!isGettingMore) {
            setErrorState();
        }
        isGettingMore = false;
    }

    @Override
    public void onUpdateFinanceList(List<Finance> finances) {
        // Each row copies the first finance entry that isSameAs it, and rows without a match keep
        // their values. For 20 rows and 20 entries this makes at most 400 comparisons.
        List<Symbol> symbols = getRightAdapter().items;
        for (Symbol s : symbols) {
            for (Finance f : finances) {
                if (s.isSameAs(f)) {
                    s.copy(f);
                    break;
                }
            }
        }
        if (isFirstGetData) {
            List stocks = new ArrayList<>();
            for (Symbol item : symbols) {
                stocks.add(new SimpleStock(item.market, item.code));
            }
            QuoteSocketManager.SingletonHolder.getInstance().subscribeAll(stocks, this);
            isFirstGetData = false;
        }
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                getRightAdapter().notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onBrokerSetPush(BrokerSet brokerSet) {
        // 不需要
    }

    @Override
    public void onTickListPush(List<TickPush> tickPushes) {

    }

    @Override
    public void onServerTimePush(String time) {

    }

    @Override
    public void onQuoteListPush(List<Symbol> symbols) {
        // Pushes arriving during horizontal scrolling, or while isNeedInterceptPush is true, are
        // dropped instead of queued.
        if (isLeftRightScrolling() || isNeedInterceptPush()) {
            return;
        }
        handleSymbolPushing(symbols, getRightAdapter());
    }

    /**
     * Pushed symbols are indexed by key. A held row takes the push only when its key matches and
     * SubscribeUtils.needQuote allows its market. The redraw is posted to the handler.
     */
    protected void handleSymbolPushing(List<Symbol> symbols, ColumnRowAdapter<Symbol> adapter) {
        List<Symbol> mHolds = adapter.items;
        Map<String, Symbol> pushMap = TransferUtils.newCopyPush(symbols);
        for (Symbol item : mHolds) {
            Symbol temp = pushMap.get(item.getKey());
            if (temp != null) {
                if (SubscribeUtils.needQuote(getContext(), item.market)) {
                    item.copyPush(temp);
                }
            }
        }
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                getRightAdapter().notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onFragmentShown(boolean isVisibleToUser) {
        // Only requests when no presenter has been set yet. After setPresenter, hasGotData is true
        // and this does nothing.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isVisibleToUser) {
                    // 如果是显示状态，并且没有获取过数据，那就是第一次，获取下数据
                    if (!hasGotData) {
                        request(0, mField);
                    }
                }
            }
        });
    }

    /**
     * The no-argument refresh is the one HSHKPagerFragment calls. It always reloads from row 0 in
     * replace mode.
     */
    @Override
    public void onRefresh() {
        isGettingMore = false;
        request(0, mField);
    }

    @Override
    public void nextPage() {
        onLoadMore();
    }

    @Override
    protected int getTitleStringArrayId() {
        return com.telrerel.yxg.R.array.hshk_titles;
    }
}
