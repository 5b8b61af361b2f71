/*
 * Shows a stock's detail quote panel as four tabs over a ViewFlipper, and builds each tab's holder
 * only when that tab is first opened. initLayout fills the flipper with four blank placeholders,
 * creates the StockDataPresenter and opens tab 0. Selecting a tab swaps its placeholder for a
 * holder, and onTabClicked then records mTabIndex and asks the presenter for that tab's data.
 * Presenter results and pushes are posted to the handler and passed to the holder in the matching
 * array slot. Empty or error results reach a holder only while its tab is current, and mSymbol
 * keeps the latest quote so a holder built later starts with it.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.callback.BrokerPushCallback;
import com.telrerel.yxg.callback.IntStepCallback;
import com.telrerel.yxg.callback.ItemSelectedCallback;
import com.telrerel.yxg.callback.PushListCallback;
import com.telrerel.yxg.callback.QuoteContract;
import com.telrerel.yxg.callback.TickPushCallback;
import com.telrerel.yxg.callback.ViewUpdateCallback;
import com.telrerel.yxg.chart.data.StockDataPresenter;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.DealStatistics;
import com.telrerel.yxg.module.bean.Finance;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.module.bean.TickSet;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.SubscribeUtils;
import com.telrerel.yxg.view.fragment.market.quotation.hk.BaseTeletextHolder;
import com.telrerel.yxg.view.fragment.market.quotation.hk.BrokerTabHolder;
import com.telrerel.yxg.view.fragment.market.quotation.hk.DealStatisticsTab;
import com.telrerel.yxg.view.fragment.market.quotation.hk.TeletextTab1Holder;
import com.telrerel.yxg.view.fragment.market.quotation.hk.TickTab;
import com.telrerel.yxg.view.widget.market.TabUnderlineSelector;
import com.telrerel.yxg.view.widget.market.UnderlineTextView;

import java.util.List;

public class TeletextFragment extends AbsCommonStockFragment implements BrokerPushCallback, PushListCallback, TickPushCallback, ViewUpdateCallback<Symbol>, ItemSelectedCallback<Integer>, QuoteContract.StockView, IntStepCallback {
    /**
     * Number of tabs. It sizes the tab view array, the holder array and the count of flipper
     * placeholders, so all three share the indices 0 to 3.
     */
    private static final int SIZE = 4;
    private TextView mBuyLevel2View;
    private ViewFlipper mFlipper;
    private QuoteContract.StockPresenter mPresenter;
    private Symbol mSymbol;
    private TabUnderlineSelector mUnderlineHelper;
    private UnderlineTextView[] tabs;
    private View views;
    /**
     * Holders by tab index, each null until initTabHandler first builds that tab; every callback
     * below skips a null slot.
     */
    private BaseTeletextHolder[] mTabHandlerArray = new BaseTeletextHolder[SIZE];
    /**
     * Tab whose data was last requested; showNoDataView only reaches the holder at this index, and
     * nextStep retries this tab.
     */
    private int mTabIndex = 0;
    /**
     * Set by initData to true when the user lacks Level 2 access.
     */
    private boolean needPay = true;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_market_stock_detail_teletext;
    }

    @Override
    protected void initLayout(View view) {
        this.views = view;
        UnderlineTextView[] underlineTextViewArr = new UnderlineTextView[SIZE];
        underlineTextViewArr[0] = view.findViewById(R.id.item1_id);
        underlineTextViewArr[1] = view.findViewById(R.id.item2_id);
        underlineTextViewArr[2] = view.findViewById(R.id.item3_id);
        underlineTextViewArr[3] = view.findViewById(R.id.item4_id);
        this.tabs = underlineTextViewArr;
        this.mUnderlineHelper = new TabUnderlineSelector(underlineTextViewArr);
        // Taps on the tabs come back through onItemSelected.
        this.mUnderlineHelper.listener = this;
        int unselectedColor = Color.parseColor("#000000");
        int selectedColor = ContextCompat.getColor(AppContext.getContext(), R.color.color_main_theme);
        TabUnderlineSelector underlineHelper = this.mUnderlineHelper;
        underlineHelper.selectedColor = selectedColor;
        underlineHelper.unselectedColor = unselectedColor;
        // Apply the selected and normal text colors to every tab
        if (underlineHelper.tabs != null) {
            for (UnderlineTextView tab : underlineHelper.tabs) {
                // A tab counts as selected while its underline is visible.
                tab.setTextColor(tab.underlineVisible ? underlineHelper.selectedColor : underlineHelper.unselectedColor);
            }
        }
        this.mFlipper = view.findViewById(R.id.view_flipper_id);
        this.mBuyLevel2View = view.findViewById(R.id.teletext_buy_level2_id);
        // The four blank children reserve the indices, so initTabHandler can later replace child i
        // in place with removeViewAt and addView at the same index.
        for (int i = 0; i < SIZE; i++) {
            this.mFlipper.addView(createEmptyChildView());
        }
        // Must be set before any tab click, since onTabClicked calls mPresenter without a null
        // check.
        setPresenter(new StockDataPresenter(this, this));
        setCurrentItem(0);
        // When the boolean argument "what" is true and the stock has a code and a name, the first
        // opening of tab 0 is tracked as a click on the first tab view.
        if (getArguments().getBoolean("what", false) && !StringUtils.isEmpty(this.tabs) && this.mStock != null && !StringUtils.isEmpty(this.mStock.code) && !StringUtils.isEmpty(this.mStock.name)) {
            SensorsTracker.getInstance();
            SensorsTracker.trackClickWithTitle(this.tabs[0], this.mStock.name + "-" + this.mStock.code, "买卖盘");
        }
        // Builds and shows the first tab's holder directly; onTabClicked is not called here, so
        // mTabIndex keeps its initial 0 and no presenter request is made.
        initTabHandler(0);
    }

    @Override
    protected void onFragmentShown(boolean initDone) {
        super.onFragmentShown(initDone);
    }

    @Override
    protected void initData() {
        // Without Level 2 access the prompt is shown and otherwise hidden.
        boolean needPay = !SubscribeUtils.isLevel2();
        String buyLevel2 = getString(R.string.hk_buy_level2);
        String buyLevel2Now = getString(R.string.hk_buy_level2_now);
        this.needPay = needPay;
        this.mBuyLevel2View.setText(buyLevel2 + "\n" + buyLevel2Now);
        this.mBuyLevel2View.setVisibility(needPay ? View.VISIBLE : View.GONE);
    }

    /**
     * Placeholder child: a white view as wide as the flipper and as tall as its content, replaced
     * once that tab's holder is built.
     */
    private View createEmptyChildView() {
        View view = new View(this.mActivity);
        view.setBackgroundColor(Color.parseColor("#FFFFFF"));
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    private void setCurrentItem(int i) {
        this.mUnderlineHelper.select(i);
    }

    @Override
    public void onItemSelected(View view, Integer num, int i) {
        // The holder is built before onTabClicked sends the request, so results posted back for
        // this tab find a holder to update.
        initTabHandler(i);
        // Leaves this view out of automatic click tracking, because onTabClicked tracks the click
        // itself with a title.
        SensorsTracker.getInstance().setIgnoreViewClick(view);
        onTabClicked(i, view);
    }

    /**
     * Index 0 gets TeletextTab1Holder, 1 BrokerTabHolder, 2 TickTab and 3 DealStatisticsTab. The
     * new holder's root view replaces the placeholder at the same flipper index and is seeded with
     * mSymbol, which stays null until updateView has run.
     */
    private void initTabHandler(int i) {
        if (this.mTabHandlerArray[i] == null) {
            BaseTeletextHolder baseTeletextHolder = null;
            if (i != 0) {
                if (i != 1) {
                    if (i != 2) {
                        if (i == 3) {
                            baseTeletextHolder = new DealStatisticsTab(this);
                        }
                    } else {
                        baseTeletextHolder = new TickTab(this);
                    }
                } else {
                    baseTeletextHolder = new BrokerTabHolder(this);
                }
            } else {
                baseTeletextHolder = new TeletextTab1Holder(this);
            }
            if (baseTeletextHolder != null) {
                this.mFlipper.removeViewAt(i);
                this.mFlipper.addView(baseTeletextHolder.rootView, i);
                this.mTabHandlerArray[i] = baseTeletextHolder;
                baseTeletextHolder.updateQuote(this.mSymbol);
            }
        }
        // Runs on every call, so reopening a built tab only flips to it and moves the underline.
        this.mFlipper.setDisplayedChild(i);
        setCurrentItem(i);
    }

    /**
     * Records mTabIndex and requests the tab's data. Tab 1 calls addStock, tab 2 calls
     * updateStockAt with the trade time id, tab 3 calls showMarketStock with the market looked up
     * by id, and tab 0 requests nothing. Each branch then tracks the click, titled with the stock
     * name and code joined by a dash, so name "A" and code "700" give "A-700".
     */
    private void onTabClicked(int i, View view) {
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i == 3) {
                        // mTabIndex is set before the request, so an empty or error result with
                        // code 4 matches this tab in showNoDataView.
                        this.mTabIndex = 3;
                        this.mPresenter.showMarketStock(MarketUtils.get(this.mStock.marketId), new SimpleStock(this.mStock.marketId, this.mStock.code));
                        if (view != null && this.mStock != null && !StringUtils.isEmpty(this.mStock.code) && !StringUtils.isEmpty(this.mStock.name)) {
                            SensorsTracker.getInstance();
                            SensorsTracker.trackClickWithTitle(view, this.mStock.name + "-" + this.mStock.code, "成交统计");
                        }
                    }
                } else {
                    this.mTabIndex = 2;
                    this.mPresenter.updateStockAt(new SimpleStock(this.mStock.marketId, this.mStock.code), this.mStock.tradeTimeId);
                    if (view != null && this.mStock != null && !StringUtils.isEmpty(this.mStock.code) && !StringUtils.isEmpty(this.mStock.name)) {
                        SensorsTracker.getInstance();
                        SensorsTracker.trackClickWithTitle(view, this.mStock.name + "-" + this.mStock.code, "分笔成交");
                    }
                }
            } else {
                this.mTabIndex = 1;
                this.mPresenter.addStock(new SimpleStock(this.mStock.marketId, this.mStock.code));
                if (view != null && this.mStock != null && !StringUtils.isEmpty(this.mStock.code) && !StringUtils.isEmpty(this.mStock.name)) {
                    SensorsTracker.getInstance();
                    SensorsTracker.trackClickWithTitle(view, this.mStock.name + "-" + this.mStock.code, "买卖经纪");
                }
            }
        } else {
            this.mTabIndex = 0;
            if (view != null && this.mStock != null && !StringUtils.isEmpty(this.mStock.code) && !StringUtils.isEmpty(this.mStock.name)) {
                SensorsTracker.getInstance();
                SensorsTracker.trackClickWithTitle(view, this.mStock.name + "-" + this.mStock.code, "买卖盘");
            }
        }
    }

    @Override
    public void onUpdateTickDataList(final List<TickSet> list) {
        // Passing -1 with code 3 clears an earlier no-data message on the tick tab, but only while
        // that tab is current.
        if (this.mTabIndex == 2) {
            showNoDataView(-1, 3, false);
        }
        // The list reaches the tick holder on the handler's thread and is dropped if tab 2 was
        // never built.
        getHandler().post(new Runnable() {
            @Override
            public final void run() {
                if (TeletextFragment.this.mTabHandlerArray[2] != null) {
                    ((TickTab) TeletextFragment.this.mTabHandlerArray[2]).onUpdateDataList(list, 0, "");
                }
            }
        });
    }

    public void onUpdateMoreTickDataList(List<TickSet> list) {
    }

    @Override
    public void onUpdateDealStatisticsDataList(final List<DealStatistics> list) {
        // Same pattern for the deal statistics tab, which showNoDataView addresses with code 4.
        if (this.mTabIndex == 3) {
            showNoDataView(-1, 4, false);
        }
        getHandler().post(new Runnable() {
            @Override
            public final void run() {
                if (TeletextFragment.this.mTabHandlerArray[3] != null) {
                    ((DealStatisticsTab) TeletextFragment.this.mTabHandlerArray[3]).onUpdateDataList(list, 0, "");
                }
            }
        });
    }

    @Override
    public void onUpdateFinanceData(Finance finance) {
    }

    @Override
    public void updateView(Symbol symbol) {
        // Stored so that holders built later by initTabHandler start with this quote.
        this.mSymbol = symbol;
        for (BaseTeletextHolder baseTeletextHolder : this.mTabHandlerArray) {
            if (baseTeletextHolder != null) {
                baseTeletextHolder.updateQuote(symbol);
            }
        }
    }

    @Override
    public void onUpdateSymbolQuotation(Symbol symbol) {
    }

    @Override
    public void setPresenter(QuoteContract.StockPresenter stockPresenter) {
        this.mPresenter = stockPresenter;
    }

    @Override
    public void onUpdateBrokerDataList(BrokerSet brokerSet) {
        // Code 2 addresses the broker tab. After the message is cleared, the set takes the same
        // posted path as a broker push.
        if (this.mTabIndex == 1) {
            showNoDataView(-1, 2, false);
        }
        updateBrokerPush(brokerSet);
    }

    @Override
    public void updateTickPushList(final List<TickPush> list) {
        // The tick holder gets the pushes only if it exists and implements TickPushCallback, so
        // pushes that arrive before tab 2 is opened are dropped.
        post(new Runnable() {
            @Override
            public final void run() {
                BaseTeletextHolder baseTeletextHolder = TeletextFragment.this.mTabHandlerArray[2];
                if (baseTeletextHolder instanceof TickPushCallback) {
                    ((TickPushCallback) baseTeletextHolder).updateTickPushList(list);
                }
            }
        });
    }

    @Override
    public void updatePushList(final List<Symbol> list) {
        // Quote pushes go only to the tab 0 holder, and only once it is built.
        post(new Runnable() {
            @Override
            public final void run() {
                BaseTeletextHolder baseTeletextHolder = TeletextFragment.this.mTabHandlerArray[0];
                if (baseTeletextHolder instanceof PushListCallback) {
                    ((PushListCallback) baseTeletextHolder).updatePushList(list);
                }
            }
        });
    }

    @Override
    public void updateBrokerPush(final BrokerSet brokerSet) {
        post(new Runnable() {
            @Override
            public final void run() {
                BaseTeletextHolder baseTeletextHolder = TeletextFragment.this.mTabHandlerArray[1];
                if (baseTeletextHolder instanceof BrokerPushCallback) {
                    ((BrokerPushCallback) baseTeletextHolder).updateBrokerPush(brokerSet);
                }
            }
        });
    }

    @Override
    public void onUpdateEmpty(int stockListType) {
        // Shows the no-data string with no retry listener.
        showNoDataView(R.string.no_data_req, stockListType, false);
    }

    @Override
    public void onUpdateError(int stockListType, int state, String message) {
        // Shows the load-failure string and attaches this fragment as the retry listener, so a
        // retry from the holder reaches nextStep.
        showNoDataView(R.string.loading_fail_in_child, stockListType, true);
    }

    /**
     * messageResId is a string resource, or -1 to clear. stockListType is a tab code: 4, 3, 2 and 0
     * map to holders 3, 2, 1 and 0. A retry listener is attached only when withRetry is true.
     */
    private void showNoDataView(final int messageResId, final int stockListType, boolean withRetry) {
        // A null listener also clears any retry hook left by an earlier error.
        final IntStepCallback intStepCallback = withRetry ? this : null;
        // The tab check runs when the post executes, so a result for a tab the user has since left
        // is ignored; for example, code 3 arriving after a switch to tab 1 changes nothing.
        getHandler().post(new Runnable() {
            @Override
            public final void run() {
                if (stockListType == 4 && TeletextFragment.this.mTabIndex == 3) {
                    if (TeletextFragment.this.mTabHandlerArray[3] != null) {
                        TeletextFragment.this.mTabHandlerArray[3].showNoDataMessage(messageResId);
                        TeletextFragment.this.mTabHandlerArray[3].listener = intStepCallback;
                    }
                } else if (stockListType == 3 && TeletextFragment.this.mTabIndex == 2) {
                    if (TeletextFragment.this.mTabHandlerArray[2] != null) {
                        TeletextFragment.this.mTabHandlerArray[2].showNoDataMessage(messageResId);
                        TeletextFragment.this.mTabHandlerArray[2].listener = intStepCallback;
                    }
                } else if (stockListType == 2 && TeletextFragment.this.mTabIndex == 1) {
                    if (TeletextFragment.this.mTabHandlerArray[1] != null) {
                        TeletextFragment.this.mTabHandlerArray[1].showNoDataMessage(messageResId);
                        TeletextFragment.this.mTabHandlerArray[1].listener = intStepCallback;
                    }
                } else if (stockListType == 0 && TeletextFragment.this.mTabIndex == 0
                        && TeletextFragment.this.mTabHandlerArray[0] != null) {
                    TeletextFragment.this.mTabHandlerArray[0].showNoDataMessage(messageResId);
                    TeletextFragment.this.mTabHandlerArray[0].listener = intStepCallback;
                }
            }
        });
    }

    @Override
    public void nextStep(int step, String message) {
        // Retries by repeating onTabClicked for mTabIndex and passes that tab's view, so the retry
        // is tracked as a click again.
        onTabClicked(this.mTabIndex, (!StringUtils.isEmpty(this.tabs) && this.mTabIndex <= this.tabs.length) ? this.tabs[this.mTabIndex] : null);
    }
}
