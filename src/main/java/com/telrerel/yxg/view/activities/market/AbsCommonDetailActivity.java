/*
 * Shows a swipeable pager of detail pages, one per stock, for a stock list handed over through
 * TouchInterceptState.mainStockList. Around the pager sit a title bar with previous/next arrows, a
 * bottom bar (buy, sell, watchlist, more) and a bottom-sheet dialog of extra menu rows. initView
 * binds the views, builds the dialog, registers a screen on/off receiver and then calls initData,
 * which builds the adapter (reading the intent extras and stock list on the way) and selects the
 * starting page. Every page change, and the first resume after a pause, refreshes the title,
 * watchlist state and bottom menu through onPagerChanged. Quote pushes reach the activity and are
 * passed on to the fragment on the pager's current page.
 */
package com.telrerel.yxg.view.activities.market;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cyvivio.app.main.trade.activity.TradeOrderActivity;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.callback.ListCallbackAdapter;
import com.telrerel.yxg.callback.QuoteContract;
import com.telrerel.yxg.chart.TouchInterceptState;
import com.telrerel.yxg.config.FeatureSwitch;
import com.telrerel.yxg.databinding.HomeBinding;
import com.telrerel.yxg.finance.MarketDataRepository;
import com.telrerel.yxg.finance.PushCallbacks;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.RelativeWarrantOption;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.network.chat.QuoteSocketManager;
import com.telrerel.yxg.utils.AppUtil;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.BroadcastRegister;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.utils.market.SubscribeUtils;
import com.telrerel.yxg.view.adapter.market.quotation.AbsCommonDetailAdapter;
import com.telrerel.yxg.view.dialog.DialogLayoutHolder;
import com.telrerel.yxg.view.trade.activity.TradeBaseActivity;
import com.telrerel.yxg.view.trade.activity.TradeLoginActivity;
import com.telrerel.yxg.view.trade.util.TradeAccountCache;
import com.telrerel.yxg.view.widget.market.TitleBar;
import com.telrerel.yxg.view.widget.viewpage.NewViewPager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply the page fragments, the watchlist check, delayed-quote handling, bottom menu
 * actions and their own view and data setup through the abstract hooks, which initView and
 * initData call in a fixed order.
 */
