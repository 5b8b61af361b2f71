/*
 * Runs a transfer of funds between two of the user's cached trading accounts in a chosen currency.
 * On start, initData reads the accounts from TradeAccountCache, marks the selected account as the
 * transfer-out side and asks the server for that account's transferable amounts per currency. The
 * user picks the accounts and the currency from one shared popup, and the chosen positions are
 * stored as indices into the cached account list and the sorted amount list. Submitting checks
 * those indices and the typed amount, asks for confirmation in a TransferDialog, then posts a
 * signed transfer request. A successful transfer clears and reloads everything.
 */
package com.telrerel.yxg.view.trade.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;

import com.cyvivio.app.main.trade.activity.TradeSubBaseActivity;
import com.cyvivio.app.main.trade.popup.PopupListView;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.ListDataAdapter;
import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.module.bean.stock.Result2;
import com.telrerel.yxg.network.net.http.JsonParams;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.trade.util.TradeAccountCache;
import com.telrerel.yxg.view.trade.request.AccountSelector;
import com.telrerel.yxg.view.trade.request.RequestFactory;
import com.telrerel.yxg.view.trade.request.TradeRequests;
import com.telrerel.yxg.view.trade.request.TradeRequests2;
import com.telrerel.yxg.view.trade.request.bean.AccountDetail;
import com.telrerel.yxg.view.trade.request.bean.AccountMoneyInfo;
import com.telrerel.yxg.view.trade.request.param.TradeSession;
import com.telrerel.yxg.view.trade.request.param.TransferRequest;
import com.telrerel.yxg.view.trade.widget.TextItemFactory;
import com.telrerel.yxg.view.trade.widget.TransferDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class TMoneyTransferActivity extends TradeSubBaseActivity implements View.OnClickListener{
    //账户选择
    private TextView accountViewTv;
    //币种选择
    private TextView moneyTypeSelectTv;
    //转出账号
    private TextView transferOutTV;
    //可取金额
    private TextView enableMoneyTv;
    //转入账号
    private TextView transferInTv;
    //转账金额
    private EditText transferMoneyTv;
    //币种
    private TextView moneyTypeTv;
    //参考可转金额
    private TextView enableTransferMoneyTypeTv;
    //可转金额
    private TextView transferAllMoneyTv;
    //提交按钮
    private TextView submitBtn;

    /**
     * Display names of the currencies, kept parallel to moneyList: entry i names moneyList entry
     * i, so one popup position indexes both lists.
     */
    private List<String> moneyTypeList = new ArrayList<>();
    /**
     * Transferable amounts for the current transfer-out account, with type "2" entries moved to
     * the front by sortList. Stays null until the first summary reply arrives.
     */
    private List<AccountMoneyInfo> moneyList;

    /**
     * One popup serves all three pickers; its item list is replaced just before each show.
     */
    TextItemFactory popupWindow;

    /**
     * Labels of the form "fundAccount-assetPropDescription", built in the same order as
     * TradeAccountCache.getAccounts(). A popup position is therefore also a valid index into that
     * cached list.
     */
    private List<String> accountList = new ArrayList<>();

    /**
     * Each of these three indices is -1 while nothing is chosen; checkParams refuses to submit
     * while any of them is -1.
     */
    private int inFundIndex = -1;
    private int outFundIndex = -1;
    private int moneyTypeIndex = -1;

    private static final String FORMAT_LINE = "-";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readBundle(getIntent().getExtras());
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_money_transfer;
    }
    public void readBundle(Bundle bundle) {
    }
    @Override
    public void initView(ViewDataBinding bind) {
        super.initView(bind);
        setCenterTitle(getResources().getString(R.string.trade_money_transfer));
        setTitleBar(findViewById(com.yxg.zms.prod.R.id.title_layout_id));
        setBtnBack();
        accountViewTv = findViewById(R.id.account_view_id);
        moneyTypeSelectTv = findViewById(R.id.money_type_select_id);
        transferOutTV = findViewById(R.id.transfer_out_id);
        enableMoneyTv = findViewById(R.id.enable_transfer_money);
        transferInTv = findViewById(R.id.transfer_in_id);
        transferMoneyTv = findViewById(R.id.transfer_money_id);
        moneyTypeTv = findViewById(R.id.money_type_id);
        enableTransferMoneyTypeTv = findViewById(R.id.enable_transfer_money_type_id);
        transferAllMoneyTv= findViewById(R.id.transfer_all_money);
        submitBtn = findViewById(R.id.submit_btn);
        moneyTypeSelectTv.setOnClickListener(this);
        transferOutTV.setOnClickListener(this);
        enableMoneyTv.setOnClickListener(this);
        transferInTv.setOnClickListener(this);
        transferMoneyTv.setOnClickListener(this);
        moneyTypeTv.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        accountViewTv.setOnClickListener(this);
        transferAllMoneyTv.setOnClickListener(this);
        // The popup is created before initData because the reply handlers and pickers depend on
        // fields set up here.
        popupWindow = new TextItemFactory(this);
        // Runs last, after every view is bound, because it writes into those views.
        initData();
    }
    protected void setCenterTitle(String title) {
        TextView textView = findViewById(com.yxg.zms.prod.R.id.tv_center_title);
        textView.setText(title);
    }
    protected void setBtnBack() {
        findViewById(com.yxg.zms.prod.R.id.btn_back).setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
    public void initData() {
        initAccountList();
        requestMoneySummary();
    }
    public void initAccountList() {
        // Switching accounts through the account selector throws away every choice and reloads
        // from the cache via clearData.
        new AccountSelector(TMoneyTransferActivity.this, accountViewTv, (s, position) -> clearData());
        AccountDetail accountDetail = TradeAccountCache.getSelectedItem();
        // The transfer-out side defaults to the account currently selected in the cache.
        transferOutTV.setText(accountDetail.fundAccount + FORMAT_LINE + accountDetail.assetPropDescription);
        List<AccountDetail> list = TradeAccountCache.getAccounts();
        accountList.clear();
        // Rebuilds the picker labels and finds the selected account's position by fundAccount. If
        // several entries share that fundAccount, the last one wins; if none match, outFundIndex
        // keeps its earlier value.
        for(int i = 0; i < list.size(); i++) {
            accountList.add(list.get(i).fundAccount + FORMAT_LINE + list.get(i).assetPropDescription);
            String fundAccount = list.get(i).fundAccount;
            if(accountDetail.fundAccount.equals(fundAccount)) {
                outFundIndex = i;
            }
        }
    }
    /**
     * 清楚数据重新初始化
     */
    public void clearData() {
        // Only the transfer-in choice really stays empty here: initData, called at the end, sets
        // outFundIndex and the transfer-out label again from the cached selection.
        inFundIndex = -1;
        outFundIndex = -1;
        clearMoneyType();
        transferOutTV.setText("--");
        transferInTv.setText("--");
        transferMoneyTv.setText("");
        initData();
    }

    /** No currency chosen: the index is cleared and its four fields show "--". */
    private void clearMoneyType() {
        moneyTypeIndex = -1;
        moneyTypeSelectTv.setText("--");
        enableMoneyTv.setText("--");
        moneyTypeTv.setText("--");
        enableTransferMoneyTypeTv.setText("--");
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.money_type_select_id) {
            // The currency popup lists moneyTypeList, so the position it returns indexes moneyList
            // as well.
            popupWindow.setData(moneyTypeList);
            showPopupWindow(moneyTypeSelectTv);
        } else if (id == R.id.transfer_out_id) {
            popupWindow.setData(accountList);
            showPopupWindow(transferOutTV);
        } else if (id == R.id.enable_transfer_money) {
        } else if (id == R.id.transfer_in_id) {
            popupWindow.setData(accountList);
            showPopupWindow(transferInTv);
        } else if (id == R.id.transfer_money_id) {
        } else if (id == R.id.transfer_all_money) {
            // Puts the whole transferable balance of the chosen currency into the amount field. It
            // does nothing until a currency list has loaded and a currency is chosen.
            if(moneyTypeList.size() > 0) {
                if(moneyTypeIndex != -1) {
                    transferMoneyTv.setText(NumberUtils.format(moneyList.get(moneyTypeIndex).transferBalance, 2, true));
                    // Moves the cursor to the end of the filled-in amount.
                    transferMoneyTv.setSelection(transferMoneyTv.getText().toString().length());
                }
            }
        } else if (id == R.id.submit_btn) {
            checkParams();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    public void requestTransfer(String inFundAccount, String fundAccount, String bankCode, String moneyType, String balance) {
        TradeRequests2 requests = new TradeRequests2();
        ListUpdateCallback<Result2> callBack = new ListUpdateCallback<Result2>() {
            @Override
            public void onUpdateDataList(List<Result2> data, int totalCount, String serverTime) {
                // Reply handlers post their work to the main looper, so toasts and view updates
                // always run on the UI thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Only the first result's message is shown.
                        Toast.makeText(TMoneyTransferActivity.this, data.get(0).message, Toast.LENGTH_LONG).show();
                        // After a transfer the balances have changed, so every choice is reset and
                        // the amounts are fetched again.
                        refresh();
                    }
                });
            }
            @Override
            public void onUpdateEmptyList(String msg) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(TMoneyTransferActivity.this, msg, Toast.LENGTH_LONG).show();
                    }
                });
            }
            @Override
            public void onUpdateError(int code, String msg) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(TMoneyTransferActivity.this, msg, Toast.LENGTH_LONG).show();
                    }
                });
            }
        };
        // branchNo, opStation, languageType and sessionNo are not set here; they are read from the
        // request built on this session.
        final TradeSession tradeSession = RequestFactory.createBaseRequest();
        TransferRequest request = new TransferRequest(tradeSession);
        request.inFundAccount = inFundAccount;
        request.bankCode = bankCode;
        request.moneyType = moneyType;
        // The text amount is turned into a double only at this point; checkParams has already
        // checked it as a float.
        request.balance = NumberUtils.toDouble(balance);
        request.checkType = "";
        request.remark = "";
        request.fundAccount = fundAccount;
        request.clientId = TradeAccountCache.getAccountInfo().clientId;
        TradeRequests traderequests = new TradeRequests();
        ListDataAdapter<Result2> adapter = new ListDataAdapter<>(callBack);
        // The request fields are copied into JSON under snake_case keys, and the whole set is then
        // signed.
        JsonParams params = new JsonParams();
        params.putObject("branch_no", request.branchNo);
        params.putObject("fund_account", request.fundAccount);
        params.putObject("in_fund_account", request.inFundAccount);
        params.putObject("client_id", request.clientId);
        params.putObject("bank_code", request.bankCode);
        params.putObject("money_type", request.moneyType);
        params.putObject("balance", request.balance);
        params.putObject("check_type", request.checkType);
        params.putObject("remark", request.remark);
        params.putObject("op_station", request.opStation);
        params.putObject("language_type", request.languageType);
        params.putObject("session_no", request.sessionNo);
        // 701: transfer function number
        String body = TradeRequests.signParams(params, 701);
        // The reply comes through Result2Callback, then the adapter, then the callBack defined
        // above.
        traderequests.rsaClient.request(traderequests.appKey, body, this, new TradeRequests.Result2Callback(adapter));
    }
    public void checkParams() {
        // The three selection checks come first because the lookups below call list.get with these
        // indices and cannot accept -1.
        if(inFundIndex == -1) {
            Toast.makeText(this, getString(R.string.trade_select_in_account), Toast.LENGTH_LONG).show();
            return;
        }
        if(outFundIndex == -1) {
            Toast.makeText(this, getString(R.string.trade_select_out_account), Toast.LENGTH_LONG).show();
            return;
        }
        if(moneyTypeIndex == -1) {
            Toast.makeText(this, getString(R.string.trade_select_transfer_money_type), Toast.LENGTH_LONG).show();
            return;
        }
        List<AccountDetail> list = TradeAccountCache.getAccounts();
        String inFundAccount = list.get(inFundIndex).fundAccount;
        String outFundAccount = list.get(outFundIndex).fundAccount;
        String bankCode = TradeAccountCache.getAccountInfo().bankCode;
        String moneyType = moneyList.get(moneyTypeIndex).moneyType;
        String balance = transferMoneyTv.getText().toString();
        // The limit is formatted the same way as the "transfer all" button fills the field, but
        // without the addCommas step used for display.
        String enableTransferBalance =NumberUtils.format(moneyList.get(moneyTypeIndex).transferBalance, 2, true);
        // Sending from an account to itself is refused.
        if(inFundAccount.equals(outFundAccount)) {
            Toast.makeText(this, getString(R.string.trade_in_out_account_same), Toast.LENGTH_LONG).show();
            return;
        }
        // An empty or non-positive amount is refused.
        if(NumberUtils.toFloat(balance) <= 0) {
            Toast.makeText(this, getString(R.string.trade_money_error), Toast.LENGTH_LONG).show();
            return;
        }
        // Refuses amounts above the limit. For example, a limit of "100.00" and an input of "150"
        // gives 100 < 150, so the transfer is blocked.
        if(NumberUtils.toFloat(enableTransferBalance) < NumberUtils.toFloat(balance)) {
            Toast.makeText(this, getString(R.string.trade_enable_money_not_enough), Toast.LENGTH_LONG).show();
            return;
        }
        // Nothing is sent until the dialog is confirmed. The request then uses the values captured
        // at check time, so later edits to the fields do not change it.
        TransferDialog transferDialog = new TransferDialog(this, () -> requestTransfer(inFundAccount, outFundAccount, bankCode, moneyType, balance),
                transferInTv.getText().toString(), transferOutTV.getText().toString(),
                enableTransferMoneyTypeTv.getText().toString(), balance);
        transferDialog.show();
    }
    public void showPopupWindow(final TextView textView) {
        // The popup opens with the current label as its initial value. Choosing an item writes the
        // item's text into the label, then dealViewClicked records the position for that picker.
        popupWindow.show(textView, textView.getText().toString(), new PopupListView.ItemClickListener() {
            @Override
            public void onItemSelected(View view, Object data, int position) {
                String result = (String)data;
                textView.setText(result);
                dealViewClicked(textView, position);
            }
        });
    }
    /**
     * 查询可转资金
     */
    public void requestMoneySummary() {
        // outFundIndex must be a valid position in the cached account list, because the summary
        // request is made for the fundAccount at that index.
        TradeRequests2 tradeRequests = new TradeRequests2();
        List<AccountDetail> list = TradeAccountCache.getAccounts();
        TradeRequests2.submitCancel(TradeAccountCache.getPassword(), "", list.get(outFundIndex).fundAccount, TMoneyTransferActivity.this, new ListUpdateCallback<AccountMoneyInfo>() {
            @Override
            public void onUpdateDataList(List<AccountMoneyInfo> data, int totalCount, String serverTime) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Success replaces the amount list and selects the first currency after
                        // sorting.
                        moneyList = sortList(data);
                        fillMoneyTypeList(moneyList);
                    }
                });

            }
            @Override
            public void onUpdateEmptyList(String msg) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(TMoneyTransferActivity.this, msg, Toast.LENGTH_LONG).show();
                        // An empty reply leaves both lists empty. fillMoneyTypeList then changes
                        // nothing, so clearMoneyType is what resets the currency fields to "--".
                        moneyList = sortList(null);
                        fillMoneyTypeList(moneyList);
                        clearMoneyType();
                    }
                });
            }
            @Override
            public void onUpdateError(int code, String msg) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(TMoneyTransferActivity.this, msg, Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }
    /**
     * 根据资金信息更新币种
     */
    public void fillMoneyTypeList(List<AccountMoneyInfo> data) {
        moneyTypeList.clear();
        // Turns each money type code into a display name through Tools, keeping the same order as
        // data.
        for(int i = 0; i < data.size(); i++) {
            AccountMoneyInfo accountMoneyInfo = data.get(i);
            moneyTypeList.add(Tools.get().getMoneyType(this, accountMoneyInfo.moneyType));
        }
        // If the list has entries, the first currency is selected and all four currency fields are
        // filled from it. If the list is empty, the fields and the index stay as they were.
        if(moneyTypeList.size() > 0) {
            moneyTypeIndex = 0;
            moneyTypeTv.setText(moneyTypeList.get(0));
            enableTransferMoneyTypeTv.setText(moneyTypeList.get(moneyTypeIndex));
            moneyTypeSelectTv.setText(moneyTypeList.get(moneyTypeIndex));
            enableMoneyTv.setText(NumberUtils.addCommas(NumberUtils.format(data.get(moneyTypeIndex).transferBalance, 2, true)));
        }
    }
    /**
     * Dispatches on the view the popup was opened for, storing the chosen position as that
     * picker's index.
     */
    public void dealViewClicked(View view, int position) {
        if(view.getId() == R.id.money_type_select_id) {
            moneyTypeIndex = position;
            enableMoneyTv.setText(NumberUtils.addCommas(NumberUtils.format(moneyList.get(position).transferBalance, 2, true)));
            moneyTypeTv.setText(moneyTypeList.get(position));
            enableTransferMoneyTypeTv.setText(moneyTypeList.get(position));
        }else if(view.getId() == R.id.transfer_in_id) {
            inFundIndex = position;
        } else if(view.getId() == R.id.transfer_out_id) {
            //需要更新可转金额信息
            outFundIndex = position;
            // A new transfer-out account needs its own amounts. When the reply succeeds,
            // fillMoneyTypeList moves the currency choice back to index 0.
            requestMoneySummary();
        }
    }
    public List<AccountMoneyInfo> sortList(List<AccountMoneyInfo> list) {
        // A null list becomes an empty list, so callers can always loop over the result.
        if(list == null) {
            return new ArrayList<AccountMoneyInfo>();
        }
        List<AccountMoneyInfo> newList = new ArrayList<AccountMoneyInfo>();
        for(AccountMoneyInfo accountMoneyInfo : list) {
            // Each type "2" entry is inserted at the front and the rest keep their order. So types
            // [1, 2a, 3, 2b] become [2b, 2a, 1, 3]; several "2" entries end up in reverse order.
            if ("2".equals(accountMoneyInfo.moneyType)) {
                newList.add(0, accountMoneyInfo);
            } else {
                newList.add(accountMoneyInfo);
            }
        }
        return newList;
    }
    public void refresh() {
        // Used after a successful transfer to start over from the cached accounts.
        clearData();
    }
}
