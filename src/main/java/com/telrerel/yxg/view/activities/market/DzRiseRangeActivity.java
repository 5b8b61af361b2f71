/*
 * Shows a ranked stock list for a block, requested through StockRankRequest with the market list,
 * type and sort flag passed to start. Paging grows the requested row count in steps of 20, and
 * each response replaces the whole adapter list. The activity also registers with
 * QuickSwitchStockController under its hashCode. The stock detail screen can therefore page
 * through stocks and call nextPage to fetch more. The controller gets the filtered detail list
 * after each load-more, and the registration is removed in onDestroy. pageCount and isRefresh are
 * shared by the refresh listener, nextPage and the request callbacks.
 */
package com.telrerel.yxg.view.activities.market;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.callback.RankCallback;
import com.telrerel.yxg.databinding.RecyclerRefreshBindingBase;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.StockRankBean;
import com.telrerel.yxg.module.bean.StockRankEntity;
import com.telrerel.yxg.module.bean.stock.StockDetailBean;
import com.telrerel.yxg.chart.data.StockRankRequest;
import com.telrerel.yxg.utils.market.QuickSwitchStockController;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.view.adapter.market.quotation.SymbolRankAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class DzRiseRangeActivity extends BaseActivity<RecyclerRefreshBindingBase> implements QuickSwitchStockController.IDataProvider {


    private SymbolRankAdapter mRiseRangeAdapter;
    private List<StockRankBean.MarketBean> market;
    /**
     * Sort flag read from the intent and passed unchanged to each rank request.
     */
    private int desc;
    private int type;

    private static final String MARKET_LIST_KEY = "MARKET_LIST_KEY";
    private static final String TYPE_KEY = "TYPE_KEY";
    private static final String DESC_KEY = "DESC_KEY";
    private static final String PLATE_NAME_KEY = "PLATE_NAME_KEY";

    /**
     * Rows from the latest successful response; click handling and the detail list are built from
     * it.
     */
    private List<StockRankEntity.SymbolBean> data;
    /**
     * Total rows requested, not a page size. It starts at 20 and grows by 20 per load-more (20 →
     * 40 → 60). A refresh resets it, and a load-more that comes back empty takes the 20 back off.
     */
    private int pageCount = 20;
    private StockRankRequest marketPresenter;

    private String blockName;

    private int blockId;

    /**
     * Decides whether a response finishes the refresh or the load-more spinner, and whether the
     * quick-switch controller is updated.
     */
    private boolean isRefresh=true;
    /**
     * Cached so that registration, detail launches and unregistration all use the same key.
     */
    private int hashCode;

    public static void start(Activity activity, int type,  List<StockRankBean.MarketBean> market, int desc, String blockName) {
        Bundle extras = new Bundle();
        // The cast requires callers to pass an ArrayList; any other List type would throw
        // ClassCastException.
        extras.putParcelableArrayList(MARKET_LIST_KEY, (ArrayList<? extends Parcelable>) market);
        extras.putInt(TYPE_KEY, type);
        extras.putInt(DESC_KEY, desc);
        extras.putString(PLATE_NAME_KEY, blockName);
        Intent intent = new Intent(activity, DzRiseRangeActivity.class);
        intent.putExtras(extras);
        activity.startActivity(intent);
    }

    @Override
    protected void initView(RecyclerRefreshBindingBase mbind) {
        hashCode = hashCode();
        mbind.titleBar
                .setTitle(getString(R.string.str_stock_rank))
                .setLeftIcon(R.mipmap.ic_back)
                .setLeftClickListener(v ->  finish());

        market = getIntent().getParcelableArrayListExtra(MARKET_LIST_KEY);
        desc = getIntent().getIntExtra(DESC_KEY, 0);
        type = getIntent().getIntExtra(TYPE_KEY, 0);
        blockName = getIntent().getStringExtra(PLATE_NAME_KEY);

        // The adapter must exist before initData starts a request, because the response callback
        // fills it.
        initRecyclerView();

        initData();

        setTitle(blockName);
    }

    public void initData() {

        marketPresenter = new StockRankRequest();
        getRanksData(20);

    }

    private void initRecyclerView() {
        // Registration happens before any data arrives; nextPage may be called from the detail
        // screen once it has been opened.
        QuickSwitchStockController.getInstance().registerDataProvider(hashCode,this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mbind.recyclerView.setLayoutManager(linearLayoutManager);
        mRiseRangeAdapter = new SymbolRankAdapter(this,type==28);
        mbind.recyclerView.setAdapter(mRiseRangeAdapter);
        mRiseRangeAdapter.listener = (bean, v, index) -> {
            String symbol = bean.getCode() + Stocks.getMarkSuffix(bean.getMarket());
            BaseStock baseStock = new BaseStock();
            baseStock.name=bean.getName();
            baseStock.marketId=bean.getMarket();
            baseStock.code=bean.getCode();
            baseStock.symbol=symbol;
            SensorsTracker.getInstance().trackClickWithTitle(v,blockName,bean.getName()+"-"+bean.getCode());
            // The detail list holds only SZ, SH and BJ rows, so the clicked position is converted
            // by getDetailIndex to match it.
            StockIndexActivity.startStockDetailCanLoadmore(DzRiseRangeActivity.this,getStockDetailBeanList(), getDetailIndex(index),hashCode);
        };

        mbind.smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                isRefresh=false;
                pageCount = pageCount+20;
                getRanksData(pageCount);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mbind.smartRefreshLayout.setEnableLoadmore(true);
                isRefresh=true;
                pageCount = 20;
                getRanksData(20);
            }
        });

    }

    /**
     * Keeps only rows whose market is SZ, SH or BJ, and builds each symbol as the code plus that
     * market's suffix.
     */
    private List<StockDetailBean> getStockDetailBeanList(){
        List<StockDetailBean> mDetailList = new ArrayList<>();
        for (StockRankEntity.SymbolBean entity : data) {
            if (Stocks.isSZMarket(entity.getMarket()) || Stocks.isSHMarket(entity.getMarket()) || Stocks.isBJMarket(entity.getMarket())) {
                String symbol = entity.getCode() + Stocks.getMarkSuffix(entity.getMarket());
                StockDetailBean stockDetailBean=new StockDetailBean();
                stockDetailBean.name=entity.getName();
                stockDetailBean.market=entity.getMarket();
                stockDetailBean.code=entity.getCode();
                stockDetailBean.symbol=symbol;
                mDetailList.add(stockDetailBean);
            }
        }

        return mDetailList;

    }

    /**
     * Counts the qualifying rows before index. For example, if rows 0 to 3 are shown and row 1 is
     * from another market, index 3 maps to 2.
     */
    private int getDetailIndex(int index) {
        int detailIndex = 0;
        // The bound on data.size() keeps an index past the loaded rows from reading out of range.
        for (int i = 0; i < index && i < data.size(); i++) {
            StockRankEntity.SymbolBean entity = data.get(i);
            if (Stocks.isSZMarket(entity.getMarket()) || Stocks.isSHMarket(entity.getMarket()) || Stocks.isBJMarket(entity.getMarket())) {
                detailIndex++;
            }
        }
        return detailIndex;
    }

    /**
     * The parameter shadows the field, so inside the callback pageCount means the count sent with
     * this request.
     */
    private void getRanksData(int pageCount) {
        marketPresenter.requestStockRank(desc,pageCount, type, market,new RankCallback() {
            @Override
            public void onRankEmpty() {
                if(isRefresh){
                    mbind.smartRefreshLayout.finishRefresh();
                }else{
                    mbind.smartRefreshLayout.finishLoadmore();
                    // Undoes the increment so the next load-more asks for the same total again;
                    // for example, an empty reply to 40 returns the field to 20.
                    DzRiseRangeActivity.this.pageCount -= 20;
                }
            }

            @Override
            public void onRankLoaded(StockRankEntity result) {
                if (!StringUtils2.isEmpty(result)) {
                    data = result.getSymbol();
                    if(isRefresh){
                        mbind.smartRefreshLayout.finishRefresh();
                    }else{
                        mbind.smartRefreshLayout.finishLoadmore();
                        // A response shorter than the requested total means the end was reached.
                        // For example, asking for 40 and getting 35 turns load-more off until the
                        // next refresh.
                        if(pageCount!=result.getSymbol().size()){
                            mbind.smartRefreshLayout.setEnableLoadmore(false);
                        }
                        // Only load-more updates the controller, so the detail screen can move
                        // into the newly fetched stocks.
                        QuickSwitchStockController.getInstance().setNewData(getStockDetailBeanList(),hashCode);
                    }
                    SymbolRankAdapter adapter = mRiseRangeAdapter;
                    List<StockRankEntity.SymbolBean> symbols = result.getSymbol();
                    // Each response already holds every row up to pageCount, so the adapter's list
                    // is replaced, not appended to.
                    adapter.symbols.clear();
                    adapter.symbols.addAll(symbols);
                    adapter.notifyDataSetChanged();
                }
            }

        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rise_range;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters under the same cached key so the controller drops this provider.
        QuickSwitchStockController.getInstance().unRegisterDataProvider(hashCode);
    }

    @Override
    public void nextPage() {
        isRefresh=false;
        pageCount = pageCount+20;
        getRanksData(pageCount);
    }
}
