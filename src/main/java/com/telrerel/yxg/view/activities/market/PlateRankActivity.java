/*
 * Shows the ranked stocks of one plate and pages them by asking for a larger total each time, not
 * by offset. start packs the plate id, type, sort flag and name into intent extras. initView first
 * builds the list and then reads those extras and triggers the first load. getMoreBlock chains
 * three asynchronous steps: load the plate digest, resolve it into plate entities, then fetch
 * quotes for their codes. The quotes are merged into the entities, and the adapter rows are
 * replaced on the main thread. isRefresh and pageCount are set by the refresh and load-more
 * listeners and read later by the callbacks.
 */
package com.telrerel.yxg.view.activities.market;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.thread.ThreadHelper;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.ListCallbackAdapter;
import com.telrerel.yxg.callback.PlateInfoCallback;
import com.telrerel.yxg.callback.PlateRankCallback;
import com.telrerel.yxg.databinding.TradeListBinding;
import com.telrerel.yxg.finance.MarketDataRepository;
import com.telrerel.yxg.market.plate.PlateRepository;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.PlateInfoEntity;
import com.telrerel.yxg.module.bean.PlateRankEntity;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.stock.StockDetailBean;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.view.adapter.market.quotation.PlateAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * description: 板块排名列表
 */
public class PlateRankActivity extends BaseActivity<TradeListBinding> {

    /**
     * The extra keys are private, so the extras are set only through start.
     */
    private static final String DESC_KEY = "DESC_KEY";
    private static final String TYPE_KEY = "TYPE_KEY";
    private static final String PLATE_ID_KEY = "PLATE_ID_KEY";
    private static final String PLATE_NAME_KEY = "PLATE_NAME_KEY";
    private PlateAdapter mTradeAdapter;
    private MarketDataRepository mPresenter;


