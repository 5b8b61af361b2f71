/*
 * A base fragment for one market's overview page: an index strip, a hot-stocks section and a
 * ranking section, all fed by a MarketPresenter. initLayout binds views and builds the adapters,
 * presenter and refresh helper. initData then wires click handlers and lets subclasses set up the
 * sections. When the fragment is shown, requestAll asks the presenter for index, up/down, hot and
 * ranking data. The presenter answers through updateStockIndex, updateHotStock and
 * updateRankingStock, which post UI work to the fragment handler. The fragment is also a Runnable
 * that reposts itself at a fixed interval and re-requests data during trading hours. Index stocks
 * are subscribed to the quote socket, and their pushes update the strip in place.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.thread.ExecutorHolder;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.callback.AutoRefreshHelper;
import com.telrerel.yxg.callback.QuoteContract;
import com.telrerel.yxg.callback.ItemClickCallback;
import com.telrerel.yxg.callback.ItemSelectedCallback;
import com.telrerel.yxg.callback.RefreshListener;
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
import com.telrerel.yxg.view.fragment.market.quotation.DzBaseFragment;
import com.telrerel.yxg.view.widget.market.HotSectionAdapter;
import com.telrerel.yxg.view.widget.market.RankingSectionAdapter;
import com.telrerel.yxg.view.widget.market.SectionLayout;
import com.telrerel.yxg.view.widget.market.StockIndexLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 子市场的抽象基类，子市场的实现只需要提供数据就行了，具体业务请查看该类的实现，
 *
 */
public abstract class AbsChildMarketFragment extends DzBaseFragment implements RefreshListener, ItemSelectedCallback<BaseStock>, QuoteContract.HotStockView, PushCallbacks.PushListener, Runnable {
    /**
     * 下拉刷新布局对象
     */
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * 第一块space
     */
    protected Space mFirstSpace;
    /**
     * index布局
     */
    protected View mIndexLayout;
    /**
     * 股市指数布局
     */
    protected StockIndexLayout mStockIndexLayout;
    /**
     * 其它指数布局
     */
    protected LinearLayout mOtherIndexContainer;
    /**
     * 热门数据处理类
     */
    protected HotSectionAdapter mHotHandler;
    /**
     * 排行数据处理类
     */
    protected RankingSectionAdapter mRankingHandler;
    /**
     * 索引对应的stock对象
     */
    private List<BaseStock> mIndexStockList = null;

    protected AutoRefreshHelper mSwipeRefreshAdapter;

    protected QuoteContract.HotStockPresenter mPresenter;
    /**
     * 是否需要初始化就订阅行情
     */
    private boolean needInitPushFirst = false;

    public AbsChildMarketFragment() {
        super();
    }

    /**
     * 初始化数据，获取活动传过来的参数，是否需要执行行情推送，
     * @param arguments 传递过来的参数
     */
    @Override
    public void readBundle(@Nullable Bundle arguments) {
        super.readBundle(arguments);
        if (arguments != null) {
            // Reads the boolean "arg" from the arguments, false when it is absent.
            needInitPushFirst = arguments.getBoolean("arg", false);
        }
    }

    @Override
    public void initLayout(View contentView) {
        mSwipeRefreshLayout = contentView.findViewById(R.id.swipe_refresh_layout_id);
        mIndexLayout = contentView.findViewById(R.id.index_layout_id);
        mFirstSpace = contentView.findViewById(R.id.first_space_id);
        mStockIndexLayout = contentView.findViewById(R.id.stock_index_layout_id);
        //滚动布局
        contentView.findViewById(R.id.abs_child_scroll_view_id);
        //热门
        ViewGroup hotLayout = contentView.findViewById(R.id.hot_layout_id);
        //排行榜
        ViewGroup rankingLayout = contentView.findViewById(R.id.ranking_layout_id);
        //沪深 港股 美股。。。。的排行榜
        mRankingHandler = new RankingSectionAdapter(rankingLayout);
        //沪深 港股 美股。。。。的热门
        mHotHandler = new HotSectionAdapter(hotLayout);
        // The presenter must exist before any request method runs, because every request
        // dereferences mPresenter. setPresenter stores it.
        setPresenter(new MarketPresenter(this, this));
        // The refresh helper receives the handler and this fragment as its RefreshListener; a
        // refresh request on that path reaches onRefresh and so requestAll.
        mSwipeRefreshAdapter = new AutoRefreshHelper(mSwipeRefreshLayout, getHandler(), this);
    }

