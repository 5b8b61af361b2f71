/*
 * Abstract market-overview screen that shows an index strip, hot sections and ranking sections
 * inside a pull-to-refresh scroll view, with subclasses supplying the market id, index symbols,
 * hot blocks and ranking parameters. requestAll and requestAllWithoutIndex drive four presenter
 * loads (index, up/down tab, hot and ranking), and the presenter reports back through
 * updateStockIndex, updateHotStock and updateRankingStock, which rebind views through the base
 * handler. mIndexStockList is built once on the first index request and afterwards updated in
 * place by both index replies and socket pushes. A timer on the app handler reruns the loads every
 * interval during trading time; it is started on resume and show, and stopped on pause, hide and
 * view destruction. Scrolling sets the base push-intercept flag, which holds back both index
 * rebinding from pushes and the timed loads.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.thread.ExecutorHolder;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.callback.AutoRefreshHelper;
import com.telrerel.yxg.callback.ItemClickCallback;
import com.telrerel.yxg.callback.ItemSelectedCallback;
import com.telrerel.yxg.callback.ListCallbackAdapter;
import com.telrerel.yxg.callback.QuoteContract;
import com.telrerel.yxg.callback.RefreshListener;
import com.telrerel.yxg.finance.MarketDataRepository;
import com.telrerel.yxg.finance.PushCallbacks;
import com.telrerel.yxg.chart.data.MarketPresenter;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.HotStock;
import com.telrerel.yxg.module.bean.MarketInfo;
import com.telrerel.yxg.module.bean.Parameter;
import com.telrerel.yxg.module.bean.RankingStock;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.network.chat.QuoteSocketManager;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.PointSupplement;
import com.telrerel.yxg.utils.market.SubscribeUtils;
import com.telrerel.yxg.utils.market.TransferUtils;
import com.telrerel.yxg.view.activities.market.HkStockDetailActivity;
import com.telrerel.yxg.view.activities.market.MoreRankingListActivity;
import com.telrerel.yxg.view.widget.market.HotSectionAdapter;
import com.telrerel.yxg.view.widget.market.RankingSectionAdapter;
import com.telrerel.yxg.view.widget.market.SectionLayout;
import com.telrerel.yxg.view.widget.market.StockIndexLayout;
import com.telrerel.yxg.view.widget.market.SyncScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 港美股基类。
 */
