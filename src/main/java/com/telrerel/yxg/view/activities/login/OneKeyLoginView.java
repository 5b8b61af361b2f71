/*
 * Replaces the SDK's stock one-key login page with the custom adapter_customer_auto_login layout
 * while keeping the SDK's own widgets as hidden controls. onCreate hides the SDK body and title,
 * inflates the custom view into the container and calls setupViews, which onResume calls again.
 * The custom login button first needs the custom checkbox ticked, then ticks the SDK agreement
 * checkbox and clicks the SDK login button. buildAgreementText writes the operator-specific
 * agreement title and URL into fields that its click spans read when tapped. onCreate also makes
 * the status bar transparent and lets the window extend under display cutouts.
 */
package com.telrerel.yxg.view.activities.login;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.config.HostUrls;
import com.telrerel.yxg.login.WxLoginViewModel;
import com.telrerel.yxg.utils.Tool;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.utils.mob.OperatorUtils;
import com.telrerel.yxg.utils.mob.SecVerifyUtils;
import com.telrerel.yxg.web.WebActivity;
import com.mob.secverify.ui.component.LoginAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class OneKeyLoginView extends LoginAdapter {

    private LinearLayout containerView;
    private Button loginButton;
    private TextView securityPhoneText;
    private CheckBox agreementCheckbox;
    private RelativeLayout titleLayout;
    private ViewGroup bodyView;
    private Activity activity;
    private AppCompatCheckBox autoLoginCheckBox;
    private WxLoginViewModel viewModel;
    private String operatorName;
    private View autoLoginView;
    /**
     * Stays empty when the operator type is none of 1, 2 or 3. The reminder text then carries no
     * operator title, and agreementUrl stays null.
     */
    private String agreementName = "";
    /**
     * Read inside the click span at tap time, so the value set by the latest buildAgreementText
     * call is the one opened.
     */
    private String agreementUrl;


    @Override
    public void onCreate() {
        super.onCreate();

        bodyView = getBodyView();
        containerView = (LinearLayout) getContainerView();
        activity = getActivity();
        // The ViewModel comes from the app-wide store owner rather than this activity, so wxLogin
        // runs on the instance shared by every screen that uses that owner.
        viewModel = new ViewModelProvider(AppContext.getViewModelStoreOwner()).get(WxLoginViewModel.class);
        ActivityStack.addActivity(activity);

        titleLayout = getTitlelayout();
        loginButton = getLoginBtn();
        securityPhoneText = getSecurityPhoneText();
        agreementCheckbox = getAgreementCheckbox();
        operatorName = getOperatorName();

        // The SDK's default body and title are hidden. Its login button, agreement checkbox and
        // phone text are still used behind the custom layout.
        bodyView.setVisibility(View.GONE);
        titleLayout.setVisibility(View.GONE);

        autoLoginView = View.inflate(activity, R.layout.adapter_customer_auto_login, null);
        autoLoginCheckBox = autoLoginView.findViewById(R.id.check_box);
        // The 20dp value is converted to pixels and added on all four sides of the checkbox's
        // touch area, so taps near the small box still toggle it.
        int expandTouchSize = UIUtils.dp2px(getActivity(), 20);
        UIUtils.expandViewTouchDelegate(autoLoginCheckBox, expandTouchSize, expandTouchSize, expandTouchSize,
                expandTouchSize);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        containerView.addView(autoLoginView, params);
        setupViews();

        // From Lollipop on, content is laid out under a transparent status bar, and the system is
        // told to draw the bar background itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 透明状态栏
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 全屏下保持穿透全透明且允许使用系统控件着色的导航栏以及状态栏
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);

            // On M and above, setSystemUiVisibility replaces the earlier flags rather than adding
            // to them. The final set is light status bar (dark icons) plus layout fullscreen,
            // without LAYOUT_STABLE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }

        // Turns off inset padding so the custom layout reaches under the transparent status bar
        // set above.
        containerView.setFitsSystemWindows(false);

        // Pie and later: short-edges cutout mode lets the window draw into the notch area in
        // portrait.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
        }

    }

    /**
     * Runs from both onCreate and onResume. Each run looks the views up again, replaces their
     * click listeners and rebuilds the agreement text, so listeners do not pile up.
     */
    private void setupViews() {
        TextView phoneView = autoLoginView.findViewById(R.id.phone);
        // Copies the masked number currently shown by the SDK's hidden phone text into the custom
        // layout.
        phoneView.setText(getSecurityPhoneText().getText());
        phoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // This local button belongs to the custom layout and shadows the field, which holds the
        // SDK's login button.
        Button loginButton = autoLoginView.findViewById(R.id.login_button);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Custom checkbox unticked: a toast is shown and nothing else happens. Ticked: the
                // network check runs next.
                if (!autoLoginCheckBox.isChecked()) {
                    ToastUtils.showCenterToast(activity.getString(R.string.str_login_step));
                } else {
                    if (!Tool.IsHaveInternet(AppContext.getContext())) {
                        ToastUtils.showCenterToast("登录失败，请检查网络设置");
                    } else {
                        // Mirrors the user's consent into the SDK's hidden agreement checkbox
                        // before handing the login to the SDK button.
                        agreementCheckbox.setChecked(true);
                        // SecVerifyUtils receives the current activity before the SDK login is
                        // started by the click below.
                        SecVerifyUtils.getInstance().setActivityWeakReference(getActivity());
                        OneKeyLoginView.this.loginButton.performClick();
                    }
                }
                // The analytics call runs after every branch, including the two toast branches.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        autoLoginView.findViewById(R.id.other_login_button).setOnClickListener(this::onOtherLoginClick);

        TextView tvAgreement = autoLoginView.findViewById(R.id.agreement);
        // LinkMovementMethod is what routes taps to the ClickableSpans. The transparent highlight
        // stops a coloured box from showing when a link is pressed.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setHighlightColor(Color.TRANSPARENT);
        tvAgreement.setText(buildAgreementText());

        autoLoginView.findViewById(R.id.btn_login_wx).setOnClickListener(this::onWxLoginClick);
    }

    /**
     * Opens the full LoginActivity in a mode that lets the user come back to this page.
     */
    private void onOtherLoginClick(View v) {
        LoginActivity.startCanBack(getActivity());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Uses the same consent gate as the one-key button but skips the network check; the WeChat
     * login runs through the shared ViewModel.
     */
    private void onWxLoginClick(View v) {
        if (!autoLoginCheckBox.isChecked()) {
            ToastUtils.showCenterToast(activity.getString(R.string.str_login_step));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        viewModel.wxLogin();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the views so the phone text, listeners and operator agreement reflect the state
        // when the page returns.
        setupViews();
    }

    /**
     * 登录协议及隐私政策的拼接
     */
    private SpannableString buildAgreementText() {

        // getCellularOperatorType is called again for each branch. Types 1, 2 and 3 each pick
        // their own agreement title and URL.
        if (OperatorUtils.getCellularOperatorType() == 1) {
            agreementName = "《中国移动认证服务条款》";
            agreementUrl = "https://wap.cmpassport.com/resources/html/contract.html";
        } else if (OperatorUtils.getCellularOperatorType() == 2) {
            agreementName = "《中国联通认证服务条款》";
            agreementUrl = "https://ms.zzx9.cn/html/oauth/protocol2.html";
        } else if (OperatorUtils.getCellularOperatorType() == 3) {
            agreementName = "《中国电信认证服务条款》";
            agreementUrl = "https://e.189.cn/sdk/agreement/content.do?type=main&appKey=&hidetop=true&returnUrl=";
        }

        String platformAgreementSpan = getActivity().getString(R.string.str_login_platform_agreement);
        String privateAgreementSpan = getActivity().getString(R.string.str_login_private_agreement_text);
        // The operator title is placed into the reminder template. Its position in the result
        // gives the link range below.
        String originalText = String.format(activity.getString(R.string.one_key_login_remind), agreementName);
        int normalTextColor = Color.parseColor("#666666");
        int hintTextColor = ContextCompat.getColor(getActivity(), R.color.color_main_theme);
        SpannableString spannableString = new SpannableString(originalText);
        // Spans cover the half-open range [start, start + length). With start 10 and a title of 12
        // characters, that is indices 10 to 21.
        int start = originalText.indexOf(agreementName);
        // Grey is applied to the whole text first. The theme-colour spans added later over the
        // link ranges take effect on top of it.
        spannableString.setSpan(new ForegroundColorSpan(normalTextColor),
                0, originalText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Not calling super skips ClickableSpan's default link colour and underline, so
                // the link colour comes only from the ForegroundColorSpan.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                // With no operator match, agreementUrl is null and the tap only records analytics.
                if (!TextUtils.isEmpty(agreementUrl)) {
                    WebActivity.start(activity, agreementUrl, "", null, true, false);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        }, start, start + agreementName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(hintTextColor),
                start, start + agreementName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (!TextUtils.isEmpty(platformAgreementSpan)) {
            // Uses the first occurrence of the platform agreement string in the composed text.
            int platformStart = originalText.indexOf(platformAgreementSpan);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(@NonNull View widget) {
                    // The platform URL is read from HostUrls at tap time, and nothing opens while
                    // it is empty.
                    if (!TextUtils.isEmpty(HostUrls.platformUrl)) {
                        WebActivity.start(activity, HostUrls.platformUrl, "", null, true, false);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }
            }, platformStart, platformStart + platformAgreementSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(hintTextColor),
                    platformStart, platformStart + platformAgreementSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (!TextUtils.isEmpty(privateAgreementSpan)) {
            // Uses lastIndexOf, so if the privacy string also appears earlier in the text, only
            // its last occurrence becomes the link.
            int privateStart = originalText.lastIndexOf(privateAgreementSpan);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(@NonNull View widget) {
                    // Same pattern as the platform link but opens HostUrls.privacyUrl.
                    if (!TextUtils.isEmpty(HostUrls.privacyUrl)) {
                        WebActivity.start(activity, HostUrls.privacyUrl, "", null, true, false);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }
            }, privateStart, privateStart + privateAgreementSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(hintTextColor),
                    privateStart, privateStart + privateAgreementSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The caller sets this on the agreement TextView, whose movement method makes the three
        // ranges tappable.
        return spannableString;
    }


}
