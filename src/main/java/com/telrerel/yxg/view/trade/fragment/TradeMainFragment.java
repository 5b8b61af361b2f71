/*
 * Trade home screen that shows the selected trade account's funds, hosts three child tabs
 * (holdings, entrusts, deals) in a ViewPager, and handles login, session and exit events. Data
 * comes in two steps: requestMoneySummary reads ipoApplyingBalance from the first summary entry,
 * and requestMoneyInfo then fetches capital info and posts fillAssetData to the main thread, which
 * adds that balance to the frozen and asset totals. fillAssetData stores marketValue, and the
 * holdings tab's profit listener reads it to compute the profit rate. The isNeedRefresh flag is
 * set by onPause and consumed by whichever of onResume or onHiddenChanged runs first, which
 * decides when a full reload happens.
 */
package com.telrerel.yxg.view.trade.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cyvivio.app.main.trade.activity.IPOActivity;
import com.cyvivio.app.main.trade.activity.TradeOrderActivity;
import com.google.android.material.tabs.TabLayout;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.callback.IntStepCallback;
import com.telrerel.yxg.callback.ListCallbackAdapter;
import com.telrerel.yxg.callback.ListDataAdapter;
import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.config.HostUrls;
import com.telrerel.yxg.module.bean.BannerBean;
import com.telrerel.yxg.module.bean.stock.Result2;
import com.telrerel.yxg.utils.AppUtil;
import com.telrerel.yxg.utils.market.BroadcastRegister;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.dialog.DialogHolder;
import com.telrerel.yxg.view.trade.activity.TAllActivity;
import com.telrerel.yxg.view.trade.activity.TradeLoginActivity;
import com.telrerel.yxg.view.trade.activity.TradeModifyPasswordActivity;
import com.telrerel.yxg.view.trade.activity.TradeQueryActivity;
import com.telrerel.yxg.view.trade.activity.TradeService;
import com.telrerel.yxg.view.trade.adapter.TradePageAdapter;
import com.telrerel.yxg.view.trade.util.TradeAccountCache;
import com.telrerel.yxg.view.trade.util.TradeMarketDialogUtils;
import com.telrerel.yxg.view.trade.request.AccountSelector;
import com.telrerel.yxg.view.trade.request.RequestFactory;
import com.telrerel.yxg.view.trade.request.TradeRequests;
import com.telrerel.yxg.view.trade.request.TradeRequests2;
import com.telrerel.yxg.view.trade.request.bean.AccountMoneyInfo;
import com.telrerel.yxg.view.trade.request.param.CancelRequest;
import com.telrerel.yxg.web.RfWebActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.yxg.zms.prod.R;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

/**
 * Registers the fragment with the Sensors Data analytics SDK under an empty page title.
 */
@SensorsDataFragmentTitle(title = "")
public class TradeMainFragment extends BaseTradeFragment {
    /**
     * Public profit views: the holdings tab's profit listener writes them, and clearData and
     * fillAssetData reset them to "--".
     */
    public AutofitTextView tvProfitValue;
    public AutofitTextView tvProfitValueRate;
    TextView asset;
    private TextView available;
    private TextView availableGet;
    private ImageView btnChoseAccount;
    private TextView frozen;
    private TextView mortgageValue;

    private TextView totalPurchasingPower;
    private TextView tvMarketValue;
    private ViewPager queryViewPager;

    public TextView accountView;
    public TabLayout tabLayout;
    public LinearLayout barLayout;

    public LinearLayout hideLayout;
    public LinearLayout hideLayoutItem;
    public LinearLayout visibleLayout;

    /**
     * Total market value from the last fillAssetData call; the profit listener divides by it, and
     * 0 means no rate can be shown.
     */
    private volatile double marketValue = 0.0;
    private String[] mTitles = new String[]{};
    /**
     * Starts true so the first onResume or onHiddenChanged reacts; every onPause sets it again.
     */
    private boolean isNeedRefresh = true;

    /**
     * Child tabs, kept public; they are refreshed on page change, on first show and from
     * resetUIDate.
     */
    public TradeMainTabHoldFragment mHoldFragment;
    public TradeMainTabEntrustFragment mEntrustFragment;
    public TradeMainTabDealFragment mDealFragment;


