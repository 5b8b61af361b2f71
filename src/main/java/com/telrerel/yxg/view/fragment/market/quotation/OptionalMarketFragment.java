/*
 * Builds the A-share quotation tab: a scrolling list whose header holds three index tiles, an
 * advance/decline proportion bar and two collapsible plate sections, followed by up to four stock
 * ranks. initView wires the parts in a fixed order. Data then comes from four sources: one-shot
 * repository fetches for plates and ranks, a socket subscription that pushes index quotes, a
 * 5-second handler loop that re-requests the up/down counts, and pull-to-refresh, which re-runs
 * the plate, rank and up/down requests. The fetch callbacks post their view work to AppContext's
 * main handler, and arrData is assigned only inside such a post. indexSymbolList is filled by the
 * index fetch and then patched in place by pushes; the click handlers read both.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.thread.ExecutorHolder;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.callback.ListCallbackAdapter;
import com.telrerel.yxg.callback.PlateInfoCallback;
import com.telrerel.yxg.callback.PlateRankCallback;
import com.telrerel.yxg.callback.QuoteContract;
import com.telrerel.yxg.callback.RankCallback;
import com.telrerel.yxg.chart.data.MarketPresenter;
import com.telrerel.yxg.chart.data.StockRankRequest;
import com.telrerel.yxg.databinding.MarketListBindingBase;
import com.telrerel.yxg.finance.MarketDataRepository;
import com.telrerel.yxg.finance.PushCallbacks;
import com.telrerel.yxg.market.plate.PlateRepository;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.HotStock;
import com.telrerel.yxg.module.bean.PlateInfoEntity;
import com.telrerel.yxg.module.bean.PlateRankEntity;
import com.telrerel.yxg.module.bean.RankingStock;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.StockRankBean;
import com.telrerel.yxg.module.bean.StockRankEntity;
import com.telrerel.yxg.module.bean.StockSummaryBean;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.module.bean.UpDownNum;
import com.telrerel.yxg.module.bean.stock.StockDetailBean;
import com.telrerel.yxg.network.chat.QuoteSocketManager;
import com.telrerel.yxg.utils.DataHandleUtils;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.view.activities.market.DzRiseRangeActivity;
import com.telrerel.yxg.view.activities.market.HkStockDetailActivity;
import com.telrerel.yxg.view.activities.market.PlateRankActivity;
import com.telrerel.yxg.view.activities.market.StockIndexActivity;
import com.telrerel.yxg.view.adapter.market.quotation.AStockMarketAdapter;
import com.telrerel.yxg.view.adapter.market.quotation.PlateAdapter2;
import com.telrerel.yxg.view.fragment.market.optional.QuotationOptionBaseFragment;
import com.telrerel.yxg.view.widget.market.ProportionLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Implements Runnable so the fragment itself is the periodic task posted on the app handler,
 * PushListener so the quote socket can deliver index pushes, and HotStockView so MarketPresenter
 * has a view to hand up/down counts to through updateMarketUpDown.
 */
@SensorsDataFragmentTitle(title = "行情-A股")
/**
 * A股
 */
public class OptionalMarketFragment extends BaseFragment<MarketListBindingBase> implements Handler.Callback, QuoteContract.HotStockView, PushCallbacks.PushListener, Runnable {

    private LinearLayout shanghai_index_linear;
    private LinearLayout shenzhen_index_linear;
    private LinearLayout syb_index_linear;
    private TextView shanghai_index_name_tv;
    private TextView shenzhen_index_name_tv;
    private TextView syb_index_name_tv;
    private TextView shanghai_index_tv;
    private TextView shenzhen_index_tv;
    private TextView syb_index_tv;
    private TextView shanghai_percentage_tv;
    private TextView shenzhen_percentage_tv;
    private TextView syb_percentage_tv;
    private LinearLayout content_linear;
    /**
     * Created in initRecyclerView; initBoard adds its header to it, so it must exist before
     * initBoard runs.
     */
    AStockMarketAdapter mMarketAdapter;
    /**
     * Ranks stored by their rankId slot 0 to 3, not by list position, so onSymbolClick can find a
     * tapped symbol's whole rank; a slot is null when that request came back empty.
     */
    StockRankEntity[] arrData;
    private View index_layout;
    /**
     * Set through setPresenter in initView and used by getAguData to request the advance/decline
     * counts.
     */
    private QuoteContract.HotStockPresenter presenter;
    private StockRankRequest marketPresenter;

