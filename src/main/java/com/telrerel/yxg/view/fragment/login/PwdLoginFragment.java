/*
 * Shows the password login form: phone and password fields, a terms line with two tappable links,
 * a consent checkbox and a login button. initView wires everything once the binding exists, and
 * the text watcher keeps the button enabled only while both fields hold text. Pressing login
 * validates the input, requires the checkbox, then posts a JSON form whose success and failure
 * callbacks both receive the activity-scoped AccountViewModel. That same view model carries the
 * phone number between fragments: getLoginPhone writes its token value and the observer set up in
 * initView copies that value back into the phone field.
 */
package com.telrerel.yxg.view.fragment.login;

import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.telrerel.lib_common.util.android.KeyboardUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.lang.CharSequenceUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.text.TextCheckUtils;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.R;
import com.telrerel.yxg.account.AccountViewModel;
import com.telrerel.yxg.account.AccountViewModel.PasswordLoginCallback;
import com.telrerel.yxg.account.AccountViewModel.PasswordLoginFailureCallback;
import com.telrerel.yxg.config.HostUrls;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.FragmentLoginPwdBinding;
import com.telrerel.yxg.module.form.PasswordSignInForm;
import com.telrerel.yxg.utils.CheckConditionUtil;
import com.telrerel.yxg.utils.download.Md5Util;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.view.activities.person.ConfirmPhoneActivity;
import com.telrerel.yxg.web.WebActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

/**
 * Registers itself as the TextWatcher of both edit fields, so one onTextChanged handles changes to
 * either of them.
 */
public class PwdLoginFragment extends BaseFragment<FragmentLoginPwdBinding> implements TextWatcher {

