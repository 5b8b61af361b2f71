/*
 * Shows the quote of one underlying stock above a WarrantStockQuoteFragment list, with a
 * WarrantFilterPanel that narrows that list. The stock arrives as the "object" Serializable extra;
 * initContentView builds the panel and the fragment with an initial WarrantFilter, and
 * initContentData calls request to load the stock's symbol. updateView copies the loaded Symbol
 * into mStock, refreshes the labels and subscribes to pushes for that stock. Pushes then reach
 * onQuoteListPush, which merges them into mStock and posts message 1 so that handleMessage
 * redraws. mStock is shared between the push callback and UI code and is read and written under
 * its own lock.
 */
package com.telrerel.yxg.view.activities.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telrerel.yxg.callback.ViewUpdateCallback;
import com.telrerel.yxg.chart.IndexStockConstants;
import com.telrerel.yxg.chart.data.WarrantFilter;
import com.telrerel.yxg.chart.data.WarrantHolder;
import com.telrerel.yxg.chart.data.WarrantLoadCallback;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.finance.MarketDataRepository;
import com.telrerel.yxg.finance.PushCallbacks;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.network.chat.QuoteSocketManager;
import com.telrerel.yxg.utils.market.SubscribeUtils;
import com.telrerel.yxg.utils.market.TransferUtils;
import com.telrerel.yxg.view.fragment.market.quotation.hk.WarrantStockQuoteFragment;
import com.telrerel.yxg.view.widget.market.StockPriceBinder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.yxg.zms.prod.R;

import java.util.ArrayList;
import java.util.List;

public class WarrantActivity extends AppBaseActivity implements Handler.Callback, ViewUpdateCallback<Symbol>, PushCallbacks.PushListener {

    private TextView mNameView;                 // 标的代码标签
    private StockPriceBinder mStockHelper;   // 标的状态绑定类

    private BaseStock mStock;                   // 标的
    private Handler mHandler;                   // 消息处理

    /**
     * Set once in initContentView; the panel's result listener null-checks it before forwarding a
     * new filter.
     */
    private WarrantStockQuoteFragment mWarrantFragment;

    /**
     * Convenience entry that opens the screen on a default stock built from
     * IndexStockConstants.tencentStock.
     */
    public static void start(Context context) {
        BaseStock stock = new BaseStock(IndexStockConstants.tencentStock);
        WarrantActivity.start(context, stock);
    }

