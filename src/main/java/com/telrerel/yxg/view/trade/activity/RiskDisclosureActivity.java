/*
 * Shows the trading risk disclosure text with an agreement checkbox that starts checked. Tapping
 * submit clears the risk-shown flag in TradeAccountCache. If the box is checked, the page closes
 * and go2TradeMainActivity runs, at most once per instance: it broadcasts the login success and
 * may open TradeOrderActivity. The hardware back key is swallowed, so only the title bar back icon
 * or a checked submit leaves the page.
 */
package com.telrerel.yxg.view.trade.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cyvivio.app.main.trade.activity.TradeOrderActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.utils.AppUtil;
import com.telrerel.yxg.view.trade.util.TradeAccountCache;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 风险提示页
 */
public class RiskDisclosureActivity extends TradeBaseActivity {
    public static void start(Context context) {
        start(context, context.getString(R.string.trade_risk_disclosure_title), RiskDisclosureActivity.class);
    }

    public static void start(Context context, BaseStock stock, String menu) {
        start(context, stock, menu, RiskDisclosureActivity.class);
    }

    /**
     * Set by go2TradeMainActivity, so repeated submit taps before the page is gone do not
     * broadcast or open the order screen a second time.
     */
    private boolean isInvoked = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so it cannot dismiss the page; other keys get the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initView(ViewDataBinding binding) {
        setTitleBar(findViewById(com.yxg.zms.prod.R.id.title_layout_id));

        TextView contentView = findViewById(R.id.content_id);
        TextView submitButton = findViewById(R.id.btn_submit_id);
        final CheckBox riskSwitch = findViewById(R.id.trade_risk_switch_id);

        /*返回的标题*/
        final View backIconLayout = findViewById(com.yxg.zms.prod.R.id.back_icon_layout_id);

        riskSwitch.setChecked(true);
        backIconLayout.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        submitButton.setOnClickListener(v -> {
            // Cleared before the checkbox is tested, so the flag is reset even when the user only
            // gets the agree tip.
            TradeAccountCache.setRiskShown(false);
            if (riskSwitch.isChecked()) {
                finish();
                if (!isInvoked) {
                    go2TradeMainActivity();
                }
            } else {
                toast(R.string.trade_risk_read_and_agree_tip);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        contentView.setText(R.string.trade_risk_disclosure_content);
    }

    private void go2TradeMainActivity() {
        isInvoked = true;
        AppUtil.sendLocalBroadcast(this, "trade_login.success");

        // The order screen opens only when the extras hold a stock under "object" and a non-empty
        // menu under "arg". Without both, only the login success broadcast is sent.
        Bundle bundle = getIntent().getExtras();
        if(null != bundle){
            BaseStock stock = (BaseStock) bundle.getSerializable("object");
            String menu = bundle.getString("arg");
            if (null != stock && !TextUtils.isEmpty(menu)) {
                start(this, stock, menu, 0, TradeOrderActivity.class);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.trade_activity_risk_disclosure;
    }
}