    private AlertDialog mLoadingDialog;
    /**
     * Built on first use in showYKHintDialog and reused on later taps.
     */
    private MaterialDialog ykHintDialog;

    private BroadcastRegister mBroadcastRegister;

    private TradeRequests2 presenter;
    private AccountSelector manager;
    // 需要显示的Fragment集合
    private ArrayList<TradeScrollFragment> fragments;
    // 模块适配器
    public TradePageAdapter myPagerAdapter;
    // fragment管理者
    public FragmentManager fManager;

    /**
     * Registers the local receiver here rather than in the view setup, so it lives from attach
     * until onDestroy and is not tied to the view.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        //注册 Context 广播接收器
        mBroadcastRegister = BroadcastRegister.registerLocal(context,
                (context1, intent) -> {
                    // A successful cancel reloads the funds and all tabs here; the other four
                    // actions go to onReceiveImpl.
                    if ("cancel_order_success".equals(intent.getAction())) {
                        // 撤单成功刷新账户资金
                        resetUIDate();
                    } else {
                        onReceiveImpl(context1, intent);
                    }
                },
                "session.timeout",
                "modify.password",
                "dismiss.modify.pwd.dialog",
                "cancel_order_success",
                "trade_logout");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onAttach so the receiver does not outlive the fragment.
        mBroadcastRegister.unregisterLocal();
    }

    @Override
    protected void initLayout(View view) {
        queryViewPager = view.findViewById(R.id.viewpager);
        tabLayout = view.findViewById(R.id.tabLayout);

        available = view.findViewById(R.id.enable_money);
        frozen = view.findViewById(R.id.frozen_money);
        mortgageValue = view.findViewById(R.id.mortgage_value);
        availableGet = view.findViewById(R.id.enable_get_money);
        totalPurchasingPower = view.findViewById(R.id.total_purchasing_power);
        tvMarketValue = view.findViewById(R.id.tv_market_value);
        asset = view.findViewById(R.id.asset_value_id);

        barLayout = view.findViewById(R.id.collapsing_toolbar_layout);
        accountView = view.findViewById(R.id.account_view_id);
        btnChoseAccount = view.findViewById(R.id.chose_tv_id);
        tvProfitValue = view.findViewById(R.id.tv_profitValue);
        tvProfitValueRate = view.findViewById(R.id.tv_profitValue_rate);
        // 初始化pager中的fragment
        fragments = new ArrayList<>();
        mHoldFragment = new TradeMainTabHoldFragment();
        // Profit listener fed by the holdings tab: l is the profit amount and the rate is l /
        // marketValue * 100, e.g. l = 500 and marketValue = 10000 gives 5 before formatAsset and
        // the "%" suffix. Zero profit counts as non-negative and is shown in red; only a negative
        // value is green.
        mHoldFragment.setProfitListener(l -> {
            tvProfitValue.setText(NumberUtils.add2Commas(NumberUtils.format2(String.valueOf(l), 2, true)));
            // With no market value yet (or none at all) the rate keeps the "--" placeholder.
            tvProfitValueRate.setText(marketValue == 0 ? "--" : NumberUtils.formatAsset(l / marketValue * 100) + "%");
            int red = getResources().getColor(R.color.color_red);
            int green = getResources().getColor(R.color.color_green);
            if (l >= 0.00) {
                tvProfitValue.setTextColor(red);
                tvProfitValueRate.setTextColor(red);
            } else {
                tvProfitValue.setTextColor(green);
                tvProfitValueRate.setTextColor(green);
            }

        });
        mEntrustFragment = new TradeMainTabEntrustFragment();
        mDealFragment = new TradeMainTabDealFragment();
        // One Bundle instance with fragmentType 0 is given to all three tabs, so a change to it
        // would reach every tab.
        Bundle bundle = new Bundle();
        bundle.putInt("fragmentType", 0);
        mHoldFragment.setArguments(bundle);
        mEntrustFragment.setArguments(bundle);
        mDealFragment.setArguments(bundle);
        fragments.add(mHoldFragment);
        fragments.add(mEntrustFragment);
        fragments.add(mDealFragment);
        // Each tab gets the shared pager so it can work with the page it sits in.
        mHoldFragment.setViewPage(queryViewPager);
        mEntrustFragment.setViewPage(queryViewPager);
        mDealFragment.setViewPage(queryViewPager);


        // Tab labels come from a resource array and go to the adapter with the fragments list, so
        // their order should match hold, entrust, deal.
        mTitles = getResources().getStringArray(R.array.trade_main_tab_titles);

        fManager = getChildFragmentManager();
        myPagerAdapter = new TradePageAdapter(fManager, fragments, mTitles);
        queryViewPager.setAdapter(myPagerAdapter);
        // With three pages, a limit of 3 keeps every tab's fragment alive when it is off screen.
        queryViewPager.setOffscreenPageLimit(3);
        queryViewPager.setCurrentItem(0);
        tabLayout.setupWithViewPager(queryViewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                queryViewPager.requestLayout();

                if (fragments == null) {
                    return;
                }
                TradeScrollFragment currentFragment = fragments.get(tab.getPosition());
                if (currentFragment.hvScrollview == null) {
                    return;
                }
                if (currentFragment.hvScrollview.contentView == null) {
                    return;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // setupWithViewPager has already made one tab per adapter page, so tab 0 exists here.
        tabLayout.getTabAt(0).select();


        queryViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only the page being shown is refreshed; positions 0 to 2 follow the order of the
                // fragments list.
                if (position == 0) {
                    mHoldFragment.refresh();
                } else if (position == 1) {
                    mEntrustFragment.refresh();
                } else if (position == 2) {
                    mDealFragment.refresh();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        view.findViewById(R.id.money_income_id).setOnClickListener(v -> {
            // Opens the web screen on HostUrls.getLoginUrl() with an empty second argument and
            // false.
            RfWebActivity.initStartRfWebActivity(getActivity(), HostUrls.getLoginUrl(), "", false);
        });

        view.findViewById(R.id.cancel_order_id).setOnClickListener(v -> {
            TradeQueryActivity.start(getContext(), 10);
        });

        view.findViewById(R.id.trade_order_id).setOnClickListener(v -> {
            startActivity(new Intent(getContext(), TradeOrderActivity.class));
        });


        view.findViewById(R.id.new_share_subs_id).setOnClickListener(v -> {
            IPOActivity.start(getContext(), IPOActivity.class);
        });

        view.findViewById(R.id.all_function_id).setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(getContext(), TAllActivity.class);
            startActivity(intent);
        });

        // The text and the icon both open the same hint dialog.
        view.findViewById(R.id.btn_tv_show_dailog).setOnClickListener(v -> showYKHintDialog());
        view.findViewById(R.id.btn_iv_show_dailog).setOnClickListener(v -> showYKHintDialog());




    }

    /**
     * 显示提示弹窗
     */
    private void showYKHintDialog() {
        // Builds the dialog only once; the window settings below are applied a single time and
        // then kept.
        if(ykHintDialog == null){
            ykHintDialog = new MaterialDialog.Builder(getActivity())
                    .customView(R.layout.dialog_trade_yk_hint, true)
                    .cancelable(true)
                    .build();

            Window window = ykHintDialog.getWindow();
            View decorView = window.getDecorView();
            // Zero decor padding, full width and a transparent background let the custom layout
            // fill the screen width without the default dialog frame.
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            ykHintDialog.getCustomView().findViewById(R.id.btn_close_dialog)
                    .setOnClickListener(v -> {
                        // Guards against the field being cleared before the close button is
                        // tapped.
                        if(ykHintDialog != null) {
                            ykHintDialog.dismiss();
                        }
                    });
        }
        ykHintDialog.show();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_trade_main;
    }

