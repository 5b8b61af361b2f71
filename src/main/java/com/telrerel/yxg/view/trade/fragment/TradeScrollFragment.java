/*
 * Runs a trade table page: a NestHVScrollView with a fixed header row, a state layout for retry,
 * date and search fields, and an account selector. fragmentType comes from the bundle. Type 0
 * hides the account row and gets no pull-to-refresh; other types route pull-to-refresh, retry taps
 * (while logged in) and account changes to refresh(), which is empty here. initViewData reads
 * hvScrollview, so initLayoutView must have run first, and flatView, baseRecyclerAdapter and the
 * ViewPager must be set beforehand to take effect. jumpToDetailActivity resolves market ids and
 * opens the detail screen for the first symbol whose code matches exactly.
 */
package com.telrerel.yxg.view.trade.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.ListCallbackAdapter;
import com.telrerel.yxg.finance.MarketDataRepository;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.stock.StockDetailBean;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.activities.market.HkStockDetailActivity;
import com.telrerel.yxg.view.activities.market.StockIndexActivity;
import com.telrerel.yxg.view.trade.adapter.BaseListAdapter;
import com.telrerel.yxg.view.trade.util.TradeAccountCache;
import com.telrerel.yxg.view.trade.request.AccountSelector;
import com.telrerel.yxg.view.trade.widget.NestHVScrollView;
import com.telrerel.yxg.view.trade.widget.StateLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易--左右滑动-顶top部固定的页面
 */
public class TradeScrollFragment extends TradeBaseFragment {
    /**
     * Read in readBundle and -1 when the bundle has no "fragmentType"; only the test against 0
     * changes behaviour here.
     */
    private int fragmentType;
    //左右滑动
    public NestHVScrollView hvScrollview;
    //表头列表
    public View flatView;
    public LinearLayout searchLayout;
    public LinearLayout fundRootLayout;
    public StateLayout mStateLayout;
    public TextView startTimeTv = null;
    public TextView endTimeTv = null;
    public TextView searchTv = null;
    public TextView accountView;
    //交易的表格数据列表
    public BaseListAdapter baseRecyclerAdapter;
    private ViewPager viewPager;
    
    
    @Override
    protected void readBundle(Bundle bundle) {
        super.readBundle(bundle);
        fragmentType = bundle.getInt("fragmentType", -1);
    }
    
    @Override
    protected int getLayoutResource() {
        return R.layout.trade_scroll_fragment;
    }
    
    @Override
    protected void onFragmentShown(boolean firstShow) {
    }
    
    @Override
    protected void onFragmentHidden(boolean firstShow) {
    }
    
