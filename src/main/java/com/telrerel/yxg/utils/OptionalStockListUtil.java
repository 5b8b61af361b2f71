package com.telrerel.yxg.utils;

import android.view.View;

import com.telrerel.yxg.module.bean.MyGroupsBean;
import com.telrerel.yxg.module.bean.StockSummaryBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The user's optional-stock groups held in memory, the flat list of every stock in them, the
 * symbol of the stock now on screen, and the shared sort state of the group pages.
 */
public class OptionalStockListUtil {

    /**
     * A group page that redraws when the shared sort state changes.
     */
    public interface OptionalStockSortListener {
        void refreshSortList();
    }

    private static final OptionalStockListUtil instance = new OptionalStockListUtil();

    /** Symbol of the stock whose detail page is open. */
    public String currentSymbol;

    private List<MyGroupsBean> list = new ArrayList<>();
    private List<StockSummaryBean> allStocks = new ArrayList<>();
    /** 1: price, 2: elasticity (change rate). */
    private int sortType = 1;
    /** 0: unsorted, 1: descending, 2: ascending. */
    private int sortState = 0;
    private final List<OptionalStockSortListener> sortListeners = new ArrayList<>();

    private OptionalStockListUtil() {
    }

    public static OptionalStockListUtil getInstance() {
        return instance;
    }

    public List<MyGroupsBean> getList() {
        return list;
    }

    /**
     * Replaces the groups, and rebuilds the flat stock list from them (each symbol once).
     */
    public void setList(List<MyGroupsBean> groups) {
        list = groups == null ? new ArrayList<>() : groups;
        List<StockSummaryBean> stocks = new ArrayList<>();
        for (MyGroupsBean group : list) {
            if (group == null || group.getStocks() == null) {
                continue;
            }
            for (StockSummaryBean stock : group.getStocks()) {
                if (stock != null && !contains(stocks, stock.getSymbol())) {
                    stocks.add(stock);
                }
            }
        }
        allStocks = stocks;
    }

    public List<StockSummaryBean> getAllStocks() {
        return allStocks;
    }

    public boolean isAlreadyAdd(String symbol) {
        return contains(allStocks, symbol);
    }

    /**
     * Drops the stock from the flat list and from every group.
     */
    public void removeStockBySymbol(String symbol) {
        if (symbol == null) {
            return;
        }
        removeFrom(allStocks, symbol);
        for (MyGroupsBean group : list) {
            if (group != null && group.getStocks() != null) {
                removeFrom(group.getStocks(), symbol);
            }
        }
    }

    public int getSortType() {
        return sortType;
    }

    public int getSortState() {
        return sortState;
    }

    /**
     * A header was tapped: the same header cycles unsorted, descending, ascending; another header
     * starts at descending. Every registered page then redraws.
     */
    public void updateState(List<StockSummaryBean> stocks, int type) {
        if (type == sortType) {
            sortState = sortState == 2 ? 0 : sortState + 1;
        } else {
            sortType = type;
            sortState = 1;
        }
        for (OptionalStockSortListener listener : new ArrayList<>(sortListeners)) {
            listener.refreshSortList();
        }
    }

    /**
     * A new list holding the stocks in the current sort order (their own order when unsorted).
     */
    public List<StockSummaryBean> getSortResult(List<StockSummaryBean> stocks) {
        List<StockSummaryBean> result = new ArrayList<>();
        if (stocks == null) {
            return result;
        }
        result.addAll(stocks);
        if (sortState == 1) {
            Collections.sort(result, new SortUtil(false, sortType == 1));
        } else if (sortState == 2) {
            Collections.sort(result, new SortUtil(true, sortType == 1));
        }
        return result;
    }

    /**
     * Registers a page; it is dropped again when its view leaves the window.
     */
    public void addOptionalStockSortListener(View view, final OptionalStockSortListener listener) {
        if (listener == null || sortListeners.contains(listener)) {
            return;
        }
        sortListeners.add(listener);
        if (view != null) {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (!sortListeners.contains(listener)) {
                        sortListeners.add(listener);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    sortListeners.remove(listener);
                }
            });
        }
    }

    /**
     * Drops every registered page.
     */
    public void removeOptionalStockSortListener() {
        sortListeners.clear();
    }

    private static boolean contains(List<StockSummaryBean> stocks, String symbol) {
        if (stocks == null || symbol == null) {
            return false;
        }
        for (StockSummaryBean stock : stocks) {
            if (stock != null && symbol.equals(stock.getSymbol())) {
                return true;
            }
        }
        return false;
    }

    private static void removeFrom(List<StockSummaryBean> stocks, String symbol) {
        for (int i = stocks.size() - 1; i >= 0; i--) {
            StockSummaryBean stock = stocks.get(i);
            if (stock != null && symbol.equals(stock.getSymbol())) {
                stocks.remove(i);
            }
        }
    }
}
