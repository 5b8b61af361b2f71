/*
 * Drives the trade-account login screen. The user enters an account and password, and the login
 * request is sent first with account type 1. If that request returns an empty list, it is sent
 * once more with type 2. A successful login triggers a signed fund-account query. When the query
 * returns data, a 2FA configuration request starts device verification, with this activity passed
 * to the controller as its view; when 2FA is off, the password-expiry check runs instead. After an
 * optional change-password screen (request code 110), go2TradeMainActivity marks the account
 * logged in, starts TradeService and routes by the launch request code. A local broadcast
 * receiver, registered in initView and released in onDestroy, closes the screen on a success
 * broadcast and shows a lock dialog on a lock broadcast.
 */
package com.telrerel.yxg.view.trade.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.cyvivio.app.main.trade.activity.TradeOrderActivity;
import com.google.android.material.button.MaterialButton;
import com.telrerel.lib_common.util.android.KeyboardUtils;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.ListCallbackAdapter;
import com.telrerel.yxg.callback.ListDataAdapter;
import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.callback.TradeUrlCallback;
import com.telrerel.yxg.config.HostUrls;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.TradeAddressbBean;
import com.telrerel.yxg.module.bean.VendorBean;
import com.telrerel.yxg.module.bean.stock.Result2;
import com.telrerel.yxg.module.bean.stock.TAccountInfo;
import com.telrerel.yxg.network.net.http.JsonParams;
import com.telrerel.yxg.trade.TradeAddressRepository;
import com.telrerel.yxg.trade.TradeOpenCallback;
import com.telrerel.yxg.utils.AppUtil;
import com.telrerel.yxg.utils.market.BroadcastRegister;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.dialog.DialogHolder;
import com.telrerel.yxg.view.trade.util.TradeAccountCache;
import com.telrerel.yxg.view.trade.fa2.DeviceListActivity;
import com.telrerel.yxg.view.trade.fa2.VerificationConfig;
import com.telrerel.yxg.view.trade.fa2.presenter.DeviceApi;
import com.telrerel.yxg.view.trade.fa2.presenter.DeviceContracts;
import com.telrerel.yxg.view.trade.fa2.presenter.DeviceRepository;
import com.telrerel.yxg.view.trade.fa2.presenter.DeviceVerificationController;
import com.telrerel.yxg.view.trade.fa2.presenter.PreBindDataListener;
import com.telrerel.yxg.view.trade.fa2.presenter.AuthInfoCallback;
import com.telrerel.yxg.view.trade.request.RequestFactory;
import com.telrerel.yxg.view.trade.request.TradeRequests;
import com.telrerel.yxg.view.trade.request.StockListCallback;
import com.telrerel.yxg.view.trade.request.TradeRequests2;
import com.telrerel.yxg.view.trade.request.bean.AccountDetail;
import com.telrerel.yxg.view.trade.request.param.LoginParams;
import com.telrerel.yxg.view.trade.request.param.TradeSession;
import com.telrerel.yxg.web.WebActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * The same instance is passed as the listener to the login request, to TradeAddressRepository and
 * to the device-verification controller, so results from all three come back into this class.
 */
public class TradeLoginActivity extends TradeBaseActivity implements View.OnClickListener, ListUpdateCallback<com.telrerel.yxg.module.bean.stock.TAccountInfo>, TradeUrlCallback, DeviceContracts.VerificationView

{

    private EditText mAccountEdit;
    private EditText mPasswordEdit;
    /**
     * Built in initView with this activity for both arguments; only the open-account button uses
     * it, as the target of TradeOpenCallback.
     */
    private TradeAddressRepository traderAddressPresenter;


    /**
     * Filled by readBundle from key "object"; when it and mEntrustBS are both set, the default
     * success path opens the order screen for this stock.
     */
    private BaseStock mStock;
    /**
     * Read from key "arg"; a null or empty value skips the order screen after login.
     */
    private String mEntrustBS;
    /**
     * Read from key "type", and 0 when the key is absent; 78 and 77 make go2TradeMainActivity
     * broadcast a status change and close instead of navigating.
     */
    private int mRequestCode;