    @Override
    protected void initViewData(Bundle savedInstanceState) {
        hvScrollview.setFragmentType(fragmentType);
        // flatView is a public field that must be set before this call to give the table its
        // header.
        hvScrollview.setHeaderListData(flatView);
        if (fragmentType == 0) {
            fundRootLayout.setVisibility(View.GONE);
        }
        // The adapter and the ViewPager are attached together, and only when an adapter was set;
        // with no adapter neither is passed to the scroll view.
        if (baseRecyclerAdapter != null) {
            hvScrollview.setAdapter(baseRecyclerAdapter);
            hvScrollview.setViewPage(viewPager);
        }
        // Only non-zero types get a refresh listener, which matches the guards in setRefreshing
        // and setRefreshingEnable.
        if (fragmentType != 0) {
            hvScrollview.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refresh();
                }
            });
        }
    }
    
    /**
     * Does nothing in this class. Pull-to-refresh, retry taps and account selection all end here.
     */
    public void refresh() {
    
    }
    
    
    /**
     * Does nothing for type 0 or when the scroll view has no swipe layout.
     */
    public void setRefreshing(boolean refresh) {
        if (fragmentType != 0) {
            if (hvScrollview.swipeRefreshLayout != null) {
                hvScrollview.swipeRefreshLayout.setRefreshing(refresh);
            }
        }
    }
    
    public void setRefreshingEnable(boolean enable){
        if (fragmentType != 0) {
            if (hvScrollview.swipeRefreshLayout != null) {
                hvScrollview.swipeRefreshLayout.setEnabled(enable);
            }
        }
    }
    
    
    @Override
    protected void initLayoutView(View view) {
        searchLayout = view.findViewById(R.id.search_layout);
        hvScrollview = view.findViewById(R.id.trade_scroll_fragment_id);
        // The state layout wraps the scroll view, so its retry click below sits over the table
        // area.
        mStateLayout = StateLayout.wrap(hvScrollview);
        startTimeTv = view.findViewById(R.id.start_time_id);
        endTimeTv = view.findViewById(R.id.end_time_id);
        searchTv = view.findViewById(R.id.search);
        fundRootLayout = view.findViewById(R.id.account_root_layout_id);
        accountView = view.findViewById(R.id.account_view_id);
        mStateLayout.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry tap reloads only while the trade account is logged in, but the click is
                // tracked either way.
                if (TradeAccountCache.isLoggedIn()) {
                    refresh();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        // Choosing an account reloads the page through refresh(); the chosen id and index are not
        // used here.
        final AccountSelector selector = new AccountSelector(getContext(), accountView, new AccountSelector.AccountSelectListener() {
            @Override
            public void onSelectAccountItem(String accountId, int index) {
                refresh();
            }
        });
    }
    
    public void setViewPage(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Stores the pager and calls the base no-argument onFragmentShown(). initViewData attaches
        // the pager only if this ran before it.
        this.onFragmentShown();
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }
    
    /**
     * 打开个股详情 接口
     *
     * @param marketCode  市场id
     * @param stockNumber 证券代码
     */
    public void jumpToDetailActivity(String marketCode, final String stockNumber) {
        final int[] ids = Tools.get().getMarkets(marketCode);
        // An empty id array from getMarkets means no lookup is made.
        if (ids.length > 0) {
            setStockCode(stockNumber, ids);
        }
    }
    
    /**
     * 设置股票代码进行跳转
     *
     * @param stockCode 股票当代码
     * @param marketIds 市场id
     */
    public void setStockCode(final String stockCode, int[] marketIds) {
        MarketDataRepository repository = new MarketDataRepository(this);
        // A request is sent only for a non-empty code and a non-empty id array; otherwise nothing
        // happens.
        if (!TextUtils.isEmpty(stockCode) && marketIds != null && marketIds.length > 0) {
            repository.fetchSymbolsByIds(marketIds, stockCode, new ListCallbackAdapter<Symbol>() {
                @Override
                public void onUpdateDataList(List<Symbol> data, int code, String message) {
                    for (Symbol symbol : data) {
                        // Symbols whose code differs from stockCode are skipped. The first exact
                        // match opens a screen and the loop ends, so at most one screen opens per
                        // call.
                        if (!stockCode.equals(symbol.code))
                            continue;
                        List<BaseStock> list = new ArrayList<>();
                        BaseStock localBaseStock = new BaseStock();
                        localBaseStock.code = symbol.code;
                        localBaseStock.marketId = symbol.market;
                        localBaseStock.tradeCode = symbol.tradeCode;
                        localBaseStock.name = symbol.name;
                        list.add(localBaseStock);
                        // Shanghai and Shenzhen symbols open StockIndexActivity. Every other
                        // market opens HkStockDetailActivity with a one-item list.
                        if (Stocks.isSHMarket(localBaseStock.marketId) || Stocks.isSZMarket(localBaseStock.marketId)) {
                            StockDetailBean bean = new StockDetailBean();
                            bean.code = symbol.code;
                            bean.name = symbol.name;
                            bean.market = symbol.market;
                            // The symbol is the stock code with the market suffix from Stocks
                            // appended to it.
                            bean.symbol = localBaseStock.code + Stocks.getMarkSuffix(localBaseStock.marketId);
                            StockIndexActivity.startStockDetail(getActivity(), bean);
                        } else {
                            HkStockDetailActivity.start(getContext(), list);
                        }
                        return;
                    }
                }
                
                // An empty answer or an error opens no screen and shows no message.
                @Override
                public void onUpdateEmptyList(String info) {
                }
                
                @Override
                public void onUpdateError(int code, String info) {
                }
            });
        }
    }
    
    
}
