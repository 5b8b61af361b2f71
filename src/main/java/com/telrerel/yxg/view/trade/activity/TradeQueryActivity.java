/*
 * Hosts one trade query screen, chosen by the "fragmentFlag" extra. start packs the flag into the
 * intent. initView reads it back, and getFragment creates the matching TradeScrollFragment
 * subclass, gives it its arguments and sets the centre title. The fragment is then added to the
 * container. Pauses are tracked so that, when the screen returns to the foreground while the trade
 * account is logged in, the hosted fragment is asked to refresh.
 */
package com.telrerel.yxg.view.trade.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cyvivio.app.main.trade.activity.TradeSubBaseActivity;
import com.telrerel.yxg.view.trade.util.TradeAccountCache;
import com.telrerel.yxg.view.trade.fragment.TStkTransferHistoryFragment;
import com.telrerel.yxg.view.trade.fragment.TradStockTransferFragment;
import com.telrerel.yxg.view.trade.fragment.TradeDealFragment;
import com.telrerel.yxg.view.trade.fragment.TradeDealHistoryFragment;
import com.telrerel.yxg.view.trade.fragment.TradeEntrustFragment;
import com.telrerel.yxg.view.trade.fragment.TradeEntrustHistoryFragment;
import com.telrerel.yxg.view.trade.fragment.TradeHoldFragment;
import com.telrerel.yxg.view.trade.fragment.TradeMoneyFragment;
import com.telrerel.yxg.view.trade.fragment.TradeMoneyHistoryFragment;
import com.telrerel.yxg.view.trade.fragment.TradeScrollFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.yxg.zms.prod.R;

public class TradeQueryActivity extends TradeSubBaseActivity implements FragmentChangeListener {
    /**
     * These values are accepted as the flag extra; MONEY has no case of its own in getFragment and
     * falls to the default branch.
     */
    public static final int DEAL = 0;
    public static final int DEAL_HISTORY = 1;
    public static final int MONEY = 2;
    public static final int MONEY_HISTORY_TRANSFER = 3;
    public static final int MONEY_TRANSFER = 4;
    public static final int STOCK_TRANSFER = 5;
    public static final int STOCK_HISTORY_TRANSFER = 6;
    public static final int HOLD = 7;
    public static final int ENTRUST_HISTORY = 8;
    public static final int ENTRUST_TODAY = 9;
    public static final int WITHDRAWABLE = 10;
    /**
     * Holds -1 until the extras are read; -1 matches no case, so it yields a plain
     * TradeScrollFragment with an empty title.
     */
    public int fragmentFlag = -1;
    private TradeScrollFragment queryFragment;
    /**
     * Set on every pause and cleared on the next resume, so the first resume after creation does
     * not refresh.
     */
    private boolean isNeedRefresh = false;

    public static void start(Context context, int flag) {
        Bundle bundle = new Bundle();
        bundle.putInt("fragmentFlag", flag);
        start(context, false, bundle, TradeQueryActivity.class);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is added only for non-Activity contexts, because Android requires a
     * new task when starting from one.
     */
    public static void start(Context context, boolean isResultMode, Bundle bundle, Class cls) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        readBundle(bundle);
    }

    @Override
    public void initView(ViewDataBinding mViewDataBinding) {
        // The title bar, back button and centre title ids come from com.yxg.zms.prod.R, while the
        // container, layout and strings come from com.telrerel.yxg.R, so each id must exist in its
        // own package's resources.
        setTitleBar(findViewById(R.id.title_layout_id));
        Bundle bundle = getIntent().getExtras();
        // Reading the extras again here makes fragmentFlag hold the launch value, whichever of
        // onCreate and initView runs first.
        readBundle(bundle);
        // Must run before the transaction, because it creates the queryFragment that gets added.
        getFragment(fragmentFlag);
        setBtnBack();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.add(com.telrerel.yxg.R.id.fragment_layout_id, queryFragment);
        fragmentTransaction.commit();
    }

    @Override
    public int getLayoutId() {
        return com.telrerel.yxg.R.layout.activity_query;
    }

