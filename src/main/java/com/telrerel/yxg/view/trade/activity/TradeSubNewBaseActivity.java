/*
 * Base for trade screens that react to a trade session timeout. onCreate registers a local
 * receiver for "session.timeout" and "trade_logout", and onDestroy unregisters it. When a timeout
 * arrives while the app is in the foreground and the account is logged in, an alert with the sent
 * tip is shown. Confirming it resets the account cache, opens the login screen, sends the exit
 * broadcast, finishes this screen and then sends "trade_logout".
 */
package com.telrerel.yxg.view.trade.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telrerel.yxg.callback.IntStepCallback;
import com.telrerel.yxg.utils.AppUtil;
import com.telrerel.yxg.utils.market.BroadcastRegister;
import com.telrerel.yxg.view.dialog.DialogHolder;
import com.telrerel.yxg.view.trade.util.TradeAccountCache;

public abstract class TradeSubNewBaseActivity extends TradeBaseActivity {
    /**
     * One holder per activity, so a repeated timeout while the alert is up resumes that alert
     * instead of stacking a second one.
     */
    private DialogHolder mTimeOutDialog = new DialogHolder();
    public BroadcastRegister mBroadcastRegister;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBroadcastRegister = BroadcastRegister.registerLocal(this,
                this::onReceiveImpl,
                "session.timeout",
                "trade_logout");
    }

    private void onReceiveImpl(Context context, Intent intent) {
        String action = intent.getAction();
        // Only "session.timeout" has a case, so other received actions do nothing here. Its extra
        // must be present, because toString is called on it.
        switch (action) {
            case "session.timeout": {
                if (AppUtil.isAppOnForeground(context)) {
                    String tip = intent.getSerializableExtra("session.timeout").toString();
                    showSessionTimeoutDialog(tip);
                }
                break;
            }
        }
    }

    private void showSessionTimeoutDialog(String tip) {
        if (!mTimeOutDialog.isDialogShowing()) {
            // A timeout that arrives after logout shows nothing, unless an alert is already up.
            if (TradeAccountCache.isLoggedIn()) {
                mTimeOutDialog.showAlert(this, tip, (IntStepCallback) (nextStep, msg) -> {
                    logout();
                    AppUtil.sendLocalBroadcast(this, "trade_logout");
                });
            }
        } else {
            mTimeOutDialog.resumeDialog();
        }
    }

    private void logout() {
        TradeAccountCache.reset();
        TradeLoginActivity.start(this);
        AppUtil.sendLocalBroadcast(this, "trade_login.exit");
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBroadcastRegister != null) {
            mBroadcastRegister.unregisterLocal();
        }
    }

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 布局资源
     * @return 布局资源
     */
    protected abstract int getLayoutResource();

    /**
     * 初始化控件
     */
    protected abstract void initView();
}
