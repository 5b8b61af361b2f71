/*
 * Shows a non-cancellable agreement dialog whose body text turns the first and the last 《…》 ranges
 * into themed, clickable links; these open web pages through UserAgreementSpan and
 * PrivacyPolicySpan. Tapping agree runs acceptAgreement, which dismisses the dialog, calls
 * AppSettings.isUserAgreedByDefault and then initialises the SDKs through YxgApplicationLike.
 * Tapping cancel dismisses it and opens a second dialog through DialogUtils. That dialog's
 * onPrepare callback runs the same accept step, and its onFinish callback exits the app through
 * ActivityStack. Instances come only from create, because the constructor is private.
 */
package com.telrerel.yxg.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.yxg.R;
import com.telrerel.yxg.YxgApplicationLike;
import com.telrerel.yxg.callback.TwoStepCallback;
import com.telrerel.yxg.config.AppSettings;
import com.telrerel.yxg.utils.DialogUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 用户协议弹框
 */
public final class AgreementDialog extends Dialog implements View.OnClickListener
{
    private TextView agreeButton;
    private TextView cancelButton;
    private TextView contentText;
    /**
     * The constructor context, used to read string and colour resources and as the context of the
     * follow-up dialog opened on cancel.
     */
    private Context context;
    /**
     * Public so the creator can assign it after create; both link spans read it as the activity
     * passed to WebActivity.start.
     */
    public Activity activity ;
    private AgreementDialog(Context context)
    {
        super(context, R.style.theme_bg_dialog);
        this.context = context;
        // Neither outside touches nor the back key close the dialog, so the user has to choose one
        // of its two buttons.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public static AgreementDialog create(Context context)
    {
        return new AgreementDialog(context);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement);
        agreeButton = findViewById(R.id.tv_agree);
        cancelButton = findViewById(R.id.tv_cancel);
        contentText = findViewById(R.id.tv_content);

        cancelButton.setOnClickListener(this);
        agreeButton.setOnClickListener(this);

        // 设置用户协议文本和点击事件
        String text = context.getResources().getString(R.string.user_use_agreement);
        
        // 计算第一个《》的位置
        int left = text.indexOf("《");
        // The +1 makes the end index exclusive so the closing bracket is included; for the text
        // 读《AB》和《CD》 this gives left 1 and end 5. The string resource must contain both brackets,
        // because a missing one yields -1 and setSpan rejects the range.
        int end = text.indexOf("》") + 1;
        
        // 计算第二个《》的位置
        int left2 = text.lastIndexOf("《");
        // lastIndexOf finds the second pair, giving left2 6 and end2 10 in the same example; if
        // the text holds only one pair, both links cover the same range.
        int end2 = text.lastIndexOf("》") + 1;

        // 设置第一个协议链接
        SpannableString spannableString = new SpannableString(text);
        // Colour comes from this separate span because both clickable spans override
        // updateDrawState without calling super, which skips ClickableSpan's default link colour.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_main_theme)), left, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the clickable spans.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        spannableString.setSpan(new UserAgreementSpan(this), left, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置第二个协议链接
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_main_theme)), left2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new PrivacyPolicySpan(this), left2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        contentText.setText(spannableString);
    }

    @Override
    public final void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_agree) {
            acceptAgreement();
        } else if (viewId == R.id.tv_cancel) {
            dismiss();
            // The first dialog is already dismissed, so the follow-up dialog replaces it and gives
            // the user one more chance to accept.
            Context context = this.context;
            String title = "不同意则无法使用App"; 
            String cancel = "不同意";
            int cancelTextColor = context.getResources().getColor(R.color.color_999999);
            String confirm = "同意并继续";
            int confirmTextColor = this.context.getResources().getColor(R.color.color_main_theme);
            
            // onPrepare accepts exactly as the agree button does, while onFinish closes the whole
            // app.
            DialogUtils.showSimpleDialog(context, title, cancel, cancelTextColor, confirm, confirmTextColor, new TwoStepCallback() {
                @Override
                public final void onPrepare() {
                    acceptAgreement();
                }

                @Override
                public final void onFinish() {
                    ActivityStack.exitApp();
                }
            });
        }
        // Every click is reported to auto-tracking after it has been handled, whichever button it
        // was.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 接受用户协议
     */
    private void acceptAgreement() {
        dismiss();
        AppSettings.isUserAgreedByDefault();
        // The application context is passed so the SDK setup does not hold on to the dialog's own
        // context.
        YxgApplicationLike.initNeedUserAgreenSDK(getContext().getApplicationContext());
    }
}
