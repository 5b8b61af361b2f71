/*
 * Hub page that lists the trade functions and routes each tap to its screen. Every tile shares
 * onClick, which first sends the user to TradeLoginActivity when no trade login is cached and
 * otherwise dispatches on the view id. Most query pages open through TradeQueryActivity, with an
 * integer choosing the query. The class also holds a logout path: showExitTradeDialog asks for
 * confirmation, exit shows a loading dialog and calls TradeRequests2.queryBaseInfo, and the
 * callback moves to the main thread through mHandler before afterExit clears the session and
 * closes the page.
 */
package com.telrerel.yxg.view.trade.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ViewDataBinding;

import com.cyvivio.app.main.trade.activity.IPOActivity;
import com.cyvivio.app.main.trade.activity.TradeOrderActivity;
import com.cyvivio.app.main.trade.activity.TradeSubBaseActivity;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.callback.ListCallbackAdapter;
import com.telrerel.yxg.callback.NextStepCallback;
import com.telrerel.yxg.config.HostUrls;
import com.telrerel.yxg.module.bean.stock.Result2;
import com.telrerel.yxg.utils.AppUtil;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.trade.util.TradeAccountCache;
import com.telrerel.yxg.view.trade.fa2.DeviceListActivity;
import com.telrerel.yxg.view.trade.request.TradeRequests2;
import com.telrerel.yxg.web.RfWebActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.yxg.zms.prod.R;

import java.util.List;

public class TAllActivity extends TradeSubBaseActivity implements View.OnClickListener {
    /**
     * Created in the constructor, which the system runs on the main thread, so runnables posted
     * from request callbacks do their UI work there.
     */
    private Handler mHandler;
    /**
     * Logout progress dialog; it is built lazily and dropped on dismiss, so each logout builds a
     * fresh one.
     */
    private AlertDialog mLoadingDialog;

    public TAllActivity() {
        mHandler = new Handler();
    }

    @Override
    public void initView(ViewDataBinding binding) {
        setTitleBar(findViewById(R.id.title_layout_id));
        setBtnBack();
        setCenterTitle(getResources().getString(com.telrerel.yxg.R.string.trade_all_function));

        // Every tile uses this activity as its listener, so all routing happens in onClick.
        findViewById(com.telrerel.yxg.R.id.trade_order_id).setOnClickListener(this);
        findViewById(com.telrerel.yxg.R.id.trade_exit_id).setOnClickListener(this);
        findViewById(com.telrerel.yxg.R.id.hold_detail_id).setOnClickListener(this);
        findViewById(com.telrerel.yxg.R.id.deal_today_id).setOnClickListener(this);
        findViewById(com.telrerel.yxg.R.id.deal_history_id).setOnClickListener(this);
        findViewById(com.telrerel.yxg.R.id.money_detail_id).setOnClickListener(this);
        findViewById(com.telrerel.yxg.R.id.money_transfer_id).setOnClickListener(this);
        //历史查询
        findViewById(com.telrerel.yxg.R.id.money_history_detail).setOnClickListener(this);
        //股份转入转出查询
        findViewById(com.telrerel.yxg.R.id.stock_transfer_id).setOnClickListener(this);
        //股份历史转入转出查询
        findViewById(com.telrerel.yxg.R.id.stock_history_transfer_id).setOnClickListener(this);
        //新股申购
        findViewById(com.telrerel.yxg.R.id.ipo_subscribe_id).setOnClickListener(this);
        //出入金
        findViewById(com.telrerel.yxg.R.id.trade_income_money_id).setOnClickListener(this);
        //当日资金
        findViewById(com.telrerel.yxg.R.id.current_money_id).setOnClickListener(this);

        //e撤单
        findViewById(com.telrerel.yxg.R.id.trade_cancel_order_id).setOnClickListener(this);
        //今日委托
        findViewById(com.telrerel.yxg.R.id.entrust_today_id).setOnClickListener(this);
        //委托历史
        findViewById(com.telrerel.yxg.R.id.entrust_history_id).setOnClickListener(this);
        //修改密码
        findViewById(com.telrerel.yxg.R.id.trade_modify_password_id).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return com.telrerel.yxg.R.layout.activity_all_funtion;
    }

    protected void setCenterTitle(String title){
        ((TextView)findViewById(com.yxg.zms.prod.R.id.tv_center_title)).setText(title);
    }

