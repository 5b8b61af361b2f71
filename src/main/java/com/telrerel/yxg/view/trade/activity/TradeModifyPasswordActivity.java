/*
 * Lets the user change the trade password in one of three modes, read from the "flag" extra. The
 * static starters pack the mode into the intent, and startForResult also packs a tip message.
 * initViews reads both back and shows or hides the old-password field, the cancel button and the
 * tip. On submit, checkInput validates the fields; if they pass, modifyPassword sends a signed
 * JSON request built from the current session while a non-cancelable wait dialog is shown. On
 * success, remind mode returns RESULT_OK to its caller, while other modes log the trade account
 * out and reopen the login screen.
 */
package com.telrerel.yxg.view.trade.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.ListCallbackAdapter;
import com.telrerel.yxg.callback.ListDataAdapter;
import com.telrerel.yxg.module.bean.stock.Result2;
import com.telrerel.yxg.network.net.http.JsonParams;
import com.telrerel.yxg.utils.AppUtil;
import com.telrerel.yxg.utils.DialogUtils;
import com.telrerel.yxg.view.activities.market.AppBaseActivity;
import com.telrerel.yxg.view.trade.util.TradeAccountCache;
import com.telrerel.yxg.view.trade.request.RequestFactory;
import com.telrerel.yxg.view.trade.request.param.TradePasswordRequest;
import com.telrerel.yxg.view.trade.request.param.TradeSession;
import com.telrerel.yxg.view.trade.request.TradeRequests;
import com.telrerel.yxg.view.trade.request.TradeRequests2;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * @desc page of change trade password
 */
public class TradeModifyPasswordActivity extends AppBaseActivity {
    /**
     * Mode kept when the intent carries no extras at all; in this mode the old password is not
     * required and the cached password is sent as the old one.
     */
    public static final int DEFAULT_MODE = -1;
    public static final int NORMAL_MODE = 0;
    /**
     * Reminder mode: cancel, Back and a successful change all finish with RESULT_OK instead of
     * logging out.
     */
    public static final int REMIND_MODE = 1;
    public static final int REMIND_REQ_CODE = 110;

    private int type = DEFAULT_MODE;
    protected ProgressDialog mProgressDialog;

    private EditText mOldPasswordEdit;
    private EditText mNewPasswordEdit;
    private EditText mConfirmNewPasswordEdit;

    public static void start(Context context, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", type);
        start(context, false, bundle, TradeModifyPasswordActivity.class);
    }

