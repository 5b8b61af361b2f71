/*
 * Runs an order-entry screen: it picks a stock through a StockSearchPanel, shows its quote and a
 * ten-row buy and sell depth, and lets the user set direction, trade type, price and amount before
 * a confirmed submit through OrderSubmitter. Price edits, direction changes and account changes
 * feed a debounced capacity query whose result fills the "can buy" or "can sell" label and caps
 * amounts picked from the depth or ratio buttons. Shared state in isBuy, entrustMode,
 * mCanBuyAmount and mSelectBuySellAmount ties the handlers together. The views assigned in
 * initLayoutView are used by nearly every other method, so it must run before initViewData,
 * onEntrustChanged or any click. The same screen also serves mode 1, which locks the stock,
 * direction and trade type and finishes the activity on success, and mode 2, which pre-fills a
 * sell amount from a holding.
 */
package com.telrerel.yxg.view.trade.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvivio.app.main.trade.model.order.TradeOrderParams;
import com.cyvivio.app.main.trade.model.quote.ClickQuoteResult;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.ListDataAdapter;
import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.callback.NextStepCallback;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.CallbackAdapter;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.stock.Result2;
import com.telrerel.yxg.network.chat.QuoteSocketManager;
import com.telrerel.yxg.network.net.http.JsonParams;
import com.telrerel.yxg.utils.AppUtil;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.BroadcastRegister;
import com.telrerel.yxg.utils.market.ITool;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.utils.market.SubscribeUtils;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.view.trade.util.TradeAccountCache;
import com.telrerel.yxg.view.trade.request.AccountSelector;
import com.telrerel.yxg.view.trade.request.RequestFactory;
import com.telrerel.yxg.view.trade.request.TradeRequests;
import com.telrerel.yxg.view.trade.request.EnableAmountCallback;
import com.telrerel.yxg.view.trade.request.TradeRequests2;
import com.telrerel.yxg.view.trade.request.bean.EntrustInfo2;
import com.telrerel.yxg.view.trade.request.bean.FundDetailItem;
import com.telrerel.yxg.view.trade.request.param.TradeSession;
import com.telrerel.yxg.view.widget.market.ProportionLayout;
import com.telrerel.yxg.view.widget.market.UnderlineTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

/**
 * Acts as the click listener for the steppers, trade type, submit and main container, and as the
 * panel's symbol listener, so live quote pushes arrive through onUpdateSymbol.
 */
@SuppressWarnings("unchecked")
@SensorsDataFragmentTitle(title="交易、改单界面")
public class TradeOrderFragment extends TradeBaseFragment implements View.OnClickListener, StockSearchPanel.SymbolUpdateListener {
    private TextView mRemainCountView;
    private RecyclerView mBuyViews, mSellViews;
    private DepthAdapter mBuyAdapter, mSellAdapter;

    private TextView mUpdateTimeView;
    private View mGuestQuoteHintView;
    private TextView mBuyLevel2View;
    private View mClickQuoteLayout;

    private View mQuoteBuySellLayout;
    private AccountSelector mManager;
    private TextView mAccountView;
    private TextView tvCurrency;
    private TextView mTradeTypeView;
    private EditText mOrderCodeEdit;
    private TextView mShowQuoteView;
    private ImageView mSearchBtn;
    private View mSearchResultView;

    private TextView mPriceUnitView;
    private String mTradeTypeName;
    private AutofitTextView mAmountUnitView;
    private EditText mPriceEdit;
    private EditText mAmountEdit;
    private ImageView mPriceAddBtn;
    private ImageView mPriceReduceBtn;
    private ImageView mAmountAddBtn;
    private ImageView mAmountReduceBtn;

    private UnderlineTextView mBuyTextView;
    private UnderlineTextView mSellTextView;
    private TextView mSubmitBtn;
    private RadioGroup mAmountSelectGroup;
    private TextView mCanBuyView, mBuyRateView, mSellRateView;
    private ProportionLayout mPlView;

    /**
     * True for the buy side; getBSType turns it into "B" or "S" for requests, prices and labels.
     */
    private boolean isBuy = true;
    /**
     * 0 for a plain order, 1 when an EntrustInfo2 is being changed, 2 when opened from a
     * FundDetailItem; mode 1 disables direction, code, search and trade type and changes the
     * submit label.
     */
    private int entrustMode = 0;
    /**
     * Decimal places for formatting stepped prices; starts at 3 and is replaced by each symbol's
     * dec in onSymbolChanged.
     */
    private int mDec = 3;
    /**
     * Holds the entrust only in mode 1; setState(0) and the other onEntrustChanged branches clear
     * it.
     */
    private EntrustInfo2 mEntrustInfo = null;
    /**
     * Last capacity from the query, used for both sides: buyable amount when buying, enableAmount
     * of the holding when selling; 0 makes updateAmount do nothing.
     */
    private int mCanBuyAmount = 0;
    private TradeRequests2 mPresenter = new TradeRequests2();
    private Handler mHandler = new Handler();

    private BroadcastRegister mLoginStausReceiver;
    private StockSearchPanel mQuotationAdapter;
    private OrderSubmitter mSubmitAdapter;
    /**
     * Volume from a tapped depth row, waiting for the next capacity result; it is then capped by
     * the capacity, written to the amount box and reset to 0 so it is applied once.
     */
    private int mSelectBuySellAmount = 0;

