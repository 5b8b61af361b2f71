/*
 * Shows the account security screen. The title bar's back icon closes it, and a label shows
 * whether a password is set; that label is refreshed on every resume. Two tap handlers open the
 * change-password flow and the account cancellation screen, but only for a logged-in user.
 */
package com.telrerel.yxg.view.activities.person;

import android.content.Intent;
import android.view.View;

import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.ActivitySafetyUsBinding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class SafetyUsActivity extends BaseActivity<ActivitySafetyUsBinding> {
    @Override
    protected void initView(ActivitySafetyUsBinding binding) {
        initTitleBar();
    }

    private void initTips() {
        // getPasswd returns a flag, and the label reads "已设置" (set) when it is true and "未设置" (not
        // set) otherwise.
        if (UserConfig.getInstance().getUser().getPasswd()) {
            this.mbind.tvPassword.setText("已设置");
        } else {
            this.mbind.tvPassword.setText("未设置");
        }
    }

    private void initTitleBar() {
        this.mbind.titleBar.setLeftIcon(R.mipmap.ic_back).setTitleText(getString(R.string.str_person_center_uc_safety)).setLeftClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SafetyUsActivity.this.finish();
                // The click is recorded for analytics after finish() is called.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The label is set here rather than in initView, so it shows the current status when the
        // user comes back from the change-password screen.
        initTips();
    }

    public void clickUpdataPwd(View v) {
        // The next screen opens only for a logged-in user; otherwise the tap does nothing.
        if (UserConfig.isLoggedIn()) {
            ConfirmPhoneActivity.startChangePwd(this);
        }
    }

    public void clickCancellationAccount(View v) {
        // Like the password handler, this does nothing when no user is logged in.
        if (UserConfig.isLoggedIn()) {
            startActivity(new Intent(this, CancellationAccountActivity.class));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_safety_us;
    }
}
