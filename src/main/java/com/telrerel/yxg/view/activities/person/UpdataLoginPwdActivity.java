/*
 * Screen where a user sets a login password after SMS verification. start() packs the phone, SMS
 * code, SMS token and a source flag into intent extras. initView reads those extras, builds the
 * title bar for the source, and observes viewModel.passwordSet. submit checks both password fields
 * and that all three extras are non-empty, then posts a ChangePasswordForm whose result goes to
 * PasswordSetCallback. A true value in passwordSet updates the stored user, if one is logged in,
 * and closes the screen.
 */
package com.telrerel.yxg.view.activities.person;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.util.android.KeyboardUtils;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.UpdataLoginPwdBinding;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.module.form.ChangePasswordForm;
import com.telrerel.yxg.utils.CheckConditionUtil;
import com.telrerel.yxg.utils.download.Md5Util;
import com.telrerel.yxg.sms.PasswordSetCallback;
import com.telrerel.yxg.sms.UserProfileViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackViewOnClick;

public class UpdataLoginPwdActivity extends BaseActivity<UpdataLoginPwdBinding> {
    /**
     * Holds one of the SOURCE_ constants, or 0 when the extra is absent; only
     * SOURCE_REGISTER_SET_PWD changes behaviour here, in initTitleBar.
     */
    private int source;
    public static final int SOURCE_FORGET_PWD = 1; // 忘记密码
    public static final int SOURCE_CHANGE_PWD = 2; // 修改密码
    public static final int SOURCE_REGISTER_SET_PWD = 3; // 注册设置密码
    private static final String KEY_BUNDLE_PHONE = "KEY_BUNDLE_PHONE";
    private static final String KEY_BUNDLE_SMS_CODE = "KEY_BUNDLE_SMS_CODE";
    private static final String KEY_BUNDLE_SMS_TOKEN = "KEY_BUNDLE_SMS_TOKEN";
    private static final String KEY_SOURCE = "KEY_SOURCE";
    private String phone;
    private String smsCode;
    private String smsToken;

    private UserProfileViewModel viewModel;
    /**
     * Any of the three strings may be null; submit then refuses to send anything, because it
     * requires all of them to be non-empty.
     */
    public static void start(Context context, String phone, String smsCode, String smsToken, int source) {
        Intent starter = new Intent(context, UpdataLoginPwdActivity.class);
        starter.putExtra(KEY_BUNDLE_PHONE, phone);
        starter.putExtra(KEY_BUNDLE_SMS_CODE, smsCode);
        starter.putExtra(KEY_BUNDLE_SMS_TOKEN, smsToken);
        starter.putExtra(KEY_SOURCE, source);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_updata_login_pwd;
    }

    @Override
    protected void initView(UpdataLoginPwdBinding binding) {
        // Must be read before initTitleBar runs, since the title bar layout depends on it; a
        // missing extra gives 0, which gets the plain back-only bar.
        source = getIntent().getIntExtra(KEY_SOURCE, 0);
        initData();
        //顶部标题
        initTitleBar();

        // Scoped to this activity. passwordSet is created here if absent, so the observe call
        // below always has a LiveData to attach to.
        viewModel = new ViewModelProvider(this).get(UserProfileViewModel.class);
        if (viewModel.passwordSet == null) {
            viewModel.passwordSet = new MutableLiveData<>();
        }

        //观察是否设置密码
        viewModel.passwordSet.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // The value is cast and unboxed to a boolean; false does nothing, so the screen
                // stays open and the user can submit again.
                boolean isSuccess = (boolean) o;
                if (isSuccess) {
                    UserConfig.getInstance();
                    // The stored user is only updated when someone is logged in, so the
                    // forgot-password flow without a session just closes the screen.
                    if (UserConfig.isLoggedIn()) {
                        UserConfig.getInstance();
                        UserBean user = UserConfig.getUser();
                        user.setPasswd(true);
                        UserConfig.getInstance();
                        UserConfig.saveUser(user);
                    }
                    finish();
                }
            }
        });
    }

    private void initData() {
        phone = getIntent().getStringExtra(KEY_BUNDLE_PHONE);
        smsCode = getIntent().getStringExtra(KEY_BUNDLE_SMS_CODE);
        smsToken = getIntent().getStringExtra(KEY_BUNDLE_SMS_TOKEN);
    }

    //提交
    @SensorsDataTrackViewOnClick
    public void submit(View view) {
        KeyboardUtils.hideSoftInputIfActive((Context) this);
        // All five conditions must hold. Otherwise no request is sent and no titled click event is
        // tracked, though the generic click tracking below still runs.
        if (CheckConditionUtil.checkPassword(mbind.passwordEdit.getText().toString().trim())
                && CheckConditionUtil.checkPasswordSame(mbind.passwordEdit.getText().toString().trim(),
                mbind.confirmPasswordEdit.getText().toString().trim())
                && !StringUtils2.isEmpty(phone)
                && !StringUtils2.isEmpty(smsCode)
                && !StringUtils2.isEmpty(smsToken)) {
            // Uses the same trimmed text that passed the checks; only the Md5Util.generateCode
            // result is put in the form, never the typed text.
            String encodedPassword = Md5Util.generateCode(mbind.passwordEdit.getText().toString().trim());
            ChangePasswordForm form = new ChangePasswordForm();
            form.setPasswd(encodedPassword);
            form.setMobile(phone);
            form.setSmsCode(smsCode);
            form.setSmsToken(smsToken);
            RequestBuilder request = new RequestBuilder();
            request.url = "/api/v2/uc/person/passwd";
            // Asynchronous: the response is handled by PasswordSetCallback, which gets the view
            // model whose passwordSet this activity observes.
            request.setBody(form, "application/json").build().post()
                    .enqueue(new PasswordSetCallback(viewModel));

            SensorsTracker.getInstance();
            SensorsTracker.trackClickWithTitle(view, "设置登录密码", "完成");
        }
        // Runs on every click, whether or not the input passed the checks.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void initTitleBar() {
        // Only the registration flow adds a right-side skip text; both of its buttons just finish,
        // leaving no password set.
        if (source == SOURCE_REGISTER_SET_PWD) {
            mbind.titleBar.setLeftIcon(R.mipmap.ic_back).setTitle(getString(R.string.str_persion_updata_pwd_title))
                    .setRightText(getString(R.string.str_persion_updata_pwd_skip))
                    .build().setLeftClickListener(view -> {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }).setRightClickListener(view -> {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        } else {
            mbind.titleBar.setLeftIcon(R.mipmap.ic_back).setTitle(getString(R.string.str_persion_updata_pwd_title)).build()
                    .setLeftClickListener(view -> {
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
        }

    }

    @Override
    public void initStatusBar() {
        // Pads the title bar below the status bar and uses dark status and navigation icons for a
        // light background.
        ImmersionBar.with(this)
                .titleBar(mbind.titleBar)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
    }

}