    /**
     * Expects non-null extras; a missing key reads as 0, which selects DEAL.
     */
    public void readBundle(Bundle bundle) {
        fragmentFlag = bundle.getInt("fragmentFlag");
    }

    protected void setBtnBack() {
        findViewById(R.id.btn_back).setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Creates the fragment and sets the title instead of returning anything. Every branch adds
     * fragmentType 1 to the arguments. The two entrust cases share TradeEntrustFragment and differ
     * only in entrustType: flag 10 gives arguments {entrustType=1, fragmentType=1} and the
     * modify/cancel-order title, while flag 9 gives entrustType 2.
     */
    public void getFragment(int fragmentFlag) {
        Bundle bundle = new Bundle();
        switch (fragmentFlag) {
            case DEAL:
                queryFragment = new TradeDealFragment();
                setCenterTitle(getResources().getString(com.telrerel.yxg.R.string.trade_deal));
                break;
            case DEAL_HISTORY:
                queryFragment = new TradeDealHistoryFragment();
                setCenterTitle(getResources().getString(com.telrerel.yxg.R.string.trade_title_history_deal));
                break;
            case MONEY_HISTORY_TRANSFER:
                queryFragment = new TradeMoneyHistoryFragment();
                setCenterTitle(getResources().getString(com.telrerel.yxg.R.string.trade_funds_history));
                break;
            case MONEY_TRANSFER:
                queryFragment = new TradeMoneyFragment();
                setCenterTitle(getResources().getString(com.telrerel.yxg.R.string.trade_money_save));
                break;
            case STOCK_TRANSFER:
                queryFragment = new TradStockTransferFragment();
                setCenterTitle(getResources().getString(com.telrerel.yxg.R.string.trade_stock_transfer));
                break;
            case STOCK_HISTORY_TRANSFER:
                queryFragment = new TStkTransferHistoryFragment();
                setCenterTitle(getResources().getString(com.telrerel.yxg.R.string.trade_stock_history_transfer));
                break;
            case HOLD:
                queryFragment = new TradeHoldFragment();
                setCenterTitle(getResources().getString(com.telrerel.yxg.R.string.trade_hold_detail));
                break;
            case ENTRUST_HISTORY:
                queryFragment = new TradeEntrustHistoryFragment();
                setCenterTitle(getResources().getString(com.telrerel.yxg.R.string.trade_entrust_history));
                break;
            case ENTRUST_TODAY:
                queryFragment = new TradeEntrustFragment();
                bundle.putInt("entrustType", 2);
                setCenterTitle(getResources().getString(com.telrerel.yxg.R.string.trade_entrust_today));
                break;
            case WITHDRAWABLE:
                queryFragment = new TradeEntrustFragment();
                bundle.putInt("entrustType", 1);
                setCenterTitle(getResources().getString(com.telrerel.yxg.R.string.trade_modify_cancel_order));
                break;
            // Reached by MONEY, by -1 and by any unknown flag.
            default:
                queryFragment = new TradeScrollFragment();
                setCenterTitle("");
                break;
        }
        if (queryFragment != null) {
            bundle.putInt("fragmentType", 1);
            queryFragment.setArguments(bundle);
        }
    }

    /**
     * Fragment notifications are accepted here but cause no action.
     */
    @Override
    public void onFragmentChanged(Class fragmentClass) {

    }

    @Override
    public void onFragmentInitDone(Fragment fragment) {

    }

    /**
     * Looks the view up on each call, so it only works once the layout containing tv_center_title
     * has been set.
     */
    protected void setCenterTitle(String title) {
        TextView centerTitle = findViewById(R.id.tv_center_title);
        centerTitle.setText(title);
    }

    @Override
    public void onPause() {
        super.onPause();
        isNeedRefresh = true;
    }

    /**
     * For example, opening another screen pauses this one and sets the flag; coming back clears it
     * and refreshes if still logged in. If logged out, the flag is cleared anyway and no refresh
     * happens until the next pause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isNeedRefresh && queryFragment != null) {
            isNeedRefresh = false;
            if (TradeAccountCache.isLoggedIn()) {
                queryFragment.refresh();
            }
        }
    }
}