    /**
     * Capacity query posted by queryCanBuyTask() after a 200 ms delay; the buy side asks the trade
     * server for the buyable amount at the typed price, the sell side reads the holding's enable
     * amount.
     */
    private Runnable queryCanBuyTask = new Runnable() {
        public void run() {
            // Without a logged-in trade account there is nothing to query and the label keeps its
            // last text.
            if(!TradeAccountCache.isLoggedIn()){
                return;
            }
            if(getBSType().equals("B")){
                final String price = mPriceEdit.getText().toString();
                // An empty box or a lone "." cannot be parsed as a price, so no request is made
                // until a digit is typed.
                if(TextUtils.isEmpty(price) || price.equals(".")){
                    return;
                }
                // The symbol may not be bound yet, for example while a stock search is still
                // running, so the task posts itself again every 500 ms until it is.
                if(getStock() == null){
                    postDelayed(queryCanBuyTask, 500);
                    return;
                }

                String code = getStock().code;
                double entrustPrice = Double.parseDouble(price);
                String exchangeType = getExchangeType();
                FragmentActivity activity = getActivity();
                // Each callback switches to the UI thread before touching views and returns early
                // once the fragment is detached from its activity.
                ListUpdateCallback callback = new ListUpdateCallback<String>() {
                    @Override
                    public void onUpdateDataList(final List<String> sourceList, final int code, String message) {
                        if(getActivity() == null){
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(code == 0){
                                    // The buyable amount arrives as the first string of the list
                                    // and is parsed as an int.
                                    mCanBuyAmount = Integer.parseInt(sourceList.get(0));
                                    mCanBuyView.setText(String.format(getString(R.string.order_can_buy), String.valueOf(mCanBuyAmount)));
                                    // Caps a depth pick by what can be bought: with a capacity of
                                    // 3000 and a tapped volume of 5000 the box gets 3000.
                                    if(mSelectBuySellAmount != 0){
                                        mAmountEdit.setText(String.valueOf(Math.min(mCanBuyAmount, mSelectBuySellAmount)));
                                        mSelectBuySellAmount = 0;
                                    }
                                }else{
                                    // Any non-zero result code shows 0 instead of leaving a stale
                                    // figure.
                                    mCanBuyView.setText(String.format(getString(R.string.order_can_buy), "0"));
                                }
                            }
                        });

                    }
                    @Override
                    public void onUpdateEmptyList(String message) {
                        if(getActivity() == null){
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mCanBuyView.setText(String.format(getString(R.string.order_can_buy), "0"));
                                mCanBuyAmount = 0;
                            }
                        });
                    }
                    @Override
                    public void onUpdateError(int code, String message) {
                        if(getActivity() == null){
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mCanBuyView.setText(String.format(getString(R.string.order_can_buy), "0"));
                                mCanBuyAmount = 0;
                            }
                        });
                    }
                };
                TradeAccountCache.getAccountInfo();
                // The session fields and the stock, price, exchange type and account are collected
                // in TradeOrderParams and then copied key by key into the JSON body.
                TradeSession session = RequestFactory.createBaseRequest();
                TradeOrderParams params = new TradeOrderParams(session);
                params.setPrice(entrustPrice);
                params.setStockCode(code);
                params.setExchangeType(exchangeType);
                params.setStockAccount(TradeAccountCache.getAccountInfo().stockAccount);

                TradeRequests requests = new TradeRequests();
                ListDataAdapter dataAdapter = new ListDataAdapter<>(callback);
                JsonParams jsonParams = new JsonParams();
                jsonParams.putObject("session_no", params.getSessionNo());
                jsonParams.putObject("entrust_price", params.getPrice());
                jsonParams.putObject("exchange_type", params.getExchangeType());
                jsonParams.putObject("stock_code", params.getStockCode());
                jsonParams.putObject("stock_account", params.getStockAccount());
                jsonParams.putObject("branch_no", params.getBranchNo());
                jsonParams.putObject("fund_account", params.getFundAccount());
                jsonParams.putObject("op_station", params.getOpStation());
                jsonParams.putObject("language_type", params.getLanguageType());
                // The body is signed by TradeRequests.signParams with the request number 403
                // before it is sent through rsaClient, with EnableAmountCallback forwarding the
                // parsed list to the adapter above.
                String body = TradeRequests.signParams(jsonParams, 403);
                requests.rsaClient.request(requests.appKey, body, activity, new EnableAmountCallback(dataAdapter));
            }else{
                // Selling needs a stock code; with no symbol or an empty code the query is skipped
                // and the label stays as changeOrderBSUI set it.
                String code = "";
                if(getStock() != null){
                    code = getStock().code;
                }
                if(!TextUtils.isEmpty(code)){
                    // Holdings are filtered by this stock's code and exchange type; only the first
                    // matching item is read.
                    TradeRequests2.queryFundDetailWithFilter(code, "", getExchangeType(), getActivity(), new ListUpdateCallback<FundDetailItem>(){
                        @Override
                        public void onUpdateDataList(List<FundDetailItem> sourceList, int code, String message) {
                            if(getActivity() == null){
                                return;
                            }
                            if(sourceList != null && sourceList.size() > 0){
                                // The enable amount is truncated to an int, so a fractional
                                // holding like 150.5 shows as 150.
                                mCanBuyAmount = (int) sourceList.get(0).enableAmount;
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mCanBuyView.setText(String.format(getString(R.string.order_can_sell), String.valueOf(mCanBuyAmount)));

                                        if(mSelectBuySellAmount != 0){
                                            mAmountEdit.setText(String.valueOf(Math.min(mCanBuyAmount, mSelectBuySellAmount)));
                                            mSelectBuySellAmount = 0;
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onUpdateEmptyList(String message) {
                            if(getActivity() == null){
                                return;
                            }
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mCanBuyView.setText(String.format(getString(R.string.order_can_sell), "0"));
                                    mCanBuyAmount = 0;
                                }
                            });
                        }

                        @Override
                        public void onUpdateError(int code, String message) {
                            if(getActivity() == null){
                                return;
                            }
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mCanBuyView.setText(String.format(getString(R.string.order_can_sell), "0"));
                                    mCanBuyAmount = 0;
                                }
                            });
                        }
                    });
                }
            }
        }
    };

    /**
     * Handles a quote-quota lookup: a remaining count of 0 shows the level-2 purchase hint,
     * otherwise the depth layout is shown, and the returned symbol is applied to the form and
     * pushed into the search panel.
     */
    private CallbackAdapter<ClickQuoteResult> mClickQuoteCallback = new CallbackAdapter<ClickQuoteResult>() {
        @Override
        public void callback(final List<ClickQuoteResult> sourceList, final int code, final String message) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(code == 0){
                        if(sourceList != null && !sourceList.isEmpty()){
                            int remainCount = sourceList.get(0).quota.remainCount;
                            Symbol symbol = sourceList.get(0).symbol;
                            if(remainCount == 0){
                                mBuyLevel2View.setVisibility(View.VISIBLE);
                            }else{
                                mBuyLevel2View.setVisibility(View.GONE);
                                mQuoteBuySellLayout.setVisibility(View.VISIBLE);
                            }
                            mRemainCountView.setText(String.valueOf(remainCount));
                            // SH and SZ markets use the CNY label and the A-share trade type;
                            // other markets use HKD and switch to ELO only when the exchange type
                            // is "K", otherwise keeping the current type name.
                            if(Stocks.isSHMarket(symbol.market) || Stocks.isSZMarket(symbol.market)){
                                tvCurrency.setText(Tools.get().getString(getContext(), R.string.trade_currency_cny));
                                mTradeTypeName = Tools.get().getString(getContext(), R.string.trade_order_type_A);
                            }else{
                                tvCurrency.setText(Tools.get().getString(getContext(), R.string.trade_currency_hkd));
                                if("K".equals(getExchangeType())){
                                    mTradeTypeName = Tools.get().getString(getContext(), R.string.trade_order_type_ELO);
                                }
                            }
                            // The form is updated before the panel receives the symbol, so the
                            // hint, units and price come from this result.
                            onSymbolChanged(symbol);
                            if(mQuotationAdapter != null){
                                List<Symbol> list = new ArrayList<>();
                                list.add(symbol);
                                mQuotationAdapter.onUpdateDataList(list, 0, "");
                            }
                        }
                    }else{
                        // On failure the depth area and the level-2 hint are shown, the quota row
                        // is hidden and the server message is toasted.
                        mBuyLevel2View.setVisibility(View.VISIBLE);
                        mQuoteBuySellLayout.setVisibility(View.VISIBLE);
                        mClickQuoteLayout.setVisibility(View.GONE);
                        ToastUtils.show(message);
                    }
                }
            });
        }
    };

    public TradeOrderFragment() {

    }

    @Override
    public void onDestroy() {
        // Stops live quote pushes to the panel and drops the login receiver so neither calls back
        // into a destroyed fragment.
        super.onDestroy();
        if(mQuotationAdapter != null){
            QuoteSocketManager.SingletonHolder.getInstance().unsubscribe(mQuotationAdapter);
        }
        if(mLoginStausReceiver != null){
            mLoginStausReceiver.unregisterLocal();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.trade_fragment_order;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Applies the shown-state handling once the activity exists, through the no-argument
        // onFragmentShown.
        onFragmentShown();
    }


    @Override
    protected void initLayoutView(View root) {
        // Without a root there are no views to bind, and the fields stay null.
        if (root == null) {
            return;
        }

        mSubmitBtn = root.findViewById(R.id.order_ok);
        // These quote views are local because only the search panel writes to them, through the
        // fields assigned further down.
        TextView mCurrentPrice = root.findViewById(R.id.order_currentPrice);
        TextView mZd = root.findViewById(R.id.order_zd);
        TextView mZdf = root.findViewById(R.id.order_zdf);
        TextView mBuyPrice = root.findViewById(R.id.order_buyprice);
        TextView mSellPrice = root.findViewById(R.id.order_sellprice);
        ImageView mImg = root.findViewById(R.id.order_img);


        tvCurrency = root.findViewById(R.id.tv_currency);
        mAccountView = root.findViewById(R.id.account_view_id);
        mUpdateTimeView = root.findViewById(R.id.tv_price_update_time);
        mShowQuoteView = root.findViewById(R.id.tv_show_quote);
        mRemainCountView = root.findViewById(R.id.tv_remain_counts);
        mCanBuyView = root.findViewById(R.id.tv_can_buy);
        mQuoteBuySellLayout = root.findViewById(R.id.fl_level2_buy_sell);
        mBuyLevel2View = root.findViewById(R.id.tv_order_buy_level2_id);
        mClickQuoteLayout = root.findViewById(R.id.rl_click_quote);

        mPlView = root.findViewById(R.id.order_proportion_id);
        mBuyViews = root.findViewById(R.id.rv_buy_list);
        mSellViews = root.findViewById(R.id.rv_sell_list);

        mBuyRateView = root.findViewById(R.id.tv_order_buy_rate_id);
        mSellRateView = root.findViewById(R.id.tv_order_sell_rate_id);

        mGuestQuoteHintView = root.findViewById(R.id.tv_delay_quote);
        mAmountSelectGroup = root.findViewById(R.id.rg_entrust_amount);
        mSearchResultView = root.findViewById(R.id.fl_search_result);

        int buyColor = Color.parseColor("#3264FF");
        int sellColor = Color.parseColor("#FF9128");
        int centerColor = Color.parseColor("#7A8297");
        // The proportion bar starts split 50/50 with no middle segment until a symbol with volume
        // arrives in updateSymbol.
        mPlView.setColors(buyColor, centerColor, sellColor);
        mPlView.setProportion(50, 0, 50);
        mPlView.setLeftRightViewEnable(false);
        mPlView.setRoundRect(false);

        mCanBuyView.setText(String.format(getString(R.string.order_can_buy), "0"));
        mBuyViews.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mSellViews.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // A placeholder symbol with 3 decimals lets both depth lists bind before the first real
        // symbol replaces it through setSymbol.
        Symbol symbol = new Symbol();
        symbol.dec = 3;
        // Mode 0 renders the buy side and mode 1 the sell side of the same symbol.
        mBuyAdapter = new DepthAdapter(0, symbol);
        mSellAdapter = new DepthAdapter(1, symbol);
        mBuyViews.setAdapter(mBuyAdapter);
        mSellViews.setAdapter(mSellAdapter);

        // One listener serves both lists: the tapped price goes into the price box, which fires
        // the price watcher and schedules a capacity query, and the stored volume is applied when
        // that query returns.
        mBuyAdapter.listener = mSellAdapter.listener = new OnDepthClickListener() {
            @Override
            public void onDepthClick(String price, String volume) {
                if(!TextUtils.isEmpty(price)){
                    mPriceEdit.setText(price);
                    // Volume text is an int rendered by DepthAdapter, or empty when no symbol is
                    // bound, so empty maps to 0, meaning nothing pending.
                    mSelectBuySellAmount = TextUtils.isEmpty(volume)? 0: Integer.parseInt(volume);
                }
            }
        };

        String buyText = getString(R.string.hk_buy_level2);
        String buyNowText = getString(R.string.hk_buy_level2_now);
        mBuyLevel2View.setText(buyText + "\n" + buyNowText);
        // "-" stands for an unknown quota until the quota callback supplies a number.
        mRemainCountView.setText("-");

        // Runs when a search result is chosen; unlike the quota callback, any market other than SH
        // or SZ always gets the ELO trade type here.
        mQuotationAdapter = new StockSearchPanel(this, new NextStepCallback() {
            @Override
            public void nextStep(Object object,int s, String msg) {
                Symbol symbol = (Symbol) object;
                if(Stocks.isSHMarket(symbol.market) || Stocks.isSZMarket(symbol.market)){
                    tvCurrency.setText(Tools.get().getString(getContext(), R.string.trade_currency_cny));
                    mTradeTypeName = Tools.get().getString(getContext(), R.string.trade_order_type_A);
                }else{
                    tvCurrency.setText(Tools.get().getString(getContext(), R.string.trade_currency_hkd));
                    mTradeTypeName = Tools.get().getString(getContext(), R.string.trade_order_type_ELO);
                }
                onSymbolChanged(symbol);

            }
        });

        mQuotationAdapter.searcher = mPresenter;
        mQuotationAdapter.panelCallback = new StockSearchPanel.SearchPanelCallback() {
            @Override
            public void onSearchStart() {
                // Without a level-2 subscription the depth area is hidden while the dropdown is in
                // use.
                if(!SubscribeUtils.isLevel2()){
                    mQuoteBuySellLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onDismiss() {
                // Posting delays the focus move until the current event is handled; giving focus
                // to the update-time view takes it away from the code box.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mOrderCodeEdit.clearFocus();
                        mUpdateTimeView.setFocusableInTouchMode(true);
                        mUpdateTimeView.requestFocus();
                    }
                });

            }

            @Override
            public void onFocusChanged(boolean hasFocus) {
                // The hint colour changes only while the hint shows a stock (code and name), not
                // while it shows the input prompt: black when unfocused, grey when focused.
                if (!mOrderCodeEdit.getHint().toString().equals(getString(R.string.trade_search_input_stock_code))){
                    if (!hasFocus){
                        mOrderCodeEdit.setHintTextColor(getResources().getColor(R.color.black));
                    } else {
                        mOrderCodeEdit.setHintTextColor(Color.parseColor("#a3a3a3"));
                    }
                }
            }
        };

        mQuotationAdapter.priceText = mCurrentPrice;
        mQuotationAdapter.changeText = mZd;
        mQuotationAdapter.changePctText = mZdf;
        mQuotationAdapter.buyPriceText = mBuyPrice;
        // No volume views are attached for the best bid and ask, only prices.
        mQuotationAdapter.buyVolumeText = null;
        mQuotationAdapter.sellPriceText = mSellPrice;
        mQuotationAdapter.sellVolumeText = null;
        mQuotationAdapter.trendIcon = mImg;
        mQuotationAdapter.symbolListener = this;

        mSubmitAdapter = new OrderSubmitter(this);
        // ELO is the starting trade type until a symbol's market chooses otherwise.
        mTradeTypeName = Tools.get().getString(getContext(), R.string.trade_order_type_ELO);
        String sureText = Tools.get().getString(getContext(), R.string.trade_sure);

        mBuyTextView = root.findViewById(R.id.order_buy);
        mSellTextView = root.findViewById(R.id.order_sell);

        // The gradient needs the measured width, which is 0 before layout, so it is built after a
        // 500 ms delay and shared by both direction labels.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int beginColor = Color.parseColor("#E9323E");
                int endColor = Color.parseColor("#FA3D41");
                float viewWidth = mBuyTextView.getMeasuredWidth();
                float textWidth = mBuyTextView.getPaint().measureText(mBuyTextView.getText().toString());
                // The gradient spans only the centred text: a 200 px view holding 80 px of text
                // runs from x = 60 to x = 140.
                float mPaintInitStartPointX = (viewWidth - textWidth) / 2;
                float mPaintInitEndPointX = (viewWidth + textWidth) / 2;
                LinearGradient mLinearBgGradientSelect = new LinearGradient(
                        mPaintInitStartPointX,
                        0,
                        mPaintInitEndPointX,
                        0,
                        new int[]{beginColor, endColor},
                        new float[]{0, 1},
                        Shader.TileMode.CLAMP);
                mBuyTextView.setShader(mLinearBgGradientSelect);
                mSellTextView.setShader(mLinearBgGradientSelect);
            }
        }, 500);

        mBuyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the ratio choice and resetting the amount to one lot stops an amount
                // meant for the other side from carrying over.
                mAmountSelectGroup.clearCheck();
                setLotSize();
                checkOrderBS(R.id.order_buy);
                mQuotationAdapter.hideDropdown();
                if (!isBuy) {
                    queryCanBuyTask();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mSellTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAmountSelectGroup.clearCheck();
                setLotSize();
                checkOrderBS(R.id.order_sell);
                mQuotationAdapter.hideDropdown();
                if (isBuy) {
                    queryCanBuyTask();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The first label assumes the buy side; checkOrderBS rewrites it when a direction is set.
        mSubmitBtn.setText(sureText + "(" + mBuyTextView.getText().toString() + ")");

        mOrderCodeEdit = root.findViewById(R.id.order_code);
        mSearchBtn = root.findViewById(R.id.order_search);
        mQuotationAdapter.searchInput = mOrderCodeEdit;
        // The search button may be absent from the layout, so its listener is only set when it
        // exists.
        if (mSearchBtn != null) {
            mSearchBtn.setOnClickListener(new SearchClickListener(mQuotationAdapter));
        }
        if (mQuotationAdapter.searchInput != null) {
            mQuotationAdapter.searchInput.addTextChangedListener(new SearchTextWatcher(mQuotationAdapter));
            mQuotationAdapter.searchInput.setOnFocusChangeListener(new SearchFocusListener(mQuotationAdapter));
        }

        RecyclerView listView = root.findViewById(R.id.rv_search_result);
        listView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The panel shows and hides this container and fills the list inside it with search
        // results.
        mQuotationAdapter.dropdownView = mSearchResultView;
        mQuotationAdapter.resultList = listView;

        mPriceUnitView = root.findViewById(R.id.order_price_unit);
        mAmountUnitView = root.findViewById(R.id.order_amount_unit);
        mTradeTypeView = root.findViewById(R.id.order_trade_type);
        mPriceEdit = root.findViewById(R.id.order_price_edit);
        mAmountEdit = root.findViewById(R.id.order_amount_edit);
        mPriceAddBtn = root.findViewById(R.id.order_price_add);
        mPriceReduceBtn = root.findViewById(R.id.order_price_reduce);
        mAmountAddBtn = root.findViewById(R.id.order_amount_add);
        mAmountReduceBtn = root.findViewById(R.id.order_amount_reduce);

        mPriceAddBtn.setOnClickListener(this);
        mPriceReduceBtn.setOnClickListener(this);
        mAmountAddBtn.setOnClickListener(this);
        mAmountReduceBtn.setOnClickListener(this);
        mShowQuoteView.setOnClickListener(this);
        // Tapping the main container closes the search dropdown.
        root.findViewById(R.id.fl_main_container).setOnClickListener(this);

        mAmountSelectGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Picking a ratio closes the dropdown and rewrites the amount from the last
                // capacity.
                mSearchResultView.setVisibility(View.GONE);
                updateAmount(checkedId);
                SensorsDataAutoTrackHelper.trackRadioGroup(group,checkedId);
            }
        });
        // The unit shows a placeholder until onSymbolChanged fills in the lot size.
        mAmountUnitView.setText(String.format(getString(R.string.stock_amount_unit), getString(R.string.none2)));

        mPriceEdit.clearFocus();
        mAmountEdit.clearFocus();
        mOrderCodeEdit.clearFocus();

        // Repeats the four stepper listeners set above and also wires the trade type, the submit
        // button, the IME action and the price watcher.
        setClickListener();
        // Picking another account refreshes the label and the capacity for the new account.
        mManager = new AccountSelector(getContext(), mAccountView, new AccountSelector.AccountSelectListener() {
            @Override
            public void onSelectAccountItem(String item, int idx) {
                onAccountRefresh();
            }
        });

        mLoginStausReceiver = BroadcastRegister.registerLocal(getContext(), new BroadcastRegister.Callback() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Being kicked off quotes or logging in can change the subscription level, which
                // decides whether the depth area is shown.
                if("kick_quote_offline".equals(action) || "login.success".equals(action)){
                    checkUserSubscription();
                }
            }
        }, "kick_quote_offline", "login.success");

    }

    private void onAccountRefresh(){
        // After the account text changes, the capacity is only queried when a stock with a code is
        // bound; the panel is then told the current side with a true flag.
        mManager.refreshAccountText();

        if(getStock() != null && !TextUtils.isEmpty(getStock().code)){
            queryCanBuyTask();
        }
        mQuotationAdapter.onDirectionChanged(getBSType(), true);
    }

    /**
     * Mode 1 takes priority over direction, giving "sure" plus the modify label, otherwise "sure"
     * plus the buy or sell label text, e.g. "sure(buy)".
     */
    private String getSubmitString(boolean isBuy){
        String result = Tools.get().getString(getContext(), R.string.trade_sure);
        String string = "";
        if(entrustMode == 1){
            string = Tools.get().getString(getContext(), R.string.trade_modify_order2);
            result += "(" + string + ")";
        }else if(isBuy){
            string = mBuyTextView.getText().toString();
            result += "(" + string + ")";
        }else{
            string = mSellTextView.getText().toString();
            result += "(" + string + ")";
        }
        return result;
    }

    @Override
    protected void initViewData(Bundle bundle) {
        // Without arguments neither a symbol nor a direction is set here, and only the
        // subscription check runs.
        if (bundle != null) {
            Serializable object = bundle.getSerializable("object");
            // "arg" carries the direction, defaulting to buy, and "type" the entrust mode,
            // defaulting to 0.
            String direction = bundle.getString("arg", "B");
            int type = bundle.getInt("type", 0);
            if(object != null){
                onEntrustChanged(null,object,direction,type);
            }else{
                // With no object passed, a fixed default symbol is bound so the form has a stock
                // to show.
                Symbol symbol = new Symbol();
                symbol.market = 2002;
                symbol.code = "00001";
                symbol.dec = 3;
                mQuotationAdapter.bindSymbol(symbol);
            }

            // Direction is applied after the symbol so the price shown is the panel's price for
            // that side.
            checkOrderBS("S".equals(direction)? R.id.order_sell:R.id.order_buy);
        }

        checkUserSubscription();
    }

    private void setInputPriceBy(){
        if(mQuotationAdapter != null){
            // The displayed trade type name is mapped back to its key; key "d" forces a price of
            // 0.
            String tradeType = Tools.get().getTradeTypeValue(getContext(), mTradeTypeView.getText().toString());

            String priceStr = mQuotationAdapter.getDisplayPrice(getBSType());
            if("d".equals(tradeType)){
                mPriceEdit.setText("0");
            }else{
                // An empty panel price leaves whatever price was already typed.
                if(!TextUtils.isEmpty(priceStr)){
                    mPriceEdit.setText(priceStr);
                }
            }
        }
    }


    private void onSymbolChanged(Symbol symbol){

        // The typed search text is cleared and the stock is shown in the hint as "code(name)" in
        // black.
        mOrderCodeEdit.setText("");
        String stockName = symbol.name;
        mOrderCodeEdit.setHint(symbol.code + "("+stockName+")");
        mOrderCodeEdit.setHintTextColor(getResources().getColor(R.color.black));
        // The tick size is written into the price unit view as formatted text, and
        // getMinChangePrice later reads it back from there for the steppers and the submit check.
        mPriceUnitView.setText(QuoteUtils.getPrice(symbol.getMinChangePrice(), symbol.dec));
        mAmountUnitView.setText(String.format(getString(R.string.stock_amount_unit), String.valueOf(symbol.lotSize)));
        mDec = symbol.dec;
        mTradeTypeView.setText(mTradeTypeName);

        // In mode 1 the price and amount from the entrust are kept; other modes take the side's
        // display price, or 0 for trade type "d".
        if(entrustMode != 1){
            String tradeType = Tools.get().getTradeTypeValue(getContext(), mTradeTypeView.getText().toString());
            mPriceEdit.setText("d".equals(tradeType)? "0":mQuotationAdapter.getDisplayPrice(getBSType()));
            // The amount resets to one lot for plain orders and any buy; a mode 2 sell keeps the
            // holding amount set in onEntrustChanged.
            if(entrustMode == 0 || isBuy){
                mAmountEdit.setText(String.valueOf(symbol.lotSize));
            }
        }

        updateSymbol(symbol);
    }

    /**
     * Splits total volume into buy and sell shares for the bar and the two percentages, then hands
     * the symbol to both depth lists and shows its time.
     */
    private void updateSymbol(Symbol symbol){
        // Buy volume is whatever is not sell volume: total 1000 with 400 sold gives 600 bought, so
        // 60% and 40%.
        double buyVolume = symbol.volume - symbol.sellVolume;
        double sellVolume = symbol.sellVolume;
        // With zero total volume the bar and percentages keep their previous values.
        if(symbol.volume != 0){
            double buyRate = buyVolume * 100 / symbol.volume;
            // NaN only comes from NaN volumes here; the buy share then falls back to 50.
            if(Double.isNaN(buyRate)){
                buyRate = 50D;
            }
            double sellRate = sellVolume * 100 / symbol.volume;
            if(Double.isNaN(sellRate)){
                // As buyRate is never NaN after the fallback above, a NaN sell share becomes 100
                // minus the buy share.
                sellRate = !Double.isNaN(buyRate)? 100 - buyRate: 50D;
            }

            // The bar takes truncated ints, so 33.7% becomes 33 while the text shows two decimals.
            mPlView.setProportion((int) buyRate, 0, (int) sellRate);
            mBuyRateView.setText(NumberUtils.format2(buyRate,2,true) + "%");
            mSellRateView.setText(NumberUtils.format2(sellRate,2,true) + "%");
        }

        mBuyAdapter.setSymbol(symbol);
        mSellAdapter.setSymbol(symbol);

        if(!TextUtils.isEmpty(symbol.time)){
            // The time is converted to local time with the date and the clock on separate lines.
            String time = DateTimeUtils.getLocalTime(symbol.time, "yyyy-MM-dd\nHH:mm:ss");
            mUpdateTimeView.setText(time);
        }
    }

    @Override
    protected void onFragmentShown(boolean autoTrade) {
        // Re-applies the enabled state for the current mode whenever the fragment is shown.
        setState(entrustMode);
    }

    @Override
    protected void onFragmentHidden(boolean autoTrade) {
        // Hiding the fragment drops any mode 1 or 2 state and returns to a plain buy.
        if(mQuotationAdapter != null){
            resetEntrustMode();
        }
    }

    /**
     * Returns to a plain buy with the "e" trade type, the buy-side display price and one lot.
     */
    private void resetEntrustMode(){
        entrustMode = 0;
        // setState(0) also clears mEntrustInfo.
        setState(0);
        checkOrderBS(R.id.order_buy);
        // SH and SZ get the A-share type and CNY; other markets get HKD and switch to ELO only
        // when the exchange type is "K", otherwise keeping the current type name.
        if(getStock() != null && (Stocks.isSHMarket(getStock().market) || Stocks.isSZMarket(getStock().market))){
            mTradeTypeName = Tools.get().getString(getContext(), R.string.trade_order_type_A);
            tvCurrency.setText(Tools.get().getString(getContext(), R.string.trade_currency_cny));
        }else{
            if ("K".equals(getExchangeType())) {
                mTradeTypeName = Tools.get().getString(getContext(), R.string.trade_order_type_ELO);
            }
            tvCurrency.setText(Tools.get().getString(getContext(), R.string.trade_currency_hkd));
        }

        mTradeTypeView.setText(mTradeTypeName);
        setStateBy("e");

        // The buy price is used because checkOrderBS has just set the buy side.
        String text = mQuotationAdapter.getDisplayPrice("B");
        mPriceEdit.setText(text);
        mAmountEdit.setText(mQuotationAdapter.getLotSizeText());
    }


    private void setClickListener(){
        // The four stepper listeners are set again here, and the trade type and submit button are
        // added.
        mPriceAddBtn.setOnClickListener(this);
        mPriceReduceBtn.setOnClickListener(this);
        mAmountAddBtn.setOnClickListener(this);
        mAmountReduceBtn.setOnClickListener(this);
        mTradeTypeView.setOnClickListener(this);
        mSubmitBtn.setOnClickListener(this);

        mOrderCodeEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both the "next" action and an unspecified action send a click to the price box;
                // returning false lets the default action run as well.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    mPriceEdit.performClick();
                }
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    mPriceEdit.performClick();
                }
                return false;
            }
        });
        mPriceEdit.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Only non-empty prices trigger a query; the task itself ignores a lone ".".
                if (!TextUtils.isEmpty(s.toString())){
                    queryCanBuyTask();
                }
            }
        });
    }

    /**
     * Turns the ratio button into an amount from the last capacity, rounding down to whole lots
     * except for "all".
     */
    private void updateAmount(int selectId){
        if(mCanBuyAmount == 0){
            return;
        }
        String amountText = mQuotationAdapter.getLotSizeText();
        // An empty lot size counts as 1 share; a lot size of 0 returns early, which avoids
        // dividing by zero.
        int count = TextUtils.isEmpty(amountText)? 1: Integer.parseInt(amountText);
        if(count == 0){
            return;
        }
        // With capacity 2350 and lot 100, wantCount is 23: all gives 2350, half 11×100 = 1100, one
        // third 7×100 = 700, a quarter 5×100 = 500.
        int wantNumber = mCanBuyAmount;
        int wantCount = wantNumber / count;
        if(selectId == R.id.rb_number_all){
            mAmountEdit.setText(String.valueOf(wantNumber));
        }else if(selectId == R.id.rb_number_half){
            mAmountEdit.setText(String.valueOf(wantCount / 2 * count));
        }else if(selectId == R.id.rb_number_one_third){
            mAmountEdit.setText(String.valueOf(wantCount / 3 * count));
        }else if(selectId == R.id.rb_number_quarter){
            mAmountEdit.setText(String.valueOf(wantCount / 4 * count));
        }
    }

    /**
     * Debounces the capacity query: each call cancels the pending run and schedules a new one 200
     * ms later, so fast typing sends one request.
     */
    private void queryCanBuyTask(){
        mHandler.removeCallbacks(queryCanBuyTask);
        mHandler.postDelayed(queryCanBuyTask, 200);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.fl_main_container){
            mSearchResultView.setVisibility(View.GONE);
        }else if (id == R.id.order_ok){
            // Submitting needs a bound symbol; without one the user is asked for a stock code.
            if(getStock() == null){
                toast(R.string.trade_search_input_stock_code);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            submit();
        }else if(id == R.id.order_trade_type){
            if(getContext() != null){
                // Exchange types "v" and "t" use the A-market list of trade types; others use the
                // general list.
                String[] types = getContext().getResources().getStringArray(R.array.trade_order_types);
                if("v".equals(getExchangeType()) || "t".equals(getExchangeType())){
                    types = getContext().getResources().getStringArray(R.array.trade_order_types_a_market);
                }

                // The popup marks the current type, or the first entry when none is set.
                String defType = TextUtils.isEmpty(mTradeTypeName)? types[0]: mTradeTypeName;
                Tools.get().showPopupWindow((View) mTradeTypeView.getParent(), types, defType, new ITool.OnItemSelectedListener(){
                    @Override
                    public void onItemClicked(View view, String text) {
                        mTradeTypeName = text;
                        mTradeTypeView.setText(text);
                        String tradeTypeStr = Tools.get().getTradeTypeValue(getContext(), text);
                        // Picking "d" locks the price at 0; other types unlock it and load the
                        // side's display price.
                        setStateBy(tradeTypeStr);
                        mPriceEdit.setText("d".equals(tradeTypeStr)? "0":mQuotationAdapter.getDisplayPrice(getBSType()));
                    }
                    @Override
                    public void onDismiss() {

                    }

                });
            }
        }else if (id == R.id.order_price_add){
            changePriceBy(true);
        }else if (id == R.id.order_price_reduce){
            changePriceBy(false);
        }else if (id == R.id.order_amount_add){
            changeAmountBy(true);
        }else if (id == R.id.order_amount_reduce){
            changeAmountBy(false);
        }else if(id == R.id.tv_show_quote){
            // Without a stock with a code the user is asked for one; with one nothing further
            // happens here.
            Symbol stock = getStock();
            if(stock == null || TextUtils.isEmpty(stock.code)){
                toast(R.string.trade_search_input_stock_code);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Checks code, price, amount and tick size in that order, showing the first failure as a
     * toast, and only then builds the confirmation text.
     */
    private void submit() {
        OrderSubmitter submitter = mSubmitAdapter;
        TradeOrderFragment fragment = submitter.fragment;
        double priceNum = Tools.get().toDouble(fragment.getInputPrice());
        double priceChange = fragment.getMinChangePrice();
        // The amount is truncated to whole shares, so "150.9" counts as 150.
        long amountNum = (long) Tools.get().toDouble(fragment.getInputAmount());
        // prices are scaled to integers so the tick size can be checked with a remainder
        long priceNum2 = Math.round(priceNum * 100000L);
        // Rounding rather than casting absorbs binary floating error that could leave a scaled
        // price one unit off and fail the remainder test.
        long priceChange2 = Math.round(priceChange * 100000L);
        // Trade type "d" sends a price of 0, so it skips both the positive-price check and the
        // tick check.
        boolean mExtremePrice = "d".equals(submitter.resolveTradeType());
        boolean canNext = false;
        if(TextUtils.isEmpty(fragment.getStock().code)){
            fragment.toast(R.string.trade_search_input_stock_code);
        }else if(priceNum <= 0 && !mExtremePrice){
            fragment.toast(R.string.trade_input_price_tip);
        }else if(amountNum <= 0){
            fragment.toast(R.string.trade_input_amount_tip);
        }else if(priceChange2 != 0){
            long remainder = priceNum2 % priceChange2;
            if(remainder != 0 && !mExtremePrice){
                LogUtils.debug("submit", "" + remainder);
                fragment.toast(R.string.trade_input_right_price_tip);
            }else{
                canNext = true;
            }
        }else{
            canNext = true;
        }

        if(canNext){
            TradeOrderFragment target = submitter.fragment;
            // The confirmation lists code, side, price, amount and trade type, one per line
            // separated by "\r\n".
            String orderInfo = submitter.getString(R.string.trade_order_code_title) + target.getStock().code + "\r\n";
            orderInfo += submitter.getString(R.string.trade_order_bs_title) + Tools.get().getBSString(submitter.context, target.getBSType()) + "\r\n";
            orderInfo += submitter.getString(R.string.trade_order_price_title) + target.getInputPrice() + "\r\n";
            orderInfo += submitter.getString(R.string.trade_order_amount_title) + target.getInputAmount() + "\r\n";
            orderInfo += submitter.getString(R.string.trade_order_type_title) + target.getTradeTypeName();

            // The dialog's confirm step, OrderConfirmedStep, receives the submitter, and the
            // button shows the current submit label.
            Tools.get().showConfirmDialog(submitter.context, orderInfo, submitter.getString(R.string.trade_order_title_tip),
                    target.getSubmitString(), new OrderSubmitter.OrderConfirmedStep(submitter));
        }
    }

    void onSubmitCallback(final Result2 result){
        // Results are handled on the fragment's post queue so the toasts and navigation run on the
        // UI side.
        post(new Runnable() {
            @Override
            public void run() {
                // Mode 1 always shows the server message and closes the screen only when the code
                // is 0.
                if(entrustMode == 1){
                    toast(result.message);
                    if(result.code == 0 && getActivity() != null){
                        getActivity().finish();
                    }
                }else{
                    if (result.code == 0) {
                        if(getActivity() == null){
                            return;
                        }
                        // On success the message is shown after the entrust number label, then the
                        // entrust list is selected, the screen is closed and "trade_order.done" is
                        // broadcast locally.
                        String entrustNo = getString(R.string.trade_entrust_no);
                        toast(entrustNo + "："+result.message);

                        if(mCallback != null){
                            mCallback.onFragmentChanged(TradeEntrustFragment.class);
                        }

                        if(TradeAccountCache.isOrderAddOptional()){
                            orderAddOptional();
                        }

                        getActivity().finish();
                        AppUtil.sendLocalBroadcast(getContext(), new Intent("trade_order.done"));
                    } else {
                        toast(result.message);
                    }
                }
            }
        });
    }


    private void orderAddOptional(){

    }


    /**
     * Steps the price by one tick and formats it with mDec decimals; a result at or below 0 is
     * replaced by one tick, so 0.03 minus 0.05 becomes 0.05.
     */
    private void changePriceBy(boolean addition){
        double change = getMinChangePrice();
        double price = Tools.get().toDouble(getInputPrice());
        if(addition){
            price += change;
        }else{
            price -= change;
        }
        if (price <= 0){
            price = change;
        }
        mPriceEdit.setText(QuoteUtils.getPrice(price, mDec));
    }
    /**
     * Steps the amount by one lot; a result at or below 0 becomes one lot, so 300 minus 500
     * becomes 500.
     */
    private void changeAmountBy(boolean incrementOrDecrement){
        long amountUnit = getAmountUnit();
        long amount = (long) Tools.get().toDouble(getInputAmount());
        if(incrementOrDecrement){
            amount += amountUnit;
        }else{
            amount -= amountUnit;
        }
        if (amount <= 0){
            amount = amountUnit;
        }
        mAmountEdit.setText(String.valueOf(amount));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any positive request code with RESULT_OK is accepted, and the stock is read from the
        // "object" extra.
        if(requestCode > 0 && resultCode == Activity.RESULT_OK){
            if(data != null){
                BaseStock stock = (BaseStock) data.getSerializableExtra("object");
                if(stock != null){
                    Symbol symbol = new Symbol();
                    // Only the BaseStock fields are copied into a new Symbol before it is bound to
                    // the panel.
                    symbol.copyOnly(stock);
                    mQuotationAdapter.bindSymbol(symbol);

                    if(Stocks.isSHMarket(getStock().market) || Stocks.isSZMarket(getStock().market)){
                        mTradeTypeName = Tools.get().getString(getContext(), R.string.trade_order_type_A);
                        tvCurrency.setText(Tools.get().getString(getContext(), R.string.trade_currency_cny));
                    }else {
                        mTradeTypeName = Tools.get().getString(getContext(), R.string.trade_order_type_ELO);
                        tvCurrency.setText(Tools.get().getString(getContext(), R.string.trade_currency_hkd));
                    }
                    mOrderCodeEdit.setText("");
                    // The hint uses the stock's tradeCode, not the symbol code that
                    // onSymbolChanged shows.
                    mOrderCodeEdit.setHint(stock.tradeCode + "("+stock.name+")");
                }
            }
        }
    }

    public void onEntrustChanged(TradeBaseFragment fragment,Object stock,String flag,int type){
        // The mode is stored first so that checkOrderBS and setState build the submit label and
        // enabled state for it.
        entrustMode = type;
        checkOrderBS("S".equals(flag)? R.id.order_sell:R.id.order_buy);
        setState(type);
        // The unit views are blanked until a symbol with a tick and a lot size arrives.
        mPriceUnitView.setText(R.string.none2);
        mAmountUnitView.setText(String.format(getString(R.string.stock_amount_unit), getString(R.string.none2)));

        if(type == 1 && stock != null && stock instanceof EntrustInfo2){
            EntrustInfo2 entrust = (EntrustInfo2) stock;
            // A market of -1 means unknown, so every HK market from Tools is searched for the
            // code.
            int[] markets = entrust.market != -1? new int[]{entrust.market}:Tools.get().getHKMarkets(getContext());
            mQuotationAdapter.searchStock(entrust.stockCode, markets);
            // The trade type name comes from the entrust's property key, and setStateBy with that
            // key locks the price when it is "d".
            mTradeTypeName = Tools.get().getTradeTypeName(getContext(), entrust.entrustProp);
            mTradeTypeView.setText(mTradeTypeName);
            if(Stocks.isSHMarket(entrust.market) || Stocks.isSZMarket(entrust.market)){
                tvCurrency.setText(Tools.get().getString(getContext(), R.string.trade_currency_cny));
            }else {
                tvCurrency.setText(Tools.get().getString(getContext(), R.string.trade_currency_hkd));
            }
            // The entrust price is shown with 3 decimals and the amount truncated to a whole
            // number.
            mPriceEdit.setText(NumberUtils.format(entrust.entrustPrice, 3, true));
            mAmountEdit.setText(String.valueOf((long)entrust.entrustAmount));
            setStateBy(entrust.entrustProp);
            mEntrustInfo = entrust;

        }else if (type == 2 && stock != null && stock instanceof FundDetailItem){
            FundDetailItem item = (FundDetailItem) stock;
            int[] markets = item.market != -1? new int[]{item.market}:Tools.get().getHKMarkets(getContext());
            mQuotationAdapter.searchStock(item.stockCode, markets);

            if(Stocks.isSHMarket(item.market) || Stocks.isSZMarket(item.market)){
                mTradeTypeName = Tools.get().getString(getContext(), R.string.trade_order_type_A);
                tvCurrency.setText(Tools.get().getString(getContext(), R.string.trade_currency_cny));
            }else {
                mTradeTypeName = Tools.get().getString(getContext(), R.string.trade_order_type_ELO);
                tvCurrency.setText(Tools.get().getString(getContext(), R.string.trade_currency_hkd));
            }

            mTradeTypeView.setText(mTradeTypeName);
            setStateBy("e");

            // A sell from a holding pre-fills the whole current amount; a buy leaves the amount
            // alone.
            if("S".equals(flag)){
                mAmountEdit.setText(String.valueOf((long) item.currentAmount));
            }

            mEntrustInfo = null;
        }else{
            // Any other case treats the object as a BaseStock; in practice this is mode 0, or a
            // mode 1 or 2 whose object has a different type.
            BaseStock baseStock = (BaseStock) stock;
            Symbol symbol = new Symbol();
            symbol.copyOnly(baseStock);
            mQuotationAdapter.bindSymbol(symbol);
            if(Stocks.isSHMarket(getStock().market) || Stocks.isSZMarket(getStock().market)){
                mTradeTypeName = Tools.get().getString(getContext(), R.string.trade_order_type_A);
                tvCurrency.setText(Tools.get().getString(getContext(), R.string.trade_currency_cny));
            }else {
                mTradeTypeName = Tools.get().getString(getContext(), R.string.trade_order_type_ELO);
                tvCurrency.setText(Tools.get().getString(getContext(), R.string.trade_currency_hkd));
            }

            mTradeTypeView.setText(mTradeTypeName);
            setStateBy("e");
            mEntrustInfo = null;
        }
    }

    private void setLotSize(){
        // Without a panel or a lot size the amount box is left as it is.
        String lotSizeStr = mQuotationAdapter != null?mQuotationAdapter.getLotSizeText():"";
        if(!TextUtils.isEmpty(lotSizeStr)){
            mAmountEdit.setText(lotSizeStr);
        }
    }

    private void checkOrderBS(int checkId){
        // isBuy is set first because the submit label, the price and the panel's side all read it.
        isBuy = checkId == R.id.order_buy;

        mSubmitBtn.setText(getSubmitString(isBuy));
        setInputPriceBy();
        changeOrderBSUI(isBuy);
        mQuotationAdapter.onDirectionChanged(isBuy? "B":"S", false);
    }

    private void changeOrderBSUI(boolean isBuy){
        if(isBuy){
            mBuyTextView.setTextColor(Color.parseColor("#FA3D41"));
            mSellTextView.setTextColor(Color.parseColor("#3E3E3E"));
            mBuyTextView.setUnderlineVisible(true);
            mSellTextView.setUnderlineVisible(false);
            // The capacity label resets to 0 for the new side until the next query answers.
            mCanBuyView.setText(String.format(getString(R.string.order_can_buy), "0"));
        }else{
            mSellTextView.setTextColor(Color.parseColor("#FA3D41"));
            mBuyTextView.setTextColor(Color.parseColor("#3E3E3E"));
            mSellTextView.setUnderlineVisible(true);
            mBuyTextView.setUnderlineVisible(false);
            mCanBuyView.setText(String.format(getString(R.string.order_can_sell), "0"));
        }
    }

    private void setState(int mode){
        // Mode 1 disables switching side, changing the stock or changing the trade type.
        if(mode == 1){
            mBuyTextView.setEnabled(false);
            mSellTextView.setEnabled(false);
            mOrderCodeEdit.setEnabled(false);
            mSearchBtn.setEnabled(false);
            mTradeTypeView.setEnabled(false);
            mSubmitBtn.setText(getSubmitString(isBuy));
        }else{
            mBuyTextView.setEnabled(true);
            mSellTextView.setEnabled(true);
            mOrderCodeEdit.setEnabled(true);
            mSearchBtn.setEnabled(true);
            mTradeTypeView.setEnabled(true);
            mSubmitBtn.setText(getSubmitString(isBuy));
            // Leaving mode 1 drops the entrust held for it.
            mEntrustInfo = null;
        }
    }

    private void setStateBy(String tradeKey){
        // Key "d" fixes the price at 0 and disables the price box and its steppers; any other key
        // enables them again.
        if ("d".equals(tradeKey)) {
            mPriceEdit.setText("0");
            mPriceAddBtn.setEnabled(false);
            mPriceReduceBtn.setEnabled(false);
            mPriceEdit.setEnabled(false);
            return;
        }
        mPriceAddBtn.setEnabled(true);
        mPriceReduceBtn.setEnabled(true);
        mPriceEdit.setEnabled(true);
    }


    public String getTradeTypeName(){
        return mTradeTypeName;
    }
    public String getInputPrice(){
        return mPriceEdit.getText().toString();
    }
    public String getInputAmount(){
        return mAmountEdit.getText().toString();

    }
    public double getMinChangePrice(){
        return Tools.get().toDouble(mPriceUnitView.getText().toString());
    }
    public long getAmountUnit(){
        // Returns 0 when there is no panel or no lot size text.
        if (mQuotationAdapter == null) {
            return 0;
        } else {
            long amount = 0;
            if(TextUtils.isEmpty(mQuotationAdapter.getLotSizeText())){
                return 0;
            } else {
                amount = Long.parseLong(mQuotationAdapter.getLotSizeText());
            }
            return amount;
        }
    }
    public Symbol getStock(){
        // The panel owns the current symbol; this fragment only reads it.
        return mQuotationAdapter.currentSymbol;
    }
    public String getBSType(){
        return isBuy?"B":"S";
    }
    public int getEntrustMode() {
        return entrustMode;
    }
    public EntrustInfo2 getEntrustInfo(){
        return mEntrustInfo;
    }
    public String getSubmitString(){
        return mSubmitBtn.getText().toString();
    }

    private void checkUserSubscription (){
        // Both branches hide the delayed-quote hint and the quota row; only the depth area depends
        // on level-2 access.
        boolean level2 = SubscribeUtils.isLevel2();
        if (level2) {
            mGuestQuoteHintView.setVisibility(View.GONE);
            mClickQuoteLayout.setVisibility(View.GONE);
            mQuoteBuySellLayout.setVisibility(View.VISIBLE);
        } else {
            mGuestQuoteHintView.setVisibility(View.GONE);
            mClickQuoteLayout.setVisibility(View.GONE);
            mQuoteBuySellLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUpdateSymbol(final Symbol symbol) {
        // Live updates are ignored once the fragment has no activity, and views are only changed
        // on the UI thread.
        if (symbol != null && getActivity() != null){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateSymbol(symbol);
                }
            });
        }
    }

    // maps the stock's market to the exchange type code sent to the trade server
    public String getExchangeType(){
        // With no symbol bound the type is "K".
        if(getStock() == null){
            return "K";
        }
        // Markets 1 and 2016 give "t", markets 1001, 2021 and 1008 give "v", and every other
        // market gives "K".
        int market = getStock().market;
        if(market != 1 && getStock().market != 2016){
            if(market != 1001 && getStock().market != 2021 && getStock().market != 1008){
                return "K";
            }
            return "v";
        }
        return "t";
    }

    /**
     * Receives the price and volume text of a tapped depth row, either of which may be empty.
     */
    public interface OnDepthClickListener {
        void onDepthClick(String price, String amount);
    }

    /**
     * Renders ten depth rows for one side of the bound symbol, mode 0 for bids and 1 for asks, and
     * reports taps through listener.
     */
    final class DepthAdapter extends RecyclerView.Adapter {

        OnDepthClickListener listener;
        private int mode = 0;
        private Symbol symbol;

        public DepthAdapter(int depth, Symbol s){
            mode = depth;
            symbol = s;
        }
        /**
         * A new symbol redraws every row, since all ten can change.
         */
        public final void setSymbol(Symbol sym){
            symbol = sym;
            notifyDataSetChanged();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View view = inflater.inflate(R.layout.fragment_market_stock_detail_teletext_tab1_item, viewGroup, false);
            return new DepthViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DepthViewHolder viewHolder = (DepthViewHolder)holder;
            // The texts are captured as finals per row so the click listener reports what this row
            // showed.
            final String priceText = symbol == null? "":(mode == 0? symbol.getBuyPrices()[position]:symbol.getSellPrices()[position]);
            final String volumeText = symbol == null? "": String.valueOf((int) symbol.getVolume(getContext(), mode == 0? "B":"S", position));
            final String brokerText = symbol == null? "": (mode == 0? symbol.getBuyVolumes(getContext())[position]:symbol.getSellVolumes(getContext())[position]);

            if(mode == 0){
                viewHolder.indexView.setText(String.valueOf(position + 1));
                viewHolder.indexView.setBackgroundColor(Color.parseColor("#3264FF"));
                if(symbol != null){
                    int color = symbol.getBuyColors(getContext())[position];
                    long broker = symbol.getBuyBrokers()[position];
                    // A "--" price is shown as zero formatted with the symbol's decimals, coloured
                    // as for a zero change.
                    viewHolder.priceView.setText(priceText.equals("--")? NumberUtils.format("0", symbol.dec, true):priceText);
                    viewHolder.priceView.setTextColor(priceText.equals("--")? BUtils.getColor(getContext(),0.0):color);
                    // The row shows the volume text with the broker number from the same position
                    // in brackets, such as "1.2k (3)".
                    viewHolder.volumeView.setText(brokerText + " (" + broker + ")");
                }
            }else{
                viewHolder.indexView.setText(String.valueOf(position + 1));
                viewHolder.indexView.setBackgroundColor(Color.parseColor("#FF9128"));
                if(symbol != null){
                    int color = symbol.getSellColors(getContext())[position];
                    long broker = symbol.getSellBrokers()[position];
                    viewHolder.priceView.setText("--".equals(priceText)? NumberUtils.format("0", symbol.dec, true):priceText);
                    viewHolder.priceView.setTextColor("--".equals(priceText)? BUtils.getColor(getContext(),0.0):color);
                    viewHolder.volumeView.setText(brokerText +" (" + broker + ")");
                }
            }
            // Text sizes are fitted after setting the text so long prices and volumes stay on one
            // line.
            UIUtils.autoFitTextSize(viewHolder.priceView);
            UIUtils.autoFitTextSize(viewHolder.volumeView);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onDepthClick(priceText,volumeText);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        @Override
        public final int getItemCount() {
            // Always ten rows, so each price, volume, colour and broker array read above must hold
            // at least ten entries.
            return 10;
        }

        /**
         * Holds the index, price and volume views of one depth row.
         */
        final class DepthViewHolder extends RecyclerView.ViewHolder {
            public TextView indexView;
            public TextView priceView;
            public TextView volumeView;

            DepthViewHolder(View itemView) {
                super(itemView);
                indexView = itemView.findViewById(R.id.mark_id);
                priceView = itemView.findViewById(R.id.price_id);
                volumeView = itemView.findViewById(R.id.volume_id);
            }
        }
    }
}