    protected void setBtnBack(){
        findViewById(com.yxg.zms.prod.R.id.btn_back).setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void onClick(View v) {
        // The login check comes before any routing, so no tile opens its screen until
        // TradeAccountCache reports a login; the tap is still tracked.
        if (!TradeAccountCache.isLoggedIn()) {
            TradeLoginActivity.start(TAllActivity.this);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (v.getId() == com.telrerel.yxg.R.id.trade_order_id) {
            Intent intent = new Intent(TAllActivity.this, TradeOrderActivity.class);
            startActivity(intent);
        } else if (v.getId() == com.telrerel.yxg.R.id.hold_detail_id) {
            // The integer passed to TradeQueryActivity.start selects which query page opens; the
            // inline comments name each one.
            TradeQueryActivity.start(TAllActivity.this, 7);
        } else if (v.getId() == com.telrerel.yxg.R.id.deal_today_id) {
            TradeQueryActivity.start(TAllActivity.this, 0);
        } else if (v.getId() == com.telrerel.yxg.R.id.deal_history_id) {
            TradeQueryActivity.start(TAllActivity.this, 1);
        } else if (v.getId() == com.telrerel.yxg.R.id.money_detail_id) {
            start(TMoneyActivity.class);
        } else if (v.getId() == com.telrerel.yxg.R.id.money_transfer_id) {
            start(TMoneyTransferActivity.class);
        } else if (v.getId() == com.telrerel.yxg.R.id.trade_income_money_id) {
            //出入金
            RfWebActivity.initStartRfWebActivity(this, HostUrls.getLoginUrl(),"出入金",false);
        } else if (v.getId() == com.telrerel.yxg.R.id.current_money_id) {
            //当日资金
            TradeQueryActivity.start(TAllActivity.this, 4);
        } else if (v.getId() == com.telrerel.yxg.R.id.money_history_detail) {
            //资金历史流水
            TradeQueryActivity.start(TAllActivity.this, 3);
        } else if (v.getId() == com.telrerel.yxg.R.id.stock_transfer_id) {
            //股份转入转出查询
            TradeQueryActivity.start(TAllActivity.this, 5);
        } else if (v.getId() == com.telrerel.yxg.R.id.stock_history_transfer_id) {
            //历史股份流水
            TradeQueryActivity.start(TAllActivity.this, 6);
        } else if (v.getId() == com.telrerel.yxg.R.id.ipo_subscribe_id) {
            //新股申购
            IPOActivity.start(TAllActivity.this,IPOActivity.class);
        } else if (v.getId() == com.telrerel.yxg.R.id.trade_exit_id) {
            // The exit tile opens the device list, not the logout flow in exit.
            DeviceListActivity.start(TAllActivity.this);
        } else if (v.getId() == com.telrerel.yxg.R.id.trade_cancel_order_id) {
            //e 撤单
            TradeQueryActivity.start(TAllActivity.this, 10);
        } else if (v.getId() == com.telrerel.yxg.R.id.entrust_today_id) {
            //今日委托
            TradeQueryActivity.start(TAllActivity.this, 9);
        } else if (v.getId() == com.telrerel.yxg.R.id.entrust_history_id) {
            //委托历史
            TradeQueryActivity.start(TAllActivity.this, 8);
        }else if (v.getId() == com.telrerel.yxg.R.id.trade_modify_password_id) {
            //修改密码
            TradeModifyPasswordActivity.start(TAllActivity.this,0);
        }
        // Tracking runs after navigation for every logged-in tap.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    /**
     * Plain explicit-intent launch with no extras, used for the money detail and money transfer
     * screens.
     */
    public void start(Class clazz) {
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        startActivity(intent);
    }

    //提示弹框
    private void showExitTradeDialog() {
        // Confirming the dialog calls exit; the callback's arguments are ignored.
        String message = Tools.get().getString(this, com.telrerel.yxg.R.string.trade_exit_message);
        Tools.get().showConfirmDialog(this, message, com.telrerel.yxg.R.string.exit, (NextStepCallback) (o, code, message1) -> exit());
    }

    //退出登陆
    private void exit() {
        // Shown before the request is sent; afterExit dismisses it.
        showLogoutLoadingDialog();
        new TradeRequests2();
        // afterExit runs whenever the result list has at least one entry, whatever its code, and
        // on any error. A code of 0 also toasts the server message.
        TradeRequests2.queryBaseInfo(this, new ListCallbackAdapter<Result2>() {
            @Override
            public void onUpdateDataList(List<Result2> list, int code, String message) {
                // Posted through mHandler so the toast and the view changes in afterExit run on
                // the main thread, whichever thread delivers the callback.
                post(() -> {
                    if (list.size() > 0) {
                        Result2 result = list.get(0);
                        if(result.code==0){
                            toast(result.message);
                        }

                        afterExit();
                        LogUtils.log("trade_more", "code=" + result.code + ", msg=" + result.message);
                    }
                });
            }

            @Override
            public void onUpdateError(int errCode, String errMsg) {
                post(() -> afterExit());
            }
        });

    }
    /**
     * 退出登录加载Dialog
     *
     */
    public final void showLogoutLoadingDialog() {
        // Reuses an existing dialog; the second null check covers Tools returning none.
        if (null == mLoadingDialog) {
            mLoadingDialog = Tools.get().showLogoutDialog(this);
        }

        if (null != mLoadingDialog) {
            mLoadingDialog.show();
        }
    }

    public final void dismissLogoutLoadingDialog() {
        if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }

        // Cleared even when the dialog was not showing, so the next show builds a new one.
        mLoadingDialog = null;
    }

    /**
     * The one route to the main-thread handler, used by both callback paths in exit.
     */
    private void post(Runnable runnable) {
        mHandler.post(runnable);
    }

    private void afterExit() {
        // Teardown order: the cached login state and password are cleared and TradeService is
        // stopped. Other screens are then told through the trade_login.exit local broadcast, and
        // only after that is the dialog dismissed and the page finished.
        TradeAccountCache.setLoggedIn(false);
        TradeAccountCache.clearPassword();
        stopService(new Intent(this, TradeService.class));

        AppUtil.sendLocalBroadcast(TAllActivity.this, "trade_login.exit");
        dismissLogoutLoadingDialog();
        this.finish();
    }

}
