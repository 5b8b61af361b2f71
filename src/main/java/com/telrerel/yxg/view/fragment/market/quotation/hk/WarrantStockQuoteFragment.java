/*
 * Shows a sortable, filterable, paged table of warrants and keeps the rows updated from quote
 * pushes. initChildData reads the filter from the arguments, creates the presenter and loads the
 * first page. Sort, filter, refresh and retry all reload from position 0, while load-more requests
 * from the current line count with isGettingMore set. Each result callback subscribes rows to the
 * quote socket on fresh loads, then posts the view changes to the UI thread and clears
 * isGettingMore. Pushes are merged into the adapter's warrant objects by key, and onDestroy
 * unsubscribes.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.callback.ListCallbackAdapter;
import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.finance.MarketDataRepository;
import com.telrerel.yxg.finance.PushCallbacks;
import com.telrerel.yxg.finance.ThrottleGate;
import com.telrerel.yxg.chart.data.WarrantFilter;
import com.telrerel.yxg.chart.data.WarrantHolder;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.HotStock;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.module.bean.Warrant;
import com.telrerel.yxg.network.chat.QuoteSocketManager;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.utils.market.TransferUtils;
import com.telrerel.yxg.view.activities.market.HkStockDetailActivity;
import com.telrerel.yxg.view.adapter.market.quotation.BaseTableAdapter;
import com.telrerel.yxg.view.adapter.market.quotation.ColumnRowAdapter;
import com.telrerel.yxg.view.adapter.market.quotation.QuoteLeftAdapter;
import com.telrerel.yxg.view.widget.market.RefreshAndLoadView;
import com.telrerel.yxg.view.widget.market.SortHeader;
import com.yxg.zms.prod.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 窝轮牛熊
 */

public class WarrantStockQuoteFragment extends NewAbsBaseStockQuoteFragment<Warrant> implements ListUpdateCallback<Warrant>, PushCallbacks.PushListener {
    /**
     * Created in initChildData; request does nothing until it exists.
     */
    private WarrantHolder mPresenter;

    /**
     * A single filter shared by sorting, filter updates and paging. Every request sends its
     * current state with a new begin position.
     */
    private WarrantFilter mWarrantParameter;
    /**
     * Gates the subscriptions driven by scrolling: a scroll stop subscribes only when tryAcquire
     * returns true.
     */
    private ThrottleGate mInterval = new ThrottleGate(300L);

    @Override
    protected int getTitleStringArrayId() {
        return com.telrerel.yxg.R.array.warrant_titles;
    }