    @Override
    protected void initData() {
        // Switching account reloads everything through resetUIDate; the two popup listeners flip
        // the arrow icon, and exit asks for confirmation first.
        manager = new AccountSelector(getContext(), accountView, (accountId, debitType) -> resetUIDate());
        manager.dismissListener = () -> btnChoseAccount.setImageResource(R.mipmap.icon_to_down);
        manager.accountPopupListener = () -> btnChoseAccount.setImageResource(R.mipmap.icon_to_up);
        manager.exitListener = () -> showExitTradeDialog();
        presenter = new TradeRequests2();

        // First funds load; requestMoneySummary returns at once when not logged in or no account
        // is selected.
        requestMoneySummary();
    }

    /**
     * The order matters: fields are reset to "--" first so the old account's numbers do not stay
     * on screen while requests run, then the account label is updated, then funds and all three
     * tabs are requested again.
     */
    public void resetUIDate(){

        clearData();
        manager.refreshAccountText();

        requestMoneySummary();
        mHoldFragment.refresh();
        mEntrustFragment.refresh();
        mDealFragment.refresh();
    }
    /**
     * "--" is the placeholder for unknown values; fillAssetData replaces it when data arrives.
     */
    public void clearData(){
        available.setText("--");
        frozen.setText("--");
        mortgageValue.setText("--");
        availableGet.setText("--");
        totalPurchasingPower.setText("--");
        tvMarketValue.setText("--");
        asset.setText("--");
        tvProfitValueRate.setText("--");
        tvProfitValue.setText("--");
    }