    /**
     * Starting an activity from a non-Activity context such as a service or the application
     * requires FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
     */
    public static void start(Context context, boolean isResultMode, Bundle bundle, Class cls) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Takes an Activity so the outcome comes back to its onActivityResult under reqCode; in remind
     * mode the message becomes the tip text.
     */
    public static void startForResult(Activity context, int type, String message, int reqCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", type);
        bundle.putString("message", message);
        Intent intent = new Intent(context, TradeModifyPasswordActivity.class);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, reqCode);
    }

    @Override
    public int getContentLayoutResource() {
        return R.layout.trade_activity_modify_password2;
    }

    @Override
    public void initContentView(View view) {
        initViews(view);
    }

    @Override
    public void initContentData() {
    }

    /**
     * With no extras, type stays DEFAULT_MODE; with extras but no "flag" key, getInt returns 0,
     * which is NORMAL_MODE. The message may come back null, which TextUtils.isEmpty treats as
     * empty.
     */
    private void initViews(View view) {
        String message = "";
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("flag");
            message = bundle.getString("message");
        }

        mNewPasswordEdit = view.findViewById(R.id.trade_modify_pwd_edit1_id);
        mOldPasswordEdit = view.findViewById(R.id.trade_old_pwd_edit_id);
        mConfirmNewPasswordEdit = view.findViewById(R.id.trade_modify_pwd_edit2_id);
        TextView tipsView = view.findViewById(R.id.modify_tips);
        TextView submitView = view.findViewById(R.id.trade_modify_pwd_submit_id);
        TextView cancelView = view.findViewById(R.id.trade_modify_pwd_cancel_id);
        // When validation fails, checkInput has already shown a toast and nothing is sent.
        submitView.setOnClickListener(v -> {
            if (checkInput()) {
                modifyPassword();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Cancel is made visible only in remind mode, where it gives the caller the same result
        // code as a successful change.
        cancelView.setOnClickListener(v -> {
            if (type == REMIND_MODE) {
                setResult(RESULT_OK);
                finish();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        setTitle(R.string.trade_modify_password);

        // In DEFAULT_MODE only the cancel button's visibility is set; the old-password field and
        // the tip keep whatever the layout gives them.
        if (type == NORMAL_MODE) {
            cancelView.setVisibility(View.GONE);
            mOldPasswordEdit.setVisibility(View.VISIBLE);
            tipsView.setVisibility(View.GONE);
        } else if (type == REMIND_MODE) {
            cancelView.setVisibility(View.VISIBLE);
            mOldPasswordEdit.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(message)) {
                tipsView.setText(message);
            }
        } else {
            cancelView.setVisibility(View.GONE);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one toast appears. For
     * example, old "111111", new "abc" and an empty confirm field fail on length (3 < 6) before
     * the confirm check is reached. The old password is required only for types 0 and 1.
     */
    private boolean checkInput() {
        String newPasswordTxt = mNewPasswordEdit.getText().toString();
        String confirmPasswordTxt = mConfirmNewPasswordEdit.getText().toString();
        String oldPasswordTxt = mOldPasswordEdit.getText().toString();
        if ((type == 0 || type == 1) && TextUtils.isEmpty(oldPasswordTxt)) {
            ToastUtils.showToast(getString(R.string.trade_old_password_hint));
            return false;
        }

        if (TextUtils.isEmpty(newPasswordTxt)) {
            ToastUtils.showToast(getString(R.string.trade_new_password_hint));
            return false;
        }

        // Length counts the characters in the field: 6 to 32 inclusive pass, so 5 or 33 characters
        // are rejected.
        if (mNewPasswordEdit.length() < 6) {
            ToastUtils.showToast(getString(R.string.trade_password_length_hint1));
            return false;
        }

        if (mNewPasswordEdit.length() > 32) {
            ToastUtils.showToast(getString(R.string.trade_password_length_hint2));
            return false;
        }

        if (newPasswordTxt.equals(oldPasswordTxt)) {
            ToastUtils.showToast(getString(R.string.trade_password_new_equals_old_hint));
            return false;
        }

        if (TextUtils.isEmpty(confirmPasswordTxt)) {
            ToastUtils.showToast(getString(R.string.trade_confirm_new_password_hint));
            return false;
        }

        if (!newPasswordTxt.equals(confirmPasswordTxt)) {
            ToastUtils.showToast(getString(R.string.trade_error_new_password_hint));
            return false;
        }

        return true;
    }

    public void showWaitDialog() {
        showWaitDialog(true);
    }

    /**
     * Returns early once the activity is finishing, so no dialog is shown over a window that is
     * being torn down. The returned dialog is stored so that dismissWaitDialog acts on the latest
     * one.
     */
    public void showWaitDialog(boolean cancelable) {
        if (isFinishing()) {
            return;
        }

        mProgressDialog = DialogUtils.showWaitDialog(this, mProgressDialog, getWaitDialogMessage());
        mProgressDialog.setCanceledOnTouchOutside(cancelable);
        mProgressDialog.setCancelable(cancelable);
    }

    protected String getWaitDialogMessage() {
        return getString(R.string.loading_msg);
    }

    private void modifyPassword() {
        // Non-cancelable, so the user cannot dismiss the dialog while the request is in flight;
        // both callbacks dismiss it.
        showWaitDialog(false);
        String oldPassword = getOldPassword();
        String newPassword = mNewPasswordEdit.getText().toString();
        new TradeRequests2();
        ListCallbackAdapter<Result2> listener = new ListCallbackAdapter<Result2>() {
            @Override
            public void onUpdateDataList(final List<Result2> list, final int code, final String error) {
                // Each callback moves to the UI thread before it touches the dialog, shows a toast
                // or finishes, whatever thread delivers it.
                runOnUiThread(() -> {
                    dismissWaitDialog();
                    // The server message of the first result is shown whatever its code; only code
                    // 0 counts as success.
                    Result2 result = list.get(0);
                    ToastUtils.showToast(result.message);
                    if (result.code == 0) {
                        if (type == REMIND_MODE) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            TradeLoginActivity.start(TradeModifyPasswordActivity.this);
                            afterExit();
                            finish();
                        }
                    }
                });
            }

            @Override
            public void onUpdateError(final int code, final String error) {
                runOnUiThread(() -> {
                    dismissWaitDialog();
                    ToastUtils.showToast(error);
                });
            }
        };

        // The session supplies sessionNo, branchNo, fundAccount, opStation and languageType. These
        // are copied into the JSON under snake_case keys along with both passwords and
        // password_type.
        TradeSession session = RequestFactory.createBaseRequest();
        TradePasswordRequest request = new TradePasswordRequest(session);
        request.password = oldPassword;
        request.newPassword = newPassword;
        request.passwordType = "2";
        TradeRequests tradeRequests = new TradeRequests();
        ListDataAdapter<Result2> dataAdapter = new ListDataAdapter<>(listener);
        JsonParams params = new JsonParams();
        params.putObject("session_no", request.sessionNo);
        params.putObject("branch_no", request.branchNo);
        params.putObject("fund_account", request.fundAccount);
        params.putObject("op_station", request.opStation);
        params.putObject("language_type", request.languageType);
        params.putObject("password", request.password);
        params.putObject("new_password", request.newPassword);
        params.putObject("password_type", request.passwordType);
        // 202 is the function code of the change password request
        String body = TradeRequests.signParams(params, 202);
        tradeRequests.rsaClient.request(tradeRequests.appKey, body, this, new TradeRequests.Result2Callback(dataAdapter));
    }

    public void dismissWaitDialog() {
        DialogUtils.dismissDialog(mProgressDialog);
    }

    /**
     * Marks the trade account logged out and drops the cached password, then sends the local
     * "trade_login.exit" broadcast to any receivers registered for it.
     */
    private void afterExit() {
        TradeAccountCache.setLoggedIn(false);
        TradeAccountCache.clearPassword();

        AppUtil.sendLocalBroadcast(this, "trade_login.exit");
    }

    /**
     * Types 0 and 1 use the typed old password; any other type, including DEFAULT_MODE, uses the
     * password held in TradeAccountCache.
     */
    private String getOldPassword() {
        boolean isReminder = type == 1 || type == 0;
        return isReminder ? mOldPasswordEdit.getText().toString() : TradeAccountCache.getPassword();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In remind mode, Back acts like the cancel button and the key is consumed; other keys and
        // other modes get the default handling.
        if (type == REMIND_MODE && keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