    private int blockId;
    private int desc;
    private int type;
    /**
     * Total rows requested, not a page offset: it starts at 20, grows by 20 on each load-more and
     * goes back to 20 on refresh. For example, two load-mores request 60 rows.
     */
    private int pageCount = 20;
    /**
     * Records which gesture started the current load, so the callbacks finish the matching
     * indicator; it starts true, so the first load finishes as a refresh.
     */
    private boolean isRefresh = true;
    private PlateRepository expandPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_trade;
    }

    public static void start(Activity activity,int type,int plateId,int desc,String plateName){
        Bundle bundle=new Bundle();
        bundle.putInt(PLATE_ID_KEY,plateId);
        bundle.putInt(TYPE_KEY,type);
        bundle.putInt(DESC_KEY,desc);
        bundle.putString(PLATE_NAME_KEY,plateName);

        Intent intent= new Intent(activity, PlateRankActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void initView(TradeListBinding binding) {
        // The adapter must exist before initData starts the first load, because the load callbacks
        // write into mTradeAdapter.plates.
        initRecyclerView();
        initData();
    }

    private void initRecyclerView() {
        final LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mbind.recyclerView.setLayoutManager(mLinearLayoutManager);
        mTradeAdapter = new PlateAdapter(this);
        mbind.recyclerView.setAdapter(mTradeAdapter);
        mbind.smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                // The whole list is requested again at the larger size, for example 20 to 40, and
                // the result replaces the rows rather than being appended.
                pageCount = pageCount + 20;
                getMoreBlock(pageCount);

            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Load-more is re-enabled here because updateList may have turned it off after a
                // short result.
                mbind.smartRefreshLayout.setEnableLoadmore(true);
                isRefresh = true;
                pageCount = 20;
                getMoreBlock(20);

            }
        });
        mTradeAdapter.listener = new PlateAdapter.OnPlateClickListener() {
            @Override
            public void onPlateClick(PlateInfoEntity info) {
                StockDetailBean stock = new StockDetailBean();
                stock.code = info.getCode();
                stock.name = info.getStrName();
                stock.market = info.getMarket();
                // The symbol is the stock code followed by the market suffix that Stocks gives for
                // this entry's market.
                stock.symbol = info.getCode() + Stocks.getMarkSuffix(info.getMarket());
                StockIndexActivity.startStockDetail(PlateRankActivity.this, stock);
            }

            @Override
            public void onBlockNameClick(PlateInfoEntity info) {
                // Opens the plate's own detail screen, passing it as a one-element list.
                BaseStock plate = new BaseStock();
                plate.name = info.getBlockName();
                plate.marketId = info.getBlockMarket();
                plate.code = info.getBlockCode();
                List<BaseStock> mPlateList = new ArrayList<>(1);
                mPlateList.add(plate);
                HkStockDetailActivity.start(PlateRankActivity.this,mPlateList);
            }
        };
    }

    /**
     * Missing extras default to 0; an empty plate name falls back to the str_trade title.
     */
    public void initData(){
        blockId =getIntent().getIntExtra(PLATE_ID_KEY,0);
        desc = getIntent().getIntExtra(DESC_KEY,0);
        type = getIntent().getIntExtra(TYPE_KEY,0);
        String plateName = getIntent().getStringExtra(PLATE_NAME_KEY);
        mbind.titleBar.setMiddleText(StringUtils2.isEmpty(plateName)?getString(R.string.str_trade):plateName)
                .setLeftImage(R.mipmap.ic_back)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
        // Both repositories are created before getMoreBlock(20), which uses them.
        expandPresenter = new PlateRepository();
        mPresenter = new MarketDataRepository(this);
        getMoreBlock(20);
    }

    /**
     * pageSize is captured for updateList, which compares it with the number of rows returned.
     */
    private void getMoreBlock(final int pageSize) {
        expandPresenter.loadPlateDigest(blockId, pageSize, new PlateRankCallback() {
            @Override
            public void getPlateRank(List<PlateRankEntity> list) {
                // Second stage: turns the rank entries into plate info entities before any quotes
                // are fetched.
                expandPresenter.loadPlateRanks(list, new PlateInfoCallback() {
                    @Override
                    public void onPlateInfoList(final List<PlateInfoEntity> plateList) {
                        // An empty or null result returns early. The refresh or load-more state is
                        // finished on the main thread, and a refresh clears the adapter rows.
                        if(StringUtils2.isEmpty(plateList)){
                            ThreadHelper.getMainHandler().post(() -> {
                                if (isRefresh) {
                                    mbind.smartRefreshLayout.finishRefresh();
                                    mTradeAdapter.plates.clear();
                                    mTradeAdapter.notifyDataSetChanged();
                                } else {
                                    mbind.smartRefreshLayout.finishLoadmore();
                                }
                            });
                            return;
                        }
                        // One market and code pair is built for each returned entity, to be used
                        // in the quote request.
                        List<SimpleStock> symbols = new ArrayList<>();
                        for (PlateInfoEntity plate : plateList) {
                            symbols.add(new SimpleStock(plate.getMarket(), plate.getCode()));
                        }

                        mPresenter.fetchSymbolsInternal(symbols, true, new ListCallbackAdapter<Symbol>(){

                            @Override
                            public void onUpdateDataList(List<Symbol> info, int code, String errorMessage) {
                                super.onUpdateDataList(info, code, errorMessage);

                                // Prices and change rates are written into the plateList entities
                                // in place, off the main thread, before they are handed to the UI;
                                // the returned map is not used.
                                optionalDataProcessor(info, plateList);

                                Handler handler = ThreadHelper.getMainHandler();
                                handler.post(() ->
                                        updateList(pageSize,plateList));     // 用post发消息到主线程执行界面处理

                            }

                            // Replaces all rows with the returned list. On a load-more, a result
                            // whose size differs from the requested size turns further loading
                            // off; for example, asking for 40 and getting 33 means the list has
                            // ended.
                            private void updateList(int pageSize, List<PlateInfoEntity> list){

                                if (isRefresh) {
                                    mbind.smartRefreshLayout.finishRefresh();
                                } else {
                                    mbind.smartRefreshLayout.finishLoadmore();
                                    // On a refresh this check is skipped, so load-more stays
                                    // enabled even when fewer than 20 rows come back.
                                    if (pageSize != list.size()) {
                                        mbind.smartRefreshLayout.setEnableLoadmore(false);
                                    }
                                }

                                mTradeAdapter.plates.clear();
                                mTradeAdapter.plates.addAll(list);
                                mTradeAdapter.notifyDataSetChanged();

                            }
                        });
                    }
                });
            }

            @Override
            public void getPlateRankListError() {
                // On error only the running indicator is stopped, and the rows already shown are
                // kept.
                ThreadHelper.getMainHandler().post(() -> {
                    if (isRefresh) {
                        mbind.smartRefreshLayout.finishRefresh();
                    } else {
                        mbind.smartRefreshLayout.finishLoadmore();
                    }
                });
            }
        });
    }

    /**
     * Quotes are matched to entities by a key made of code, a hyphen and market; if two quotes
     * share a key, the later one wins.
     */
    private HashMap<String, Symbol> optionalDataProcessor(List<Symbol> symbols, List<PlateInfoEntity> stocks) {
        HashMap<String, Symbol> symbolMap = new HashMap<>();
        for (Symbol symbol : symbols) {
            symbolMap.put(symbol.code + "-" + symbol.market, symbol);
        }

        for (PlateInfoEntity stock : stocks) {
            Symbol symbol = symbolMap.get(stock.getCode() + "-" + stock.getMarket());
            // An entity with no matching quote, or with a NaN price, keeps its existing price and
            // change rate.
            if (symbol == null
                    || Double.isNaN(symbol.price))
                continue;
            stock.setPrice(QuoteUtils.getPrice(symbol.price, 2));

            double changePrecent = QuoteUtils.getChangPercent(symbol.price, symbol.lastClose);
            if (!Double.isNaN(changePrecent)) {
                // The change value is multiplied by 100 before it is passed to QuoteUtils.getPrice
                // with 2; for example, 0.0125 becomes 1.25. A NaN change leaves the rate unchanged
                // while the price is still updated.
                stock.setChangeRate(QuoteUtils.getPrice(changePrecent * 100, 2));
            }
        }

        return symbolMap;

    }
}
