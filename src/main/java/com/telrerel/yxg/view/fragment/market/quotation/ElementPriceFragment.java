/*
 * Shows a ranked stock list for the market tied to a given symbol, loading more by re-requesting
 * page 1 with a larger size. The symbol, title and type come from the arguments that create() puts
 * in place. initView resolves the symbol through StockDbManager, builds a one-entry market list
 * and issues the first request for 20 rows. Each result replaces the adapter data and is pushed to
 * QuickSwitchStockController, which holds this fragment as a data provider under its hashCode
 * until onDestroy. A row click opens StockIndexActivity with the SZ, SH and BJ rows, and nextPage
 * lets the controller start a load-more.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrerel.lib_common.databinding.FragmentRefreshRecyclerviewBinding;
import com.telrerel.lib_common.ui.recycler.MultipleDataProvider;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.fragment.SingleListFragment;
import com.telrerel.yxg.callback.RankCallback;
import com.telrerel.yxg.db.stock.StockDbManager;
import com.telrerel.yxg.db.stock.StockDigest;
import com.telrerel.yxg.chart.data.StockRankRequest;
import com.telrerel.yxg.module.bean.StockRankBean;
import com.telrerel.yxg.module.bean.StockRankEntity;
import com.telrerel.yxg.module.bean.stock.StockDetailBean;
import com.telrerel.yxg.utils.manager.StatusViewManager;
import com.telrerel.yxg.utils.market.QuickSwitchStockController;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.view.activities.market.StockIndexActivity;
import com.telrerel.yxg.view.adapter.market.quotation.StockIndexAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ElementPriceFragment extends SingleListFragment<FragmentRefreshRecyclerviewBinding> implements QuickSwitchStockController.IDataProvider {


    /**
     * Bundle keys shared by create() and initView.
     */
    private static final String KEY_BUNDLE_SYMBOL = "KEY_BUNDLE_SYMBOL";

    private static final String KEY_BUNDLE_TITLE = "KEY_BUNDLE_TITLE";

    private static final String KEY_BUNDLE_TYPE = "KEY_BUNDLE_TYPE";

    private StockRankRequest dzMarketPresenter;

    private RecyclerView recycler;

    private StockIndexAdapter marketAdapter;

    private Context context;

    private List<StockRankBean.MarketBean> market;

    private String title;

    /**
     * Rows currently loaded; starts at 20, grows by 20 per successful load-more, and is what
     * getPageSize reports.
     */
    private int count = 20;

    private int contentType;

    private String symbol;

    private StatusViewManager statusViewManager;

    private SmartRefreshLayout refreshLayout;

    /**
     * Captured once so registration, unregistration and the detail activity all use the same key.
     */
    private int hashCode;


    @Override
    public boolean needLoadmore() {
        return true;
    }

    @Override
    public boolean needRefresh() {
        return false;
    }

    @Override
    public void lazyload() {

    }

    public static ElementPriceFragment create(String symbol, String title, int type) {
        ElementPriceFragment fragment = new ElementPriceFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_BUNDLE_SYMBOL, symbol);
        bundle.putString(KEY_BUNDLE_TITLE, title);
        bundle.putInt(KEY_BUNDLE_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(FragmentRefreshRecyclerviewBinding mbind) {
        super.initView(mbind);
        hashCode = this.hashCode();
        symbol = getArguments().getString(KEY_BUNDLE_SYMBOL);
        // Argument type 0 maps to contentType 1 and any other value to 0, e.g. type 2 → 0.
        contentType = getArguments().getInt(KEY_BUNDLE_TYPE) == 0 ? 1 : 0;
        title = getArguments().getString(KEY_BUNDLE_TITLE);
        dzMarketPresenter = new StockRankRequest();
        init();
        statusViewManager = new StatusViewManager(getContext(), this.mbind.smartRefreshLayout);
        // Registered after the list is set up; onDestroy removes the same key.
        QuickSwitchStockController.getInstance().registerDataProvider(hashCode, this);
    }

    private void init() {
        recycler = this.mbind.recyclerView;
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        recycler.setLayoutManager(manager);
        refreshLayout = this.mbind.smartRefreshLayout;
        marketAdapter = new StockIndexAdapter();
        recycler.setAdapter(marketAdapter);
        // An unknown symbol or one without a market only shows a toast: no request is made and no
        // click listener is set.
        StockDigest mCurrentStock = StockDbManager.getStockBySymbol(symbol);
        if (mCurrentStock != null && mCurrentStock.isHasMarket()) {
            market = new ArrayList<>();
            // This one-element list is kept and reused by every later refresh and load-more
            // request.
            market.add(0, Stocks.getStockByCode(mCurrentStock));
            request(market, 20);
            //点击回调
            marketAdapter.clickListener = position -> StockIndexActivity.startStockDetailCanLoadmore(getContext(), getStockDetailBeanList(), position, hashCode);
        } else {
            ToastUtils.showToast("该股票数据异常");
        }
    }

    /**
     * Keeps only rows whose market is SZ, SH or BJ and builds each symbol as code plus market
     * suffix.
     */
    private List<StockDetailBean> getStockDetailBeanList() {
        List<StockDetailBean> stockDetailBeanList = new ArrayList<>();
        List<StockRankEntity.SymbolBean> data = marketAdapter.getData();

        for (StockRankEntity.SymbolBean bean : data) {
            if (Stocks.isSZMarket(bean.getMarket()) || Stocks.isSHMarket(bean.getMarket()) || Stocks.isBJMarket(bean.getMarket())) {
                String symbol = bean.getCode() + Stocks.getMarkSuffix(bean.getMarket());
                StockDetailBean stockDetailBean = new StockDetailBean();
                stockDetailBean.name = bean.getName();
                stockDetailBean.market = bean.getMarket();
                stockDetailBean.code = bean.getCode();
                stockDetailBean.symbol = symbol;
                stockDetailBeanList.add(stockDetailBean);
            }
        }

        return stockDetailBeanList;
    }


    @Override
    public MultipleDataProvider getDataConverter() {
        return null;
    }

    private void request(List<StockRankBean.MarketBean> market, int size) {
        // Always page 1 with a growing size: the first load-more asks for 40 rows, and after it
        // succeeds count is 40, so the next asks for 60.
        dzMarketPresenter.requestStockRank(contentType, size, 1, market, new RankCallback() {
            @Override
            public void onRankLoaded(StockRankEntity stockEntity) {
                // The whole adapter data is replaced by the result, not appended.
                getAdapter().setNewData(stockEntity.getSymbol());
                // The controller gets the same filtered list that a row click would pass.
                QuickSwitchStockController.getInstance().setNewData(getStockDetailBeanList(), hashCode);
                // count grows only when the load-more succeeds. An empty or short result then
                // turns load-more off.
                if (mbind.smartRefreshLayout.isLoading()) {
                    count = count + 20;
                    mbind.smartRefreshLayout.finishLoadmore();
                    // For example, 35 rows returned for a request of 40 disables load-more.
                    if (StringUtils.isEmpty(stockEntity.getSymbol()) || stockEntity.getSymbol().size() < size) {
                        mbind.smartRefreshLayout.setEnableLoadmore(false);
                    }
                } else {
                    // An empty first load disables both gestures and shows the empty-status view.
                    if (StringUtils.isEmpty(stockEntity.getSymbol())) {
                        mbind.smartRefreshLayout.setEnableRefresh(false);
                        mbind.smartRefreshLayout.setEnableLoadmore(false);
                        noData();
                    }
                }
            }

            @Override
            public void onRankEmpty() {
                // Only stops the spinners; count and the load-more switch are left unchanged, so
                // load-more can be tried again.
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Creates the adapter on demand if it is requested before init() has run.
        if (marketAdapter == null) {
            marketAdapter = new StockIndexAdapter();
        }
        return marketAdapter;
    }

    @Override
    public void noData() {
        statusViewManager.showDataEmpty();
    }

    @Override
    public int getPageSize() {
        return count;
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Asks for 20 more rows than are loaded; count is updated only in the success branch.
        request(market, count + 20);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Requests the first 20 rows; count is left as it is.
        request(market, 20);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        QuickSwitchStockController.getInstance().unRegisterDataProvider(hashCode);
    }

    @Override
    public void nextPage() {
        // IDataProvider hook: autoLoadmore starts the layout's load-more, which ends in onLoadmore
        // above.
        this.mbind.smartRefreshLayout.autoLoadmore();
    }
}