public abstract class AbsCommonDetailActivity extends BaseActivity<HomeBinding>
        implements View.OnClickListener,
        QuoteContract.TriggerListener,
        QuoteContract.PushListener, PushCallbacks.PushListener,
        TitleBar.TitleBarListener {

    /**
     * Indexes passed to onBottomMenuClicked: 0 comes from the watchlist button in the bottom bar
     * and 2 to 4 from the dialog rows; index 1 is not passed by any code here.
     */
    protected static final int BOTTOM_INDEX_AddOptional = 0;
    protected static final int BOTTOM_INDEX_Warn = 1;
    protected static final int BOTTOM_INDEX_DaLiShi = 2;
    protected static final int BOTTOM_INDEX_Wolun = 3;
    protected static final int BOTTOM_INDEX_Qiquan = 4;
    /**
     * Index of the page in view. It is kept in step with the pager by onPageSelected and the arrow
     * buttons, and read by getCurrentItem.
     */
    protected int mPosition = 0;
    protected TitleBar mTitleHandler;
    protected NewViewPager mViewPager;
    protected TextView mDelayQuoteView;
    protected List<BaseStock> mStocks;
    protected AbsCommonDetailAdapter mAdapter;
    /**
     * Page count cached by initData; the arrow buttons wrap around using it.
     */
    protected int mCount;
    /**
     * Set in onPause so that the next onResume refreshes the current page once and clears it.
     */
    protected boolean isPause = false;
    protected String mPageFrom;
    protected TextView tv_buy_in;
    protected TextView tv_sell_out;
    protected LinearLayout ll_more;
    LinearLayout ll_buy_sell;
    View buy_sell_center_line;
    protected LinearLayout ll_add_optional;
    ImageView iv_add_optional;
    TextView tv_add_optional;
    /**
     * Bottom-sheet dialog for the "more" button, built once by initBottomDialogBuidler.
     */
    DialogLayoutHolder bottomDialogBuilder;

    /**
     * Receiver for screen on/off, registered in initView and unregistered in onDestroy.
     */
    private BroadcastRegister mScreenRegister;

    @Override
    protected void initView(HomeBinding binding) {
        // Views are bound before initBottomDialogBuidler and initChildView so that subclasses can
        // use them. initData runs last because it triggers onPagerChanged, which writes to the
        // bottom bar and the dialog rows.
        View searchLayout = findViewById(R.id.top_layout_id);
        mTitleHandler = new TitleBar(searchLayout);
        mViewPager = findViewById(R.id.view_pager_id);
        mDelayQuoteView = findViewById(R.id.delay_quote_id);
        mDelayQuoteView.setOnClickListener(this);
        ll_buy_sell = findViewById(R.id.ll_buy_sell);
        tv_buy_in = findViewById(R.id.tv_buy_in);
        tv_sell_out = findViewById(R.id.tv_sell_out);
        ll_more = findViewById(R.id.ll_more);

        buy_sell_center_line = findViewById(R.id.buy_sell_center_line);
        ll_add_optional = findViewById(R.id.ll_add_optional);
        iv_add_optional = findViewById(R.id.iv_add_optional);
        tv_add_optional = findViewById(R.id.tv_add_optional);
        tv_buy_in.setOnClickListener(this);
        tv_sell_out.setOnClickListener(this);

        ll_more.setOnClickListener(this);
        ll_add_optional.setOnClickListener(this);

        // The buy/sell row is shown only when the feature switch is on; the watchlist and more
        // buttons don't depend on it.
        if (FeatureSwitch.isEnabled(FeatureSwitch.Feature.yxg_market_sale)) {
            ll_buy_sell.setVisibility(View.VISIBLE);
        } else {
            ll_buy_sell.setVisibility(View.GONE);
        }
        initBottomDialogBuidler();

        mTitleHandler.listener = this;
        // Keeps mPosition equal to the selected page so that getCurrentItem, the arrows and
        // onResume act on the page in view.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                mPosition = position;
                onPagerChanged(position);
            }
        });
        findViewById(R.id.search_layout_id).setOnClickListener(this);

        initChildView();
        // Screen on/off broadcasts are sent to the onScreenOn and onScreenOff hooks, which are
        // empty here.
        mScreenRegister = BroadcastRegister.register(this, new BroadcastRegister.Callback() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LogUtils.log("stock_detail", "action:" + intent.getAction());
                if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                    onScreenOn();
                } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                    onScreenOff();
                }
            }
        }, Intent.ACTION_SCREEN_ON, Intent.ACTION_SCREEN_OFF);

        initData();
    }

    void initBottomDialogBuidler() {
        // Returns early if the dialog is already built, so repeated calls don't rebuild it or add
        // more listeners.
        if (bottomDialogBuilder != null) return;
        bottomDialogBuilder = new DialogLayoutHolder();
        // Shared handler that maps each row's view id to its menu index and reports the click to
        // analytics; the cancel row doesn't go through it.
        DialogLayoutHolder.OnDialogClickListener itemClickListener = new DialogLayoutHolder.OnDialogClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.ll_dalishi) {
                    onBottomMenuClicked(v, BOTTOM_INDEX_DaLiShi);
                } else if (v.getId() == R.id.ll_wolun) {
                    onBottomMenuClicked(v, BOTTOM_INDEX_Wolun);
                } else if (v.getId() == R.id.ll_qiquan) {
                    onBottomMenuClicked(v, BOTTOM_INDEX_Qiquan);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        bottomDialogBuilder.dialog = new Dialog(this, R.style.ActionSheet2);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_stock_details_bottom, null);
        layout.setMinimumWidth(10000);

        bottomDialogBuilder.firstRow = layout.findViewById(R.id.ll_dalishi_container);
        bottomDialogBuilder.secondRow = layout.findViewById(R.id.ll_wolun_container);
        bottomDialogBuilder.thirdRow = layout.findViewById(R.id.ll_qiquan_container);

        bottomDialogBuilder.titleLayout = layout.findViewById(R.id.ll_dalishi);
        // Each row closes the dialog before passing the click on, so the menu action runs with the
        // sheet already dismissed.
        bottomDialogBuilder.titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialogBuilder.dialog.dismiss();
                itemClickListener.onClick(v);
            }
        });
        bottomDialogBuilder.messageLayout = layout.findViewById(R.id.ll_wolun);
        bottomDialogBuilder.messageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialogBuilder.dialog.dismiss();
                itemClickListener.onClick(v);
            }
        });
        bottomDialogBuilder.contentLayout = layout.findViewById(R.id.ll_qiquan);
        bottomDialogBuilder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialogBuilder.dialog.dismiss();
                itemClickListener.onClick(v);
            }
        });
        layout.findViewById(R.id.rl_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialogBuilder.dialog.dismiss();
            }
        });

        // Puts the dialog's window at the bottom of the screen; a touch outside cancels it.
        Window w = bottomDialogBuilder.dialog.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.x = 0;
        lp.y = -1000;
        lp.gravity = Gravity.BOTTOM;
        bottomDialogBuilder.dialog.onWindowAttributesChanged(lp);
        bottomDialogBuilder.dialog.setCanceledOnTouchOutside(true);
        bottomDialogBuilder.dialog.setContentView(layout);
    }

    protected void initData() {
        // createPagerAdapter calls readDataByBundle first, so mStocks and mPosition are set before
        // the adapter exists. The position is then clamped again against the adapter's own count.
        mAdapter = createPagerAdapter();
        // Keeps up to three pages on each side of the current one alive, so their fragments stay
        // in the adapter while the user swipes nearby.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(mAdapter);
        this.mCount = mAdapter.getCount();
        this.mPosition = (mPosition >= this.mCount) ? 0 : mPosition;

        // initData runs on the UI thread, so runOnUiThread runs this at once. onPagerChanged is
        // called directly so that the first page is refreshed even when the pager is already on
        // that index and fires no page-selected event.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mViewPager.setCurrentItem(mPosition);
                onPagerChanged(mPosition);
            }
        });

        // Subclass data setup runs after the first page has been selected and refreshed.
        initChildData();
    }

    protected AbsCommonDetailAdapter createPagerAdapter() {
        readDataByBundle();
        // The adapter gets the stock list and hands fragment creation for each position back to
        // the subclass's createFragment.
        return new AbsCommonDetailAdapter<BaseStock>(getSupportFragmentManager(), mStocks) {
            @Override
            public Fragment createFragment(int position) {
                return AbsCommonDetailActivity.this.createFragment(position);
            }
        };
    }

    /**
     * Never returns null: an out-of-range position gives a blank BaseStock. For example, mPosition
     * 5 with 3 stocks returns new BaseStock(), so callers can read name and code without a check.
     */
    public BaseStock getCurrentItem() {
        if (mStocks != null && mStocks.size() > mPosition && mPosition >= 0) {
            return mStocks.get(mPosition);
        }
        return new BaseStock();
    }

    protected void readDataByBundle() {
        Bundle bundle = getIntent().getExtras();
        // The list is taken from the shared holder and the holder is cleared, so a later detail
        // screen can't pick up this list; onDestroy clears it again.
        List<BaseStock> stockList = TouchInterceptState.mainStockList.get();
        TouchInterceptState.mainStockList.set(null);
        if (bundle != null) {
            // "arg" is the page to open first. It is reset to 0 below when it falls outside the
            // stock list.
            this.mPosition = bundle.getInt("arg", 0);
            this.mPageFrom = bundle.getString("from", null);
        }
        // Null or empty input becomes a one-item list holding a blank stock. The list is never
        // empty, so the get(mPosition) call below can't go out of range once mPosition is clamped.
        if (stockList == null) {
            stockList = new ArrayList<>(1);
        }
        if (stockList.size() == 0) {
            stockList.add(new BaseStock());
        }
        this.mStocks = stockList;
        if (mPosition < 0 || mPosition >= mStocks.size()) {
            mPosition = 0;
        }
        // The window title becomes "name-code" of the starting stock.
        String name = mStocks.get(mPosition).name + "-" + mStocks.get(mPosition).code;
        setTitle(name);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_market_abs_common_detail;
    }

    @Override
    public void onBackClicked(View view) {
        finish();
    }

    @Override
    public void onLeftIconClicked(View view) {
        // Wraps to the last page. For example, position 0 with mCount 4 becomes 3. Animated
        // scrolling then fires onPageSelected.
        mPosition--;
        if (mPosition < 0) {
            mPosition = mCount - 1;
        }
        mViewPager.setCurrentItem(mPosition, true);
    }

    @Override
    public void onRightIconClicked(View view) {
        // Wraps to the first page. For example, position 3 with mCount 4 becomes 0.
        mPosition++;
        if (mPosition >= mCount) {
            mPosition = 0;
        }
        mViewPager.setCurrentItem(mPosition, true);
    }

    @Override
    public void onSearchClicked(View view) {
        // Analytics records the click under the current stock's "name-code" before the search
        // screen opens.
        BaseStock item = getCurrentItem();
        SensorsTracker.getInstance().trackClickWithTitle(view, item.name + "-" + item.code, "搜索");

        NewSearchActivity.start(this);
    }

    protected void onPagerChanged(final int position) {
        // The adapter may return null for the position. In that case the title is left unchanged
        // and a blank stock drives the bottom menu below.
        BaseStock item = mAdapter.getItemData(position);

        if (item != null) {
            String code;

            // Futures show their trade code in the subtitle when one is set; everything else shows
            // the plain code.
            if (Stocks.isFutures(item.marketId) && !TextUtils.isEmpty(item.tradeCode)) {
                code = item.tradeCode;
            } else {
                code = item.code;
            }
            // An empty name or code shows as "--".
            mTitleHandler.setTitle(TextUtils.isEmpty(item.name) ? "--" : item.name);
            mTitleHandler.subTitleView.setText(TextUtils.isEmpty(code) ? "--" : code);
            // Block-market items hide the subtitle. The trigger callbacks below then return early,
            // because they only animate a visible subtitle.
            if (Stocks.isBlockMarket(item.marketId)) {
                mTitleHandler.setSubTitleVisibility(View.GONE);
            } else {
                mTitleHandler.setSubTitleVisibility(View.VISIBLE);
            }
        }

        // The adapter is checked again inside the Runnable before the page's fragment is shown.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdapter != null) {
                    mAdapter.showFragment(position);
                }
            }
        });
        // The watchlist button and the bottom menu are refreshed for every page change, even when
        // the item is null.
        updateOptionalState();
        BaseStock baseStock = item != null ? item : new BaseStock();
        updateBottomMenuState(baseStock);
    }

    /**
     * Subscribes this activity to socket pushes for the stock; onDestroy unsubscribes it.
     */
    private void initPush(BaseStock mTickImpl) {
        QuoteSocketManager.SingletonHolder.getInstance().subscribe(mTickImpl, this);
    }

    private void updateBottomMenuState(BaseStock item) {
        // HK stocks with a nonzero stock type go to the subclass hook and then fetch related
        // warrant/option data by code. Each returned option is passed to
        // handleRelativeWarrantOption, and an empty list or an error passes null once.
        if (Stocks.isHKStock(item.marketId) && Stocks.getStockType(item.marketId) != 0) {
            updateHKStockBottomMenuState(item);
            new MarketDataRepository(this).getRelativeWarrantList(item.code, new ListCallbackAdapter<RelativeWarrantOption>() {
                @Override
                public void onUpdateDataList(List<RelativeWarrantOption> list, int source, String msg) {
                    if (list != null && list.size() > 0) {
                        for (RelativeWarrantOption option : list) {
                            handleRelativeWarrantOption(option);
                        }
                    } else {
                        handleRelativeWarrantOption(null);
                    }
                }

                @Override
                public void onUpdateError(int source, String msg) {
                    handleRelativeWarrantOption(null);
                }
            });
        } else {
            // Every other market gets buy and sell disabled and grayed, the watchlist button
            // shown, the more button hidden and all three dialog rows hidden.
            buy_sell_center_line.setVisibility(View.VISIBLE);
            tv_sell_out.setEnabled(false);
            tv_buy_in.setEnabled(false);
            tv_sell_out.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.gray));
            tv_buy_in.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.gray));
            ll_add_optional.setVisibility(View.VISIBLE);
            ll_more.setVisibility(View.GONE);
            if (bottomDialogBuilder != null) {
                bottomDialogBuilder.setFirstRowVisible(false);
                bottomDialogBuilder.setThirdRowVisible(false);
                bottomDialogBuilder.setSecondRowVisible(false);
            }
        }
    }

    /**
     * Empty hook for subclasses.
     */
    protected void doOptionals() {
    }

    //港股更新窝轮期权大立时
    protected void updateHKStockBottomMenuState(BaseStock item) {
    }

    /**
     * Receives each related option in turn, or null when the fetch gives nothing or fails.
     */
    protected void handleRelativeWarrantOption(RelativeWarrantOption option) {
    }

    protected void updateOptionalState() {
        // Reads the subclass's isOptionalAdded and redraws the watchlist button to match.
        setAddOptionalState(isOptionalAdded());
    }


    protected abstract boolean isOptionalAdded();

    protected abstract Fragment createFragment(int position);

    /**
     * The added state uses the set icon and red text; the not-added state uses the add icon and
     * title text color.
     */
    protected void setAddOptionalState(boolean added) {
        if (added) {
            tv_add_optional.setText("设自选");
            iv_add_optional.setImageResource(R.mipmap.stock_img_set);
            tv_add_optional.setTextColor(ContextCompat.getColor(this, R.color.color_red));
        } else {
            tv_add_optional.setText("加自选");
            iv_add_optional.setImageResource(R.mipmap.stock_img_add);
            tv_add_optional.setTextColor(ContextCompat.getColor(this, R.color.color_title_text));
        }
    }

    @Override
    public void onClick(View v) {
        // One handler serves the search layout, buy, sell, more, watchlist and delayed-quote
        // views; the analytics call after the switch runs for every click.
        switch (v.getId()) {
            case R.id.search_layout_id:
                onSearchClicked(v);
                break;
            case R.id.tv_buy_in:
                BaseStock item = getCurrentItem();
                SensorsTracker.getInstance().trackClickWithTitle(v, item.name + "-" + item.code, "买入");

                // With a cached trade login, the order screen opens for the current stock with
                // side "B"; otherwise the login screen opens with the same stock and side. The
                // sell case does the same with "S".
                if (TradeAccountCache.isLoggedIn()) {
                    TradeBaseActivity.start(this, getCurrentItem(), "B", 0, TradeOrderActivity.class);
                } else {
                    TradeLoginActivity.start(this, getCurrentItem(), "B");
                }
                break;
            case R.id.tv_sell_out:
                BaseStock item1 = getCurrentItem();
                SensorsTracker.getInstance().trackClickWithTitle(v, item1.name + "-" + item1.code, "卖出");

                if (TradeAccountCache.isLoggedIn()) {
                    TradeBaseActivity.start(this, getCurrentItem(), "S", 0, TradeOrderActivity.class);
                } else {
                    TradeLoginActivity.start(this, getCurrentItem(), "S");
                }
                break;
            case R.id.ll_more:
                // The dialog exists once initView has run, because initBottomDialogBuidler builds
                // it there.
                if (bottomDialogBuilder.dialog != null) {
                    bottomDialogBuilder.dialog.show();
                }

                break;
            case R.id.ll_add_optional:
                // The watchlist button goes to the subclass as menu index 0.
                onBottomMenuClicked(v, BOTTOM_INDEX_AddOptional);
                break;
            case R.id.delay_quote_id:
                onDelayQuoteClicked(v);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    protected abstract void onDelayQuoteClicked(View v);

    /**
     * Lets subclasses block the watchlist button, for example while a watchlist change is still
     * being processed.
     */
    protected void setOptionalEnabled(boolean enabled) {
        ll_add_optional.setEnabled(enabled);
    }


    protected abstract void onBottomMenuClicked(View v, int index);

    protected abstract void initChildView();

    protected abstract void initChildData();


    @Override
    public void onDestroy() {
        // Clears the shared stock list, unregisters the screen receiver and removes this activity
        // from the quote socket subscriptions.
        super.onDestroy();
        TouchInterceptState.mainStockList.set(null);
        mScreenRegister.unregister();
        QuoteSocketManager.SingletonHolder.getInstance().unsubscribe(this);
    }

    @Override
    public void onTickListPush(List<TickPush> list) {
        // Pushes go only to the fragment on the pager's current page. If that fragment doesn't
        // implement the push listener, the data is dropped; the three push methods below do the
        // same.
        PushCallbacks.PushListener pushFragment = getPush();
        if (pushFragment != null) {
            pushFragment.onTickListPush(list);
        }
    }

    @Override
    public void onQuoteListPush(List<Symbol> list) {
        PushCallbacks.PushListener pushFragment = getPush();
        if (pushFragment != null) {
            pushFragment.onQuoteListPush(list);
        }
    }

    @Override
    public void onBrokerSetPush(BrokerSet brokerSet) {
        PushCallbacks.PushListener pushFragment = getPush();
        if (pushFragment != null) {
            pushFragment.onBrokerSetPush(brokerSet);
        }
    }

    @Override
    public void onServerTimePush(String serverTime) {
        PushCallbacks.PushListener pushFragment = getPush();
        if (pushFragment != null) {
            pushFragment.onServerTimePush(serverTime);
        }
    }

    /**
     * Uses the pager's own current item rather than mPosition, and returns null before the adapter
     * or pager exists.
     */
    private PushCallbacks.PushListener getPush() {
        if (mAdapter != null && mViewPager != null) {
            int position = mViewPager.getCurrentItem();
            Fragment fragment = mAdapter.getFragment(position);
            if (fragment instanceof PushCallbacks.PushListener) {
                return (PushCallbacks.PushListener) fragment;
            }
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the resumed activity's pager touch-intercept helper is held in the shared state;
        // onPause clears it.
        TouchInterceptState.setInterceptHelper(mViewPager.getTouchInterceptHelper());
        // A return from pause refreshes the current page once, which updates the watchlist state
        // and the bottom menu again.
        if (isPause) {
            isPause = false;
            onPagerChanged(mPosition);
        }
    }

    protected void onScreenOn() {
    }

    protected void onScreenOff() {
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
        TouchInterceptState.setInterceptHelper(null);
    }

    // viewState: 0 shows the stock code, 1 shows the change percentage
    @Override
    public void onChangePctTriggered(String pct, String currentTime, int color) {
        if (mTitleHandler != null) {
            // A hidden subtitle, as on block markets, receives no percentage updates.
            if (mTitleHandler.subTitleView.getVisibility() != View.VISIBLE) return;
            // The subtitle shows the percentage and the time, separated by two tabs.
            String trigger = pct + "\t\t" + currentTime;
            // Coming from the code view, the subtitle fades out over 200 ms, takes the new text
            // and color, then fades in over 200 ms. animationDone is false until the fade-in ends.
            if (mTitleHandler.viewState == 0) {
                mTitleHandler.animationDone = false;
                AppUtil.startAnimationForView(mTitleHandler.subTitleView, 1.0f, 0.0f, 200, new TitleBar.AnimationListener() {
                    @Override
                    protected void onAnimationEndInner(Animation animation) {
                        mTitleHandler.subTitleView.setTextColor(color);
                        mTitleHandler.subTitleView.setText(trigger);
                        AppUtil.startAnimationForView(mTitleHandler.subTitleView, 0.0f, 1.0f, 200, new TitleBar.AnimationListener() {
                            @Override
                            protected void onAnimationEndInner(Animation animation) {
                                mTitleHandler.animationDone = true;
                            }
                        });
                    }
                });
            } else {
                // Already in percentage view, the text changes only when no fade is running, so
                // updates that arrive during the animation are dropped.
                if (mTitleHandler.animationDone) {
                    mTitleHandler.subTitleView.setTextColor(color);
                    mTitleHandler.subTitleView.setText(trigger);
                }
            }
            // The state is set to 1 at once, not when the fade ends, so calls during the fade take
            // the branch above and are skipped.
            mTitleHandler.viewState = 1;
        }
    }

    @Override
    public void onStockCodeTriggered(String code) {
        if (mTitleHandler != null) {
            if (mTitleHandler.subTitleView.getVisibility() != View.VISIBLE)
                return;
            // Going back from the percentage view fades the code in with the default color.
            // animationDone is left as it is.
            if (mTitleHandler.viewState == 1) {
                AppUtil.startAnimationForView(mTitleHandler.subTitleView, 1.0f, 0.0f, 200, new TitleBar.AnimationListener() {
                    @Override
                    protected void onAnimationEndInner(Animation animation) {
                        mTitleHandler.subTitleView.setTextColor(BUtils.getColor(R.color.black03));
                        mTitleHandler.subTitleView.setText(code);
                        AppUtil.startAnimationForView(mTitleHandler.subTitleView, 0.0f, 1.0f, 200, null);
                    }
                });
            } else {
                mTitleHandler.subTitleView.setTextColor(BUtils.getColor(R.color.black03));
                mTitleHandler.subTitleView.setText(code);
            }
            mTitleHandler.viewState = 0;
        }
    }

    @Override
    public void onPushTriggered() {
        BaseStock baseStock = getCurrentItem();
        // getCurrentItem never returns null. The subscription is made only when
        // SubscribeUtils.needQuote allows quotes for the stock's market; otherwise the skip is
        // only logged.
        if (baseStock != null && SubscribeUtils.needQuote(this, baseStock.marketId)) {
            Log.i("serverTime", "注册了推送");
            initPush(baseStock);
        } else {
            Log.i("serverTime", "没权限，不注册推送");
        }
    }

    @Override
    public void onBackPressed() {
        // If the handicap panel is open, back closes it and its shadow; otherwise the activity
        // handles back as usual.
        View stockDetail = findViewById(R.id.handicap_content_layout_id);
        View shadowActivity = findViewById(R.id.stock_shadow_background);
        if (stockDetail.getVisibility() == View.VISIBLE) {
            stockDetail.setVisibility(View.GONE);
            shadowActivity.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