    @Override
    public void initData() {
        // Taps on an index item are routed to onItemSelected.
        mStockIndexLayout.setOnItemSelectedListener(this);
        addListener(mHotHandler, mRankingHandler);
        //热门数据初始化 沪深 港股，美股。。。。热门
        initHotHandler(mHotHandler);
        //排行数据初始化
        initRankingHandler(mRankingHandler);

    }

    private void addListener(HotSectionAdapter hotHandler, RankingSectionAdapter rankingHandler) {
        //点击事件监听
        hotHandler.setOnItemSelectedListener2(new ItemClickCallback() {
            @Override
            public void onItemClicked(List list, View itemView, Object data, int position) {
                // The hot section must deliver HotStock objects as data. The detail page opens
                // with just that one stock.
                final HotStock hotStock = (HotStock)data;
                final List<BaseStock> stocks = new ArrayList<>(1);
                final BaseStock stock = hotStock.getBaseStock();
                stocks.add(stock);
                HkStockDetailActivity.start(getActivity(), stocks);
            }
        });

        //加更按钮添加事件监听
        hotHandler.setOnMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag instanceof SectionLayout.SectionInfo) {
                    // 按热门类型选择更多列表的标识
                    int extra = 57001;
                    SectionLayout.SectionInfo sectionInfo = (SectionLayout.SectionInfo)tag;
                    switch (sectionInfo.getType()){
                        case 20:
                            extra = 57000;
                            break;
                        case 30:
                            extra = 57001;
                            break;
                        case 35:
                            extra = 57002;
                            break;
                    }
                    MoreHotListActivity.start(mActivity, sectionInfo, extra);
                }
                // The click is tracked for every tap, even when the tag is not a SectionInfo and
                // nothing opens.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
         rankingHandler.setOnItemSelectedListener2(new ItemClickCallback() {
            @Override
            public void onItemClicked(List list, View itemView, Object data, int position) {
                final RankingStock rankingStock = (RankingStock)data;
                SensorsTracker.getInstance().trackClickWithTitle(itemView,"热门排行", rankingStock.rankingStock.name+"-"+rankingStock.rankingStock.code);
                // The whole section list is passed with the tapped position, so the detail page
                // can move between the ranked stocks.
                go2StockDetailActivityFromRanking(list, position);
            }
        });

