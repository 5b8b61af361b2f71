/*
 * Runs the code-verification page for two-factor device binding: when the intent carries a
 * DeviceItem under "object" it unbinds that device and reports to the device-list callback,
 * otherwise it binds the current device and reports to the verification controller. The user picks
 * phone or email, requests a code (type 1 or 2), which starts a 120-second countdown, then submits
 * the code to the bind request or the delDevice request. Callbacks are read from static holders
 * before the base view setup, and those holders are cleared when the page finishes. Leaving
 * without success sends a cleanup or a cancel result to whichever callback is held.
 */
package com.telrerel.yxg.view.trade.fa2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.ListCallbackAdapter;
import com.telrerel.yxg.callback.ListDataAdapter;
import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.databinding.LinearFrameBinding;
import com.telrerel.yxg.network.net.http.JsonParams;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.activities.market.AppBaseActivity;
import com.telrerel.yxg.view.trade.fa2.model.DeviceItem;
import com.telrerel.yxg.view.trade.fa2.presenter.DeviceApi;
import com.telrerel.yxg.view.trade.fa2.presenter.DeviceContracts;
import com.telrerel.yxg.view.trade.fa2.presenter.DeviceListPresenter;
import com.telrerel.yxg.view.trade.fa2.presenter.DeviceRepository;
import com.telrerel.yxg.view.trade.fa2.presenter.DeviceVerificationController;
import com.telrerel.yxg.view.trade.fa2.presenter.StringResultCallback;
import com.telrerel.yxg.view.trade.fa2.widget.VerificationDialog;

import java.util.List;

/**
 * 验证绑定账户的手机或邮箱的验证码页面
 */
public class VerificationActivity extends AppBaseActivity {

    private TextView mPhoneChooser;
    private TextView mEmailChooser;
    private EditText mAuthCodeEdit;
    private TextView mTipView;
    private TextView mSendCodeBtn;
    private TextView mBindMessageView;

    /**
     * Chooses the channel sendCode uses; only check() writes it, so the highlighted chooser and
     * the send type always agree.
     */
    private boolean isPhoneChecked = true;
    /**
     * Blocks a second send from the moment a request is issued until the countdown ends or the
     * send fails.
     */
    private boolean hasSentCode = false;

    /**
     * Only one of these two callbacks is set, depending on the mode chosen in readBundle.
     */
    private DeviceContracts.VerificationView mCallback;
    private DeviceContracts.DeviceListView mQueryCallback;
    private DeviceItem mDeviceInfo;
    private String mMobile;
    private String mEmail;

    private static final int BIND_MODE = 0;
    private static final int UNBIND_MODE = 1;
    private int verifyMode = BIND_MODE;
    private boolean isVerifySuccess = false;
    private boolean isUnbindSuccess = false;
    /**
     * Defaults to true, so any finishing destroy not preceded by a back press runs the cleanup in
     * onDestroy.
     * The success flags keep that cleanup from reporting a failure after a successful bind or
     * unbind.
     */
    private boolean isUnusualDestroy = true;

    /**
     * An empty bundle has no "object", so this entry opens the page in bind mode.
     */
    public static void start(Context context) {
        start(context, false, new Bundle(), VerificationActivity.class);
    }

    /**
     * Passing a device selects unbind mode for that device.
     */
    public static void start(Context context, DeviceItem deviceInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("object", deviceInfo);
        start(context, false, bundle, VerificationActivity.class);
    }