public abstract class NewAbsChildMarketFragment extends NewBaseFragment
        implements RefreshListener,
        ItemSelectedCallback<BaseStock>,
        QuoteContract.HotStockView,
        PushCallbacks.PushListener,
        Runnable {

    private static final String TAG = "AbsChildMarket";

    /**
     * Default timer period of 5000 ms, read only through getRefreshInterval, which subclasses may
     * override.
     */
    private static final long REFRESH_INTERVAL = 5 * 1000;

    protected AutoRefreshHelper mSwipeRefreshAdapter;
    protected SmartRefreshLayout mSwipeRefreshLayout;
    protected StockIndexLayout mStockIndexLayout;
    protected HotSectionAdapter mHotHandler;
    protected RankingSectionAdapter mRankingHandler;
    protected LinearLayout mOtherIndexContainer;

    private LinearLayout line_marke;
    protected View mIndexLayout;
    protected QuoteContract.HotStockPresenter mPresenter;

    /**
     * Null until the first requestIndex that gets a non-empty list from getIndexStocks; after that
     * the same list object is kept and its entries are patched in place. While it is null, index
     * copies and pushes are skipped and an index click opens only the clicked stock.
     */
    private List<BaseStock> mIndexStockList = null;

    Handler mHandler = new Handler(Looper.getMainLooper(), this);


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_market_abs_child_new;
    }

    @Override
    protected void initLayout(View view) {
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout_id);
        mIndexLayout = view.findViewById(R.id.index_layout_id);
        line_marke = view.findViewById(R.id.line_marke);
        mStockIndexLayout = view.findViewById(R.id.stock_index_layout_id);
        mOtherIndexContainer = view.findViewById(R.id.other_index_layout_id);
        SyncScrollView syncScrollView = view.findViewById(R.id.abs_child_scroll_view_id);
        ViewGroup hotContainer = view.findViewById(R.id.hot_layout_id);
        ViewGroup rankingContainer = view.findViewById(R.id.ranking_layout_id);
        // Both section adapters are built here because initData, which the base class calls right
        // after initLayout, wires their listeners and passes them to the subclass hooks.
        mRankingHandler = new RankingSectionAdapter(rankingContainer);
        mHotHandler = new HotSectionAdapter(hotContainer);
        // Any scroll movement sets the intercept flag, and only onScrollStopped clears it. While
        // it is set, pushes still update index data but do not rebind the strip, and the timer
        // skips its loads. Reaching the bottom only logs.
        syncScrollView.setOnScrollBottomListener(
                new SyncScrollView.ScrollListener() {
                    @Override
                    public void onScrollBottom(
                            View view,
                            int x, int y, int ox, int oy) {
                        LogUtils.i(TAG, (Object) "\u6eda\u52a8\u5230\u5e95\u90e8\u4e86");
                    }

                    @Override
                    public void onScrollStopped(View view, int y) {
                        LogUtils.i(TAG, (Object) "\u6eda\u52a8\u505c\u6b62\u4e86");
                        setNeedInterceptPush(false);
                    }

                    @Override
                    public void onScrollChanged(int x, int y, int ox, int oy) {
                        LogUtils.i(TAG, (Object) "\u6eda\u52a8\u8d77\u52a8\u4e86");
                        setNeedInterceptPush(true);
                    }
                });
        // Every request method calls mPresenter without a null check, so the presenter has to be
        // set here before any load can run.
        setPresenter(new MarketPresenter(this, this));
        // Load-more is turned off, so the layout only offers pull-down refresh.
        mSwipeRefreshLayout.setEnableLoadmore(false);
        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // requestAll only posts the loads to the handler, so finishRefresh below runs
                // before any data arrives; each update callback calls finishRefresh again when its
                // reply is bound.
                requestAll();
                getHandler();
                mSwipeRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected void initData() {
        // The index strip reports clicks to onItemSelected. The subclass hooks then run in this
        // order: index containers first, then the hot and ranking adapters after their click
        // listeners are attached.
        mStockIndexLayout.setOnItemSelectedListener(this);
        initIndexContainer(line_marke);
        initIndexContainerNew(mOtherIndexContainer);
        addListener(mHotHandler, mRankingHandler);
        initHotHandler(mHotHandler);
        initRankingHandler(mRankingHandler);
        // Requests market info for this fragment's market id. run() later reads a MarketInfo for
        // the same id through MarketUtils.get and does nothing until one is present.
        new MarketDataRepository(this).fetchMarketInfo(
                this, getMarketId(), new ListCallbackAdapter<MarketInfo>() {
                    @Override
                    public void onUpdateDataList(List<MarketInfo> data, int atype, String message) {
                    }

                    @Override
                    public void onUpdateEmptyList(String message) {
                    }

                    @Override
                    public void onUpdateError(int code, String message) {

                    }
                });
    }

    private void addListener(HotSectionAdapter hotHandler, RankingSectionAdapter rankingHandler) {
        hotHandler.setOnItemSelectedListener2(new ItemClickCallback() {
            @Override
            public void onItemClicked(List list, View view, Object o, int position) {
                // The clicked object is cast to HotStock, and the detail screen gets a one-element
                // list, so it can show only this stock.
                HotStock hotStock = (HotStock) o;
                List<BaseStock> stocks = new ArrayList<>(1);
                stocks.add(hotStock.getBaseStock());
                HkStockDetailActivity.start(getActivity(), stocks);
            }
        });
        hotHandler.setOnMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                // Views without a SectionInfo tag open nothing but are still reported to analytics
                // below.
                if (tag instanceof SectionLayout.SectionInfo) {
                    SectionLayout.SectionInfo sectionInfo = (SectionLayout.SectionInfo) tag;
                    // 按板块类型选择更多页的标签.
                    int tabId = 57001;
                    switch (sectionInfo.getType()) {
                        case 20:
                            tabId = 57000;
                            break;
                        case 30:
                            tabId = 57001;
                            break;
                        case 35:
                            tabId = 57002;
                            break;
                    }
                    MoreHotListActivity.start(getActivity(), sectionInfo, tabId);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        rankingHandler.setOnItemSelectedListener2(new ItemClickCallback() {
            @Override
            public void onItemClicked(
                    List list, View view,
                    Object o, int position) {
                RankingStock stock = ((RankingStock) o);
                // The analytics label is the stock name and code joined by a hyphen, sent with a
                // fixed page title.
                SensorsTracker.getInstance().trackClickWithTitle(
                        view,
                        "\u884c\u60c5-\u6e2f\u80a1",
                        stock.rankingStock.name
                                + "-"
                                + stock.rankingStock.code
                );
                // Passes the whole ranking list and the clicked position rather than a single
                // stock, so the detail screen receives every row of that section.
                go2StockDetailActivityFromRanking(list, position);
            }
        });
        rankingHandler.setOnMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag instanceof SectionLayout.SectionInfo) {
                    SectionLayout.SectionInfo sectionInfo = (SectionLayout.SectionInfo) tag;
                    MoreRankingListActivity
                            .start(getActivity(), sectionInfo);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Counts the SectionLayout children of the container that are currently expanded. It
        // returns true only when at most one is expanded and the touched child is itself expanded.
        // For example, if the child is the only expanded section the result is true; with two
        // expanded sections it is false. Any exception, such as a child that is not a
        // SectionLayout, gives false.
        rankingHandler.setOnExpandClickListener(
                new SectionLayout.OnExpandInterceptor() {
                    @Override
                    public boolean intercept(ViewGroup container, View child) {
                        try {
                            int count = container.getChildCount();
                            int exCount = 0;
                            for (int i = 0; i < count; i++) {
                                View view = container.getChildAt(i);
                                if (view instanceof SectionLayout) {
                                    if (((SectionLayout) view).expanded) {
                                        exCount++;
                                    }
                                }
                            }
                            return exCount <= 1 && ((SectionLayout) child).expanded;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        return false;
                    }
                });
    }

    @Override
    public void setPresenter(QuoteContract.HotStockPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * 大盘指数回调.
     *
     * @param stocks 指数.
     */
    @Override
    public void updateStockIndex(List<BaseStock> stocks) {
        // Only the view binding is posted to the base handler. The copy into mIndexStockList below
        // runs at once on the calling thread, so it can finish before the posted bind runs.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.finishRefresh();
                }
                if (mStockIndexLayout != null) {
                    mStockIndexLayout.bindStocks(stocks);
                }
            }
        });

        // Reply values are copied by key into the long-lived index entries, so later pushes and
        // clicks work on the same objects. Entries with no matching key keep their old values.
        if (mIndexStockList != null) {
            Map<String, BaseStock> pushers = TransferUtils.baseStockCopyPush(stocks);
            for (BaseStock index : mIndexStockList) {
                BaseStock stock = pushers.get(index.getKey());
                if (stock != null) {
                    index.copy(stock);
                }
            }
        }
        // Subscribes the index entries for pushes, with this fragment as the listener, after every
        // index reply; onDestroyView undoes this with unsubscribe.
        QuoteSocketManager.SingletonHolder.getInstance().subscribeAll(mIndexStockList, this);
    }

    /**
     * 大盘指数推送.
     *
     * @param symbols
     */
    @Override
    public void onQuoteListPush(List<Symbol> symbols) {
        // Pushed symbols are mapped by key. An entry is patched only when its key is present and
        // SubscribeUtils.needQuote allows quotes for that entry's market.
        if (mIndexStockList != null) {
            Map<String, Symbol> pushers =
                    TransferUtils.newCopyPush(symbols);
            for (BaseStock index : mIndexStockList) {
                boolean trade = SubscribeUtils.needQuote(getContext(), index.marketId);
                Symbol symbol = pushers.get(index.getKey());
                if (symbol != null && trade) {
                    index.copyPush(symbol);
                }
            }
            if (mStockIndexLayout != null) {
                // Rebinding is skipped while scrolling or hidden, but the entries were already
                // updated above, so the next bind shows the latest values.
                if (!isNeedInterceptPush() && isFragmentShown) {
                    post(() -> {
                        mStockIndexLayout.bindStocks(mIndexStockList);
                    });
                }
            }
        }
    }

    /**
     * 更新热门展示。
     *
     * @param hotMap 板块.
     */
    @Override
    public void updateHotStock(SparseArray<List<HotStock>> hotMap) {
        // As with the index reply, the spinner is closed and the hot sections rebind on the base
        // handler; the null checks cover a callback that arrives before initLayout has run.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.finishRefresh();
                }
                if (mHotHandler != null) {
                    mHotHandler.updateContentView(hotMap);
                }
            }
        });
    }

    @Override
    public void onServerTimePush(String timeStr) {

    }

    @Override
    public void onBrokerSetPush(BrokerSet set) {

    }

    @Override
    public void onTickListPush(List<TickPush> list) {

    }

    /**
     * 更新排行展示.
     *
     * @param rankingMap 排行.
     */
    @Override
    public void updateRankingStock(SparseArray<List<RankingStock>> rankingMap) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.finishRefresh();
                }
                if (mRankingHandler != null) {
                    mRankingHandler.updateContentView(rankingMap);
                }
            }
        });
    }

    /**
     * 大盘指数监听.
     *
     * @param view  view.
     * @param stock stock.
     */
    @Override
    public void onItemSelected(View view, BaseStock stock, int position) {
        // The detail screen gets a new list holding the same entry objects, plus the clicked
        // position, so it can page across all indices. The single-stock branch is used only before
        // the index list exists.
        if (mIndexStockList != null) {
            List<BaseStock> stocks = new ArrayList<>(mIndexStockList.size());
            stocks.addAll(mIndexStockList);
            HkStockDetailActivity.start(getActivity(), stocks, position);
            return;
        }
        List<BaseStock> stocks = new ArrayList<>(1);
        stocks.add(stock);
        HkStockDetailActivity.start(getActivity(), stocks);
    }

    /**
     * 点击刷新回调.
     */
    @Override
    public void onRefresh(View view) {
        requestAll();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops the timer, and onResume restarts it; startTimerRefresh removes any earlier
        // schedule first, so the restart does not double it.
        stopTimerRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        startTimerRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the push subscription made in updateStockIndex and stops the timer, so neither
        // touches views that no longer exist.
        QuoteSocketManager.SingletonHolder.getInstance().unsubscribe(this);
        stopTimerRefresh();
    }

    @Override
    protected void onFragmentShown(boolean initDone) {
        super.onFragmentShown(initDone);
        // Showing loads everything once at once and then restarts the periodic timer.
        requestAll();
        startTimerRefresh();
    }

    @Override
    protected void onFragmentHidden(boolean initDone) {
        stopTimerRefresh();
        // Besides stopping the timer, this clears every pending post on the base handler,
        // including queued requestAll runs and view binds.
        getHandler().removeCallbacksAndMessages(null);
    }

    /**
     * 跳转到详情.
     *
     * @param list     list.
     * @param position position.
     */
    public final void go2StockDetailActivityFromRanking(List<RankingStock> list, int position) {
        // Runs on an executor thread. Each RankingStock is copied into a new BaseStock with
        // copyOnly, keeping list order, so position still points at the clicked row.
        ExecutorHolder.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<BaseStock> stockArray = new ArrayList<>(list.size());
                for (RankingStock rankingStock :
                        list) {
                    BaseStock stock = new BaseStock();
                    stock.copyOnly(rankingStock.rankingStock);
                    stockArray.add(stock);
                }
                HkStockDetailActivity.start(getActivity(), stockArray, position);
            }
        });
    }

    /**
     * 请求所有的数据.
     */
    protected void requestAll() {
        // The posted task checks isInitDone when it runs, not when it is posted. The base class
        // sets that flag in onActivityCreated and clears it in onAttach and onDestroy, so requests
        // made outside that window load nothing.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isInitDone) {
                    requestIndex();
                    requestMarketUpDown();
                    requestHotList();
                    requestSymbolRankingList();
                }
            }
        });
    }

    /**
     * Runs the same four loads as requestAll, index included, but directly on the caller's thread
     * without a post; run() uses it.
     */
    void requestAllWithoutIndex() {
        if (isInitDone) {
            requestIndex();
            requestMarketUpDown();
            requestHotList();
            requestSymbolRankingList();
        }
    }

    /**
     * 大盘指数.
     */
    public final void requestIndex() {
        // Does nothing when the subclass returns null or an empty list. The list is built only
        // once, so with three symbols it holds three BaseStock entries, and later changes to
        // getIndexStocks do not resize it.
        List<SimpleStock> stocks = getIndexStocks();
        if (stocks != null && stocks.size() > 0) {
            // 进来后初始化列表, 后续在给赋值即可.
            if (mIndexStockList == null) {
                mIndexStockList = new ArrayList<>(stocks.size());
                for (SimpleStock stock : stocks) {
                    mIndexStockList.add(new BaseStock(stock));
                }
            }
            mPresenter.loadSimpleStocks(stocks);
        }
    }

    /**
     * 从接口获取涨跌数量.
     */
    public final void requestMarketUpDown() {
        // The up/down tab is loaded only when the subclass asks for it, keyed by the market id.
        if (needGettingUpDownData()) {
            mPresenter.loadTab(getMarketId());
        }
    }

    /**
     * 热门列表.
     */
    public final void requestHotList() {
        SparseArray<Parameter> blocks = getHotMarketBlock();
        if (blocks != null && blocks.size() > 0) {
            mPresenter.loadParameters(blocks);
        }
    }

    /**
     * 排行数据.
     */
    public final void requestSymbolRankingList() {
        // Unlike the index and hot requests, this one has no null or empty check and always calls
        // the presenter with whatever the subclass returns.
        SparseArray<Parameter> parameters = getRankingParameters();
        List<SimpleStock> simpleStockList = getRankingStocks();
        mPresenter.loadStocks(parameters, simpleStockList);
    }

    /**
     * 获取默认的请求参数-->排行榜.
     *
     * @return Parameter
     */
    protected Parameter getDefaultParameter() {
        // Asks for rows starting at 0, up to getRequestCount rows (5 by default), with desc set to
        // 1.
        Parameter param = new Parameter();
        param.begin =
                0;
        param.count = getRequestCount();
        param.desc =
                1;
        return param;
    }

    /**
     * 定时刷新：交易时间内刷新行情数据.
     */
    @Override
    public void run() {
        int id = getMarketId();
        MarketInfo marketInfo = MarketUtils.get(id);
        // Returning here skips the repost at the end, so the timer loop stops while no MarketInfo
        // exists and resumes only on the next startTimerRefresh.
        if (marketInfo == null) {
            return;
        }
        LogUtils.d(TAG, "\u6267\u884c\u5237\u65b0\u529f\u80fd\uff1amarket=" + id);
        LogUtils.d(TAG, "\u6267\u884c\u5237\u65b0\u529f\u80fd\uff1amarket=" + marketInfo.serverTime);
        if (marketInfo != null)
        {
            // Loads only during trading time, judged by PointSupplement from the market info and
            // its serverTime.
            if (PointSupplement.getInstance().
                    isTradeTime(marketInfo,
                            marketInfo.serverTime)) {
                // While the intercept flag is set because of scrolling, this tick is skipped
                // rather than delayed.
                if (!isNeedInterceptPush()) {
                    // 没在滚动的时候再刷新.
                    requestAllWithoutIndex();
                    LogUtils.d(TAG, "\u6267\u884c\u5237\u65b0\u529f\u80fd\uff1amarket=" + id);
                }
            }
        }
        // The task reposts itself on every tick that passed the null check, whether or not it is
        // trading time, so the trading check repeats every interval.
        AppContext.getHandler().postDelayed(this, getRefreshInterval());
        LogUtils.d(TAG, "run() end.");
    }

    void startTimerRefresh() {
        // Removing first keeps a single loop when start is called more than once, as happens when
        // both onResume and onFragmentShown run.
        AppContext.getHandler().removeCallbacks(this);
        AppContext.getHandler().postDelayed(this, getRefreshInterval());
    }

    void stopTimerRefresh() {
        AppContext.getHandler().removeCallbacks(this);
    }

    /**
     * The four init hooks are called once each from initData, after the views exist.
     */
    protected abstract void initHotHandler(HotSectionAdapter adapter);

    protected abstract void initIndexContainer(LinearLayout container);

    protected abstract void initRankingHandler(RankingSectionAdapter adapter);

    protected abstract void initIndexContainerNew(LinearLayout container);

    protected long getRefreshInterval() {
        return REFRESH_INTERVAL;
    }

    /**
     * 热门、排行-行情刷新数量.
     *
     * @return int.
     */
    protected int getRequestCount() {
        // Row count used by getDefaultParameter.
        return 5;
    }

    /**
     * 是否需要获取涨跌数据.
     *
     * @return boolean.
     */
    protected abstract boolean needGettingUpDownData();

    /**
     * 获取大盘指数
     *
     * @return stocks.
     */
    protected abstract List<SimpleStock> getIndexStocks();

    /**
     * 获取排行中的排行参数.
     *
     * @return param.
     */
    protected abstract SparseArray<Parameter> getRankingParameters();

    /**
     * 获取排行的股票.
     *
     * @return stocks.
     */
    protected abstract List<SimpleStock> getRankingStocks();

    /**
     * 获取热门的排行.
     *
     * @return param.
     */
    protected abstract SparseArray<Parameter> getHotMarketBlock();

    /**
     * 市场的id.
     *
     * @return id.
     */
    protected abstract int getMarketId();


    String getPushName() {
        return "hs_market";
    }

}
