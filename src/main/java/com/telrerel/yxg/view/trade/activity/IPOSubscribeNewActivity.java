/*
 * Drives the screen for placing or modifying a Hong Kong IPO share subscription, paid either fully
 * in cash or partly financed by a loan. initView binds the views, listens for local
 * session-timeout broadcasts, then initData wires the clicks and calls initSymol and requestMoney.
 * initSymol reads the stock and IPO terms from the launching intent and requestMoney loads the
 * available IPO balance. The quantity picker (sendRequestNum, showDialog), the ratio picker
 * (sendRequest, showFinancingDialog) and the cash/financing buttons in onClick share selection
 * fields (isSelectNum, isSelectRate, ipoPurchaseA, depositRate, interestRate, is_cash_sub), and
 * each of them recomputes the cost text fields. initSubsConfirm parses those text fields back into
 * numbers, checks them against the balance and quantity limits, and submits through mPresenter.
 */
package com.telrerel.yxg.view.trade.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.display.ScreenUtils;
import com.telrerel.yxg.callback.IntStepCallback;
import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.IPOSharesInfo;
import com.telrerel.yxg.utils.AppUtil;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.BroadcastRegister;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.view.dialog.DialogHolder;
import com.telrerel.yxg.view.trade.adapter.EntrustAdapter;
import com.telrerel.yxg.view.trade.adapter.LoanRatioAdapter;
import com.telrerel.yxg.view.trade.util.TradeAccountCache;
import com.telrerel.yxg.view.trade.request.AccountSelector;
import com.telrerel.yxg.view.trade.request.TradeRequests2;
import com.telrerel.yxg.view.trade.request.bean.AccountDetail;
import com.telrerel.yxg.view.trade.request.bean.AccountMoneyInfo;
import com.telrerel.yxg.view.trade.request.bean.EntrustInfo;
import com.telrerel.yxg.view.trade.request.bean.FinancingInterestRate;
import com.telrerel.yxg.view.trade.widget.ConfirmDialog2;
import com.telrerel.yxg.view.trade.widget.FinancingRatioPopup;
import com.telrerel.yxg.view.trade.widget.PurchaseQuantityPopup;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.yxg.zms.prod.R;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class IPOSubscribeNewActivity extends TradeBaseActivity implements View.OnClickListener {

    /**
     * Created only for a new subscription (not a modification). getCurrentAccount checks it for
     * null to decide whether to return the cached selected account.
     */
    private AccountSelector manager;
    /**
     * Quantity entry last picked in the quantity popup. It stays null until a pick, so every cost
     * calculation reads it only once isSelectNum is true.
     */
    private EntrustInfo ipoPurchaseA;
    /**
     * Assigned in requestMoney, which initData runs at startup; the confirm dialog's yes handler
     * calls submitOrder on it.
     */
    private TradeRequests2 mPresenter;

    /**
     * Registered in initView and released in onDestroy, so the receiver does not outlive the
     * activity.
     */
    public BroadcastRegister mBroadcastRegister;
    private FrameLayout back_icon_layout_id;
    private TextView title_id, account_view_id;
    private ImageView btnChoseAccount;
    private TextView stock_name, stock_num, text_min_sub_amount_price, text_deadline_time;
    private TextView text_available_money, text_cash_subscription, text_financing_subscription;
    private ImageView chose_financing_ratio;
    private LinearLayout ll_financing_ratio;
    private TextView text_financing_ratio;
    private ImageView chose_purchase_num;
    private LinearLayout ll_financing_ratio_select, ll_purchase_num, ll_content, ll_ll;
    private RelativeLayout rll_financing_amount, rll_interest;
    private TextView text_purchase_num, text_all_money, text_cash_required_money;
    private TextView text_financing_amount, text_interest_money, text_service_charge_money;
    private MaterialButton btn_subs_confirm;
    /**
     * Both popups are rebuilt each time their picker row is tapped; these fields hold the latest
     * instance so its listeners can dismiss it.
     */
    private FinancingRatioPopup financingDialog;
    private PurchaseQuantityPopup bottomDialog;

    /**
     * True only when the intent's "object" extra is an IPOSharesInfo. It picks how the account is
     * shown and sent, the modifyOrder flag ("1" or "0") and the confirm prompt text.
     */
    private boolean isModify = false;
    /**
     * Starts as an empty instance so that modify mode can copy the name and code from
     * ipoSharesInfoModify into it; sendRequest and sendRequestNum query by its code.
     */
    private BaseStock mStock = new BaseStock();
    /**
     * Read from the "object2" extra. Wherever both are set, this one takes precedence over
     * ipoSharesInfoModify for fees, rates, dates and limits.
     */
    private IPOSharesInfo mNewShareInfo;
    private IPOSharesInfo ipoSharesInfoModify;
    private String mModifyPurchaseType = "0";
    private int mOldAmount = 0;
    /**
     * Position last picked in each popup, handed back when the popup reopens; -1 means nothing
     * picked yet.
     */
    private int select_position = -1;
    private int select_financing_postion = -1;
    /**
     * Share count of the picked entry. It is sent to submitOrder and, in financing mode, checked
     * against multiplesOf and maxOrder.
     */
    private int entrustAmount;

    /**
     * Fraction of the deposit to be financed, parsed from the ratio popup's string. For example,
     * 0.9 finances 90% of the deposit.
     */
    private double depositRate = 0.00f;
    private boolean isSelectRate = false;
    /**
     * Rate taken from the first item returned by queryStockDetail. It is scaled by days/365 when
     * the financing interest is computed.
     */
    private double interestRate = 0.00f;
    private double entrustDeposit;
    /**
     * Set only in modify mode, from the "fund_acction" extra; initSubsConfirm sends it as the
     * account for a modification.
     */
    private String fundAccount;
    private boolean isSelectNum = false;
    /**
     * Cash mode is the default; the financing button clears it only when the IPO terms give a
     * non-zero depositRate.
     */
    private boolean is_cash_sub = true;
    /**
     * Holds the latest result dialog so the error path can dismiss it.
     */
    DialogHolder singleDialog;
    /**
     * Reused across timeouts so that a second timeout resumes the dialog already shown instead of
     * stacking a new one.
     */
    private DialogHolder mTimeOutDialog = new DialogHolder();

    @Override
    public void initView(ViewDataBinding viewDataBinding) {
        // Both actions are registered, but only "session.timeout" has a case; a "trade_logout"
        // broadcast reaches the switch and does nothing here. The dialog is shown only while the
        // app is in the foreground.
        mBroadcastRegister = BroadcastRegister.registerLocal(this, (context, intent) -> {
            String action = intent.getAction();
            switch (action) {
                case "session.timeout":
                    if (AppUtil.isAppOnForeground(context)) {
                        // The message is the serializable extra stored under the same key, turned
                        // into text with toString, so senders must include that extra.
                        showSessionTimeoutDialog(intent.getSerializableExtra("session.timeout").toString());
                    }
            }

        }, "session.timeout", "trade_logout");
        back_icon_layout_id = findViewById(R.id.back_icon_layout_id);
        title_id = findViewById(R.id.title_id);
        account_view_id = findViewById(R.id.account_view_id);
        ll_content = findViewById(R.id.content);
        btnChoseAccount = findViewById(R.id.chose_tv_id);
        stock_name = findViewById(R.id.stock_name);
        stock_num = findViewById(R.id.stock_num);
        text_min_sub_amount_price = findViewById(R.id.text_min_sub_amount_price);
        text_deadline_time = findViewById(R.id.text_deadline_time);
        text_available_money = findViewById(R.id.text_available_money);
        text_cash_subscription = findViewById(R.id.text_cash_subscription);
        text_financing_subscription = findViewById(R.id.text_financing_subscription);
        ll_financing_ratio = findViewById(R.id.ll_financing_ratio);
        text_financing_ratio = findViewById(R.id.text_financing_ratio);
        chose_financing_ratio = findViewById(R.id.chose_financing_ratio);
        text_purchase_num = findViewById(R.id.text_purchase_num);
        chose_purchase_num = findViewById(R.id.chose_purchase_num);
        ll_financing_ratio_select = findViewById(R.id.ll_financing_ratio_select);
        ll_purchase_num = findViewById(R.id.ll_purchase_num);
        text_all_money = findViewById(R.id.text_all_money);
        text_cash_required_money = findViewById(R.id.text_cash_required_money);
        rll_financing_amount = findViewById(R.id.rll_financing_amount);
        text_financing_amount = findViewById(R.id.text_financing_amount);
        rll_interest = findViewById(R.id.rll_interest);
        text_interest_money = findViewById(R.id.text_interest_money);
        text_service_charge_money = findViewById(R.id.text_service_charge_money);
        btn_subs_confirm = findViewById(R.id.btn_subs_confirm);
        ll_ll = findViewById(R.id.ll_ll);
        // Pads the top container by the status bar height so the title bar is not drawn under the
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusbarHeight = ScreenUtils.getStatusBarHeight(getBaseContext());
            ll_ll.setPadding(0, statusbarHeight, 0, 0);
        }
        // Must run after every findViewById above, since initData attaches listeners to these
        // views and writes their text.
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ipo_subscribe_new;
    }

    /**
     * If the timeout dialog is already showing it is resumed. Otherwise it opens only while a
     * trade account is logged in, and confirming it logs out and broadcasts "trade_logout" to
     * other listeners.
     */
    private void showSessionTimeoutDialog(String msg) {
        if (!this.mTimeOutDialog.isDialogShowing()) {
            if (TradeAccountCache.isLoggedIn()) {

                this.mTimeOutDialog.showAlert(this, msg, new IntStepCallback() {
                    public void nextStep(int step, String message) {
                        logout();
                        AppUtil.sendLocalBroadcast(IPOSubscribeNewActivity.this, "trade_logout");
                    }
                });
            }
        } else {
            this.mTimeOutDialog.resumeDialog();
        }

    }

    /**
     * Clears the cached trade account, opens the trade login screen, tells other screens through
     * "trade_login.exit", and closes this one.
     */
    private void logout() {
        TradeAccountCache.reset();
        TradeLoginActivity.start(this);
        AppUtil.sendLocalBroadcast(this, "trade_login.exit");
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.mBroadcastRegister != null) {
            this.mBroadcastRegister.unregisterLocal();
        }

    }

    /**
     * The confirm button starts disabled; only the pickers or the mode buttons enable it, once a
     * quantity (and, for financing, a ratio) is chosen. initSymol must precede requestMoney,
     * because requestMoney reads the account through getCurrentAccount, which depends on the
     * manager created in initSymol.
     */
    private void initData() {
        back_icon_layout_id.setOnClickListener(this);
        text_cash_subscription.setOnClickListener(this);
        text_financing_subscription.setOnClickListener(this);
        ll_content.setOnClickListener(this);
        ll_financing_ratio_select.setOnClickListener(this);
        ll_purchase_num.setOnClickListener(this);
        btn_subs_confirm.setOnClickListener(this);
        btn_subs_confirm.setEnabled(false);
        btn_subs_confirm.setBackgroundColor(getColorRes(R.color.color_unable_bg));

        title_id.setText(getString(R.string.ipo_new_shares_purchase));
        initSymol();
        requestMoney();
    }

    /**
     * Handles the back button, the two mode buttons, both picker rows and the confirm button. The
     * mode buttons recompute the cost fields from the current selections, so switching modes after
     * picking keeps the totals consistent.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_icon_layout_id:
                finish();
                break;
            case R.id.text_cash_subscription:
                // Cash mode: the service charge becomes the IPO's cash charge, the financing rows
                // hide, and the total is cash required plus charge.
                is_cash_sub = true;
                if (mNewShareInfo != null) {
                    // A depositRate of exactly 0 means the IPO offers no financing, so the
                    // financing button keeps its disabled look even when deselected.
                    if (0.00 == mNewShareInfo.depositRate) {
                        text_financing_subscription.setBackgroundResource(R.drawable.shape_subscription_no_click);
                        text_financing_subscription.setTextColor(Color.parseColor("#999999"));
                    } else {
                        text_financing_subscription.setBackgroundResource(R.drawable.shape_subscription_noselect);
                        text_financing_subscription.setTextColor(Color.parseColor("#333333"));
                    }
                    text_service_charge_money.setText(formatDouble2(mNewShareInfo.charge));
                } else {
                    if (ipoSharesInfoModify != null) {
                        if (0.00 == ipoSharesInfoModify.depositRate) {
                            text_financing_subscription.setBackgroundResource(R.drawable.shape_subscription_no_click);
                            text_financing_subscription.setTextColor(Color.parseColor("#999999"));
                        } else {
                            text_financing_subscription.setBackgroundResource(R.drawable.shape_subscription_noselect);
                            text_financing_subscription.setTextColor(Color.parseColor("#333333"));
                        }
                        text_service_charge_money.setText(formatDouble2(ipoSharesInfoModify.charge));
                    }
                }
                text_cash_subscription.setBackgroundResource(R.drawable.shape_subscription_select);
                text_cash_subscription.setTextColor(Color.parseColor("#FFFFFF"));
                ll_financing_ratio.setVisibility(View.GONE);
                rll_financing_amount.setVisibility(View.GONE);
                rll_interest.setVisibility(View.GONE);
                // isSelectNum guarantees ipoPurchaseA is set. For example, a deposit of 5050.5
                // with a charge of 100 shows "5050.50" and a total of "5150.50".
                if (isSelectNum) {
                    text_cash_required_money.setText(formatDouble2(ipoPurchaseA.entrustDeposit));
                    if (mNewShareInfo != null) {
                        // The numbers are read back from the text fields, which formatDouble2
                        // keeps as plain decimals without grouping commas, so parseDouble accepts
                        // them.
                        double y = Double.parseDouble(text_cash_required_money.getText().toString());
                        double z = Double.parseDouble(text_service_charge_money.getText().toString());
                        text_all_money.setText(formatDouble2(y + z));
                    } else {
                        if (ipoSharesInfoModify != null) {
                            double y = Double.parseDouble(text_cash_required_money.getText().toString());
                            double z = Double.parseDouble(text_service_charge_money.getText().toString());
                            text_all_money.setText(formatDouble2(y + z));
                        }
                    }
                    btn_subs_confirm.setEnabled(true);
                    btn_subs_confirm.setBackgroundColor(getColorRes(R.color.color_main_theme));
                } else {
                    btn_subs_confirm.setEnabled(false);
                    btn_subs_confirm.setBackgroundColor(getColorRes(R.color.color_unable_bg));
                }
                break;
            case R.id.text_financing_subscription:
                // The mode flag is set first and restored to cash if financing turns out to be
                // unavailable.
                is_cash_sub = false;
                if (mNewShareInfo != null) {
                    if (0.00 == mNewShareInfo.depositRate) {
                        is_cash_sub = true;
                        // An early return skips the shared tracking call at the end of onClick, so
                        // the click is tracked here before leaving with the screen unchanged.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // Financing mode uses finCharge in place of charge as the service charge.
                    text_service_charge_money.setText(formatDouble2(mNewShareInfo.finCharge));
                } else {
                    if (ipoSharesInfoModify != null) {
                        if (0.00 == ipoSharesInfoModify.depositRate) {
                            is_cash_sub = true;
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        text_service_charge_money.setText(formatDouble2(ipoSharesInfoModify.finCharge));
                    }
                }
                text_cash_subscription.setBackgroundResource(R.drawable.shape_subscription_noselect);
                text_financing_subscription.setBackgroundResource(R.drawable.shape_subscription_select);
                text_cash_subscription.setTextColor(Color.parseColor("#333333"));
                text_financing_subscription.setTextColor(Color.parseColor("#FFFFFF"));
                ll_financing_ratio.setVisibility(View.VISIBLE);
                rll_financing_amount.setVisibility(View.VISIBLE);
                rll_interest.setVisibility(View.VISIBLE);
                if (isSelectNum && isSelectRate) {
                    // Example: deposit 10000 at ratio 0.9 finances 9000.00, and cash required is
                    // 10000 minus 9000.00, which is 1000.00. The subtraction uses BigDecimal on
                    // the two-decimal financed text, so cash and financed always sum exactly to
                    // the deposit.
                    double b2 = ipoPurchaseA.entrustDeposit * depositRate;
                    text_financing_amount.setText(NumberUtils.format2(b2, 2, false));
                    BigDecimal financed = new BigDecimal(text_financing_amount.getText().toString());
                    BigDecimal a3 = new BigDecimal(Double.toString(ipoPurchaseA.entrustDeposit));
                    double result3 = a3.subtract(financed).doubleValue();
                    text_cash_required_money.setText(NumberUtils.format2(result3, 2, false));
                    if (mNewShareInfo != null) {
                        // Interest is the financed amount times the rate times the days between
                        // finBeginDate and finEndDate, over 365. For example, 9000 at 0.035 over 7
                        // days gives 6.04, raised to minFinancingInterest if that is larger.
                        int intervalDays = DateTimeUtils.getIntervalDays(String.valueOf(mNewShareInfo.finBeginDate), String.valueOf(mNewShareInfo.finEndDate), "yyyyMMdd");
                        double b1 = Double.parseDouble(NumberUtils.format2(b2, 2, false));
                        double interest = b1 * interestRate * intervalDays / 365;
                        if (interest < mNewShareInfo.minFinancingInterest) {
                            text_interest_money.setText(formatDouble2(mNewShareInfo.minFinancingInterest));
                        } else {
                            text_interest_money.setText(formatDouble2(interest));
                        }
                        double x = Double.parseDouble(text_cash_required_money.getText().toString());
                        double y = Double.parseDouble(text_financing_amount.getText().toString());
                        double m = Double.parseDouble(text_interest_money.getText().toString());
                        double z = Double.parseDouble(text_service_charge_money.getText().toString());
                        // Because cash plus financed equals the deposit, the total works out to
                        // deposit plus interest plus service charge.
                        text_all_money.setText(formatDouble2(x + y + m + z));
                    } else {
                        if (ipoSharesInfoModify != null) {
                            int intervalDays = DateTimeUtils.getIntervalDays(String.valueOf(ipoSharesInfoModify.finBeginDate), String.valueOf(ipoSharesInfoModify.finEndDate), "yyyyMMdd");
                            double b1 = Double.parseDouble(NumberUtils.format2(b2, 2, false));
                            double interest = b1 * interestRate * intervalDays / 365;
                            if (interest < ipoSharesInfoModify.minFinancingInterest) {
                                text_interest_money.setText(formatDouble2(ipoSharesInfoModify.minFinancingInterest));
                            } else {
                                text_interest_money.setText(formatDouble2(interest));
                            }
                            double x = Double.parseDouble(text_cash_required_money.getText().toString());
                            double y = Double.parseDouble(text_financing_amount.getText().toString());
                            double m = Double.parseDouble(text_interest_money.getText().toString());
                            double z = Double.parseDouble(text_service_charge_money.getText().toString());
                            text_all_money.setText(formatDouble2(x + y + m + z));
                        }
                    }
                    btn_subs_confirm.setEnabled(true);
                    btn_subs_confirm.setBackgroundColor(getColorRes(R.color.color_main_theme));
                } else {
                    text_cash_required_money.setText("0.00");
                    text_financing_amount.setText("0.00");
                    text_interest_money.setText("0.00");
                    text_all_money.setText("0.00");
                    btn_subs_confirm.setEnabled(false);
                    btn_subs_confirm.setBackgroundColor(getColorRes(R.color.color_unable_bg));
                }
                break;
            case R.id.ll_financing_ratio_select:
                // The arrow flips up while the popup loads and shows; the popup's dismiss listener
                // or close button flips it back down.
                chose_financing_ratio.setImageResource(R.mipmap.icon_to_up);
                sendRequest(v);
                break;
            case R.id.ll_purchase_num:
                chose_purchase_num.setImageResource(R.mipmap.icon_to_up);
                sendRequestNum(v);
                break;
            case R.id.btn_subs_confirm:
                initSubsConfirm();
                break;
        }
        // Every path except the two early returns in the financing case reaches this tracking
        // call.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Fills the header and IPO terms from the intent extras. "object" decides the mode: a
     * BaseStock means a new subscription and an IPOSharesInfo means modifying an existing one.
     * "object2" may supply the current IPO terms in either mode. Then it sets up how the account
     * is shown.
     */
    private void initSymol() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Serializable object = extras.getSerializable("object");
            String fundAccount = extras.getString("fund_acction");
            mNewShareInfo = (IPOSharesInfo) extras.getSerializable("object2");
            if (object != null) {
                if (object instanceof BaseStock) {
                    mStock = (BaseStock) object;
                    isModify = false;
                } else if (object instanceof IPOSharesInfo) {
                    ipoSharesInfoModify = (IPOSharesInfo) object;
                    mStock.name = ipoSharesInfoModify.stockName;
                    mStock.code = ipoSharesInfoModify.stockCode;
                    isModify = true;
                    this.fundAccount = fundAccount;
                }
                // Runs only when "object" is present; without it the name, code and terms stay
                // blank and mStock keeps no code.
                stock_num.setText("(" + mStock.code + " HK)");
                stock_name.setText(mStock.name);
                if (mNewShareInfo != null) {
                    if (0.00 == mNewShareInfo.depositRate) {
                        text_financing_subscription.setBackgroundResource(R.drawable.shape_subscription_no_click);
                        text_financing_subscription.setTextColor(Color.parseColor("#999999"));
                    }
                    // The default mode is cash, so the service charge starts as the cash charge.
                    text_service_charge_money.setText(formatDouble2(mNewShareInfo.charge));
                    // The minimum amount is one board lot at the top price. For example,
                    // multiplesOf 500 and maxPrice 10.20 give 5100.00.
                    text_min_sub_amount_price.setText(formatDouble2(mNewShareInfo.multiplesOf * mNewShareInfo.maxPrice));
                    // The cutoff comes as a "yyyyMMdd HHmmss" number and is shown as "yyyy-MM-dd
                    // HH:mm:ss".
                    text_deadline_time.setText(DateTimeUtils.formatDate(String.valueOf(mNewShareInfo.internetCutofftime), "yyyyMMdd HHmmss", "yyyy-MM-dd HH:mm:ss"));
                } else {
                    if (ipoSharesInfoModify != null) {
                        if (0.00 == ipoSharesInfoModify.depositRate) {
                            text_financing_subscription.setBackgroundResource(R.drawable.shape_subscription_no_click);
                            text_financing_subscription.setTextColor(Color.parseColor("#999999"));
                        }
                        text_min_sub_amount_price.setText(formatDouble2(ipoSharesInfoModify.multiplesOf * ipoSharesInfoModify.maxPrice));
                        text_deadline_time.setText(DateTimeUtils.formatDate(String.valueOf(ipoSharesInfoModify.internetCutofftime), "yyyyMMdd HHmmss", "yyyy-MM-dd HH:mm:ss"));
                        text_service_charge_money.setText(formatDouble2(ipoSharesInfoModify.charge));
                    }
                }
            }
        }
        // A new subscription gets an account chooser, and each account picked there reloads the
        // available balance.
        if (!isModify) {
            manager = new AccountSelector(this, account_view_id, new AccountSelector.AccountSelectListener() {
                public void onSelectAccountItem(String option, int index) {
                    requestMoney();
                }
            });
            manager.dismissListener = () -> btnChoseAccount.setImageResource(R.mipmap.icon_to_down);
            manager.accountPopupListener = () -> btnChoseAccount.setImageResource(R.mipmap.icon_to_up);
        } else {
            List<AccountDetail> data;
            data = TradeAccountCache.getAccounts();
            String selectedAccount = TradeAccountCache.getSelectedItem().fundAccount;
            if (selectedAccount != null && selectedAccount.length() > 0) {
                account_view_id.setText(data.get(0).assetPropDescription + " " + selectedAccount);
            } else {
                account_view_id.setText(data.get(0).assetPropDescription + " " + data.get(0).fundAccount);
            }
        }
    }

    /**
     * Shows the IPO balance of entries whose moneyType is "2", with two decimals and grouping
     * commas. If several entries match, the last update posted wins. Empty and error results clear
     * the field.
     */
    private void requestMoney() {
        // Rebuilt on every balance request, including after each account change; the submit path
        // uses whichever instance was created last.
        mPresenter = new TradeRequests2();
        // In modify mode manager is null, so getCurrentAccount returns an empty account string for
        // this request.
        TradeRequests2.submitCancel(TradeAccountCache.getPassword(), "2", getCurrentAccount(), this, new ListUpdateCallback<AccountMoneyInfo>() {
            @Override
            public void onUpdateDataList(List<AccountMoneyInfo> list, int code, String message) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).moneyType.equals("2")) {
                        String ipoBalance = list.get(i).ipoBalance;
                        // The view is updated through runOnUiThread so the text is set on the main
                        // thread.
                        runOnUiThread(() -> {
                            // The grouping commas added here are why initSubsConfirm parses this
                            // text with DecimalFormat rather than Double.parseDouble.
                            String available = NumberUtils.format(ipoBalance, 2, true);
                            available = NumberUtils.addCommas(available);
                            text_available_money.setText(available);
                        });
                    }
                }
            }

            @Override
            public void onUpdateEmptyList(String message) {
                runOnUiThread(() -> text_available_money.setText(""));
            }

            @Override
            public void onUpdateError(int errorCode, String message) {
                runOnUiThread(() -> text_available_money.setText(""));
            }
        });

    }

    /**
     * Loads the allowed quantity entries for the stock and opens the picker with the previous pick
     * marked. Empty and error results show nothing.
     */
    private void sendRequestNum(View v) {
        TradeRequests2.queryStockList(this, mStock.code, new ListUpdateCallback<EntrustInfo>() {

            @Override
            public void onUpdateDataList(List<EntrustInfo> list, int code, String message) {
                showDialog(v, list, select_position);
            }

            @Override
            public void onUpdateEmptyList(String message) {
            }

            @Override
            public void onUpdateError(int errorCode, String message) {
            }
        });
    }

    /**
     * Shows the quantity picker at the bottom of the screen. Picking an entry stores it,
     * recomputes the cost fields for the current mode and ratio state, and closes the popup.
     */
    private void showDialog(View v, List<EntrustInfo> dataList, int postion) {
        bottomDialog = new PurchaseQuantityPopup(this, dataList, postion);
        bottomDialog.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        bottomDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                chose_purchase_num.setImageResource(R.mipmap.icon_to_down);
                // The dismiss listener resets the window's background alpha to 1, undoing any
                // dimming while the popup is open.
                PurchaseQuantityPopup.setBackgroundAlpha(IPOSubscribeNewActivity.this, 1f);
            }
        });

        // There are four outcomes: a ratio picked in cash mode, a ratio picked in financing mode,
        // no ratio in cash mode (confirm enabled), and no ratio in financing mode (all money
        // fields zeroed).
        bottomDialog.adapter.listener = new EntrustAdapter.OnEntrustClickListener() {
            @Override
            public void onEntrustClick(EntrustInfo info, int position) {
                select_position = position;
                isSelectNum = true;
                ipoPurchaseA = info;
                entrustAmount = info.entrustAmount;
                entrustDeposit = info.entrustDeposit;
                if (isSelectRate) {
                    btn_subs_confirm.setEnabled(true);
                    btn_subs_confirm.setBackgroundColor(getColorRes(R.color.color_main_theme));
                    if (is_cash_sub) {
                        text_cash_required_money.setText(formatDouble2(info.entrustDeposit));

                        if (mNewShareInfo != null) {
                            double y = Double.parseDouble(text_cash_required_money.getText().toString());
                            double z = Double.parseDouble(text_service_charge_money.getText().toString());
                            text_all_money.setText(formatDouble2(y + z));
                        } else {
                            if (ipoSharesInfoModify != null) {
                                double x = Double.parseDouble(text_cash_required_money.getText().toString());
                                double z = Double.parseDouble(text_service_charge_money.getText().toString());
                                text_all_money.setText(formatDouble2(x + z));
                            }
                        }
                    }else {
                        // Same financing arithmetic as the financing button: financed is deposit
                        // times ratio, cash is deposit minus the two-decimal financed text,
                        // interest is floored at minFinancingInterest, and the total adds the
                        // service charge.
                        double b2 = ipoPurchaseA.entrustDeposit * depositRate;
                        text_financing_amount.setText(NumberUtils.format2(b2, 2, false));
                        BigDecimal financed = new BigDecimal(text_financing_amount.getText().toString());
                        BigDecimal a3 = new BigDecimal(Double.toString(ipoPurchaseA.entrustDeposit));
                        double result3 = a3.subtract(financed).doubleValue();
                        text_cash_required_money.setText(NumberUtils.format2(result3, 2, false));
                        if (mNewShareInfo != null) {
                            int intervalDays = DateTimeUtils.getIntervalDays(String.valueOf(mNewShareInfo.finBeginDate), String.valueOf(mNewShareInfo.finEndDate), "yyyyMMdd");
                            double b1 = Double.parseDouble(NumberUtils.format2(b2, 2, false));
                            double v = b1 * interestRate * intervalDays / 365;
                            if (v < mNewShareInfo.minFinancingInterest) {
                                text_interest_money.setText(formatDouble2(mNewShareInfo.minFinancingInterest));
                            } else {
                                text_interest_money.setText(formatDouble2(v));
                            }
                            double x = Double.parseDouble(text_cash_required_money.getText().toString());
                            double y = Double.parseDouble(text_financing_amount.getText().toString());
                            double m = Double.parseDouble(text_interest_money.getText().toString());
                            double z = Double.parseDouble(text_service_charge_money.getText().toString());
                            text_all_money.setText(formatDouble2(x + y + m + z));
                        } else {
                            if (ipoSharesInfoModify != null) {
                                int intervalDays = DateTimeUtils.getIntervalDays(String.valueOf(ipoSharesInfoModify.finBeginDate), String.valueOf(ipoSharesInfoModify.finEndDate), "yyyyMMdd");
                                double b1 = Double.parseDouble(NumberUtils.format2(b2, 2, false));
                                double v = b1 * interestRate * intervalDays / 365;
                                if (v < ipoSharesInfoModify.minFinancingInterest) {
                                    text_interest_money.setText(formatDouble2(ipoSharesInfoModify.minFinancingInterest));
                                } else {
                                    text_interest_money.setText(formatDouble2(v));
                                }
                                double x = Double.parseDouble(text_cash_required_money.getText().toString());
                                double y = Double.parseDouble(text_financing_amount.getText().toString());
                                double m = Double.parseDouble(text_interest_money.getText().toString());
                                double z = Double.parseDouble(text_service_charge_money.getText().toString());
                                text_all_money.setText(formatDouble2(x + y + m + z));
                            }
                        }
                    }
                } else {
                    if (is_cash_sub) {
                        text_cash_required_money.setText(formatDouble2(info.entrustDeposit));
                        btn_subs_confirm.setEnabled(true);
                        btn_subs_confirm.setBackgroundColor(getColorRes(R.color.color_main_theme));
                        if (mNewShareInfo != null) {
                            double y = Double.parseDouble(text_cash_required_money.getText().toString());
                            double z = Double.parseDouble(text_service_charge_money.getText().toString());
                            text_all_money.setText(formatDouble2(y + z));
                        } else {
                            if (ipoSharesInfoModify != null) {
                                double y = Double.parseDouble(text_cash_required_money.getText().toString());
                                double z = Double.parseDouble(text_service_charge_money.getText().toString());
                                text_all_money.setText(formatDouble2(y + z));
                            }
                        }
                    }else{
                        text_cash_required_money.setText("0.00");
                        text_financing_amount.setText("0.00");
                        text_interest_money.setText("0.00");
                        text_all_money.setText("0.00");
                    }
                }
                // Label example: 1000 shares with a deposit of 5050.5 reads "1000股
                // (HKD:5050.50)", with the pattern forcing two decimals.
                DecimalFormat df = new DecimalFormat();
                df.applyPattern("##0.00");
                text_purchase_num.setText(info.entrustAmount + "股" + "  (HKD:" + df.format(info.entrustDeposit) + ")");
                text_purchase_num.setTextColor(Color.parseColor("#333333"));
                chose_purchase_num.setImageResource(R.mipmap.icon_to_down);
                bottomDialog.dismiss();
            }
        };
        // The close image only dismisses the popup and keeps the earlier selection and cost
        // fields.
        bottomDialog.closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chose_purchase_num.setImageResource(R.mipmap.icon_to_down);
                bottomDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Fetches the financing interest rate, then opens the ratio picker. The only option offered is
     * the IPO's own depositRate, taken from mNewShareInfo first and ipoSharesInfoModify otherwise.
     * The result list must have at least one item, since its first element is read.
     */
    private void sendRequest(View v) {
        TradeRequests2.queryStockDetail(this, mStock.code, new ListUpdateCallback<FinancingInterestRate>() {
            @Override
            public void onUpdateDataList(List<FinancingInterestRate> data, int code, String message) {
                // interestRate is refreshed on every opening of the ratio picker, before the popup
                // appears.
                interestRate = data.get(0).interestRate;
                if (mNewShareInfo != null) {
                    List<String> mList = new ArrayList<>();
                    // The ratio becomes a string such as "0.9"; onRatioClick parses it back into
                    // depositRate.
                    mList.add(String.valueOf(mNewShareInfo.depositRate));
                    showFinancingDialog(v, mList, select_financing_postion);
                } else {
                    if (ipoSharesInfoModify != null) {
                        List<String> mList = new ArrayList<>();
                        mList.add(String.valueOf(ipoSharesInfoModify.depositRate));
                        showFinancingDialog(v, mList, select_financing_postion);
                    }
                }
            }

            @Override
            public void onUpdateEmptyList(String message) {
            }

            @Override
            public void onUpdateError(int errorCode, String message) {
            }
        });
    }

    /**
     * Shows the ratio picker at the bottom of the screen. Picking a ratio stores it and, if a
     * quantity is already chosen, recomputes the financing fields and enables confirming;
     * otherwise it zeroes them.
     */
    private void showFinancingDialog(View v, List<String> dataList, int postion) {
        financingDialog = new FinancingRatioPopup(this, dataList, postion);
        financingDialog.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        financingDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                chose_financing_ratio.setImageResource(R.mipmap.icon_to_down);
                FinancingRatioPopup.setBackgroundAlpha(IPOSubscribeNewActivity.this, 1f);
            }
        });

        financingDialog.adapter.listener = new LoanRatioAdapter.OnRatioClickListener() {
            @Override
            public void onRatioClick(String ratio, int position) {
                select_financing_postion = position;
                isSelectRate = true;
                // Any earlier ratio is replaced, so the cost fields always reflect the last pick.
                depositRate = Double.parseDouble(ratio);
                if (isSelectNum) {
                    btn_subs_confirm.setEnabled(true);
                    btn_subs_confirm.setBackgroundColor(getColorRes(R.color.color_main_theme));
                    // Same computation as the financing button. For example, deposit 10000 at
                    // ratio 0.9 gives financed 9000.00 and cash 1000.00, then interest and the
                    // total follow.
                    double b2 = ipoPurchaseA.entrustDeposit * depositRate;
                    text_financing_amount.setText(NumberUtils.format2(b2, 2, false));
                    BigDecimal financed = new BigDecimal(text_financing_amount.getText().toString());
                    BigDecimal a3 = new BigDecimal(Double.toString(ipoPurchaseA.entrustDeposit));
                    double result3 = a3.subtract(financed).doubleValue();
                    text_cash_required_money.setText(NumberUtils.format2(result3, 2, false));
                    if (mNewShareInfo != null) {
                        int intervalDays = DateTimeUtils.getIntervalDays(String.valueOf(mNewShareInfo.finBeginDate), String.valueOf(mNewShareInfo.finEndDate), "yyyyMMdd");
                        double b1 = Double.parseDouble(NumberUtils.format2(b2, 2, false));
                        double v = b1 * interestRate * intervalDays / 365;
                        if (v < mNewShareInfo.minFinancingInterest) {
                            text_interest_money.setText(formatDouble2(mNewShareInfo.minFinancingInterest));
                        } else {
                            text_interest_money.setText(formatDouble2(v));
                        }
                        double x = Double.parseDouble(text_cash_required_money.getText().toString());
                        double y = Double.parseDouble(text_financing_amount.getText().toString());
                        double m = Double.parseDouble(text_interest_money.getText().toString());
                        double z = Double.parseDouble(text_service_charge_money.getText().toString());
                        text_all_money.setText(formatDouble2(x + y + m + z));
                    } else {
                        if (ipoSharesInfoModify != null) {
                            int intervalDays = DateTimeUtils.getIntervalDays(String.valueOf(ipoSharesInfoModify.finBeginDate), String.valueOf(ipoSharesInfoModify.finEndDate), "yyyyMMdd");
                            double b1 = Double.parseDouble(NumberUtils.format2(b2, 2, false));
                            double v = b1 * interestRate * intervalDays / 365;
                            if (v < ipoSharesInfoModify.minFinancingInterest) {
                                text_interest_money.setText(formatDouble2(ipoSharesInfoModify.minFinancingInterest));
                            } else {
                                text_interest_money.setText(formatDouble2(v));
                            }
                            double x = Double.parseDouble(text_cash_required_money.getText().toString());
                            double y = Double.parseDouble(text_financing_amount.getText().toString());
                            double m = Double.parseDouble(text_interest_money.getText().toString());
                            double z = Double.parseDouble(text_service_charge_money.getText().toString());
                            text_all_money.setText(formatDouble2(x + y + m + z));
                        }
                    }
                } else {
                    text_cash_required_money.setText("0.00");
                    text_financing_amount.setText("0.00");
                    text_interest_money.setText("0.00");
                    text_all_money.setText("0.00");
                }
                // The label shows the ratio through NumberUtils.formatPercent with zero decimals,
                // inside the "使用…贷款" (use … loan) wording.
                text_financing_ratio.setText("使用" + NumberUtils.formatPercent(Double.parseDouble(ratio), 0, false) + "贷款");
                text_financing_ratio.setTextColor(Color.parseColor("#333333"));
                chose_financing_ratio.setImageResource(R.mipmap.icon_to_down);
                financingDialog.dismiss();
            }
        };
        // The close image keeps the earlier ratio and the computed fields as they are.
        financingDialog.closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chose_financing_ratio.setImageResource(R.mipmap.icon_to_down);
                financingDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Returns the cached selected account only in new-subscription mode, when the selector exists;
     * otherwise it returns an empty string.
     */
    private String getCurrentAccount() {
        if (manager != null) {
            return TradeAccountCache.getSelectedItem().fundAccount;
        }
        return "";
    }

    /**
     * Builds and sends the order. Cash mode sends a deposit rate of 0 and apply type "0";
     * financing mode sends depositRate rounded to 4 decimals and type "1". It stops with a toast
     * if the cost exceeds the available balance or, in financing mode, if the quantity is outside
     * the IPO limits. Otherwise it asks for confirmation before submitting.
     */
    private void initSubsConfirm() {
        double mDeposit = 0.00f;
        String mApplyType = "";
        if (is_cash_sub) {
            mDeposit = 0.00f;
            mApplyType = "0";
        } else {
            mDeposit = NumberUtils.toDouble(NumberUtils.formatDouble(depositRate, 4));
            mApplyType = "1";
        }
        String modifyOrder = "";
        if (isModify) {
            modifyOrder = "1";
        } else {
            modifyOrder = "0";
        }
        String itemStr = text_available_money.getText().toString();
        // default pattern, so the grouping commas in the shown balance are parsed
        DecimalFormat df = new DecimalFormat();
        double d = 0;
        try {
            // If the balance text cannot be parsed, d stays 0, and any positive cost then fails
            // the balance check below.
            d = df.parse(itemStr).doubleValue();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        double mAmount = 0.00f;
        // Cash mode needs cash required plus service charge. Example: 5050.50 + 100.00 = 5150.50
        // must not exceed the parsed balance.
        if (is_cash_sub) {
            String strCash = text_cash_required_money.getText().toString();
            double x = Double.parseDouble(strCash);
            String service_charge_money = text_service_charge_money.getText().toString();
            double z = Double.parseDouble(service_charge_money);
            mAmount = x + z;
            if (mAmount > d) {
                ToastUtils.showToast("可用资金不足，无法进行申购");
                return;
            }
        } else {
            // The financed part is excluded: only cash required plus interest plus charge must fit
            // the balance. Example: 1000.00 + 6.04 + 100.00 = 1106.04.
            String strCash = text_cash_required_money.getText().toString();
            double x = Double.parseDouble(strCash);
            String interest_money = text_interest_money.getText().toString();
            double y = Double.parseDouble(interest_money);
            String service_charge_money = text_service_charge_money.getText().toString();
            double z = Double.parseDouble(service_charge_money);
            mAmount = x + y + z;
            if (mAmount > d) {
                ToastUtils.showToast("可用资金不足，无法进行申购");
                return;
            }
        }
        double mTradeLevy = 0.00f;
        double mEntrustAmount = 0.00f;
        // The fee sum adds both levies, commission and the mode's charge (charge for cash,
        // finCharge for financing) to the deposit. mNewShareInfo is used when present, otherwise
        // ipoSharesInfoModify.
        if (is_cash_sub) {
            if (mNewShareInfo != null) {
                mEntrustAmount = entrustDeposit + mNewShareInfo.tranLevy + mNewShareInfo.levy + mNewShareInfo.commission + mNewShareInfo.charge;
            } else {
                if (ipoSharesInfoModify != null) {
                    mEntrustAmount = entrustDeposit + ipoSharesInfoModify.tranLevy + ipoSharesInfoModify.levy + ipoSharesInfoModify.commission + ipoSharesInfoModify.charge;
                }
            }
        } else {
            if (mNewShareInfo != null) {
                mEntrustAmount = entrustDeposit + mNewShareInfo.tranLevy + mNewShareInfo.levy + mNewShareInfo.commission + mNewShareInfo.finCharge;
            } else {
                if (ipoSharesInfoModify != null) {
                    mEntrustAmount = entrustDeposit + ipoSharesInfoModify.tranLevy + ipoSharesInfoModify.levy + ipoSharesInfoModify.commission + ipoSharesInfoModify.finCharge;
                }
            }
        }

        // This takes the smaller of the fee sum and the deposit. Any positive fee makes it the
        // deposit; for example, 5000 plus 50 in fees gives 5000.
        mTradeLevy = mEntrustAmount > entrustDeposit ? entrustDeposit : mEntrustAmount;
        // Quantity limits apply only in financing mode, and each non-null terms object is checked
        // in turn. Example: multiplesOf 500 rejects 400 shares.
        if (!is_cash_sub) {
            if ((mNewShareInfo != null) && entrustAmount < mNewShareInfo.multiplesOf) {
                ToastUtils.showToast("申购数量不能小于" + mNewShareInfo.multiplesOf);
                return;
            }
            if ((mNewShareInfo != null) && entrustAmount > mNewShareInfo.maxOrder) {
                ToastUtils.showToast("申购数量不能大于" + mNewShareInfo.maxOrder);
                return;
            }
            if (ipoSharesInfoModify != null && entrustAmount < ipoSharesInfoModify.multiplesOf) {
                ToastUtils.showToast("申购数量不能小于" + ipoSharesInfoModify.multiplesOf);
                return;
            }
            if (ipoSharesInfoModify != null && entrustAmount > ipoSharesInfoModify.maxOrder) {
                ToastUtils.showToast("申购数量不能大于" + ipoSharesInfoModify.maxOrder);
                return;
            }
        }

        text_financing_amount.getText().toString();
        String mAccount = "";
        String mTips = "";
        // Copies into effectively final locals so the anonymous yes listener below can capture
        // them.
        double finalMTradeLevy = mTradeLevy;
        String finalMApplyType = mApplyType;
        String finalModifyOrder = modifyOrder;
        double finalMAmount = mAmount;
        double finalMDeposit = mDeposit;
        // A modification sends the account from the intent extras; a new subscription sends the
        // account picked in the selector.
        if (isModify) {
            if (ipoSharesInfoModify != null) {
                mAccount = fundAccount;
            } else {
                mAccount = getCurrentAccount();
            }
            mTips = "确定改单吗?";
        } else {
            mAccount = getCurrentAccount();
            mTips = "确定申购吗？";
        }
        String finalMAccount = mAccount;
        // The prompt asks to confirm either the modification or the subscription, with 确认
        // (confirm) and 取消 (cancel) buttons.
        ConfirmDialog2 dialog = new ConfirmDialog2(this);
        dialog.title = "温馨提示";
        dialog.message = mTips;
        dialog.yesListener = new ConfirmDialog2.OnYesListener() {
            @Override
            public void onYes() {
                dialog.dismiss();
                // The order is sent only after the user confirms.
                mPresenter.submitOrder(mStock.code, entrustAmount, finalMTradeLevy, finalMAmount, finalMDeposit, finalMApplyType, finalModifyOrder, "K", finalMAccount, IPOSubscribeNewActivity.this, new ListUpdateCallback<String>() {
                    @Override
                    public void onUpdateDataList(List<String> list, int code, String message) {
                        // On success the first returned string is shown, and closing that dialog
                        // finishes the screen; the list must not be empty.
                        showResultDialog(list.get(0), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        });
                    }


                    @Override
                    public void onUpdateEmptyList(String message) {
                        // An empty result also shows its message and finishes the screen on close.
                        showResultDialog(message, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        });
                    }

                    @Override
                    public void onUpdateError(int errorCode, String message) {
                        // On error the message is shown, and closing it only dismisses the dialog,
                        // so the user stays on the screen with the selections intact.
                        showResultDialog(message, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (singleDialog != null) {
                                    singleDialog.dismissDialog();
                                }
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        });
                    }
                });
            }
        };
        dialog.yesText = "确认";
        dialog.noListener = new ConfirmDialog2.OnNoListener() {
            @Override
            public void onNo() {
                dialog.dismiss();
            }
        };
        dialog.noText = "取消";
        dialog.show();
    }

    /**
     * Posts to the main thread and replaces singleDialog with a new alert. When the alert is
     * confirmed, the listener is called with a null DialogInterface and BUTTON_POSITIVE, so
     * listeners must not use the dialog argument.
     */
    private void showResultDialog(String res, DialogInterface.OnClickListener listener) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                singleDialog = new DialogHolder();
                singleDialog.showAlert(IPOSubscribeNewActivity.this, res, new IntStepCallback() {
                    public void nextStep(int step, String id) {
                        listener.onClick(null, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }
        });

    }

    /**
     * Rounds half-up to two decimals on the shortest decimal text of the double, not its binary
     * value. For example, 6.045 gives "6.05", whereas the stored binary value is slightly below
     * 6.045. The setScale(2) result always prints as a plain two-decimal string, even for inputs
     * like 1.0E7, so Double.parseDouble can read the output back. NaN or infinity makes the
     * BigDecimal constructor throw.
     */
    private String formatDouble2(double d) {
        String b = String.valueOf(d);
        BigDecimal a = new BigDecimal(b);
        a = a.setScale(2, BigDecimal.ROUND_HALF_UP);
        String c = String.valueOf(a);
        return c;
    }
}
