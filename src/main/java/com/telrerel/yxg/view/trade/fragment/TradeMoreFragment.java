/*
 * Runs the trade "more" settings page, with two switches, a label beside each and an exit button.
 * Each switch starts from the value in TradeAccountCache and writes every change back to it.
 * Tapping a label flips its switch, so the switch's own listener saves the new value. Exit asks
 * for confirmation, shows a logout dialog and calls queryBaseInfo. A non-empty result list, an
 * empty answer or an error all dismiss the dialog and call afterExit, which ends the local session
 * and opens the login screen.
 */
package com.telrerel.yxg.view.trade.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.ListCallbackAdapter;
import com.telrerel.yxg.module.bean.stock.Result2;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.trade.activity.TradeLoginActivity;
import com.telrerel.yxg.view.trade.activity.TradeService;
import com.telrerel.yxg.view.trade.util.TradeAccountCache;
import com.telrerel.yxg.view.trade.request.TradeRequests2;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 交易--更多
 */
public class TradeMoreFragment extends TradeBaseFragment {
    
    @Override
    protected int getLayoutResource() {
        return R.layout.trade_fragment_more;
    }
    
    @Override
    protected void initViewData(Bundle savedInstanceState) {
    }
    
    @Override
    protected void initLayoutView(View view) {
        TextView mTradeOrderTitle = view.findViewById(R.id.trade_order_optional_title_id);
        CheckBox mTradeOrderCheckBox = view.findViewById(R.id.trade_order_optional_cb_id);
        TextView mTradeRiskTitle = view.findViewById(R.id.trade_risk_shown_title_id);
        CheckBox mTradeRiskCheckBox = view.findViewById(R.id.trade_risk_shown_cb_id);
        // The stored value is set before the listener is attached, so filling in the initial state
        // neither writes to the cache nor sends a click event.
        mTradeOrderCheckBox.setChecked(TradeAccountCache.isOrderAddOptional());
        mTradeOrderCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            TradeAccountCache.setOrderAddOptional(isChecked);
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        });
        mTradeRiskCheckBox.setChecked(TradeAccountCache.isRiskShown());
        mTradeRiskCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            TradeAccountCache.setRiskShown(isChecked);
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        });
    
        mTradeOrderTitle.setOnClickListener(v -> {
            // Flipping the switch fires its change listener above, so a tap on the label is saved
            // just as a tap on the switch is.
            mTradeOrderCheckBox.setChecked(!mTradeOrderCheckBox.isChecked());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mTradeRiskTitle.setOnClickListener(v -> {
            mTradeRiskCheckBox.setChecked(!mTradeRiskCheckBox.isChecked());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        view.findViewById(R.id.trade_exit_id)
                .setOnClickListener(v -> {
                    onExitClicked();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
    }
    
    private void onExitClicked() {
        final String message = Tools.get()
                .getString(getContext(), R.string.trade_exit_message);
        // The confirm callback ignores its arguments and only starts exit().
        Tools.get().showConfirmDialog(getContext(), message, R.string.exit, (object, code, msg) -> exit());
    }
    
    private void exit() {
        showLoadingDialog();
        final TradeRequests2 requests = new TradeRequests2();
        // queryBaseInfo is static and takes this fragment. Every callback below hands its UI work
        // to post(...) instead of touching views directly.
        TradeRequests2.queryBaseInfo(this, new ListCallbackAdapter<Result2>() {
            @Override
            public void onUpdateDataList(List<Result2> data, int code, String message) {
                post(() -> {
                    // The toast shows only when the first result has code 0; an empty answer ends
                    // the local session in onUpdateEmptyList.
                    if (data.size() > 0) {
                        Result2 result = data.get(0);
                        // A result with a code other than 0 gets no toast but still ends the
                        // session and is logged.
                        if (result.code == 0) {
                            toast(result.message);
                        }
                        dismissLoadingDialog();
                        afterExit();
                        LogUtils.log("trade_more", "code=" + result.code + ", msg=" + result.message);
                    }
                });
            }
            
            @Override
            public void onUpdateEmptyList(String message) {
                // An empty answer still ends the local session, the same as a successful one.
                post(() -> {
                    dismissLoadingDialog();
                    afterExit();
                });
            }
            
            @Override
            public void onUpdateError(int code, String info) {
                // A failed request also ends the local session, so the user can always leave the
                // trade account.
                post(() -> {
                    dismissLoadingDialog();
                    afterExit();
                });
            }
        });
    }
    
    private void afterExit() {
        // The logged-in flag and the stored password are cleared before any activity work, so they
        // are reset even when the fragment is no longer attached.
        TradeAccountCache.setLoggedIn(false);
        TradeAccountCache.clearPassword();
        // getActivity() is null once the fragment is detached; in that case the service is not
        // stopped and the activity is not finished, but the login screen is still started.
        if (getActivity() != null) {
            getActivity().stopService(new Intent(getActivity(), TradeService.class));
            getActivity().finish();
        }
        TradeLoginActivity.start(getContext());
    }
    
    /**
     * 创建加载exit的提示对话框
     *
     * @return 对话框对象
     */
    @Override
    protected AlertDialog createLoadingDialog() {
        // Overrides the base loading dialog, so showLoadingDialog in exit() presents the logout
        // dialog from Tools.
        return Tools.get().showLogoutDialog(getContext());
    }
    
    /**
     * The show and hide hooks do nothing on this page.
     */
    @Override
    protected void onFragmentShown(boolean firstShow) {
    }
    
    @Override
    protected void onFragmentHidden(boolean firstShow) {
    }
}