    public static void start(Context context, BaseStock stock) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("object", stock);
        start(context, true, bundle, WarrantActivity.class);
    }

    public static void start(Context context,
                             boolean openTransition,
                             Bundle bundle,
                             Class activity) {
        Intent intent = new Intent(context, activity);
        intent.putExtras(bundle);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as an application context; an Activity context starts it in its
        // own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("窝轮牛熊");
        setTitleBar(findViewById(R.id.title_layout_id));
        // Handler(Callback) binds to the looper of the thread running onCreate, so messages sent
        // from onQuoteListPush are handled there through handleMessage.
        mHandler = new Handler(this);
    }

    /**
     * Subscribes this one stock with the activity as PushListener; onDestroy removes the
     * subscription. It is called from every updateView, so each load of the symbol subscribes
     * again.
     */
    private void registerPushParameter() {
        List<SimpleStock> subList = new ArrayList<>(1);
        subList.add(mStock.getSimpleStock());
        QuoteSocketManager.SingletonHolder.getInstance().subscribeAll(subList, this);
    }

    @Override
    protected void initContentView(View layoutView) {
        // Must run before any use of mStock below. readBundle replaces a missing stock with the
        // default only when the intent carries extras.
        readBundle();
        mSearchView.setVisibility(View.VISIBLE);
        mNameView = layoutView.findViewById(com.telrerel.yxg.R.id.name_id);
        mStockHelper = new StockPriceBinder(this,
                layoutView.findViewById(com.telrerel.yxg.R.id.price_id),
                layoutView.findViewById(com.telrerel.yxg.R.id.stock_change_id),
                layoutView.findViewById(com.telrerel.yxg.R.id.stock_change_pct_id));
        FrameLayout container = layoutView.findViewById(com.telrerel.yxg.R.id.warrant_search_layout_id);
        WarrantFilterPanel panel = new WarrantFilterPanel(this, layoutView, container);
        // Each panel change forwards the rebuilt filter to the fragment, if the fragment exists
        // yet.
        panel.resultListener = (data, i, s) -> {
            WarrantFilter filter = (WarrantFilter) data;
            if (mWarrantFragment != null) {
                mWarrantFragment.updateWarrantParameter(filter);
            }
        };
        View trendView = layoutView.findViewById(com.telrerel.yxg.R.id.check_trend_id);
        trendView.setOnClickListener(view -> {
            SensorsTracker.getInstance().trackClickWithTitle(view, "窝轮牛熊", "查看走势");
            List<BaseStock> stocks = new ArrayList<>(1);
            stocks.add(mStock);
            HkStockDetailActivity.start(WarrantActivity.this, stocks);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // The fragment starts from the panel's default condition, with no selections (so
        // buildCondition gives type 5 and end date 1), plus this stock, passed as the "object"
        // argument.
        mWarrantFragment = new WarrantStockQuoteFragment();
        WarrantFilter filter = panel.buildCondition();
        filter.setStock(mStock.getSimpleStock());
        Bundle bundle = new Bundle();
        bundle.putSerializable("object", filter);
        mWarrantFragment.setArguments(bundle);
        // commitAllowingStateLoss lets the add go through even after the activity state has been
        // saved, instead of throwing IllegalStateException.
        getSupportFragmentManager()
                .beginTransaction()
                .add(com.telrerel.yxg.R.id.warrant_layout_id, mWarrantFragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void initContentData() {
        setTitle(com.telrerel.yxg.R.string.warrant);
        request();
    }

    /**
     * With extras present but no stock under "object", falls back to the default stock; with no
     * extras at all, mStock is left unchanged.
     */
    private void readBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mStock = (BaseStock) bundle.getSerializable("object");
            if (mStock == null) {
                mStock = new BaseStock(IndexStockConstants.tencentStock);
            }
        }
    }

    @Override
    public void updateView(final Symbol symbol) {
        // Posted to the UI thread because views are touched. mStock receives the full copy and a
        // name from TransferUtils under the lock, while the labels are drawn from the separate
        // temp copy.
        runOnUiThread(() -> {
            BaseStock temp = new BaseStock();
            temp.copyOnly(symbol);
            synchronized (mStock) {
                mStock.copy(symbol);
                mStock.name = TransferUtils.transferName(this, symbol);
            }
            // 更新标的 price、change、changePct
            mStockHelper.updateStock(temp);
            mNameView.setText(temp.code + ' ' + temp.name);
            // 订阅推送
            registerPushParameter();
        });
    }

    /**
     * Loads the symbol for mStock alone. SubscribeUtils.needQuote on the stock's market decides
     * the flag passed to fetchSymbolsInternal, and WarrantLoadCallback receives a fresh
     * WarrantHolder and this activity.
     */
    public void request() {
        WarrantHolder warrantHolder = new WarrantHolder();
        SimpleStock stock = mStock.getSimpleStock();
        boolean isTxjNews = SubscribeUtils.needQuote(this, stock.marketId);
        List<SimpleStock> data = new ArrayList<>(1);
        data.add(stock);
        MarketDataRepository repository = new MarketDataRepository(this);
        repository.fetchSymbolsInternal(data, isTxjNews, new WarrantLoadCallback(warrantHolder, this));
    }

    @Override
    protected void onSearchClicked(View view) {
        SensorsTracker.getInstance().trackClickWithTitle(view, "窝轮牛熊", "搜索");
        NewSearchActivity.startFromWarrant(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        QuoteSocketManager.SingletonHolder.getInstance().unsubscribe(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message 1 is sent by onQuoteListPush. The stock is snapshotted under the lock and the
        // views are updated from the copy, so the lock is not held during view work; any other
        // message code returns false.
        switch (msg.what) {
            case 1:
                BaseStock stock = new BaseStock();
                synchronized (mStock) {
                    stock.copy(mStock);
                }
                mStockHelper.updateStock(stock);
                mNameView.setText(stock.code + ' ' + stock.name);
                return true;
        }
        return false;
    }

    @Override
    public void onQuoteListPush(List<Symbol> stockList) {
        synchronized (mStock) {
            for (Symbol newQuote : stockList) {
                mStock.copyPush(newQuote);
            }
        }
        mHandler.sendEmptyMessage(1);
    }

    /**
     * Broker, tick and server-time pushes have no effect here; only quote pushes update the
     * screen.
     */
    @Override
    public void onBrokerSetPush(BrokerSet brokerSet) {
    }

    @Override
    public void onTickListPush(List<TickPush> stockList) {
    }

    @Override
    public void onServerTimePush(String serverTime) {
    }

    @Override
    protected int getContentLayoutResource() {
        return com.telrerel.yxg.R.layout.activity_market_warrant;
    }

}
