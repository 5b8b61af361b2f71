/*
 * Runs the UI reactions to the pre-bind check. The controller keeps the view, the lifecycle owner
 * and a Handler. PreBindDataListener creates a BindEventHandler through this controller and hands
 * it to AccountStatusCallback. Each BindEventHandler method posts its work to the Handler, calls
 * view.onPreprocessVerification first, and then either navigates or shows a confirm dialog whose
 * button ends in onClean.
 */
package com.telrerel.yxg.view.trade.fa2.presenter;

import android.content.Context;
import android.os.Handler;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.NextStepCallback;
import com.telrerel.yxg.view.trade.fa2.VerificationActivity;
import com.telrerel.yxg.view.trade.fa2.model.AccountStatus;
import com.telrerel.yxg.view.trade.fa2.widget.VerificationDialog;

/**
 * 验证管理类
 */
public final class DeviceVerificationController {

    /**
     * new Handler() binds to the looper of the constructing thread, so the controller must be
     * built on a thread that has one. Every posted reaction runs there.
     */
    private Handler handler;

    /**
     * 当前验证视图
     */
    public static final ThreadLocal<DeviceContracts.VerificationView> CURRENT_CONTROLLER = new ThreadLocal<>();

    /**
     * Read by PreBindDataListener to scope the network requests.
     */
    public LifecycleOwner owner;
    
    /**
     * 验证视图
     */
    private DeviceContracts.VerificationView view;
    
    public DeviceVerificationController(LifecycleOwner owner, DeviceContracts.VerificationView view) {
        this.view = view;
        this.owner = owner;
        // Posting through this Handler moves the network callbacks back onto the constructing
        // thread before they touch views.
        this.handler = new Handler();
    }

    /**
     * 绑定事件Handler
     */
    final class BindEventHandler implements DeviceContracts.BindCallback {

        @Override
        public final void onVerificationRequired(String message) {
            handler.post(new Runnable() {
                @Override
                public final void run() {
                    view.onPreprocessVerification();
                    VerificationDialog.TipDialogHelper dialogHelper = new VerificationDialog.TipDialogHelper(view.getContext());
                    // The title is null, so only the message and an OK button show. Pressing it
                    // calls onClean.
                    dialogHelper.showConfirm(null, message,
                            view.getContext().getResources().getString(R.string.trade_sure),
                            new NextStepCallback() {
                                @Override
                                public final void nextStep(Object o, int i, String s) {
                                    view.onClean();
                                }
                            });
                }
            });
        }

        @Override
        public final void onBindSkipVerification() {
            handler.post(new Runnable() {
                @Override
                public final void run() {
                    view.onPreprocessVerification();
                    // No dialog is shown; the user goes straight to the trade main screen.
                    view.showTradeMainActivity();
                }
            });
        }

        @Override
        public final void onVerificationReady(String account, String deviceToken,
                                            AccountStatus status) {
            handler.post(new Runnable() {
                @Override
                public final void run() {
                    view.onPreprocessVerification();
                    // The view is published before the activity starts, so the verification screen
                    // can find it on this thread.
                    CURRENT_CONTROLLER.set(view);
                    // getOuter().view is the same field as view; the check skips the start when it
                    // is null.
                    if (getOuter().view != null) {
                        VerificationActivity.start(getOuter().view.getContext());
                    }
                }
            });
        }

        @Override
        public final void onMaxBindReached(String message) {
            handler.post(new Runnable() {
                @Override
                public final void run() {
                    view.onPreprocessVerification();
                    String tips = view.getContext().getResources().getString(
                            R.string.trade_2fa_max_bind_tip);
                    String bt = view.getContext().getResources().getString(
                            R.string.trade_2fa_go_to_unbind);
                    VerificationDialog.TipDialogHelper dialogHelper = new VerificationDialog.TipDialogHelper(view.getContext());
                    // The server message is the body. The button text leads to unbinding, so
                    // onUnbind runs before onClean.
                    dialogHelper.showConfirm(tips, message, bt,
                            new NextStepCallback() {
                                @Override
                                public final void nextStep(Object o, int i, String s) {
                                    view.onUnbind();
                                    view.onClean();
                                }
                            });
                }
            });
        }

        @Override
        public final void onPreBindFailed(String message) {
            handler.post(new Runnable() {
                @Override
                public final void run() {
                    Context context = view.getContext();
                    view.onPreprocessVerification();
                    VerificationDialog.TipDialogHelper dialogHelper = new VerificationDialog.TipDialogHelper(context);
                    // The server message is appended after a local prefix and a full-width colon.
                    String string = view.getContext().getResources().getString(R.string.trade_2fa_pre_bind_failed) 
                                  + "：" + message;
                    String errorMsg = string;
                    String errorTitle = dialogHelper.getString(R.string.error_tips);
                    String s = dialogHelper.getString(R.string.trade_sure);
                    NextStepCallback callback = new NextStepCallback() {
                        @Override
                        public final void nextStep(Object o, int i, String s) {
                            // onClean runs before onError.
                            view.onClean();
                            view.onError();
                        }
                    };
                    dialogHelper.showConfirm(errorTitle, errorMsg, s, callback);
                }
            });
        }

        /**
         * Gives the posted Runnable an explicit reference to the enclosing controller.
         */
        final DeviceVerificationController getOuter() {
            return DeviceVerificationController.this;
        }
    }
}
