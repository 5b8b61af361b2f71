/*
 * Shows the detail page for one stock. It binds the price, change and percent views and embeds a
 * basic-quotation child fragment and a broker child fragment, both built from one argument bundle.
 * Pushed ticks, quotes and broker sets go to those children, and pushes that match this stock are
 * merged into mStock before the price views are redrawn. Two local broadcasts switch the Stock
 * Connect, put-option and warrant flag views. The boolean fields keep that state, so a broadcast
 * that arrives before initLayout still shows up when the views are built.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.QuoteContract;
import com.telrerel.yxg.callback.SymbolUpdateCallback;
import com.telrerel.yxg.finance.PushCallbacks.PushListener;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.utils.market.BroadcastRegister;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.view.fragment.market.quotation.AbsCommonStockFragment;
import com.telrerel.yxg.view.widget.market.StockPriceBinder;

import java.util.List;

/**
 * 图文详情,包含：基本面、最新成交，经济商组成
 */
public class TeletextPagerFragment extends AbsCommonStockFragment implements
        SymbolUpdateCallback, PushListener, BroadcastRegister.Callback {

    private final static String TAG = "TeletextPagerFragment:";

    /**
     * Created in initLayout, and initData and the push handlers call updateStock on it without a
     * null check, so they rely on initLayout having run first.
     */
    private StockPriceBinder mStockHelper;
    /**
     * 基本面和最新成交
     */
    private BasicQuotationFragment mBasicQuotationFragment;
    /**
     * 经纪商
     */
    private BusinessBrokerFragment mBusinessBrokerFragment;

    /**
     * These view fields stay null until initLayout assigns them, which is why onReceive checks
     * each one before touching it.
     */
    private View mWarrantFlag;//涡轮标识
    private View mHSHKFlag;//沪港通标识
    private View mOptionFlag;//沽权证标识

    /**
     * Written by onReceive and read by initLayout, so flag state can arrive before or after the
     * views exist; all three start hidden.
     */
    private boolean showHSHKFlag = false;//沪港通标识
    private boolean showOptionFlag = false;//沽权证标识
    private boolean showWarrantFlag = false;//涡轮标识

    /**
     * Set only when the host context implements QuoteContract.PushListener, otherwise null, and
     * updateSymbol checks for null before calling it.
     */
    private QuoteContract.PushListener mPushTriggerListener;

    private BroadcastRegister mRegister;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Subscribes to the two local actions that onReceive handles, and keeps the returned
        // register so onDetach can undo the subscription.
        mRegister = BroadcastRegister.registerLocal(context,
                this,
                "action.CHECK_WARRANT_OPTION_STATE",
                "action.CHECK_HSHK_STATE");
        // The cast throws ClassCastException when the host does not implement the interface, and
        // catching it leaves the listener null instead of failing the attach.
        try {
            mPushTriggerListener = (QuoteContract.PushListener) context;
        } catch (Exception e) {
            mPushTriggerListener = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the registration in onAttach, so no flag broadcast reaches the fragment after
        // it is detached.
        mRegister.unregisterLocal();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_market_teletext;
    }

    @Override
    public void initLayout(View rootView) {
        mStockHelper = new StockPriceBinder(mActivity,
                rootView.findViewById(R.id.price_id),
                rootView.findViewById(R.id.stock_change_id),
                rootView.findViewById(R.id.stock_change_pct_id));

        // Both children get the same bundle, so they share the position, the stock and the
        // load-on-create flag.
        Bundle bundle = createBundle();
        mBasicQuotationFragment = new BasicQuotationFragment();
        mBusinessBrokerFragment = new BusinessBrokerFragment();
        mBasicQuotationFragment.setArguments(bundle);
        mBusinessBrokerFragment.setArguments(bundle);
        // commitAllowingStateLoss lets the children be added even after state has been saved, but
        // the transaction is then not kept in that saved state.
        getChildFragmentManager()
                .beginTransaction()
                .add(R.id.basic_quotation_layout_id, mBasicQuotationFragment, "Basic")
                .add(R.id.business_broker_layout_id, mBusinessBrokerFragment, "Broker")
                .commitAllowingStateLoss();
        View hshkFlag = rootView.findViewById(R.id.hshk_id);
        View optionFlag = rootView.findViewById(R.id.put_option_id);
        View warrantFlag = rootView.findViewById(R.id.warrant_id);
        View optionalFlag = rootView.findViewById(R.id.optional_id);
        View warningFlag = rootView.findViewById(R.id.warning_id);

        // Only these three views are stored because onReceive toggles them later, while the
        // optional and warning views change only here.
        mHSHKFlag = hshkFlag;
        mWarrantFlag = warrantFlag;
        mOptionFlag = optionFlag;

        // For a warrant market id the three flags are hidden and the optional and warning views
        // are shown, and onReceive ignores flag broadcasts for it. Otherwise each flag follows its
        // stored boolean.
        if (Stocks.isWarrant(mStock.marketId)) {
            hshkFlag.setVisibility(View.GONE);
            optionFlag.setVisibility(View.GONE);
            warrantFlag.setVisibility(View.GONE);
            optionalFlag.setVisibility(View.VISIBLE);
            warningFlag.setVisibility(View.VISIBLE);
        } else {
            optionFlag.setVisibility(showOptionFlag ? View.VISIBLE : View.GONE);
            warrantFlag.setVisibility(showWarrantFlag ? View.VISIBLE : View.GONE);
            hshkFlag.setVisibility(showHSHKFlag ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void initData() {
        mStockHelper.updateStock(mStock);
    }

    /**
     * 创建子页面参数
     *
     * @return bundle
     */
    private Bundle createBundle() {
        // Keys: arg holds the position, object holds the serialized stock, and what says whether
        // the child should load data when it is created.
        Bundle bundle = new Bundle();
        bundle.putInt("arg", mPosition);
        bundle.putSerializable("object", mStock);
        bundle.putBoolean("what", needGetDataCreating);
        return bundle;
    }

    @Override
    public void onFragmentShown(boolean doAnimation) {
        super.onFragmentShown(doAnimation);
    }

    @Override
    public void updateSymbol(Symbol symbol) {
        // The new symbol is copied into mStock first, so the redraw and the host notification both
        // see the updated values.
        mStock.copy(symbol);
        mStockHelper.updateStock(mStock);
        if (mPushTriggerListener != null) {
            mPushTriggerListener.onPushTriggered();
        }
    }

    @Override
    public void onServerTimePush(String time) {
    }

    @Override
    public void onTickListPush(List<TickPush> pushes) {
        // The child gets the whole list, but only entries that match this stock by isSameAs are
        // merged into mStock, and a later match overwrites an earlier one.
        if (mBasicQuotationFragment != null)
            mBasicQuotationFragment.updateTickPushList(pushes);
        for (TickPush push : pushes) {
            if (mStock.isSameAs(push)) {
                mStock.copyPush(push);
            }
        }
        mStockHelper.updateStock(mStock);
    }

    @Override
    public void onQuoteListPush(List<Symbol> symbols) {
        for (Symbol symbol : symbols) {
            if (mStock.isSameAs(symbol)) {
                mStock.copyPush(symbol);
            }
        }
        // The merge into mStock happens on the calling thread, while the child update and the
        // redraw are posted to run later.
        post(new Runnable() {
            @Override
            public void run() {
                if (mBasicQuotationFragment != null)
                    mBasicQuotationFragment.updatePushList(symbols);
                mStockHelper.updateStock(mStock);
            }
        });

    }

    @Override
    public void onBrokerSetPush(BrokerSet push) {
        // Broker pushes go only to the broker child and do not change mStock.
        if (mBusinessBrokerFragment != null)
            mBusinessBrokerFragment.updateBrokerPush(push);
    }

    /**
     * Asks each child that has already been created to reload its data.
     */
    private void refresh() {
        if (mBasicQuotationFragment != null) {
            mBasicQuotationFragment.refresh();
        }
        if (mBusinessBrokerFragment != null) {
            mBusinessBrokerFragment.refresh();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("action.CHECK_WARRANT_OPTION_STATE".equals(intent.getAction())) { //沽权证，涡轮
            if (Stocks.isWarrant(mStock.marketId))
                return;
            // If arg is true, arg1 holds the put-option state and replaces the old value. If arg
            // is false, arg1 holds a warrant state that is ORed in, so a shown warrant flag stays
            // shown: true and then false still leaves it visible.
            if (intent.getBooleanExtra("arg", false)) {
                showOptionFlag = intent.getBooleanExtra("arg1", false);
            } else {
                showWarrantFlag = showWarrantFlag || intent.getBooleanExtra("arg1", false);
            }
            // If initLayout has not run yet, only the booleans change, and initLayout applies them
            // when it creates the views.
            if (mWarrantFlag != null) {
                mWarrantFlag.setVisibility(showWarrantFlag ? View.VISIBLE : View.GONE);
            }
            if (mOptionFlag != null) {
                mOptionFlag.setVisibility(showOptionFlag ? View.VISIBLE : View.GONE);
            }

        } else if ("action.CHECK_HSHK_STATE".equals(intent.getAction())) {//沪港通
            if (Stocks.isWarrant(mStock.marketId))
                return;
            // The Stock Connect flag follows the latest broadcast and, like the check above,
            // is ignored for warrants.
            showHSHKFlag = intent.getBooleanExtra("arg", false);
            if (mHSHKFlag != null) {
                mHSHKFlag.setVisibility(showHSHKFlag ? View.VISIBLE : View.GONE);
            }
        }
    }

}
