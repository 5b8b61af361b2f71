package com.telrerel.yxg.view.activities.person;

import android.content.Intent;
import android.view.View;

import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.a.d_2;
import com.telrerel.yxg.b.ck;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class SafetyUsActivity extends BaseActivity<ck> {
    @Override
    protected void initView(ck binding) {
        // Tips are filled in onResume rather than here, so they also refresh on every return to
        // this screen.
        initTitleBar();
    }

    private void initTips() {
        if (d_2.a().b().getPasswd()) {
            ((ck) this.mbind).h.setText("已设置");
        } else {
            ((ck) this.mbind).h.setText("未设置");
        }
    }

    private void initTitleBar() {
        ((ck) this.mbind).g.a((int) R.mipmap.ic_back).a(getString(R.string.str_person_center_uc_safety)).a(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SafetyUsActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so the password state shown reflects changes made in screens opened
        // from here.
        initTips();
    }

    public void clickUpdataPwd(View v) {
        d_2.a();
        // The next screen opens only when d_2.c() returns true; otherwise the tap does nothing.
        if (d_2.c()) {
            ConfirmPhoneActivity.startChangePwd(this);
        }
    }

    public void clickCancellationAccount(View v) {
        d_2.a();
        if (d_2.c()) {
            startActivity(new Intent(this, CancellationAccountActivity.class));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_safety_us;
    }
}