    /**
     * Obtained through the activity's ViewModelProvider in initView, so it is null before initView
     * runs and is the same instance any other fragment of this activity gets for AccountViewModel.
     */
    private AccountViewModel viewModel;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_pwd;
    }

    @Override
    public void lazyload() {


    }


    @Override
    protected void initView(FragmentLoginPwdBinding h) {
        // Must be assigned before the observe call below and before login or getLoginPhone can use
        // it.
        viewModel = new ViewModelProvider(getActivity()).get(AccountViewModel.class);
        initUserAgreement();
        // Prefills the phone field only when UserConfig holds a non-empty number; the token
        // observer below can overwrite it later.
        String phone = UserConfig.getInstance().getUserPhone();
        if (!TextCheckUtils.isEmpty(phone)) {
            mbind.phoneEdit.setText(phone);
        }
        mbind.forgetPwdView.setOnClickListener(v -> {
            forgetPwd();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mbind.loginButton.setOnClickListener(v -> {
            login();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        int dp20 = UIUtils.dp2px(getActivity(), 20f);
        UIUtils.expandViewTouchDelegate(mbind.agreementCheckBox, dp20, dp20, dp20, dp20);

        // Whenever the view model's token value changes, for example after getLoginPhone here or
        // in another fragment, the phone field takes that value and the cursor moves to its end;
        // this setText does fire onTextChanged, so the login button state is refreshed.
        viewModel.getToken().observe(getViewLifecycleOwner(), s -> {
            mbind.phoneEdit.setText(s);
            if (!CharSequenceUtils.isEmpty(s)) {
                mbind.phoneEdit.setSelection(s.length());
            }
        });
        // Added after the prefill, so the setText above does not run onTextChanged.
        mbind.phoneEdit.addTextChangedListener(this);
        mbind.pwdEdit.addTextChangedListener(this);

    }


    private void clickUserAgreement() {
        WebActivity.start(getActivity(), HostUrls.platformUrl, "", null, true, false);
    }

    private void clickPrivacyPolicy() {
        WebActivity.start(getActivity(), HostUrls.privacyUrl, "", null, true, false);
    }

    /**
     * Builds the line as hint + platform + and + private and marks ranges by character offsets.
     * Example: lengths 10, 6, 1 and 6 give 23 characters; the user-agreement link covers 10..16
     * and the privacy link 17..23, both in the theme colour, while 0..10 and 16..17 use the assist
     * text colour. Every offset derives from the string lengths, so changing the concatenation
     * order means changing every range.
     */
    private void initUserAgreement() {
        String aHint = getString(R.string.str_login_pwd_agreement_hint);
        String aPlatform = getString(R.string.str_login_platform_agreement);
        String aAnd = getString(R.string.str_login_and);
        String aPrivate = getString(R.string.str_login_private_agreement_text);
        SpannableString spannableString = new SpannableString(aHint + aPlatform + aAnd + aPrivate);
        ClickableSpan UserClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                clickUserAgreement();
                ((TextView) widget).setHighlightColor(getResources().getColor(android.R.color.transparent));
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Removes the default link underline; the link colour comes from the separate
                // ForegroundColorSpan set below.
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(UserClick, aHint.length(), (aHint + aPlatform).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan PrivacyClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                clickPrivacyPolicy();
                ((TextView) widget).setHighlightColor(getResources().getColor(android.R.color.transparent));
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // Measured from the end, which works because aPrivate is the last piece of the
        // concatenation.
        spannableString.setSpan(PrivacyClick, spannableString.length() - aPrivate.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_assist_text)), 0, aHint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_main_theme)), aHint.length(), aHint.length() + aPlatform.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_assist_text)), aHint.length() + aPlatform.length(), aHint.length() + aPlatform.length() + aAnd.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_main_theme)), spannableString.length() - aPrivate.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mbind.agreementText.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpans.
        mbind.agreementText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 忘记密码
     */
    public void forgetPwd() {
        ConfirmPhoneActivity.startForgetPwd(getActivity());
    }

    /**
     * 账号密码登录
     */
    public void login() {
        // Nothing is sent unless checkPhoneNumber and checkPassword both accept the trimmed
        // values; this method itself shows nothing when they fail. With the consent box unticked,
        // a toast is shown instead of a request.
        KeyboardUtils.hideSoftInputIfActive(getContext());
        String phone = mbind.phoneEdit.getText().toString().trim();
        String pwd = mbind.pwdEdit.getText().toString().trim();
        if (CheckConditionUtil.checkPhoneNumber(phone) && CheckConditionUtil.checkPassword(pwd)) {
            if (mbind.agreementCheckBox.isChecked()) {
                // Only the Md5Util result of the trimmed password goes into the form.
                String md5Pwd = Md5Util.generateCode(pwd);
                // The analytics SDK's anonymous id is attached to the form as trackId.
                String trackId = SensorsDataAPI.sharedInstance().getAnonymousId();
                PasswordSignInForm form = new PasswordSignInForm();
                form.setMobile(phone);
                form.setPasswd(md5Pwd);
                form.setTrackId(trackId);
                RequestBuilder builder = new RequestBuilder();
                builder.url = "/api/v2/uc/session/password";
                RequestBuilder jsonBuilder = builder.body(form, "application/json");
                // The failure listener and the success callback both get the shared view model, so
                // the outcome reaches the UI through it rather than through anything returned
                // here.
                jsonBuilder.listener = new PasswordLoginFailureCallback(viewModel);
                jsonBuilder.build().post().execute(new PasswordLoginCallback(viewModel));
            } else {
                ToastUtils.showCenterToast(getString(R.string.str_login_step));
            }
        }
    }

    /**
     * 赋值 手机号码
     *
     */
    public void getLoginPhone() {
        // Returns nothing: it pushes the trimmed phone into the view model's token value, which
        // the observer in initView writes back into the phone field of every fragment observing
        // it.
        viewModel.setToken(mbind.phoneEdit.getText().toString().trim());
    }

    public boolean isCheckBox() {
        // Lets callers outside this fragment read the consent state without reaching into the
        // binding.
        return mbind.agreementCheckBox.isChecked();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads both fields rather than s because this watcher serves both; e.g. a filled phone
        // with a password of only spaces trims to empty and keeps the button disabled.
        String mobileInput = mbind.phoneEdit.getText().toString().trim();
        String spwdInput = mbind.pwdEdit.getText().toString().trim();
        mbind.loginButton.setEnabled(!(StringUtils.isEmpty(mobileInput) || StringUtils.isEmpty(spwdInput)));

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