    @Override
    protected void initChildData() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            // A missing bundle and a missing "object" entry both fall back to a default filter.
            WarrantFilter warrantFilter = (WarrantFilter) bundle.getSerializable("object");
            mWarrantParameter = null == warrantFilter ? new WarrantFilter() : warrantFilter;
        } else {
            mWarrantParameter = new WarrantFilter();
        }
        // Brings the header's sort indicator in line with the filter before the first request.
        setTitleCellBySortType(mWarrantParameter.getSortType2(), mWarrantParameter.getDesc());
        isGettingMore = false;
        mPresenter = new WarrantHolder(this);
        request(0);
    }

    @Override
    protected BaseTableAdapter<Warrant> createLeftAdapter() {
        return new QuoteLeftAdapter(getActivity(), this) {
            @Override
            public final boolean bindCell(TableCellHolder holder, Object item) {
                Warrant warrant = (Warrant) item;
                View itemView = holder.cellView;
                LeftItemBinder.setItemPadding(itemView, BUtils.dp2px(10));
                LeftItemBinder.bindItem(itemView, warrant.name, warrant.code, 14.0F);
                TextView nameView = itemView.findViewById(R.id.title_id);
                TextView codeView = itemView.findViewById(com.telrerel.yxg.R.id.code_id);
                nameView.setTextColor(Color.parseColor("#000000"));
                codeView.setTextColor(Color.parseColor("#5B5B5B"));
                return true;
            }
        };
    }

    @Override
    protected ColumnRowAdapter<Warrant> createRightAdapter() {
        return new WarrantCellRenderer(getActivity(), this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object object = this.getParameters(parent).get(position);
        BaseStock stock = (BaseStock) object;

        // 神策埋点 点击一种港股
        SensorsTracker.getInstance();
        // Logs the click with a fixed title and a "name-tradeCode" label, then opens the detail
        // screen at the clicked position.
        SensorsTracker.trackClickWithTitle(view, "\u7a9d\u8f6e\u725b\u718a", stock.name + "-" + stock.tradeCode);

        HkStockDetailActivity.start(getActivity(), parent, position);
    }

    /**
     * Converts every adapter item to a BaseStock. Symbols and Warrants are copied into new
     * objects, BaseStocks are used as they are, HotStocks give their own stock, and items of other
     * types are skipped.
     */
    protected static List<BaseStock> getParameters(AdapterView<?> parent) {
        BaseAdapter adapter = (BaseAdapter) parent.getAdapter();
        int count = adapter.getCount();
        List<BaseStock> targetStocks = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            Object object = adapter.getItem(i);
            if (object instanceof Symbol) {
                BaseStock baseStock = new BaseStock();
                baseStock.copyOnly((Symbol) object);
                targetStocks.add(baseStock);
            } else if (object instanceof BaseStock) {
                targetStocks.add((BaseStock) object);
            } else if (object instanceof HotStock) {
                targetStocks.add(((HotStock) object).getBaseStock());
            } else if (object instanceof Warrant) {
                BaseStock baseStock = new BaseStock();
                baseStock.copy((Warrant) object, parent.getContext());
                targetStocks.add(baseStock);
            }
        }
        return targetStocks;
    }

    /**
     * True only between a load-more request and the posted handling of its result. It decides
     * whether a result subscribes rows and how empty or error results are shown.
     */
    private boolean isGettingMore = false;

    @Override
    public void onRefresh(RefreshAndLoadView refreshAndLoadView) {
        // Any running refresh or load-more indicator is stopped before the fresh request.
        finishRefreshing();
        finishLoadingMore();
        request(0);
    }

    @Override
    public void onLoadMore() {
        isGettingMore = true;
        request(getLineCount());
    }

    // 排序规则：D 为降序，其他为升序
    @Override
    public void onSort(SortHeader sortHeader, String sortType, int sortPosition1) {
        // A position of -1 falls back to column 0. The column is stored both as sortType2 and as
        // the field returned by Stocks.getSortFieldBySortType.
        if (sortPosition1 == -1) {
            sortPosition1 = 0;
        }
        mWarrantParameter.setSortType2(sortPosition1);
        mWarrantParameter.setSortType(Stocks.getSortFieldBySortType(sortPosition1));
        mWarrantParameter.setDesc("D".equals(sortType) ? 1 : 0);
        request(0);
    }

    public void updateWarrantParameter(WarrantFilter WarrantFilter) {
        // A null filter keeps the current conditions but still reloads from position 0.
        if (null != WarrantFilter) {
            mWarrantParameter.copyOtherCondition(WarrantFilter);
            mWarrantParameter.copyMoreCondition(WarrantFilter);
        }
        request(0);
    }

    public void request(int beginPos) {
        if (mPresenter != null) {
            // Only a fresh load at position 0 shows the loading state; load-more keeps the current
            // rows visible.
            if (beginPos == 0) {
                setLoadingState();
            }
            mWarrantParameter.setBeginPos(beginPos);

            mPresenter.request(mWarrantParameter, new MarketDataRepository(this));
        }
    }

    @Override
    public void onUpdateDataList(List<Warrant> warrants, int totalCounts, String clientRequestId) {
        // Subscribing and quote fetching happen on the calling thread; only the view changes are
        // posted to the handler.
        registerParameter(warrants, isGettingMore);
        getSymbolQuoteForWarrant(warrants);
        getHandler().post(new Runnable() {
            @Override
            public final void run() {
                setSuccessState();
                // The flag is read when the runnable runs and cleared right after, so the next
                // result counts as a fresh load unless onLoadMore sets it again.
                updateList(warrants, isGettingMore);
                isGettingMore = false;
                finishLoadingMore();
            }
        });
    }

    @Override
    public void onUpdateEmptyList(String clientRequestId) {
        registerParameter(null, isGettingMore);
        getHandler().post(new Runnable() {
            @Override
            public final void run() {
                // A fresh load with no rows shows the empty state and clears the table. An empty
                // load-more keeps the rows and shows a toast saying there is no more.
                if (!isGettingMore) {
                    setEmptyState();
                    clear();
                } else {
                    ToastUtils.showToast(getString(com.telrerel.yxg.R.string.loading_no_more));
                }
                isGettingMore = false;
                finishLoadingMore();
            }
        });
    }

    @Override
    public void onUpdateError(int error, String clientRequestId) {
        registerParameter(null, isGettingMore);
        getHandler().post(new Runnable() {
            @Override
            public final void run() {
                // A failed load-more leaves the existing rows in place instead of showing the
                // error state.
                if (!isGettingMore) {
                    setErrorState();
                }
                isGettingMore = false;
                finishLoadingMore();
            }
        });
    }

    private void getSymbolQuoteForWarrant(final List<Warrant> warrants) {
        // Fetches full quotes for all warrants in the page and copies each quote into the warrant
        // whose key matches. Warrants without a match keep their values.
        List<SimpleStock> stockList = getStocks(warrants, 0, warrants.size());
        new MarketDataRepository(this).fetchSymbolsInternal(stockList, true, new ListCallbackAdapter<Symbol>() {
            @Override
            public final void onUpdateDataList(List<Symbol> streamQuoteList, int totalCounts, String clientRequestId) {
                Map<String, Symbol> symbols = TransferUtils.newCopyPush(streamQuoteList);
                for (Warrant warrant : warrants) {
                    Symbol symbol = symbols.get(warrant.getKey());
                    if (null != symbol) {
                        warrant.copy(symbol);
                    }
                }
            }
        });
    }

    private void registerParameter(List<Warrant> warrants, boolean isGettingMore) {
        // Only fresh, non-empty pages subscribe, and only their first ten rows, so a page of 25
        // subscribes rows 0 to 9.
        if (!isGettingMore && null != warrants && warrants.size() > 0) {
            int size = warrants.size();
            List<SimpleStock> stocks = getStocks(warrants, 0, (size > 10) ? 10 : size);
            QuoteSocketManager.SingletonHolder.getInstance().subscribeAll(stocks, this);
        }
    }

    private List<SimpleStock> getStocks(List<Warrant> warrants, int fromIndex, int size) {
        List<SimpleStock> stocks = new ArrayList<>(size);
        int dataSize = warrants.size();
        // Takes up to size warrants starting at fromIndex, clipped at the end of the list. For
        // example, 25 warrants with fromIndex 20 and size 10 give rows 20 to 24.
        for (int i = fromIndex; i < dataSize && (i < fromIndex + size); i++) {
            Warrant warrant = warrants.get(i);
            stocks.add(new SimpleStock(warrant.marketId, warrant.code));
        }
        return stocks;
    }

    private void onWarrantQuoteListPush(List<Symbol> symbols) {
        final Map<String, Symbol> symbolMap = TransferUtils.newCopyPush(symbols);
        // Updates the adapter's own warrant objects in place, then posts one notifyDataSetChanged
        // so the table is redrawn on the UI thread.
        List<Warrant> warrants = getRightAdapter().items;
        for (Warrant warrant : warrants) {
            Symbol symbol = symbolMap.get(warrant.getKey());
            if (null != symbol) {
                warrant.copyPush(symbol);
            }
        }
        post(new Runnable() {
            @Override
            public final void run() {
                getRightAdapter().notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onScrollStopped(int firstVisibleBegin, int lineSize, int totalSize) {
        super.onScrollStopped(firstVisibleBegin, lineSize, totalSize);
        if (mInterval.tryAcquire()) {
            // Subscribes the rows from the first visible one through lineSize rows.
            List<SimpleStock> stockList = getStocks(getRightAdapter().items, firstVisibleBegin, lineSize);
            QuoteSocketManager.SingletonHolder.getInstance().subscribeAll(stockList, this);
        }
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        request(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes this fragment from the quote socket manager after the base teardown.
        QuoteSocketManager.SingletonHolder.getInstance().unsubscribe(this);
    }

    @Override
    public void onQuoteListPush(List<Symbol> symbols) {
        onWarrantQuoteListPush(symbols);
    }

    @Override
    public void onBrokerSetPush(BrokerSet brokerSet) {

    }

    @Override
    public void onServerTimePush(String time) {

    }

    @Override
    public void onTickListPush(List<TickPush> tickPushes) {

    }
}