    /**
     * Second step of the funds load, called only from requestMoneySummary after it has checked
     * that an account is selected, so getSelectedItem is not checked again here. amount is the IPO
     * applying balance from the first step.
     */
    private void requestMoneyInfo(double amount) {
        String password = TradeAccountCache.getPassword();
        String accountId = TradeAccountCache.getSelectedItem().fundAccount;
        ListUpdateCallback<AccountMoneyInfo> callback = new ListUpdateCallback<AccountMoneyInfo>() {
            
            @Override
            public void onUpdateDataList(List<AccountMoneyInfo> dataList, int totalCount, String otherParams) {
                // The result can arrive off the UI thread, and fillAssetData writes to views, so
                // it is posted to the main looper.
                Handler mHandler = new Handler(Looper.getMainLooper());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        fillAssetData(dataList, amount);
                    }
                });
            }

            // Empty and error results are ignored, so the fields keep their "--" placeholders or
            // earlier values.
            @Override
            public void onUpdateEmptyList(String otherParams) {

            }

            @Override
            public void onUpdateError(int code, String msg) {

            }
        };

        // Builds the request from the cached password, an empty string and the selected fund
        // account.
        CancelRequest params = RequestFactory.createCancelRequest(password, "", accountId);
        ListDataAdapter<AccountMoneyInfo> listAdapter = new ListDataAdapter<>(callback);
        new TradeRequests().queryCapitalInfo(params, this, listAdapter);
    }

    /**
     * Stops quietly when logged out or no account is selected, so callers can call it at any time.
     */
    private void requestMoneySummary() {
        if (!TradeAccountCache.isLoggedIn() || TradeAccountCache.getSelectedItem() == null) {
            return;
        }
        String password = TradeAccountCache.getPassword();
        String accountId = TradeAccountCache.getSelectedItem().fundAccount;
        // The "2" argument is passed through as given; the callback only reads the summary and
        // starts the next request.
        TradeRequests2.submitCancel(password, "2", accountId, this, new ListUpdateCallback<AccountMoneyInfo>() {
            
            @Override
            public void onUpdateDataList(List<AccountMoneyInfo> dataList, int totalCount, String otherParams) {
                // Uses only the first entry and expects the list to be non-empty. The callback
                // touches no views, so it does not switch threads.
                AccountMoneyInfo item = dataList.get(0);
                double amount = item.ipoApplyingBalance;
                requestMoneyInfo(amount);
            }

            @Override
            public void onUpdateEmptyList(String otherParams) {

            }

            @Override
            public void onUpdateError(int code, String msg) {

            }
        });
    }

    /**
     * 填充账户资产数据
     * @param dataList 账户资产数据
     * @param amount 额外的资产数据
     */
    public void fillAssetData(List<AccountMoneyInfo> dataList, double amount) {
        AccountMoneyInfo item = dataList.get(0);
        available.setText(NumberUtils
                .addCommas(NumberUtils
                        .format(item.ledgerBalance, 2, true)));
        frozen.setText(NumberUtils
                .addCommas(NumberUtils
                        .format(item.cashOnHold + item.frozenBalance + amount,
                                2, true)));
        mortgageValue
                .setText(NumberUtils
                        .addCommas(NumberUtils
                                .format2(item.marginValue, 2, true)));
        availableGet
                .setText(NumberUtils
                        .addCommas(NumberUtils
                                .format(item.gfFetchBalancet, 2, true)));
        totalPurchasingPower
                .setText(NumberUtils
                        .add2Commas(NumberUtils
                                .format(item.enableBalance, 2, true)));
        tvMarketValue
                .setText(NumberUtils
                        .addCommas(NumberUtils
                                .format(item.marketValue, 2, true)));

        //获取总市值
        marketValue = item.marketValue;
        asset.setText(NumberUtils
                .addCommas(NumberUtils
                        .format(item.asset + amount, 2, true)));
        // 如果总市值获取0
        if (item.marketValue == 0) {
            tvProfitValueRate.setText("--");
            tvProfitValue.setText("--");
        }
    }

    @Override
    protected void onFragmentShown(boolean firstVisible) {
        if (firstVisible) {
            requestMoneySummary();
            if (queryViewPager.getCurrentItem() == 0) {
                if (null != mHoldFragment) {
                    mHoldFragment.refresh();
                }
            } else if (queryViewPager.getCurrentItem() == 1) {
                if (null != mEntrustFragment) {
                    mEntrustFragment.refresh();
                }
            } else {
                if (null != mDealFragment) {
                    mDealFragment.refresh();
                }
            }

        }
    }

    @Override
    protected void onFragmentHidden(boolean firstInvisible) {
        if (mHoldFragment != null) {
            mHoldFragment.onFragmentHidden();
        }
    }

    /**
     * The modify.password and session.timeout intents carry a Result2 extra under the action name.
     * A missing extra gives a null result, and the NullPointerException from it is caught and
     * logged, so a bad broadcast never crashes the screen.
     */
    private void onReceiveImpl(Context context, Intent intent) {
        String action = intent.getAction();
        try {
            if ("modify.password".equals(action)) {
                Result2 result = (Result2) intent.getSerializableExtra("modify.password");
                showModifyPasswordDialog(result.message);

            } else if ("session.timeout".equals(action)) {
                Result2 result = (Result2) intent.getSerializableExtra("session.timeout");
                showSessionTimeoutDialog(result.message);

            } else if ("dismiss.modify.pwd.dialog".equals(action)) {
                dismissModifyPasswordDialog();

            } else if ("trade_logout".equals(action)) {
                dismissTimeOutDialog();
            }
        } catch (Exception e) {
            LogUtils.e(getClass().getSimpleName(), "", e);
        }

    }


    /**
     * Each holder tracks one alert, so the same warning is not stacked twice.
     */
    private DialogHolder mSessionTimeoutDialog = null;
    private DialogHolder mModifyPasswordDialog = null;

    private void showModifyPasswordDialog(String message) {
        // If the alert is still showing it is resumed rather than opened a second time.
        if (mModifyPasswordDialog != null && mModifyPasswordDialog.isDialogShowing()) {
            mModifyPasswordDialog.resumeDialog();
            return;
        }

        mModifyPasswordDialog = null;
        mModifyPasswordDialog = new DialogHolder(false);
        // Confirming opens the change-password screen with -1.
        mModifyPasswordDialog.showAlert(getContext(), message, (IntStepCallback) (errorCode, errorMessage) -> TradeModifyPasswordActivity.start(getContext(), -1));
    }

    private void dismissModifyPasswordDialog() {
        if (mModifyPasswordDialog != null && mModifyPasswordDialog.isDialogShowing()) {
            mModifyPasswordDialog.dismissDialog();
        }
    }

    private void showSessionTimeoutDialog(String message) {
        // Same reuse rule as the password alert: a showing timeout alert is resumed, not
        // duplicated.
        if (mSessionTimeoutDialog != null && mSessionTimeoutDialog.isDialogShowing()) {
            mSessionTimeoutDialog.resumeDialog();
            return;
        }

        mSessionTimeoutDialog = null;
        mSessionTimeoutDialog = new DialogHolder();

        // Confirming the timeout alert logs out locally.
        mSessionTimeoutDialog.showAlert(getContext(), message, (IntStepCallback) (errorCode, errorMessage) -> {
            logout();
        });
    }

    private void dismissTimeOutDialog() {
        if (mSessionTimeoutDialog != null && mSessionTimeoutDialog.isDialogShowing()) {
            mSessionTimeoutDialog.dismissDialog();
        }
    }

    /**
     * Clears the cached account before opening the login screen, then broadcasts trade_login.exit
     * so other listeners leave the trade state as well.
     */
    private void logout() {
        TradeAccountCache.reset();
        //如果session失效强制为登录之后，跳转到登录界面
        TradeLoginActivity.start(getContext());
        AppUtil.sendLocalBroadcast(getContext(), "trade_login.exit");
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a resume this only checks login and broadcasts exit when logged out; it loads no
        // data.
        if (isNeedRefresh) {

            isNeedRefresh = false;
            if (!TradeAccountCache.isLoggedIn()) {
                AppUtil.sendLocalBroadcast(getContext(), "trade_login.exit");
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on both hide and show, since hidden is not checked. It shares the flag with
        // onResume, so after a normal pause and resume onResume has already cleared it and no
        // reload happens here until the next pause.
        if (isNeedRefresh) {
            isNeedRefresh = false;
            if (TradeAccountCache.isLoggedIn()) {
                // 请求账户的接口
                resetUIDate();
            } else {
                AppUtil.sendLocalBroadcast(getContext(), "trade_login.exit");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Arms the next onResume or onHiddenChanged check.
        isNeedRefresh = true;
    }

    private void showExitTradeDialog() {
        // 交易退出
        String message = Tools.get().getString(getContext(), R.string.trade_exit_message);
        // The exit runs only when the confirm button is pressed.
        Tools.get().showConfirmDialog(getContext(), message, R.string.exit,
                (content, position, buttonId) -> {
                    exit();
                });
    }

    /**
     * Shows a loading dialog, then asks the server to log out. On success with at least one
     * result, the message is toasted when code is 0, then afterExit runs. On error afterExit still
     * runs, so the local logout happens even if the server call fails. An empty result list does
     * not run afterExit.
     */
    private void exit() {
        showLogoutLoadingDialog();
        new TradeRequests2();
        TradeRequests2.queryBaseInfo(this, new ListCallbackAdapter<Result2>() {
            

            @Override
            public void onUpdateDataList(List<Result2> dataList, int totalCount, String otherParams) {
                // Posted through getHandler because the toast and the dialog must be handled on
                // the UI thread.
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (dataList.size() > 0) {
                            Result2 result = dataList.get(0);
                            if (result.code == 0) {
                                Toast.makeText(getContext(), result.message, Toast.LENGTH_SHORT).show();
                            }
                            afterExit();
                        }
                    }
                });
            }

            @Override
            public void onUpdateError(int code, String msg) {
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        afterExit();
                    }
                });

            }
        });
    }

    /**
     * Creates the loading dialog only once per exit and shows it; the null check guards the show
     * call.
     */
    public final void showLogoutLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = Tools.get().showLogoutDialog(getContext());
        }

        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }
    }

    /**
     * Clears the field after dismissing, so the next exit builds a new dialog.
     */
    public final void dismissLogoutLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = null;
    }

    /**
     * Marks the account logged out and clears the password before stopping TradeService and
     * broadcasting trade_login.exit, so listeners see the logged-out state.
     */
    private void afterExit() {
        TradeAccountCache.setLoggedIn(false);
        TradeAccountCache.clearPassword();
        getContext().stopService(new Intent(getContext(), TradeService.class));
        dismissLogoutLoadingDialog();
        AppUtil.sendLocalBroadcast(getContext(), "trade_login.exit");
    }

    /**
     * A null or empty list does nothing; otherwise the market dialog is shown over the host
     * activity.
     */
    public void getTradeMarke(List<BannerBean> marketList) {
        if (marketList != null && marketList.size() > 0) {
            TradeMarketDialogUtils.showTradeMarketDialog(getActivity(), marketList);

        }
    }






}