    private QuotationOptionBaseFragment quotationOptionBaseFragment;

    private static final String TAG = "OptionalMarketFragment :";
    private int headSize = 2;
    /**
     * Index quotes in the order of the shanghai, shenzhen and syb tiles; filled by the index fetch
     * and then patched in place by socket pushes, so the tile click handlers check its size until
     * it arrives.
     */
    private List<Symbol> indexSymbolList = new ArrayList<>();
    private PlateRepository expandPresenter;
    /**
     * Milliseconds between up/down refreshes, read through getRefreshInterval so a subclass can
     * change it.
     */
    private static final long REFRESH_INTERVAL = 5000;
    /**
     * Shared market filter for all four rank requests and for the full-rank screens opened from
     * onRankClick, so both show the same market set; static, so it is built once when the class
     * loads.
     */
    private static final List<StockRankBean.MarketBean> market = new ArrayList<>();

    static {
        market.add(new StockRankBean.MarketBean(1, 1));
        market.add(new StockRankBean.MarketBean(1, 1001));
        market.add(new StockRankBean.MarketBean(1, 1004));
        market.add(new StockRankBean.MarketBean(1, 1008));
    }

    /**
     * Order matters: the adapter must exist before initBoard adds its header, initBoard must set
     * content_linear before initIndex adds the index view to it, and initData must create
     * mPresenter before initIndex calls fetchSymbolsInternal on it.
     */
    @Override
    protected void initView(MarketListBindingBase mbind) {
        quotationOptionBaseFragment = (QuotationOptionBaseFragment) getParentFragment();
        setPresenter(new MarketPresenter(this, this));
        initRecyclerView();
        initBoard();
        initData();
        initIndex();
    }

    /**
     * Nothing is deferred here; all loading starts in initView.
     */
    @Override
    public void lazyload() {

    }

    /**
     * 板块
     */
    private void initBoard() {
        // The board becomes the adapter's header, so the index tiles and plate sections scroll
        // together with the rank list; content_linear is the container that initIndex and initHead
        // insert into.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.block_content_layout, mbind.container, false);
        content_linear = view.findViewById(R.id.content_linear);
        mMarketAdapter.addHeaderView(view);
    }

