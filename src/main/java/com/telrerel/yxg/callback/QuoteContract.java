/*
 * Groups the view, presenter and listener interfaces behind the quotation screens. Each view
 * extends PresenterBinder and gets its collaborator through setPresenter. MarketView is given a
 * StockListener for index and stock interactions, StockView a StockPresenter that loads and edits
 * stocks, and HotStockView a HotStockPresenter. Data flows from these collaborators into the
 * views' update methods, and EmptyStockView is a StockView whose methods all do nothing.
 */
package com.telrerel.yxg.callback;

import android.content.Context;
import android.util.SparseArray;

import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.DealStatistics;
import com.telrerel.yxg.module.bean.Finance;
import com.telrerel.yxg.module.bean.HotStock;
import com.telrerel.yxg.module.bean.MarketInfo;
import com.telrerel.yxg.module.bean.Parameter;
import com.telrerel.yxg.module.bean.RankingStock;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.SpreadTable;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.SymbolWarrant;
import com.telrerel.yxg.module.bean.TickSet;
import com.telrerel.yxg.module.bean.UpDownNum;

import java.util.List;

public interface QuoteContract {

    /**
     * 主要用于更新行情、权证、涨跌家数和财务数据
     */
    interface MarketView extends PresenterBinder<StockListener> {

        /**
         * Takes a list of Symbol quotations per update, where StockView takes a single Symbol.
         */
        void updateSymbolQuotation(List<Symbol> quotations);

        void updateSymbolWarrant(SymbolWarrant warrant);

        void updateMarketUpDown(UpDownNum upDownNum);

        void updateFinanceData(Finance data);
    }

    /**
     * 主要用于接收个股行情、逐笔、经纪及成交统计的更新
     */
    interface StockView extends PresenterBinder<StockPresenter> {

        /**
         * Single-stock counterpart of MarketView.updateSymbolQuotation.
         */
        void onUpdateSymbolQuotation(Symbol quotation);

        void onUpdateTickDataList(List<TickSet> data);

        void onUpdateFinanceData(Finance data);

        void onUpdateBrokerDataList(BrokerSet data);

        void onUpdateDealStatisticsDataList(List<DealStatistics> data);

        /**
         * Error and empty notices carry the list type so the view can tell which list they refer
         * to.
         */
        void onUpdateError(int listType, int code, String message);

        /**
         * Gets only the list type, unlike onUpdateError, which also carries a code and a message.
         */
        void onUpdateEmpty(int listType);
    }

    /**
     * 指数和股票的界面操作回调
     */
    interface StockListener {

        void onIndexSelected(int index);

        void onStockClick(SimpleStock stock);

        void onStockChecked(SimpleStock stock, boolean isSimpleOption);

        void onIndexRemoved(int index);

        void onStockLongClick(SimpleStock stock);
    }

    /**
     * 主要用于加载，添加，更新盘口
     */
    interface StockPresenter {

        /**
         * Results come back through the ListUpdateCallback, so data, empty and error outcomes each
         * reach their own method.
         */
        void loadSpreadTable(int number, ListUpdateCallback<SpreadTable> onResultCallback);

        void showStockDetail(Context context, SimpleStock stock);

        void showMarketStock(MarketInfo info, SimpleStock stock);

        void addStock(SimpleStock stock);

        /**
         * This overload is keyed by list position; the String overload below loads by server time
         * instead.
         */
        void updateStockAt(SimpleStock stock, int position);

        /**
         * Loads the ticks older than serverTime (the time of the last tick already shown).
         */
        void updateStockAt(SimpleStock stock, String serverTime);

        /**
         * Group ids are passed as one String, not as a list.
         */
        void setStockGroup(SimpleStock stock, String groupIds);

        void removeStock(SimpleStock stock);
    }

    /**
     * Every body is empty, so updates sent here are dropped and setPresenter, declared by
     * PresenterBinder, keeps nothing.
     */
    class EmptyStockView implements StockView {

        @Override
        public void onUpdateSymbolQuotation(Symbol quotation) {

        }

        @Override
        public void onUpdateTickDataList(List<TickSet> data) {

        }

        /**
         * Not declared by StockView, so it can be reached only through an EmptyStockView
         * reference.
         */
        public void onUpdateMoreTickDataList(List<TickSet> data) {

        }

        @Override
        public void onUpdateFinanceData(Finance data) {

        }

        @Override
        public void setPresenter(StockPresenter presenter) {

        }

        @Override
        public void onUpdateError(int listType, int code, String message) {

        }

        @Override
        public void onUpdateEmpty(int listType) {

        }

        @Override
        public void onUpdateBrokerDataList(BrokerSet data) {

        }

        @Override
        public void onUpdateDealStatisticsDataList(List<DealStatistics> data) {

        }


    }

    interface PushListener {

        void onPushTriggered();

    }

    interface TriggerListener {

        /**
         * The percentage change arrives as a String with a separate int scale.
         */
        void onChangePctTriggered(String code, String pctChange, int scale);

        void onStockCodeTriggered(String code);
    }

    interface HotStockView extends PresenterBinder<HotStockPresenter> {

        void updateStockIndex(List<BaseStock> indexSymbols);

        /**
         * The SparseArray maps an int key to each ranking list; updateHotStock uses the same
         * shape.
         */
        void updateRankingStock(SparseArray<List<RankingStock>> array);

        void updateHotStock(SparseArray<List<HotStock>> array);

        void updateMarketUpDown(UpDownNum updown);

        /**
         * Overload for several UpDownNum values at once; the one above takes a single value.
         */
        void updateMarketUpDown(List<UpDownNum> updown);
    }

    interface HotStockPresenter {

        /**
         * Parameters are keyed by int in a SparseArray, the same shape loadStocks takes alongside
         * a stock list.
         */
        void loadParameters(SparseArray<Parameter> array);

        void loadTab(int index);

        void loadStocks(SparseArray<Parameter> array, List<SimpleStock> data);

        /**
         * Takes an int array of indexes, whereas loadTab takes one index.
         */
        void loadByIndexes(int[] indexes);

        void loadSimpleStocks(List<SimpleStock> data);
    }
}