    private TradeRequests2 presenter;
    // 2fa必开
    private boolean is2FANeeded = true;
    /**
     * Registered in initView and released in onDestroy.
     */
    private BroadcastRegister mLoginRegister;
    /**
     * Created lazily on the first lock broadcast and reused, so repeated broadcasts show at most
     * one dialog at a time.
     */
    private DialogHolder mLockPasswordDialog;


    /**
     * All three launchers delegate to TradeBaseActivity.start with this class.
     */
    public static void start(Context context) {
        start(context, "", TradeLoginActivity.class);
    }

    public static void start(Context context, int requestCode) {
        start(context, requestCode, TradeLoginActivity.class);
    }

    public static void start(Context context, BaseStock stock, String strategy) {
        start(context, stock, strategy, TradeLoginActivity.class);
    }

    /**
     * Account type for the login request: 1 on the first try, switched to 2 by onUpdateEmptyList
     * for one retry, and reset to 1 when that retry is empty or any error arrives. After a
     * successful type-2 login the value stays 2 for later submits.
     */
    private int intnumberType = 1;

    @Override
    public int getLayoutId() {
        return R.layout.trade_activity_login;
    }

    @Override
    public void initView(ViewDataBinding binding) {


        traderAddressPresenter = new TradeAddressRepository(this, this);

        View titleLayout = findViewById(R.id.rl_title_bar);
        setTitleBar(titleLayout);

        // 初始化intent数据
        readBundle(getIntent().getExtras());

        mAccountEdit = findViewById(R.id.et_account_id);
        mPasswordEdit = findViewById(R.id.et_password_id);

        MaterialButton submitBtn = findViewById(R.id.btn_submit_id);
        // Input is checked before the keyboard is hidden and the request is sent; on invalid input
        // a toast names the empty field and nothing is sent.
        submitBtn.setOnClickListener(v -> {
            if (checkInput()) {
                KeyboardUtils.hideSoftInputIfActive(this);
                onSubmit();
            }
            // Analytics is recorded on every tap, whether or not the input passed.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        findViewById(com.yxg.zms.prod.R.id.back_icon_layout_id).setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });


        findViewById(R.id.risk_disclosure_id).setOnClickListener(v -> {
            // Despite the view id, this opens the forgot-password web page from HostUrls.
            String url = HostUrls.getForgetPhoneUrl();
            WebActivity.start(this, url, "忘记密码", null, true, false);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        findViewById(R.id.btn_open_trade_account).setOnClickListener(view -> {

            // Sends a GET to the security-info endpoint with a fixed code and the user's
            // xueguan_code; TradeOpenCallback hands the response to the repository.
            if (traderAddressPresenter !=null) {
                TradeAddressRepository repository = traderAddressPresenter;
                RequestBuilder builder = new RequestBuilder();
                builder.url = "/api/v2/yxg/client/securityinfo";
                RequestBuilder request = builder.param("code", "rfzq");
                UserConfig.getInstance();
                request.param("xueguan_code", UserConfig.getXueGuanCode()).build().get()
                        .enqueue(new TradeOpenCallback(repository));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        findViewById(R.id.btn_open_trade_agreement).setOnClickListener(view -> {
            // Opens a bundled HTML agreement from the app assets with an empty title.
            String path = "file:///android_asset/ruifeng_agreement.html";
            WebActivity.start(TradeLoginActivity.this, path, "", null, true, false);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // go2TradeMainActivity also sends "trade_login.success" itself, so a login that takes the
        // default path ends with this receiver closing the screen.
        mLoginRegister = BroadcastRegister.registerLocal(this, (context, intent) -> {
            String action = intent.getAction();
            if ("trade_login.success".equals(action)) {
                finish();


            } else if ("lock.password".equals(action)) {
                // Any loading dialog is closed before the lock dialog appears; if the intent
                // carries no Result2 under the action key, nothing is shown.
                dismissLoadingDialog();
                Result2 result = (Result2) intent.getSerializableExtra(action);
                if (result != null) {
                    showLockPasswordDialog(result.message);
                }
            }
        }, "login.success", "trade_login.success", "lock.password");
        // Must run after the edit fields are looked up, since initData writes the saved account
        // name into mAccountEdit.
        initData();

    }

    /**
     * A null bundle leaves the defaults: no stock, a null strategy and request code 0.
     */
    protected void readBundle(Bundle bundle) {
        if (bundle != null) {
            mStock = (BaseStock) bundle.getSerializable("object");
            mEntrustBS = bundle.getString("arg");
            mRequestCode = bundle.getInt("type");
        }
    }


    protected void initData() {
        presenter = new TradeRequests2();
        // Only the account name is restored, never the password; a null or empty saved name leaves
        // the field empty.
        if (TradeAccountCache.isSaveAccount()) {
            String userAccount = TradeAccountCache.getAccountName();
            mAccountEdit.setText(TextUtils.isEmpty(userAccount) ? "" : userAccount);
        }
    }




    /**
     * The account is checked first, so when both fields are empty only the account hint is shown.
     */
    private boolean checkInput() {
        String account = mAccountEdit.getText().toString();
        String password = mPasswordEdit.getText().toString();
        if (TextUtils.isEmpty(account)) {
            toast(R.string.trade_input_account_hint);
            return false;
        } else if (TextUtils.isEmpty(password)) {
            toast(R.string.trade_input_pwd_hint);
            return false;
        }
        return true;
    }

    /**
     * The loading dialog stays up until a callback path closes it: an error, the second empty
     * result, a fund-query failure, verification preprocessing, a lock broadcast or
     * go2TradeMainActivity.
     */
    private void onSubmit() {
        showLoadingDialog();
        // Results arrive in onUpdateDataList, onUpdateEmptyList or onUpdateError of this activity.
        TradeRequests2.sendAccountLogin(intnumberType, mAccountEdit.getText().toString(), mPasswordEdit.getText().toString(), TradeLoginActivity.this,this);

    }

    /**
     * Only records analytics; the buttons use their own lambdas.
     */
    @Override
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * The login result list is not read; it only starts the fund-account query, which takes the
     * client id from TradeAccountCache.
     */
    @Override
    public void onUpdateDataList(List<TAccountInfo> dataList, int requestCode, String requestMessage) {
        requestFundAccountInfo();
    }

    /**
     * Returns true when the cached account has warningFlag 1, after opening the change-password
     * screen with request code 110; login then resumes in onActivityResult. For example,
     * expiryDays 5 fills tips1 with "5", while 0 or a negative value uses tips2.
     */
    private boolean passwordTimeoutWarning() {
        TAccountInfo info = TradeAccountCache.getAccountInfo();
        if (info != null && info.warningFlag == 1) {
            //密码即将过期，提示
            String message = info.expiryDays > 0 ? String.format(Tools.get().getString(this, R.string.trade_modify_password_tips1), info.expiryDays + "")
                    : Tools.get().getString(this, R.string.trade_modify_password_tips2);
            TradeModifyPasswordActivity.startForResult(this, 1, message, 110);


            return true;
        }
        return false;
    }

    @Override
    public void onUpdateEmptyList(String requestMessage) {
        // For example, the first submit uses type 1; an empty result sets type 2 and resends the
        // same inputs. If that attempt is also empty, the user sees a toast and the type goes back
        // to 1.
        if (intnumberType == 1) {
            intnumberType = 2;
            TradeRequests2.sendAccountLogin(intnumberType, mAccountEdit.getText().toString(), mPasswordEdit.getText().toString(), TradeLoginActivity.this,TradeLoginActivity.this);

        } else if (intnumberType == 2) {
            // Posted to the UI thread because it closes a dialog and shows a toast.
            runOnUiThread(() -> {
                dismissLoadingDialog();
                if (!TextUtils.isEmpty(requestMessage)) {
                    toast(requestMessage);
                } else {
                    toast(R.string.trade_login_failed);
                }
            });
            intnumberType = 1;
        }
    }

    @Override
    public void onUpdateError(int requestCode, String requestMessage) {
        // Any error resets the type, so the next submit starts again at 1.
        intnumberType = 1;
        runOnUiThread(() -> {
            dismissLoadingDialog();
            if (!TextUtils.isEmpty(requestMessage)) {
                toast(requestMessage);
            } else {
                toast(R.string.trade_login_failed);
            }
        });
    }



    /**
     * Second login step: builds the fund-account query from a base session plus the cached
     * clientId, signs it and sends it through the RSA client; results return to the adapter below.
     */
    private void requestFundAccountInfo() {
        TradeRequests2 request = new TradeRequests2();
        ListCallbackAdapter<AccountDetail> callback = new ListCallbackAdapter<AccountDetail>() {
            @Override
            public void onUpdateDataList(List<AccountDetail> dataList, int requestCode, String requestMessage) {
                runOnUiThread(() -> {

                    // With is2FANeeded true, fund data starts device verification, and the
                    // password-expiry check is left to showTradeMainActivity.
                    if(is2FANeeded){
                        DeviceVerificationController controller = new DeviceVerificationController(TradeLoginActivity.this,TradeLoginActivity.this);
                        DeviceRepository repository = new DeviceRepository();
                        LifecycleOwner owner = controller.owner;
                        String orgCode = VerificationConfig.getBizCode();
                        String fontType = VerificationConfig.getLanguage();
                        // A new controller, repository, listener and API client are created on
                        // each login; the listener is wrapped in a ListDataAdapter that
                        // AuthInfoCallback feeds with the /getConfig response.
                        PreBindDataListener listener = new PreBindDataListener(controller, repository);
                        DeviceApi api = new DeviceApi();
                        ListDataAdapter adapter = new ListDataAdapter<>(listener);
                        // 获取2FA配置
                        JsonParams params = new JsonParams();
                        params.putObject("orgCode", orgCode);
                        params.putObject("clientType", 3);
                        params.putObject("fontType", fontType);
                        // Requests the 2FA configuration with the business code, client type 3 and
                        // the current language, passing the controller's lifecycle owner.
                        api.client.requestJson(api.buildUrl("/getConfig"), params.params, owner, new AuthInfoCallback(api, adapter));
                    }else{

                        if(!passwordTimeoutWarning()){
                            loginQuotationWithoutPassword();
                        }

                    }
                });
            }

            @Override
            public void onUpdateEmptyList(String requestMessage) {
                runOnUiThread(() -> {
                    dismissLoadingDialog();
                    toast(R.string.trade_query_fund_account_failed);
                });
            }

            @Override
            public void onUpdateError(int requestCode, String requestMessage) {
                runOnUiThread(() -> {
                    dismissLoadingDialog();
                    if (!TextUtils.isEmpty(requestMessage)) {
                        toast(requestMessage);
                    } else {
                        toast(R.string.trade_query_fund_account_failed);
                    }
                });
            }
        };

        TradeSession session = RequestFactory.createBaseRequest();
        LoginParams loginParams = new LoginParams(session);
        TAccountInfo info = TradeAccountCache.getAccountInfo();
        // Without cached account info, clientId keeps whatever value LoginParams set.
        if (info != null) {
            loginParams.clientId = info.clientId;
        }

        TradeRequests tradeRequests = new TradeRequests();
        ListDataAdapter<AccountDetail> reportRcvDataAdapter = new ListDataAdapter<>(callback);
        JsonParams params = new JsonParams();
        params.putObject("branch_no", loginParams.branchNo);
        params.putObject("client_id", loginParams.clientId);
        params.putObject("op_station", loginParams.opStation);
        params.putObject("language_type", loginParams.languageType);
        params.putObject("session_no", loginParams.sessionNo);
        // The parameters are signed with 406, and the returned string is what the RSA client sends
        // with the app key.
        String tradeParams = TradeRequests.signParams(params, 406);
        tradeRequests.rsaClient.request(tradeRequests.appKey, tradeParams, this,
                new StockListCallback(reportRcvDataAdapter));

    }


    /**
     * Replaces the base loading dialog with the login-specific one that showLoadingDialog
     * displays.
     */
    @Override
    protected AlertDialog createLoadingDialog() {
        // 登录需要自定义
        return Tools.get().showLoginDialog(this);
    }

    /**
     * Part of the verification view; runs the password-expiry check on the UI thread and completes
     * login only if no change-password screen was opened.
     */
    @Override
    public void showTradeMainActivity() {
        runOnUiThread(() -> {
          if(!passwordTimeoutWarning()){
              loginQuotationWithoutPassword();
          }
        });
    }


    /**
     * The logged-in flag is set and TradeService started before any broadcast or navigation below.
     */
    private void go2TradeMainActivity() {
        TradeAccountCache.setLoggedIn(true);
        getContext().startService(new Intent(getContext(), TradeService.class));

        runOnUiThread(() -> {
            this.dismissLoadingDialog();
            Tools.get().sendLocalBroadcast(this, new Intent("dismiss.modify.pwd.dialog"));
            // For example, a launch with type 78 sends "trade_login_status" and closes; 77 sends
            // "trade_login_status_change" and closes. Otherwise the risk disclosure opens if
            // flagged, or else the success broadcast is sent.
            if (mRequestCode == 78) {
                AppUtil.sendLocalBroadcast(getContext(), "trade_login_status");
                finish();
            } else if (mRequestCode == 77) {
                AppUtil.sendLocalBroadcast(getContext(), "trade_login_status_change");
                finish();
            } else if (TradeAccountCache.isRiskShown()) {
                // This branch neither broadcasts success nor finishes this screen.
                RiskDisclosureActivity.start(this, mStock, mEntrustBS);
            } else {
                // The receiver from initView picks this up and finishes the screen; the order
                // screen opens only when both stock and strategy are present.
                AppUtil.sendLocalBroadcast(getContext(), "trade_login.success");
                if (null != mStock && !TextUtils.isEmpty(mEntrustBS)) {
                    TradeBaseActivity.start(this, mStock, mEntrustBS, 0, TradeOrderActivity.class);
                }
            }
        });
    }



    /**
     * Both password-check paths and onActivityResult complete login through this wrapper.
     */
    private void loginQuotationWithoutPassword() {
        go2TradeMainActivity();
    }





    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once released, the receiver can no longer finish the screen or show dialogs after
        // destruction.
        mLoginRegister.unregisterLocal();
    }

    @Override
    public void getRFLoginUrl(String vendorLoginUrl) {
        WebActivity.start(this, vendorLoginUrl, "示例证券", null);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void getTradeAddress(List<TradeAddressbBean> info) {


    }

    @Override
    public void getTradeUrl(List<VendorBean> list, int code) {


    }

    @Override
    public void onError(){


    }

    public void getOnlineVendorsInfo(List<VendorBean> vendors) {

    }

    /**
     * Closes the loading dialog when the verification controller begins preprocessing.
     */
    @Override
    public void onPreprocessVerification() {
        dismissLoadingDialog();
    }

    /**
     * finish only schedules destruction, so the device list still launches from this context.
     */
    @Override
    public void onUnbind() {
        finish();
        DeviceListActivity.start(this);
    }

    @Override
    public void onClean() {
        // Clears the cached trade account data through TradeAccountCache.reset.
        cleanLoginMessage();
    }


    private void cleanLoginMessage() {
      TradeAccountCache.reset();
    }

    /**
     * While a lock dialog is showing, a new message is dropped. An empty server message falls back
     * to a resource tip with a fixed number appended, and the button callback is empty.
     */
    private void showLockPasswordDialog(String serverMessage) {
        if (mLockPasswordDialog == null) {
            mLockPasswordDialog = new DialogHolder(true);
        }
        if (!mLockPasswordDialog.isDialogShowing()) {
            String message = serverMessage;
            if (TextUtils.isEmpty(serverMessage)) {
                message = getString(R.string.trade_login_lock_pwd_err_tip) + "(852) 0000 0000";
            }
            mLockPasswordDialog.showDialog(TradeLoginActivity.this, null, message,
                    getResources().getString(R.string.btn_ok), Gravity.CENTER, (step, message1) -> {
                    });
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 110 is the code used by passwordTimeoutWarning; whatever the result code, the loading
        // dialog is shown again and login completes.
        if (requestCode == 110) {

            showLoadingDialog();
            loginQuotationWithoutPassword();

        }
    }

}