    /**
     * init 列表
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext().getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mbind.recyclerView.setLayoutManager(layoutManager);
        // Only pull-to-refresh is used; the rank list has no paging.
        mbind.refreshLayout.setEnableLoadmore(false);
        mMarketAdapter = new AStockMarketAdapter(getActivity());
        mbind.recyclerView.setAdapter(mMarketAdapter);
        mMarketAdapter.listener = new AStockMarketAdapter.StockMarketListener() {
            @Override
            public void onRankClick(String id, String title) {
                //0跌1涨
                switch (id) {
                    // Each id is the rankId set in getStockRanks. Ids 0 and 1 are the rise and
                    // fall ranks requested with type 1, and ids 2 and 3 the ones requested with
                    // type 28. The flag passed here is 1 for rises and 0 for falls, matching the
                    // first argument of requestStockRank. Any other id does nothing.
                    case "0":
                        DzRiseRangeActivity.start(getActivity(), 1, market, 1, title);
                        break;
                    case "1":
                        DzRiseRangeActivity.start(getActivity(), 1, market, 0, title);
                        break;
                    case "2":
                        DzRiseRangeActivity.start(getActivity(), 28, market, 1, title);
                        break;
                    case "3":
                        DzRiseRangeActivity.start(getActivity(), 28, market, 0, title);
                        break;
                }
            }

            @Override
            public void onSymbolClick(StockRankEntity.SymbolBean data, View view) {
                List<StockDetailBean> list = new ArrayList<>();
                // getRankId is the slot written in getStockRanks, so this picks the whole rank the
                // tapped symbol belongs to and rebuilds it as detail beans. The detail screen gets
                // the full list plus the symbol's position within it.
                for (StockRankEntity.SymbolBean temp : arrData[data.getRankId()].getSymbol()) {
                    // The symbol string is the code plus the suffix that Stocks derives from the
                    // market id.
                    String symbol = temp.getCode() + Stocks.getMarkSuffix(temp.getMarket());
                    StockDetailBean sd = new StockDetailBean();
                    sd.name = temp.getName();
                    sd.market = temp.getMarket();
                    sd.code = temp.getCode();
                    sd.symbol = symbol;
                    list.add(sd);
                }

                SensorsTracker.getInstance().trackClickWithTitle(view, "行情-A股", data.getName() + "-" + data.getCode());
                StockIndexActivity.startStockDetail(getActivity(), list, data.getPostion());
            }
        };
        mbind.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Re-runs the plate, rank and up/down requests; the index tiles are not fetched
                // again because socket pushes keep them current.
                getBlockRank();
                getStockRanks();
                getAguData();
                // Closes the indicator at once, without waiting for the asynchronous replies;
                // getStockRanks calls finishRefresh again when its posted update runs.
                mbind.refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 指数
     */
    private void initIndex() {
        // Inflated once and appended to content_linear, so it becomes child 0 there; initHead
        // relies on this when it places the plate sections after it.
        index_layout = LayoutInflater.from(getContext()).inflate(R.layout.ag_hoom_index_head_layout, mbind.container, false);
        shanghai_index_linear = index_layout.findViewById(R.id.shanghai_index_linear);
        shenzhen_index_linear = index_layout.findViewById(R.id.shenzhen_index_linear);
        syb_index_linear = index_layout.findViewById(R.id.syb_index_linear);
        shanghai_index_name_tv = index_layout.findViewById(R.id.shanghai_index_name_tv);
        shenzhen_index_name_tv = index_layout.findViewById(R.id.shenzhen_index_name_tv);
        syb_index_name_tv = index_layout.findViewById(R.id.syb_index_name_tv);
        shanghai_index_tv = index_layout.findViewById(R.id.shanghai_index_tv);
        shenzhen_index_tv = index_layout.findViewById(R.id.shenzhen_index_tv);
        syb_index_tv = index_layout.findViewById(R.id.syb_index_tv);
        shanghai_percentage_tv = index_layout.findViewById(R.id.shanghai_percentage_tv);
        shenzhen_percentage_tv = index_layout.findViewById(R.id.shenzhen_percentage_tv);
        syb_percentage_tv = index_layout.findViewById(R.id.syb_percentage_tv);
        // Container for the proportion bar created further down.
        LinearLayout proportion_layout = index_layout.findViewById(R.id.proportion_layout);
        if (content_linear != null)
            content_linear.addView(index_layout);
        // Each tile opens the index in its fixed slot; the size checks skip taps made before the
        // index fetch has filled the list.
        shanghai_index_linear.setOnClickListener(v -> {
            if (indexSymbolList.size() > 0) {
                StockSummaryBean temp = indexSymbolList.get(0).toStockSummaryBean();
                toViewStockDetail(temp);
            }
        });
        shenzhen_index_linear.setOnClickListener(v -> {
            if (indexSymbolList.size() > 1) {
                StockSummaryBean temp = indexSymbolList.get(1).toStockSummaryBean();
                toViewStockDetail(temp);
            }
        });
        syb_index_linear.setOnClickListener(v -> {
            if (indexSymbolList.size() > 2) {
                StockSummaryBean temp = indexSymbolList.get(2).toStockSummaryBean();
                toViewStockDetail(temp);
            }
        });

        // Three index codes, each with its market id; setIndexData fills the tiles by position in
        // the list that the fetch returns.
        List<SimpleStock> indexStocks = new ArrayList<>();
        indexStocks.add(new SimpleStock(0, "000001"));
        indexStocks.add(new SimpleStock(1000, "399001"));
        indexStocks.add(new SimpleStock(1000, "399006"));
        // Fetches the current quotes once. In the callback it subscribes the same three codes to
        // socket pushes, which arrive in onQuoteListPush, and then posts the list so the field and
        // the views are updated on the main thread.
        mPresenter.fetchSymbolsInternal(indexStocks, true, new ListCallbackAdapter<Symbol>() {

            @Override
            public void onUpdateDataList(List<Symbol> list, int total, String source) {
                super.onUpdateDataList(list, total, source);
                QuoteSocketManager.SingletonHolder.getInstance().subscribeAll(indexStocks, OptionalMarketFragment.this);
                AppContext.getHandler().post(() -> applyIndexList(list));

            }

            private void applyIndexList(List<Symbol> list) {
                // The stored Symbol objects are kept and later updated in place by
                // indexDataProcessor.
                indexSymbolList.addAll(list);
                setIndexesData(list);
            }
        });

        // The bar starts empty at 0,0,0 and is kept in mProportionLayout so updateMarketUpDown can
        // fill it; it spans the width less 20dp on each side and is 16dp tall.
        int padding = UIUtils.dp2px(AppContext.getContext(), 20);
        ProportionLayout proportionLayout = new ProportionLayout(getActivity());
        proportionLayout.setProportion(0, 0, 0);
        proportionLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        mProportionLayout = proportionLayout;
        LinearLayout.LayoutParams proportionLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BUtils.dp2px(16));
        proportionLayoutParams.leftMargin = padding;
        proportionLayoutParams.rightMargin = padding;
        proportion_layout.addView(proportionLayout, proportionLayoutParams);
        // First up/down request; the loop started in onResume repeats it.
        getAguData();
    }

    /**
     * 获取大盘涨跌数据
     */
    void getAguData() {
        // Skips the request while setPresenter has not yet run; the six ids are sent as given.
        if (presenter != null) {
            presenter.loadByIndexes(new int[]{1, 1001, 1008, 1004, 7, 5001});
        }
    }

    @Override
    public void onResume() {
        // Starts the loop before the base resume; startTimerRefresh clears any pending post first,
        // so resuming twice never runs two loops.
        startTimerRefresh();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopTimerRefresh();
    }

    /**
     * One tick of the refresh loop: it requests the counts, then posts itself again, so the loop
     * repeats every getRefreshInterval milliseconds until stopTimerRefresh removes it. Only the
     * up/down bar is refreshed this way.
     */
    @Override
    public void run() {
        getAguData();
        AppContext.getHandler().postDelayed(this, getRefreshInterval());
    }

    /**
     * 跳转个股详情
     */
    private void toViewStockDetail(StockSummaryBean temp) {
        // Opens the detail screen with the index's symbol string alone, unlike rank taps, which
        // pass a whole list.
        StockIndexActivity.startStockDetail(getActivity(), temp.getSymbol());
    }

    /**
     * 刷新板块显示
     */
    private void initHead(List<PlateInfoEntity> list, int index, String title) {
        // The existing children of content_linear decide where the section goes; each section view
        // is tagged with its title so that a later reload can find it.
        int childCount = content_linear.getChildCount();
        LayoutInflater from = LayoutInflater.from(getContext());
        View inflate = from.inflate(R.layout.market_list_head_layout, mbind.container, false);

        inflate.setTag(title);
        // With only the index view present, the requested slot is clamped. Trace: industry (slot
        // 2) arrives first with one child and is clamped to 1; concept (slot 1) then sees two
        // children, finds no match and goes in at 1, pushing industry to 2. On refresh, each title
        // is found and replaced where it stood.
        if (childCount != 1) {
            // 已存在同名板块时移除旧视图，在其原位置重新插入
            for (int i = 0; i < childCount; i++) {
                View childAt = content_linear.getChildAt(i);
                // The tag check skips children without a String tag, such as the index view.
                if (childAt.getTag() != null && childAt.getTag() instanceof String && title.equals((String) childAt.getTag())) {
                    content_linear.removeView(childAt);
                    index = i;
                    break;
                }
            }
        } else if (index > childCount) {
            index = childCount;
        }
        // A fresh view replaces the old one, so a collapsed section opens again after each reload.
        content_linear.addView(inflate, index);
        setBlockData(inflate, list, title);
    }

    /**
     * 设置数据
     */
    private void setBlockData(View inflate, List<PlateInfoEntity> list, String type) {
        RecyclerView head_recycler = inflate.findViewById(R.id.head_recycler);
        View space = inflate.findViewById(R.id.space);
        RelativeLayout root_rl = inflate.findViewById(R.id.root_rl);
        TextView name_tv = inflate.findViewById(R.id.name_tv);
        ImageView on_off_img = inflate.findViewById(R.id.on_off_img);
        FrameLayout more_img = inflate.findViewById(R.id.more_img);
        // Plates are shown in a three-column grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        head_recycler.setLayoutManager(gridLayoutManager);
        PlateAdapter2 headAdapter = new PlateAdapter2(getActivity(), list);
        head_recycler.setAdapter(headAdapter);
        name_tv.setText(type);
        // Each section gets its own toggle, which holds that section's expanded state.
        root_rl.setOnClickListener(new ToggleClickListener(head_recycler, on_off_img, type));
        headAdapter.clickListener = new PlateAdapter2.PlateClickListener() {
            @Override
            public void onItemClick(PlateInfoEntity data, View root) {
                // Builds a one-item list from the plate's block fields for the detail screen.
                BaseStock baseStock = new BaseStock();
                baseStock.name = data.getBlockName();
                baseStock.marketId = data.getBlockMarket();
                baseStock.code = data.getBlockCode();
                List<BaseStock> list = new ArrayList<>(1);
                list.add(baseStock);
                HkStockDetailActivity.start(getActivity(), list);
                SensorsTracker.getInstance().trackClickWithTitle(root, "行情-A股", data.getCode());
            }
        };
        more_img.setOnClickListener(v -> {
            // The tag is the section title set in initHead. The two known titles open the full
            // plate rank with 201 and with the category, 5 or 3, that getBlockRank used for that
            // section; any other title does nothing.
            final String blockType = inflate.getTag().toString();
            if (!TextUtils.isEmpty(blockType)) {
                if ("概念板块".equals(blockType)) {
                    PlateRankActivity.start(getActivity(), 201, 5, 1, "概念板块");
                } else if ("行业板块".equals(blockType)) {
                    PlateRankActivity.start(getActivity(), 201, 3, 1, "行业板块");
                }
            }
        });
    }


    /**
     * Quote fetcher created in initData and used by initIndex and getBlockRank.
     */
    private MarketDataRepository mPresenter;

    /**
     * No-op; the index tiles are filled from fetchSymbolsInternal and from socket pushes instead.
     */
    @Override
    public void updateStockIndex(List<BaseStock> list) {

    }

    @Override
    public void updateMarketUpDown(UpDownNum list) {

    }

    /**
     * Merges a push into the stored index quotes and then redraws all three tiles from the stored
     * list, so a push carrying one index leaves the others on screen.
     */
    @Override
    public void onQuoteListPush(List<Symbol> list) {
        indexDataProcessor(list);
        setIndexesData(indexSymbolList);
    }

    /**
     * Keys are code-market, so the same code in two markets stays distinct. Pushed symbols that
     * are not in indexSymbolList are ignored, and copyPush updates the stored objects in place,
     * which keeps the tile click handlers reading current data.
     */
    private void indexDataProcessor(List<Symbol> list) {
        HashMap<String, Symbol> map = new HashMap<>();
        for (Symbol symbol : list) {
            map.put(symbol.code + "-" + symbol.market, symbol);
        }
        for (Symbol symbol : indexSymbolList) {
            Symbol update = map.get(symbol.code + "-" + symbol.market);
            if (update != null) {
                symbol.copyPush(update);
            }
        }
    }

    /**
     * Broker, tick and server-time pushes are not used on this screen.
     */
    @Override
    public void onBrokerSetPush(BrokerSet brokerSet) {

    }

    @Override
    public void onTickListPush(List<TickPush> list) {

    }

    @Override
    public void onServerTimePush(String time) {

    }

    /**
     * Creates the three repositories and starts the plate and rank loads; the index and up/down
     * loads start afterwards in initIndex.
     */
    public void initData() {
        expandPresenter = new PlateRepository();
        mPresenter = new MarketDataRepository(this);
        marketPresenter = new StockRankRequest();
        getBlockRank(); // 获取板块
        getStockRanks();
    }

    /**
     * 获取板块
     */
    private void getBlockRank() {
        // Concept section, category 5, the same number the more button passes for concept plates.
        // The chain runs digest, then plate details, then live quotes, and only the last step
        // touches the views. An error at the digest step is ignored, which leaves any earlier
        // section on screen.
        expandPresenter.loadPlateDigest(5, 6, new PlateRankCallback() {
            @Override
            public void getPlateRank(List<PlateRankEntity> arrayList) {
                expandPresenter.loadPlateRanks(arrayList, new PlateInfoCallback() {
                    @Override
                    public void onPlateInfoList(List<PlateInfoEntity> plates) {
                        // An empty plate list leaves the section as it was.
                        if (StringUtils2.isEmpty(plates)) {
                            return;
                        }
                        List<SimpleStock> platesStocks = new ArrayList<>();
                        for (PlateInfoEntity p : plates) {
                            platesStocks.add(new SimpleStock(p.getMarket(), p.getCode()));
                        }
                        // Quotes for every plate come in one call; optionalDataProcessor writes
                        // price and change onto the plate objects before the post, so the section
                        // is built from finished data.
                        mPresenter.fetchSymbolsInternal(platesStocks, true, new ListCallbackAdapter<Symbol>() {

                            @Override
                            public void onUpdateDataList(List<Symbol> list, int total, String source) {
                                super.onUpdateDataList(list, total, source);
                                optionalDataProcessor(list, plates);
                                AppContext.getHandler().post(() -> applyBlockPlates(plates));
                            }

                            private void applyBlockPlates(List<PlateInfoEntity> list) {
                                // Slot 1 puts concept right after the index view; initHead handles
                                // the order in which the two sections arrive.
                                initHead(list, 1, "概念板块");
                                if (mMarketAdapter != null)
                                    mMarketAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                });
            }

            @Override
            public void getPlateRankListError() {

            }
        });

        // Industry section: the same chain with category 3, placed at slot 2 below concept.
        expandPresenter.loadPlateDigest(3, 6, new PlateRankCallback() {
            @Override
            public void getPlateRank(List<PlateRankEntity> arrayList) {
                expandPresenter.loadPlateRanks(arrayList, new PlateInfoCallback() {
                    @Override
                    public void onPlateInfoList(List<PlateInfoEntity> plates) {
                        if (StringUtils2.isEmpty(plates)) {
                            return;
                        }
                        List<SimpleStock> platesStocks = new ArrayList<>();
                        for (PlateInfoEntity p : plates) {
                            platesStocks.add(new SimpleStock(p.getMarket(), p.getCode()));
                        }
                        mPresenter.fetchSymbolsInternal(platesStocks, true, new ListCallbackAdapter<Symbol>() {

                            @Override
                            public void onUpdateDataList(List<Symbol> list, int total, String source) {
                                super.onUpdateDataList(list, total, source);
                                optionalDataProcessor(list, plates);
                                AppContext.getHandler().post(() -> applyBlockPlates(plates));
                            }

                            private void applyBlockPlates(List<PlateInfoEntity> list) {
                                initHead(list, 2, "行业板块");
                                if (mMarketAdapter != null)
                                    mMarketAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                });
            }

            @Override
            public void getPlateRankListError() {

            }
        });
    }

    /**
     * Matches quotes to plates by the code-market key and writes them onto the plates. A plate
     * with no quote or a NaN price keeps its old values, and a NaN rate leaves the change rate
     * alone while the price is still set. The rate is multiplied by 100 before QuoteUtils.getPrice
     * with 2, so a rate of 0.0234 goes in as 2.34.
     */
    private HashMap<String, Symbol> optionalDataProcessor(List<Symbol> list, List<PlateInfoEntity> plates) {
        HashMap<String, Symbol> map = new HashMap<>();
        for (Symbol symbol : list) {
            map.put(symbol.code + "-" + symbol.market, symbol);
        }

        for (PlateInfoEntity data : plates) {
            Symbol symbol = map.get(data.getCode() + "-" + data.getMarket());
            if (symbol != null && !Double.isNaN(symbol.price)) {
                data.setPrice(QuoteUtils.getPrice(symbol.price, 2));
                double rate = QuoteUtils.getChangPercent(symbol.price, symbol.lastClose);

                if (!Double.isNaN(rate)) {
                    rate = rate * 100;
                    data.setChangeRate(QuoteUtils.getPrice(rate, 2));
                }
            }
        }
        return map;
    }

    /**
     * 获取涨跌幅度
     */
    private void getStockRanks() {
        // Runs on an executor because await blocks. The four requests fill an array by slot, and
        // the adapter gets the list only after every request has answered, loaded or empty.
        ExecutorHolder.getExecutor().execute(() -> {

            // Each request counts down once, loaded or empty, and await has no timeout, so the
            // post below waits for all four of those calls.
            CountDownLatch countDownLatch = new CountDownLatch(4);
            // Slot i always holds the rank whose rankId is i, whatever order the replies arrive
            // in; this is what lets arrData be indexed by rankId.
            final StockRankEntity[] rankData = new StockRankEntity[4];
            // Direction 1 with type 1: the rise rank, slot 0.
            marketPresenter.requestStockRank(1, 10, 1, market, new RankCallback() {
                @Override
                public void onRankLoaded(StockRankEntity result) {
                    // The finally block counts down even if processing throws, so await is not
                    // left waiting on a failed reply.
                    try {
                    if (!StringUtils2.isEmpty(result)) {
                        result.setTitle("涨幅榜");
                        result.setRankId("0");
                    }
                    // 计算涨跌幅并记录位置
                    for (int i = 0; i < result.getSymbol().size(); i++) {
                        StockRankEntity.SymbolBean temp = result.getSymbol().get(i);
                        // The change is recomputed from now and last close and multiplied by 100
                        // unless it is NaN; for example, a rate of 0.1 is stored as 10.
                        double rate = QuoteUtils.getChangPercent(temp.getNow(), temp.getLastclose());
                        temp.setRiserate(rate);
                        if (!Double.isNaN(temp.getRiserate())) {
                            temp.setRiserate(temp.getRiserate() * 100);
                        }
                        // Position and rankId let onSymbolClick find this symbol's rank in arrData
                        // and its place within it.
                        temp.setPostion(i);
                        temp.setRankId(0);
                    }
                    rankData[0] = result;
                    } finally {
                        countDownLatch.countDown();
                    }
                }

                @Override
                public void onRankEmpty() {
                    countDownLatch.countDown();
                }
            });
            // Direction 0 with type 1: the fall rank, slot 1, processed the same way as slot 0.
            marketPresenter.requestStockRank(0, 10, 1, market, new RankCallback() {
                @Override
                public void onRankLoaded(StockRankEntity result) {
                    try {
                    if (!StringUtils2.isEmpty(result)) {
                        result.setTitle("跌幅榜");
                        result.setRankId("1");
                    }
                    // 计算涨跌幅并记录位置
                    for (int i = 0; i < result.getSymbol().size(); i++) {
                        StockRankEntity.SymbolBean temp = result.getSymbol().get(i);
                        double rate = QuoteUtils.getChangPercent(temp.getNow(), temp.getLastclose());
                        temp.setRiserate(rate);
                        if (!Double.isNaN(temp.getRiserate())) {
                            temp.setRiserate(temp.getRiserate() * 100);
                        }
                        temp.setPostion(i);
                        temp.setRankId(1);
                    }

                    rankData[1] = result;
                    } finally {
                        countDownLatch.countDown();
                    }
                }

                @Override
                public void onRankEmpty() {
                    countDownLatch.countDown();
                }
            });
            // Type 28 ranks fill slots 2 and 3: riserate is left as delivered, and only position
            // and rankId are set.
            marketPresenter.requestStockRank(1, 10, 28, market, new RankCallback() {
                @Override
                public void onRankLoaded(StockRankEntity result) {
                    try {
                    if (!StringUtils2.isEmpty(result)) {
                        result.setTitle("五分钟涨幅榜");
                        result.setRankId("2");
                    }
                    // 记录位置
                    for (int i = 0; i < result.getSymbol().size(); i++) {
                        StockRankEntity.SymbolBean temp = result.getSymbol().get(i);
                        temp.setPostion(i);
                        temp.setRankId(2);
                    }
                    rankData[2] = result;
                    } finally {
                        countDownLatch.countDown();
                    }
                }

                @Override
                public void onRankEmpty() {
                    countDownLatch.countDown();
                }
            });
            // Direction 0 with type 28: slot 3.
            marketPresenter.requestStockRank(0, 10, 28, market, new RankCallback() {
                @Override
                public void onRankLoaded(StockRankEntity result) {
                    try {
                    if (!StringUtils2.isEmpty(result)) {
                        result.setTitle("五分钟跌幅榜");
                        result.setRankId("3");
                    }
                    // 记录位置
                    for (int i = 0; i < result.getSymbol().size(); i++) {
                        StockRankEntity.SymbolBean temp = result.getSymbol().get(i);
                        temp.setPostion(i);
                        temp.setRankId(3);
                    }
                    rankData[3] = result;
                    } finally {
                        countDownLatch.countDown();
                    }
                }

                @Override
                public void onRankEmpty() {
                    countDownLatch.countDown();
                }
            });
            try {
                countDownLatch.await();
                final List<StockRankEntity> list = new ArrayList<>();
                // Empty slots are dropped, so the adapter list can hold fewer than four ranks
                // while rankData keeps its fixed slots.
                for (StockRankEntity s : rankData) {
                    if (s != null) {
                        // Each rank's symbols become its sub items for the adapter.
                        s.setSubItems(s.getSymbol());
                        list.add(s);
                    }
                }

                AppContext.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        mbind.refreshLayout.finishRefresh();
                        // arrData keeps the uncompacted array, so rankId still indexes the right
                        // rank after empty ranks were dropped from list.
                        arrData = rankData;
                        if (mMarketAdapter != null)
                            mMarketAdapter.setNewData(list);
                    }
                });
            } catch (InterruptedException e) {
                // On interrupt, the stack trace is printed and the list is left unchanged.
                e.printStackTrace();
            }
        });
    }

    /**
     * 指数
     */
    private void setIndexData(List<Symbol> list) {
        // Fills the tiles by list position and skips any tile the list is too short to reach.
        if (StringUtils2.isEmpty(list)) {
            return;
        }
        if (list.size() > 0)
            DataHandleUtils.setAppointIndexData(list.get(0).toStockSummaryBean(), shanghai_index_name_tv, shanghai_index_tv, shanghai_percentage_tv);
        if (list.size() > 1)
            DataHandleUtils.setAppointIndexData(list.get(1).toStockSummaryBean(), shenzhen_index_name_tv, shenzhen_index_tv, shenzhen_percentage_tv);
        if (list.size() > 2)
            DataHandleUtils.setAppointIndexData(list.get(2).toStockSummaryBean(), syb_index_name_tv, syb_index_tv, syb_percentage_tv);
    }


    /**
     * Hiding the tab stops the loop and showing it restarts it, because a fragment that is only
     * hidden does not go through onPause.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            startTimerRefresh();
        } else {
            stopTimerRefresh();
        }
    }

    /**
     * 展开 or 折叠 按钮
     */
    final class ToggleClickListener implements View.OnClickListener {
        /**
         * Starts true because the grid is visible when the section is inflated; each click logs
         * the section title, swaps the arrow icon and flips the grid's visibility.
         */
        private boolean isShow = true;
        private View view;
        private ImageView onImg;
        private String type;

        public ToggleClickListener(RecyclerView view, ImageView onImg, String type) {
            this.view = view;
            this.onImg = onImg;
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            SensorsTracker.getInstance().trackClickWithTitle(v, "行情-A股", type);
            if (isShow) {
                onImg.setImageResource(R.mipmap.choose_icon_dropdown_close);
                view.setVisibility(View.GONE);
            } else {
                onImg.setImageResource(R.mipmap.choose_icon_dropdown_open);
                view.setVisibility(View.VISIBLE);
            }
            isShow = !isShow;
        }
    }

    @Override
    public void updateHotStock(SparseArray<List<HotStock>> result) {

    }

    @Override
    public void updateRankingStock(SparseArray<List<RankingStock>> datas) {

    }

    /**
     * Called in initView with a new MarketPresenter before any request goes out.
     */
    @Override
    public void setPresenter(QuoteContract.HotStockPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns false, so no message is consumed here.
     */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_optional_market;
    }

    /**
     * 更新指数布局
     */
    public void setIndexesData(List<Symbol> datas) {
        setIndexData(datas);
    }

    /**
     * Set in initIndex and null until then, which updateMarketUpDown checks for.
     */
    private ProportionLayout mProportionLayout;

    /**
     * 比例条显示
     */
    @Override
    public void updateMarketUpDown(List<UpDownNum> upDownNums) {
        // Posted to the main handler before the view is touched. Up and down are summed over all
        // entries and equal stays 0; for example, entries with up 1200 and 800 and down 900 and
        // 300 give setProportion(2000, 0, 1200).
        AppContext.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mProportionLayout != null) {
                    int up = 0, equal = 0, down = 0;
                    for (int i = 0; i < upDownNums.size(); i++) {
                        up += upDownNums.get(i).up;
                        down += upDownNums.get(i).down;
                    }
                    mProportionLayout.setProportion(up, equal, down);
                }
            }
        });
    }

    /**
     * Interval for the refresh loop; subclasses can override it.
     */
    protected long getRefreshInterval() {
        return REFRESH_INTERVAL;
    }

    void startTimerRefresh() {
        // Removing first means repeated starts never double the loop, since both onResume and
        // onHiddenChanged call this.
        AppContext.getHandler().removeCallbacks(this);
        AppContext.getHandler().postDelayed(this, getRefreshInterval());
    }

    void stopTimerRefresh() {
        AppContext.getHandler().removeCallbacks(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the socket subscription made in initIndex, so pushes stop reaching this fragment.
        QuoteSocketManager.SingletonHolder.getInstance().unsubscribe(this);
    }
}
