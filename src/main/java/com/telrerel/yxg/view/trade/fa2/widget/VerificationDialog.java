/*
 * Shows a two-factor dialog in which the user requests a verification code for the trade account
 * and submits it to bind the current device. setData stores the account, phone or email, device
 * token and device name, and initView fills the views from those fields and wires the close,
 * send-code and submit clicks. Each click first asks an optional ViewClickListener, and a true
 * return skips the default action. Sending and binding go through DeviceRepository: a successful
 * send starts a 60-second retry countdown on the button, errors show a tip dialog or a toast, and
 * a successful bind passes the first result to the overridable submitSuccess. TipDialogHelper
 * builds ConfirmDialog instances for the success, confirmation and tip messages.
 */
package com.telrerel.yxg.view.trade.fa2.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.ListCallbackAdapter;
import com.telrerel.yxg.callback.NextStepCallback;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.view.trade.fa2.VerificationConfig;
import com.telrerel.yxg.view.trade.fa2.model.DeviceKeyInfo;
import com.telrerel.yxg.view.trade.fa2.presenter.DeviceRepository;
import com.telrerel.yxg.view.trade.widget.BaseDialog;
import com.telrerel.yxg.web.WebActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class VerificationDialog extends BaseDialog {

    private TextView mTitleView;
    private TextView mAccountView;
    private TextView mPhoneEmailView;
    private TextView mCustomerTipView;
    private EditText mCodeView;
    private TextView mSendCodeBtn;

    private String mAccount; //交易账号
    private String mPhoneOrEmail; //手机号、邮箱
    private String mDeviceToken; //设备令牌
    private String mDeviceName; //设备名称

    /**
     * Set when a code request succeeds and cleared when the countdown ends or a request fails;
     * while it is set, sendCode returns early, so the button cannot resend during the 60 seconds.
     */
    private boolean hasSentCode = false;
    /**
     * Remembers a hideCustomerTips call made before initView so the tip is hidden once its view is
     * bound.
     */
    private boolean hideCustomerTip = false;
    private ViewClickListener mOnViewClickListener;
    /**
     * Created on the thread that builds the dialog; setters and server callbacks post view updates
     * through it so they run after the views are bound, on that thread.
     */
    private Handler mHandler = new Handler();

    protected VerificationDialog(Context context) {
        super(context);
        // The dialog's own context is a theme wrapper; the success dialog's link needs the activity.
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
    }

    @Override
    public void initView() {
        // Touching outside the dialog does not dismiss it, so the close view is the way out.
        setCanceledOnTouchOutside(false);
        mTitleView = findViewById(R.id.trade_title_id);
        mAccountView = findViewById(R.id.trade_account_id);
        mPhoneEmailView = findViewById(R.id.trade_phone_email_id);
        TextView phoneEmailTitleView = findViewById(R.id.trade_phone_email_title_id);
        mCustomerTipView = findViewById(R.id.trade_no_code_tip_id);
        mCodeView = findViewById(R.id.trade_verification_code_id);
        mSendCodeBtn = findViewById(R.id.trade_send_code_id);
        // Puts focus on the code field so input goes there as soon as the dialog opens.
        mCodeView.requestFocus();
        TextView submitView = findViewById(R.id.trade_submit_id);
        View closeView = findViewById(R.id.trade_close_id);

        if (mAccountView != null && !TextUtils.isEmpty(mAccount)) {
            mAccountView.setText(mAccount);
        }
        if (mPhoneEmailView != null && !TextUtils.isEmpty(mPhoneOrEmail)) {
            mPhoneEmailView.setText(mPhoneOrEmail);
            if (phoneEmailTitleView != null) {
                // Any value containing "@" counts as an email and gets the email title, while all
                // others get the phone title; sendCode applies the same test to pick the code
                // type.
                int titleRes = mPhoneOrEmail.contains("@") ? R.string.trade_2fa_email_title : R.string.trade_2fa_phone_title;
                phoneEmailTitleView.setText(titleRes);
            }
        }
        if (hideCustomerTip && mCustomerTipView != null) {
            mCustomerTipView.setVisibility(View.GONE);
        }
        if (mCustomerTipView != null) {
            String title = getString(R.string.trade_2fa_customer_title);
            DeviceKeyInfo authCodeExpiry = VerificationConfig.getAuthCodeExpiryConfig();
            DeviceKeyInfo serviceTelInfo = VerificationConfig.getServiceTelConfig();
            // Fills the two placeholders of the tip string: the code expiry from the config's
            // account field, defaulting to "5", and the service number, defaulting to "--" when
            // that config is absent.
            title = String.format(title,
                    (authCodeExpiry != null ? authCodeExpiry.account : "5"),
                    (serviceTelInfo != null ? serviceTelInfo.account : "--"));
            mCustomerTipView.setText(title);
        }
        if (closeView != null) {
            closeView.setOnClickListener(v -> {
                // A listener that returns true takes over the click, so the dialog neither
                // dismisses nor calls onClose; false, or no listener, runs the default.
                if (mOnViewClickListener == null || !mOnViewClickListener.onCloseClick()) {
                    dismiss();
                    onClose();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        if (mSendCodeBtn != null) {
            mSendCodeBtn.setOnClickListener(v -> {
                // Same interception rule; the default sends a code for the stored account and
                // token with the configured business code.
                if (mOnViewClickListener == null || !mOnViewClickListener.onSendCodeClick()) {
                    sendCode(mAccount, mDeviceToken, VerificationConfig.getBizCode());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        if (submitView != null) {
            submitView.setOnClickListener(v -> {
                if (mOnViewClickListener == null || !mOnViewClickListener.onSubmitClick()) {
                    // The default submits whatever is in the code field at click time, with no
                    // check that it is filled in.
                    submit(mAccount, mDeviceToken, mDeviceName, mCodeView.getText().toString());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    /**
     * Works before or after initView: the fields feed initView, and the posted runnable rewrites
     * the account and contact views once they exist.
     */
    public void setData(final String account, final String phoneOrEmail,
                        String deviceToken, String deviceName) {
        this.mAccount = account;
        this.mPhoneOrEmail = phoneOrEmail;
        this.mDeviceToken = TextUtils.isEmpty(deviceToken) ? Tools.get().getUUID() : deviceToken; //设备令牌，为空给个默认值
        this.mDeviceName = TextUtils.isEmpty(deviceName) ? "android device." : deviceName; //设备备注，为空给个默认值
        mHandler.post(() -> {
            if (mAccountView != null) {
                mAccountView.setText(account);
            }
            if (mPhoneEmailView != null) {
                mPhoneEmailView.setText(phoneOrEmail);
            }
        });
    }

    /**
     * Posted because mTitleView is null until initView runs; if the view is still null when the
     * runnable runs, the title is not shown.
     */
    public void setTitle(final String title) {
        mHandler.post(() -> {
            if (mTitleView != null) {
                mTitleView.setText(title);
            }
        });
    }

    @Override
    public void setTitle(final int title) {
        mHandler.post(() -> {
            if (mTitleView != null) {
                mTitleView.setText(title);
            }
        });
    }

    /**
     * 隐藏客服提示文案
     */
    public void hideCustomerTips() {
        // The flag covers the case where initView has not run yet, and the posted runnable covers
        // the case where it already has.
        this.hideCustomerTip = true;
        mHandler.post(() -> {
            if (mCustomerTipView != null) {
                mCustomerTipView.setVisibility(View.GONE);
            }
        });
    }

    public void setOnViewClickListener(ViewClickListener onViewClickListener) {
        this.mOnViewClickListener = onViewClickListener;
    }

    /**
     * 发送验证码
     *
     * @param account  交易账号
     * @param deviceToken 设备令牌
     * @param bizCode     业务代码
     */
    private void sendCode(String account, String deviceToken, String bizCode) {
        if (hasSentCode) {
            return;
        }
        //1=手机号，2=邮箱
        int codeType = mPhoneOrEmail.contains("@") ? 2 : 1;
        final DeviceRepository dataBehaviorList = new DeviceRepository();
        // The owner activity set in the constructor is cast to LifecycleOwner, so the dialog must
        // be built with an activity that implements that interface.
        dataBehaviorList.sendVerificationCode((LifecycleOwner) getOwnerActivity(), account, deviceToken, bizCode, codeType, new ListCallbackAdapter<String>() {
            @Override
            public void onUpdateDataList(List<String> list, int pageNo, String currentPage) {
                // The guard is set only on success, just before the countdown starts.
                hasSentCode = true;
                mHandler.post(() -> new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Whole seconds left, truncated: 42,700 ms remaining shows as 42, so the
                        // button reads the retry text followed by "(42)".
                        int second = (int) (millisUntilFinished / 1000);
                        String retry = getString(R.string.trade_2fa_retry);
                        mSendCodeBtn.setText(retry + "(" + second + ")");
                        mSendCodeBtn.setTextColor(Color.parseColor("#B9B5B5"));
                        mSendCodeBtn.setBackgroundResource(R.drawable.trade_shape_2fa_border2);
                    }

                    @Override
                    public void onFinish() {
                        // Clears the guard and restores the send-code text, theme color and first
                        // border so another code can be requested.
                        hasSentCode = false;
                        mSendCodeBtn.setText(R.string.trade_2fa_send_code);
                        mSendCodeBtn.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_main_theme));
                        mSendCodeBtn.setBackgroundResource(R.drawable.trade_shape_2fa_border1);
                    }
                }.start());
            }

            @Override
            public void onUpdateError(int code, String message) {
                hasSentCode = false;
                // Shows the server message in a tip dialog whose callback does nothing, so both of
                // its buttons simply close it.
                mHandler.post(() -> new TipDialogHelper(getContext()).showSubscribeTip(message, (data, tag, desc) -> {

                }));
            }
        });
    }

    /**
     * 执行提交操作
     *
     * @param account  交易账号
     * @param deviceToken 设备令牌
     * @param deviceName 设备名称
     * @param code       验证码
     */
    protected void submit(String account, String deviceToken, String deviceName, String code) {
        final DeviceRepository dataBehaviorList = new DeviceRepository();
        // Binds with the trade account from VerificationConfig, together with the stored token and
        // name and the entered code.
        dataBehaviorList.bindDevice((LifecycleOwner) getOwnerActivity(), VerificationConfig.getTradeAccount(),
                deviceToken, deviceName, code, VerificationConfig.getBizCode(), new ListCallbackAdapter<String>() {
                    @Override
                    public void onUpdateDataList(List<String> list, int pageNo, String currentPage) {
                        mHandler.post(() -> {
                            // The first element of the result list is passed on as the deal
                            // status.
                            submitSuccess(list.get(0));
                        });
                    }

                    @Override
                    public void onUpdateError(int code, String message) {
                        mHandler.post(() -> {
                            // Falls back to the bind-failed string when the server message is null
                            // or empty.
                            Tools.get().toast(getContext(),
                                    !TextUtils.isEmpty(message) ? message : getContext().getResources().getString(R.string.trade_2fa_bind_failed));
                        });
                    }
                });
    }

    /**
     * 提交成功，子类重载处理
     *
     * @param dealStatus 交易状态
     */
    protected void submitSuccess(String dealStatus) {
    }

    /**
     * 关闭弹窗
     */
    protected void onClose() {
    }

    /**
     * 提交成功时的交互提示
     *
     * @param callback 下一步回调
     */
    protected void verifySuccess(NextStepCallback<String> callback) {
        // The success dialog's callback receives an empty string, 0 and "Success" whether the user
        // presses the button or the close view.
        TipDialogHelper dialogHelper = new TipDialogHelper(getOwnerActivity());
        dialogHelper.showVerificationSuccess(callback);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.trade_dialog_2fa_verification;
    }

    @Override
    public float getWidthScale() {
        return 0.85f;
    }

    /**
     * Builds ConfirmDialog variants from the given context, which must be an Activity for the
     * success dialog's subtitle link because that link casts it.
     */
    public static final class TipDialogHelper {

        public Context context;

        public TipDialogHelper(Context context) {
            this.context = context;
        }

        /**
         * 验证成功后的界面
         */
        public final void showVerificationSuccess(NextStepCallback<String> callback) {
            DeviceKeyInfo tradeEmail = VerificationConfig.getServiceTelConfig();
            String title = getString(R.string.trade_2fa_bind_success);
            String content = getString(R.string.trade_2fa_verification_success_tip);
            // Fills the two placeholders with the platform release prefixed by "Android" and the
            // value of Tools.get().getUUID().
            content = String.format(content, ("Android" + Build.VERSION.RELEASE), Tools.get().getUUID());
            String subtitle = getString(R.string.trade_2fa_verification_success_tip2);
            String serviceTel2 = getString(R.string.trade_2fa_verification_success_tip3);
            String serviceTelColor = UIUtils.toStringColor(Color.parseColor("#931E23"));
            // When the config's deviceToken field is non-empty it replaces the default service
            // text; the same config's account field is what the subtitle click passes to
            // WebActivity.
            serviceTel2 = tradeEmail != null && !TextUtils.isEmpty(tradeEmail.deviceToken) ? tradeEmail.deviceToken : serviceTel2;
            // Builds HTML for Html.fromHtml: the subtitle in grey, followed by the service text in
            // the computed color, italic and underlined.
            serviceTel2 = "<font color='#A3A3A3'>" + subtitle + "</font>" + "<font color='" + serviceTelColor + "'>" + "<i>" + "<u>" + serviceTel2 + "</u>" + "</i>" + "</font>";
            String submit = getString(R.string.trade_i_know);
            ConfirmDialog dialog = new ConfirmDialog(context) {
                @Override
                protected void onSubmit() {
                    dismiss();
                    if (callback != null) {
                        callback.nextStep("", 0, "Success");
                    }
                }

                @Override
                protected void onClose() {
                    // Close shares the submit path, so either view dismisses the dialog and
                    // reports success.
                    onSubmit();
                }

                @Override
                protected void onSubtitleClicked() {
                    if (tradeEmail != null && !TextUtils.isEmpty(tradeEmail.account)) {
                        // Opens WebActivity one second after the click with the config's account
                        // value and the service text as title; nothing happens when that value is
                        // missing or empty.
                        mHandler.postDelayed(() -> WebActivity.start((Activity) TipDialogHelper.this.context, tradeEmail.account,
                                TipDialogHelper.this.context.getResources().getString(R.string.trade_2fa_verification_success_tip3),
                                null, true, false), 1000);
                    }
                }
            };
            // The dialog is not cancelable, so the user leaves only through the close or submit
            // view, and each of those reaches the callback.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // The chain can run before show because the texts are stored and the color and
            // visibility changes are posted until initView binds the views.
            dialog.setTitle(title)
                    .setTitleColor(Color.parseColor("#28c828"))
                    .setContent(content)
                    .setSubtitle(Html.fromHtml(serviceTel2))
                    .setServiceTelViewVisibility(View.GONE)
                    .setSubmit(submit)
                    .show();
        }

        /**
         * 获取String
         *
         * @param resId 资源Id
         * @return String
         */
        public final String getString(int resId) {
            return context.getResources().getString(resId);
        }

        /**
         * 二次确认提示
         *
         * @param title    标题
         * @param content  内容
         * @param submit   提交按钮文字
         * @param callback 下一步回调
         */
        public final void showConfirm(String title, final String content,
                                String submit, NextStepCallback<String> callback) {
            ConfirmDialog dialog = new ConfirmDialog(context) {
                @Override
                protected void onSubmit() {
                    dismiss();
                    if (callback != null) {
                        callback.nextStep(content, 0, "Success");
                    }
                }

                @Override
                protected void onClose() {
                    if (callback != null) {
                        // Close reports -1 and "Close" with the content, while submit reports 0,
                        // so the caller can tell them apart; the base close listener has already
                        // dismissed the dialog.
                        callback.nextStep(content, -1, "Close");
                    }
                }
            };
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // An empty title leaves the layout's default title in place.
            if (!TextUtils.isEmpty(title)) {
                dialog.setTitle(title);
            }
            dialog.setContent(content)
                    .setSubtitleViewVisibility(View.GONE)
                    .setServiceTelViewVisibility(View.GONE)
                    .setSubmit(submit)
                    .show();
        }

        /**
         * 提示弹窗
         *
         * @param msg      内容
         * @param callback 下一步回调
         */
        public final void showSubscribeTip(String msg, NextStepCallback<String> callback) {
            final String title = getString(R.string.subscribe_tips);
            final String ok = getString(R.string.trade_sure);
            // Uses the tip title and confirm label from resources, with the message as the
            // content.
            showConfirm(title, msg, ok, callback);
        }

    }

    /**
     * The defaults skipped on a true return are: close dismisses and calls onClose, send code
     * calls sendCode, and submit calls submit.
     */
    public interface ViewClickListener {

        /**
         * 关闭当前对话框
         *
         * @return 是否拦截默认处理
         */
        boolean onCloseClick();

        /**
         * 发送验证码点击事件
         *
         * @return 是否拦截默认处理
         */
        boolean onSendCodeClick();

        /**
         * 提交
         *
         * @return 是否拦截默认处理
         */
        boolean onSubmitClick();
    }
}