    public static void start(Context context, boolean newTask, Bundle bundle, Class aClass) {
        Intent intent = new Intent(context, aClass);
        intent.putExtras(bundle);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so it is
        // added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * With a null bundle nothing is read, so the page stays in bind mode with no callback and its
     * success dialog will not finish the page.
     */
    protected void readBundle(Bundle bundle) {
        if (bundle == null) return;
        DeviceItem object = (DeviceItem) bundle.getSerializable("object");
        if (object != null) {
            mDeviceInfo = object;
            mQueryCallback = DeviceListPresenter.CURRENT_CALLBACK.get();
            verifyMode = UNBIND_MODE;
        } else {
            mDeviceInfo = null;
            mCallback = DeviceVerificationController.CURRENT_CONTROLLER.get();
            verifyMode = BIND_MODE;
        }
    }

    @Override
    public void initView(LinearFrameBinding binding) {
        Bundle bundle = getIntent().getExtras();
        // Runs before the base setup so that the mode and callbacks are set before any view code
        // reads them.
        readBundle(bundle);
        super.initView(binding);
    }

    @Override
    public void initContentView(View rootView) {
        isVerifySuccess = false;
        isUnbindSuccess = false;
        mPhoneChooser = rootView.findViewById(R.id.trade_2fa_verify_choose_phone_id);
        mEmailChooser = rootView.findViewById(R.id.trade_2fa_verify_choose_email_id);
        mBindMessageView = rootView.findViewById(R.id.trade_2fa_verify_bind_msg_id);
        mAuthCodeEdit = rootView.findViewById(R.id.trade_2fa_verify_input_auth_code_id);
        mTipView = rootView.findViewById(R.id.trade_2fa_verify_tip_id);
        TextView titleView = rootView.findViewById(R.id.trade_2fa_verify_title_id);
        mSendCodeBtn = rootView.findViewById(R.id.trade_2fa_verify_send_code_id);
        TextView verifyBtn = rootView.findViewById(R.id.trade_2fa_verify_submit_id);
        mPhoneChooser.setOnClickListener(v -> {
            check(true);
        });
        mEmailChooser.setOnClickListener(v -> {
            check(false);
        });
        // The literal "null" is treated like a missing email, so a stored "null" text hides the
        // email choice.
        if (TextUtils.isEmpty(VerificationConfig.getEmail()) || "null".equals(VerificationConfig.getEmail())) {
            mEmailChooser.setVisibility(View.GONE);
        }
        mSendCodeBtn.setOnClickListener(v -> {
            onAuthCodeSent();
        });
        verifyBtn.setOnClickListener(v -> {
            String authCode = mAuthCodeEdit.getText().toString();
            onVerified(authCode);
        });
        setSubtitle(titleView);
        mMobile = VerificationConfig.getPhone();
        mEmail = VerificationConfig.getEmail();
        // Runs last, after the contacts are cached, so the bind message can show the selected
        // contact.
        checkState(mMobile, mEmail);
    }

    /**
     * 检查绑定的手机号和邮箱，哪个有效，哪个就默认选中
     */
    private void checkState(String mobile, String email) {
        boolean isEmptyPhone = TextUtils.isEmpty(mobile);
        boolean isEmptyEmail = TextUtils.isEmpty(email);
        // A disabled chooser is still checked in sendCode, which shows a toast instead of sending.
        if (isEmptyPhone) {
            mPhoneChooser.setEnabled(false);
        }
        if (isEmptyEmail) {
            mEmailChooser.setEnabled(false);
        }
        // Email is preselected only when the phone is missing and the email is present; when both
        // are missing the phone stays selected and a send shows the no-mobile toast.
        if (isEmptyPhone && !isEmptyEmail) {
            check(false);
        } else {
            check(true);
        }
    }

    /**
     * 改变选择手机或者邮箱的背景和文字颜色，设置选中的联系方式
     */
    private void check(boolean isPhoneChecked) {
        this.isPhoneChecked = isPhoneChecked;
        if (isPhoneChecked) {
            mPhoneChooser.setBackgroundResource(R.drawable.trade_shape_2fa_border1);
            mPhoneChooser.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_main_theme));
            mEmailChooser.setBackgroundResource(R.drawable.trade_shape_2fa_border2);
            mEmailChooser.setTextColor(Color.parseColor("#000000"));
        } else {
            mPhoneChooser.setBackgroundResource(R.drawable.trade_shape_2fa_border2);
            mPhoneChooser.setTextColor(Color.parseColor("#000000"));
            mEmailChooser.setBackgroundResource(R.drawable.trade_shape_2fa_border1);
            mEmailChooser.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_main_theme));
        }
        // The bind message is rebuilt on every switch so it always names the selected contact.
        onBindMessageChanged(isPhoneChecked);
    }

    protected void setSubtitle(TextView titleView) {
        if (verifyMode == BIND_MODE) {
            titleView.setText(R.string.trade_2fa_verify_title1);
            setTitle(R.string.trade_2fa_verify_title1);
        } else {
            titleView.setText(R.string.trade_2fa_delete_device_title);
            setTitle(R.string.trade_2fa_delete_device_title);
        }
    }

    @Override
    public int getContentLayoutResource() {
        return R.layout.trade_activity_2fa_verification;
    }

    @Override
    public void initContentData() {
        // The tip text is set only when a SERVICE_TEL entry exists in the stored config.
        if (VerificationConfig.getServiceTelConfig() != null) {
            String tip = getString(R.string.trade_2fa_verify_tip);
            mTipView.setText(tip);
        }
    }

    /**
     * 选中的绑定联系方式改变时，更新绑定信息的显示
     */
    private void onBindMessageChanged(boolean isPhoneChecked) {
        String complate = getString(R.string.trade_2fa_verify_title5);
        String isDoWhat;
        String phoneNumOrEmail;
        if (isPhoneChecked) {
            isDoWhat = getString(R.string.trade_2fa_verify_title3);
            // The cached contact is read again from the config when it is empty, so later saves
            // are picked up.
            if (TextUtils.isEmpty(mMobile)) {
                mMobile = VerificationConfig.getPhone();
            }
            phoneNumOrEmail = TextUtils.isEmpty(mMobile) ? "-" : mMobile;
        } else {
            isDoWhat = getString(R.string.trade_2fa_verify_title4);
            if (TextUtils.isEmpty(mEmail)) {
                mEmail = VerificationConfig.getEmail();
            }
            phoneNumOrEmail = TextUtils.isEmpty(mEmail) ? "-" : mEmail;
        }
        // The text is title5 plus the phone or email label, a full-width colon and the contact,
        // with "-" when none is stored.
        String send = complate + isDoWhat + "：" + phoneNumOrEmail;
        mBindMessageView.setText(send);
    }

    /**
     * 获取验证码
     */
    private void onAuthCodeSent() {
        if (!hasSentCode) {
            boolean sendResult = sendCode(VerificationConfig.getTradeAccount(), Tools.get().getUUID(), VerificationConfig.getBizCode());
            // hasSentCode is set when the request is issued, not when it succeeds, so taps during
            // the request are ignored; a failure response clears it again.
            if (sendResult) {
                hasSentCode = true;
            }
        }
    }

    /**
     * 提交验证码，根据模式绑定或解绑设备
     */
    private void onVerified(String authCode) {
        // An empty code shows a toast and sends no request.
        if (!TextUtils.isEmpty(authCode)) {
            if (verifyMode == BIND_MODE) {
                verify(authCode);
            } else {
                unbind(authCode);
            }
        } else {
            ToastUtils.showToast(getString(R.string.code_empty_hint));
        }
    }

    /**
     * 绑定API具体实现
     */
    protected void verify(String authCode) {
        new DeviceRepository();
        DeviceRepository.bindDevice(this,
                VerificationConfig.getTradeAccount(),
                Tools.get().getUUID(),
                Tools.get().getDeviceName(),
                authCode,
                VerificationConfig.getBizCode(),
                new ListUpdateCallback<String>() {
                    @Override
                    public void onUpdateDataList(List<String> dataList, int index, String msg) {
                        // Success is handled on the UI thread because it opens a dialog.
                        runOnUiThread(() -> verifySuccess());
                    }

                    // An empty result is ignored, so the page stays open with no message.
                    @Override
                    public void onUpdateEmptyList(String msg) {

                    }

                    @Override
                    public void onUpdateError(int code, String msg) {
                        runOnUiThread(() -> {
                            // The server message is shown when present, otherwise the default
                            // bind-failed text.
                            ToastUtils.showToast(!TextUtils.isEmpty(msg) ? msg : getResources().getString(R.string.trade_2fa_bind_failed));
                        });
                    }
                });
    }

    /**
     * 解绑定API具体实现
     */
    private void unbind(String authCode) {
        new DeviceRepository();
        // mDeviceInfo is non-null here, since unbind mode is chosen only when readBundle found a
        // device.
        DeviceItem deviceInfo = mDeviceInfo;
        String account = VerificationConfig.getTradeAccount();
        String orgCode = VerificationConfig.getBizCode();
        ListCallbackAdapter<String> unbindCallback = new ListCallbackAdapter<String>() {
            @Override
            public void onUpdateDataList(List<String> dataList, int index, String msg) {
                if (mQueryCallback != null) {
                    DeviceItem deleteItem = mDeviceInfo;
                    // The first returned string is the result, except for a device with bindStatus
                    // 0, whose own deviceToken is reported instead.
                    String unbindResult = dataList.get(0);
                    if (deleteItem != null && deleteItem.bindStatus == 0) {
                        unbindResult = deleteItem.deviceToken;
                    }
                    mQueryCallback.onUnbindResult(0, unbindResult);
                }
                // The success flag is set before finish so onDestroy does not also report a
                // cancel.
                isUnbindSuccess = true;
                finish();
            }

            @Override
            public void onUpdateError(int code, String msg) {
                // The error is passed on to the list callback and the page stays open for another
                // try.
                if (mQueryCallback != null) {
                    mQueryCallback.onUnbindResult(code, msg);
                }
                isUnbindSuccess = false;
            }
        };
        DeviceApi deviceApi = new DeviceApi();
        int id = deviceInfo.id;
        String deviceToken = deviceInfo.deviceToken;
        ListDataAdapter dataAdapter = new ListDataAdapter<>(unbindCallback);
        JsonParams params = new JsonParams();
        params.putObject("id", id);
        params.putObject("account", account);
        params.putObject("devicetoken", deviceToken);
        params.putObject("orgCode", orgCode);
        params.putObject("code", authCode);
        // The request body holds the device id, account, device token, orgCode and code, and is
        // posted to the delDevice path.
        deviceApi.client.requestJson(deviceApi.buildUrl("/delDevice"), params.params, this,
                new StringResultCallback(deviceApi, dataAdapter));
    }

    /**
     * 获取发送验证码API具体实现
     */
    private boolean sendCode(String account, String deviceToken, String orgCode) {
        // true means a request was issued, not that the code was delivered; the result arrives
        // later in the callback.
        if (hasSentCode) {
            return false;
        }
        if (isPhoneChecked) {
            if (!mPhoneChooser.isEnabled()) {
                ToastUtils.showToast(getString(R.string.trade_2fa_no_mobile));
                return false;
            }
        } else {
            if (!mEmailChooser.isEnabled()) {
                ToastUtils.showToast(getString(R.string.trade_2fa_no_email));
                return false;
            }
        }
        // 1 asks for an SMS code and 2 for an email code.
        int type = isPhoneChecked ? 1 : 2;
        new DeviceRepository();
        DeviceRepository.sendVerificationCode(this, account, deviceToken, orgCode, type, new ListCallbackAdapter<String>() {
            @Override
            public void onUpdateDataList(List<String> dataList, int index, String msg) {
                hasSentCode = true;
                runOnUiThread(() -> countDownTimer());
            }

            @Override
            public void onUpdateError(int code, String msg) {
                // A failed send clears the flag so the user can try again at once, and the server
                // message is shown in a tip dialog.
                hasSentCode = false;
                runOnUiThread(() -> {
                    new VerificationDialog.TipDialogHelper(VerificationActivity.this).showSubscribeTip(msg,
                            (returnObj, position, id) -> {
                            });
                });
            }
        });
        return true;
    }

    /**
     * 发送验证码之后会倒计时
     */
    private void countDownTimer() {
        // 120 seconds with one tick per second; a tick at 119500 ms left shows 119, since the
        // division truncates.
        CountDownTimer mCountDownTimer = new CountDownTimer(120 * 1000, 1000) {
            //倒计时
            @Override
            public void onTick(long millisUntilFinished) {
                int seconds = (int) (millisUntilFinished / 1000);
                String retry = getString(R.string.trade_2fa_retry);
                mSendCodeBtn.setText(retry + " " + seconds);
                mSendCodeBtn.setTextColor(Color.parseColor("#000000"));
                mSendCodeBtn.setBackgroundResource(R.drawable.trade_shape_2fa_border2);
            }

            //倒计时结束逻辑
            @Override
            public void onFinish() {
                // Clearing the flag here is what allows a new code to be requested after the
                // countdown.
                hasSentCode = false;
                mSendCodeBtn.setText(R.string.trade_2fa_send_code);
                mSendCodeBtn.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_main_theme));
                mSendCodeBtn.setBackgroundResource(R.drawable.trade_shape_2fa_border1);
            }
        };
        mCountDownTimer.start();
    }

    private void verifySuccess() {
        // Set before the dialog opens so that leaving now skips onClean and onError.
        isVerifySuccess = true;
        new VerificationDialog.TipDialogHelper(this).showVerificationSuccess((returnObj, position, id) -> {
            // The page finishes from the dialog only when a bind callback is held.
            if (mCallback != null) {
                mCallback.showTradeMainActivity();
                finish();
            }
        });
    }

    @Override
    public void onBackClicked() {
        super.onBackClicked();
        // Cleanup runs here, so the flag is cleared to stop onDestroy from running it a second
        // time.
        isUnusualDestroy = false;
        cleanTradeMessage();
        cancelUnbindDevice();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key takes the same path as the toolbar back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isUnusualDestroy = false;
            cleanTradeMessage();
            cancelUnbindDevice();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A destroy that is not finishing (a rotation, say) recreates the page, which reads the
        // callbacks again, so the user has not left and nothing is cleaned or cleared.
        if (!isFinishing()) {
            return;
        }
        // The cleanup runs here only when no back press already ran it.
        if (isUnusualDestroy) {
            cleanTradeMessage();
            cancelUnbindDevice();
        }
        mCallback = null;
        mQueryCallback = null;
        mDeviceInfo = null;
        // The static holders are cleared so a later page does not pick up these callbacks.
        DeviceListPresenter.CURRENT_CALLBACK.set(null);
        DeviceVerificationController.CURRENT_CONTROLLER.set(null);
    }


    /**
     * 如果用户未完成注册绑定就离开页面，
     * 则通知回调清理交易账户的登录信息。
     */
    private void cleanTradeMessage() {
        // onClean runs before onError, and only in bind mode when verification has not succeeded.
        if (!isVerifySuccess && mCallback != null && verifyMode == BIND_MODE) {
            mCallback.onClean();
            mCallback.onError();
        }
    }

    private void cancelUnbindDevice() {
        // A -1 code with the cancel text tells the device list the unbind did not happen.
        if (!isUnbindSuccess && mQueryCallback != null && verifyMode == UNBIND_MODE) {
            mQueryCallback.onUnbindResult(-1, getString(R.string.trade_2fa_unbind_cancel));
        }
    }

}