        rankingHandler.setOnMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag instanceof SectionLayout.SectionInfo) {
                    SectionLayout.SectionInfo sectionInfo = (SectionLayout.SectionInfo)tag;
                    MoreRankingListActivity.start(mActivity, sectionInfo);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        // Counts expanded SectionLayout children and returns true only when the tapped view is
        // itself expanded and it is the only expanded section. For example, one expanded section
        // that is the tapped one gives true, and two expanded gives false. A tapped view that is
        // not a SectionLayout throws on the cast, which is caught, giving false.
        rankingHandler.setOnExpandClickListener(new SectionLayout.OnExpandInterceptor() {
            @Override
            public boolean intercept(ViewGroup parent, View view) {
                try{
                    int childCount = parent.getChildCount();
                    int expandedSectionCount = 0;
                    for(int i = 0; i < childCount; i++){
                        View child = parent.getChildAt(i);
                        if(child instanceof SectionLayout){
                            if(((SectionLayout) child).expanded){
                                expandedSectionCount++;
                            }
                        }
                    }
                    return expandedSectionCount <= 1 && ((SectionLayout) view).expanded;
                }catch (Exception e){
                    e.printStackTrace();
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
     * Interval between timer runs: 5000 ms.
     */
    private static final long REFRESH_INTERVAL = 5 * 1000;

    protected long getRefreshInterval() {
        return REFRESH_INTERVAL;
    }

    private static final String TAG = "AbsChildMarket";

    /**
     * 指数刷新成功回调
     *
     * @param stocks 股票列表
     */
    @Override
    public void updateStockIndex(List<BaseStock> stocks) {
        // Binding and cancelling the refresh spinner happen on the handler thread. The in-place
        // copy into mIndexStockList below runs right away on the calling thread.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mSwipeRefreshAdapter != null) {
                    mSwipeRefreshAdapter.cancelRefresh();
                }
                if (mStockIndexLayout != null) {//更新指数的 股市指数
                    mStockIndexLayout.bindStocks(stocks);
                }
            }
        });
        if (mIndexStockList != null) {
            // Each held index stock is matched to a result by getKey. Stocks with no matching
            // entry keep their old values.
            final Map<String, BaseStock> map = TransferUtils.baseStockCopyPush(stocks);
            for (BaseStock stock : mIndexStockList) {
                final BaseStock push = map.get(stock.getKey());
                if (push != null) {
                    stock.copy(push);
                }
            }
        }
        // Registers this fragment for pushes on the held list, which leads to onQuoteListPush
        // calls.
        QuoteSocketManager.SingletonHolder.getInstance().subscribeAll(mIndexStockList, this);
    }


    @Override
    public void updateHotStock(final SparseArray<List<HotStock>> hotStocks) {
        // Replaces the hot section content on the handler thread and stops the refresh spinner.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mSwipeRefreshAdapter != null) {
                    mSwipeRefreshAdapter.cancelRefresh();
                }
                if (mHotHandler != null) {
                    mHotHandler.updateContentView(hotStocks);
                }
            }
        });
    }

    @Override
    public void updateRankingStock(final SparseArray<List<RankingStock>> rankingStocks) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mSwipeRefreshAdapter != null) {
                    mSwipeRefreshAdapter.cancelRefresh();
                }
                if (mRankingHandler != null) {
                    mRankingHandler.updateContentView(rankingStocks);
                }
            }
        });
    }

    @Override
    public void onQuoteListPush(List<Symbol> symbol) {
        // Relies on mIndexStockList having been built by requestIndex. A stock is only overwritten
        // when a push exists for its key and its market is set to receive quotes. The whole strip
        // is rebound afterwards.
        final Map<String, Symbol> push = TransferUtils.newCopyPush(symbol);
        // 逐个赋值，需过滤是否需要推送
        for (BaseStock stock : mIndexStockList) {
            final boolean subscribe = SubscribeUtils.needQuote(getContext(), stock.marketId);
            final Symbol s = push.get(stock.getKey());
            if (s != null && subscribe) {
                stock.copyPush(s);
            }
        }
        //重新加载这些数据
        //刷新页面
        mStockIndexLayout.bindStocks(mIndexStockList);
    }

    @Override
    public void onTickListPush(List<TickPush> tickPush) {

    }

    @Override
    public void onServerTimePush(String serverTime) {

    }

    @Override
    public void onBrokerSetPush(BrokerSet brokerSet) {
    }

    /**
     * 点击了index
     *
     * @param itemView   视图
     * @param stock      股票
     * @param dataPosition 表格行
     */
    @Override
    public void onItemSelected(View itemView, BaseStock stock, int dataPosition) {
        // With a held index list, a copy of it and the tapped position are sent, so the detail
        // page opens on that index and can page through the rest. Otherwise only the tapped stock
        // is sent.
        if (mIndexStockList != null) {
            final List<BaseStock> list = new ArrayList<>(mIndexStockList.size());
            list.addAll(mIndexStockList);
            HkStockDetailActivity.start(getActivity(), list, dataPosition);
        } else {
            final List<BaseStock> list = new ArrayList<>(1);
            list.add(stock);
            HkStockDetailActivity.start(getActivity(), list);
        }
    }


    @CallSuper
    @Override
    public void onRefresh(View view) {
        requestAll();
    }

    @CallSuper
    @Override
    public void onPause() {
        super.onPause();
        // The timer stops whenever the fragment pauses; onResume restarts it.
        stopTimerRefresh();
    }

    @CallSuper
    @Override
    public void onResume() {
        // The timer restarts only when the fragment is shown and returning from a pause; a first
        // showing starts it through onFragmentShown instead.
        if (isFragmentShown && isPaused()) {
            startTimerRefresh();
        }
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopTimerRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the quote-socket subscription made in updateStockIndex.
        QuoteSocketManager.SingletonHolder.getInstance().unsubscribe(this);
    }

    /**
     * Fragment显示时请求数据并开启定时刷新
     *
     * @param isVisibleToUser 是否对用户可见
     */
    @Override
    public void onFragmentShown(boolean isVisibleToUser) {
        super.onFragmentShown(isVisibleToUser);
        // A fresh request runs immediately on showing, and timed runs follow one interval later.
        requestAll();
        startTimerRefresh();
    }

    @Override
    public void onFragmentHidden(boolean isVisibleToUser) {
        stopTimerRefresh();
        // Clears every pending post on the handler, including the timer and any queued UI updates,
        // not only this Runnable.
        getHandler().removeCallbacksAndMessages(null);
    }

    protected abstract void initIndexContainer(LinearLayout mOtherIndexContainer);

    protected void requestAll() {
        // The isInitDone check happens when the posted task runs, not when requestAll is called.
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
     * Same four requests as requestAll, but run right away on the calling thread; the timer uses
     * this path.
     */
    void requestAllWithoutIndex() {
        if (isInitDone) {
            requestIndex();
            requestMarketUpDown();
            requestHotList();
            requestSymbolRankingList();
        }
    }

    public final void requestIndex() {
        List<SimpleStock> indexStocks = getIndexStocks();
        if (indexStocks != null && indexStocks.size() > 0) {
            // The held list is built only on the first non-empty call. Later calls keep the same
            // BaseStock objects, so pushes and detail pages keep working with them.
            if (mIndexStockList == null) {
                mIndexStockList = new ArrayList<>(indexStocks.size());
                for (SimpleStock stock : indexStocks) {
                    mIndexStockList.add(new BaseStock(stock));
                }
            }
            //获取索引 并且开启推送
            mPresenter.loadSimpleStocks(indexStocks);
        }
    }

    /**
     * 子类需要重写获取指数数据
     **/
    protected abstract List<SimpleStock> getIndexStocks();

    protected abstract int getMarketId();

    public final void requestMarketUpDown() {
        // Subclasses decide through needGettingUpDownData whether the market's up/down tab is
        // loaded at all.
        if (needGettingUpDownData()) {
            mPresenter.loadTab(getMarketId());
        }
    }

    protected abstract boolean needGettingUpDownData();

    protected abstract SparseArray<Parameter> getHotMarketBlock();

    public final void requestHotList() {
        final SparseArray<Parameter> hotMarketBlock = getHotMarketBlock();
        // Skipped when the subclass supplies no hot blocks.
        if (hotMarketBlock != null && hotMarketBlock.size() > 0) {
            mPresenter.loadParameters(hotMarketBlock);
        }
    }

    public final void requestSymbolRankingList() {
        final SparseArray<Parameter> parameters = getRankingParameters();
        final List<SimpleStock> rankingStocks = getRankingStocks();
        // Always called, with whatever the subclass returns, including null.
        mPresenter.loadStocks(parameters, rankingStocks);
    }

    /**
     * 获取股票的请求参数
     *
     * @return SparseArray<Parameter>(请求的标识, 请求的参数)
     */
    protected abstract SparseArray<Parameter> getRankingParameters();

    /**
     * The default request starts at 0, takes getRequestCount() items (5 unless overridden), and
     * sets desc to 1.
     */
    protected Parameter getDefaultParameter() {
        final Parameter parameter = new Parameter();
        parameter.begin = 0;
        parameter.count = getRequestCount();
        parameter.desc = 1;
        return parameter;
    }

    protected int getRequestCount() {
        return 5;
    }

    /**
     * 获取排行榜的股票列表
     *
     * @return 股票列表
     */
    protected abstract List<SimpleStock> getRankingStocks();

    @Override
    public void run() {
        // Data is re-requested only when market info exists and PointSupplement reports the server
        // time as trading time. Outside trading time the loop keeps ticking without requests.
        final MarketInfo marketInfo = MarketUtils.get(getMarketId());
        if (marketInfo != null) {
            final PointSupplement supplement = PointSupplement.getInstance();
            if (supplement.isTradeTime(marketInfo, marketInfo.serverTime)) {
                requestAllWithoutIndex();
            }
        }
        // The Runnable reschedules itself every time, so the loop runs until stopTimerRefresh or
        // onFragmentHidden removes it.
        getHandler().postDelayed(this, getRefreshInterval());
        LogUtils.d(TAG, "run() end.");
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_market_abs_child;
    }

    protected abstract void initHotHandler(HotSectionAdapter hotHandler);

    protected abstract void initRankingHandler(RankingSectionAdapter rankingHandler);

    /**
     * 根据排行列表，进行跳转到股票详情页面
     * @param rankingStocks 排行列表
     * @param selectedRow 要选中的股票的索引
     */
    public final void go2StockDetailActivityFromRanking(final List<RankingStock> rankingStocks, final int selectedRow) {
        // The BaseStock list is built on an executor thread by copying each ranking entry. The
        // detail page then opens at selectedRow.
        ExecutorHolder.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final List<BaseStock> stocks = new ArrayList<>(rankingStocks.size());
                for (RankingStock ranking : rankingStocks) {
                    final BaseStock baseStock = new BaseStock();
                    baseStock.copyOnly(ranking.rankingStock);
                    stocks.add(baseStock);
                }
                HkStockDetailActivity.start(getActivity(), stocks, selectedRow);
            }
        });
    }

    /**
     * 获取推送注册时需要的名字
     * @return 名字
     */
    String getPushName() {
        return TAG;
    }

    /**
     * 开启定时刷新
     */
    public void startTimerRefresh() {
        // Removing any pending run first keeps a single timer loop when this is called again, for
        // example from both onFragmentShown and onResume.
        getHandler().removeCallbacks(this);
        getHandler().postDelayed(this, getRefreshInterval());
    }

    /**
     * 停止定时刷新
     */
    public void stopTimerRefresh() {
        getHandler().removeCallbacks(this);
    }
}
