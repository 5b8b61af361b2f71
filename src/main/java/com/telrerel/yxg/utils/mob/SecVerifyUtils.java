/*
 * Runs one-tap phone-number login through the SecVerify SDK, and falls back to the regular login
 * page when one-tap login can't be used. init sets up the SDK and starts a pre-verification that
 * controls isPreVerifyDone. secVerify checks that flag and network support. verify then opens the
 * SDK authorization page, packs the returned token into a FreeLoginForm and passes it to the
 * activity's AccountViewModel. Login results are observed once per activity and shown as an
 * account-cancellation dialog on the activity in activityWeakReference, which
 * setActivityWeakReference must set before a result arrives. Callers share one instance from
 * getInstance, so iMobLogin and presenter always hold the latest caller's values.
 */
package com.telrerel.yxg.utils.mob;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.FreeLoginForm;
import com.telrerel.yxg.module.bean.LoginSessionBean;
import com.telrerel.yxg.view.activities.login.LoginActivity;
import com.telrerel.yxg.view.activities.login.OneKeyLoginView;
import com.telrerel.yxg.view.dialog.CancelAccountDialog;
import com.telrerel.yxg.account.AccountViewModel;
import com.mob.MobSDK;
import com.mob.secverify.GetTokenCallback;
import com.mob.secverify.PreVerifyCallback;
import com.mob.secverify.SecVerify;
import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.VerifyResult;
import com.mob.secverify.ui.component.CommonProgressDialog;

import java.lang.ref.WeakReference;

public class SecVerifyUtils {
    private Activity context;

    /**
     * Starts true, so a secVerify call made before init skips the waiting branch and goes straight
     * to the support check. preVerify clears it until either callback runs.
     */
    private boolean isPreVerifyDone = true;
    /**
     * Written by each secVerify call. The public isVerifySupport method asks the SDK again and
     * does not read this field.
     */
    private boolean isVerifySupport = false;

    /**
     * Must run before secVerify relies on the SDK. It reports policy consent as granted and then
     * starts pre-verification immediately.
     */
    public void init() {
        MobSDK.init(AppContext.getContext(), "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
        // 用户隐私协议授权结果提交给SDK,里面的参数为用户是否同意协议
        MobSDK.submitPolicyGrantResult(true, null);
        preVerify();
    }

    private void preVerify() {
        isPreVerifyDone = false;
        // Pre-verification gets 5000 ms. Success and failure both mark it done, so secVerify
        // reaches the support check either way.
        SecVerify.setTimeOut(5000);
        SecVerify.setDebugMode(false);
        SecVerify.preVerify(new PreVerifyCallback() {
            @Override
            public void onComplete(Void aVoid) {
                isPreVerifyDone = true;
            }

            @Override
            public void onFailure(VerifyException e) {
                isPreVerifyDone = true;
            }
        });
    }

    /**
     * Description：判断当前网络环境是否支持认证
     */
    public boolean isVerifySupport() {
        boolean verifySupport = SecVerify.isVerifySupport();
        return verifySupport;
    }

    /**
     * Instances come only from Hold, which the JVM initializes on the first getInstance call, so
     * the single instance is created lazily and only once.
     */
    private SecVerifyUtils() {

    }

    public static SecVerifyUtils getInstance() {
        return Hold.INSTANCE;
    }

    static class Hold {
        public static final SecVerifyUtils INSTANCE = new SecVerifyUtils();

        private Hold() {
        }
    }

    /**
     * Waits 1500 ms on the app handler and then calls the two-argument secVerify with no callback,
     * so this caller is never told the outcome.
     */
    public final void secVerify(final AppCompatActivity activity) {
        // 延遲登陸
        AppContext.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                secVerify(activity, null);
            }
        }, 1500);

    }

    /**
     * 验证判断
     *
     * @param activity 当前的activity对象
     */
    public void secVerify(final AppCompatActivity activity, IMobLogin iMobLogin) {
        // Stored before any branch, so it replaces a previous caller's callback even when the
        // fallback path is taken.
        this.iMobLogin = iMobLogin;
        // secVerify does not wait for a running pre-verification: it opens the regular login page
        // straight away and reports false.
        if (!isPreVerifyDone) {
            LoadingDialog.dismiss();
            UserConfig.getInstance().startLogin(activity);
            if (iMobLogin != null) {
                iMobLogin.isSecVerifySuccess(false);
            }
            return;
        }

        // 授权页配置
        SecVerify.setUiSettings(null);
        // 授权登录横屏页面配置
        SecVerify.setLandUiSettings(null);
        //设置自定义dialog和toast
        SecVerify.setAdapterClass(OneKeyLoginView.class);
        // 关闭sdk默认自动关闭授权页面
        SecVerify.autoFinishOAuthPage(false);

        // 查询本机号码是否支持一键登录
        isVerifySupport = SecVerify.isVerifySupport();
        // With support, the outcome is reported later by verify's callbacks. Without it, this
        // branch does the same as the not-ready branch above.
        if (isVerifySupport) {
            // 启动授权登录
            verify(activity);
        } else {
            LoadingDialog.dismiss();
            UserConfig.getInstance().startLogin(activity);
            if (iMobLogin != null) {
                iMobLogin.isSecVerifySuccess(false);
            }
        }
    }

    private void verify(final AppCompatActivity activity) {
        // Taken from the activity passed in, so the same activity gives the same model and a
        // later activity a new one.
        AccountViewModel activityPresenter = new ViewModelProvider(activity).get(AccountViewModel.class);
        // Compares against the model kept from the previous call. For example, with a null
        // presenter and model A this gives true, and a second call on the same activity gives
        // false, so no second observer is added.
        final boolean isFirstVerify = presenter != activityPresenter;
        presenter = activityPresenter;
        LoadingDialog.show(activity);
        // Any code other than the two checked opens the regular login page but, unlike the
        // token-failure path, does not notify iMobLogin.
        SecVerify.verify((i, s) -> {
            LoadingDialog.dismiss();

            if (i == 6119150) {
                // 点击返回按钮，需要finish掉授权认证窗口
                SecVerify.finishOAuthPage();
                ActivityStack.exitApp();
            } else {
                if (i == 6119140) {
                    // 登录返回code，登录成功
                    if (iMobLogin != null) {
                        iMobLogin.isSecVerifySuccess(true);
                    }
                } else {
                    // 登录失败
                    UserConfig.getInstance().startLogin(activity);
                }
            }
        }, new GetTokenCallback() {
            @Override
            public void onComplete(VerifyResult verifyResult) {
                LoadingDialog.dismiss();
                // Copies the SDK's token, op token and operator into the form. The login response
                // arrives later through the LiveData observed below, not from this call.
                FreeLoginForm form = new FreeLoginForm();
                form.clientToken = verifyResult.getToken();
                form.opToken = verifyResult.getOpToken();
                form.operator = verifyResult.getOperator();
                presenter.freeLogin(form);
            }

            @Override
            public void onFailure(VerifyException e) {
                // 获取不到token时，走常规登录页
                LoadingDialog.dismiss();
                UserConfig.getInstance().startLogin(activity);
                if (iMobLogin != null) {
                    iMobLogin.isSecVerifySuccess(false);
                }
            }
        });
        // One observer is added per activity, on its first verify call, tied to that activity's
        // lifecycle.
        if (isFirstVerify) {
            // observe binds the observer to activity's lifecycle. Every result, whatever its
            // content, opens the cancel dialog on the weakly held activity, which can differ from
            // activity. If that reference has been cleared, LoginActivity is opened and a toast is
            // shown instead.
            presenter.getLoginResult().observe(activity, new Observer<Result<LoginSessionBean>>() {
                @Override
                public void onChanged(Result<LoginSessionBean> result) {
                    if (activityWeakReference.get() != null) {
                        CommonProgressDialog.dismissProgressDialog();
                        showCancelDialog(activityWeakReference.get(), result.getMsg(), result.getData().getCancelWithDrawTicket(), result.getData().getCancelStatus());
                    } else {
                        LoginActivity.start(activity);
                        ToastUtils.showToast(result.getMsg());
                    }
                }
            });
        }
    }

    /**
     * Status 1 keeps both buttons and the divider. Status 2 hides the yes button and the divider
     * and restyles the no button. Any other status leaves the dialog as the setters above built
     * it. Yes closes this dialog and opens showWithdrawDialog with the same ticket.
     */
    private void showCancelDialog(Activity context, String message, final String cancelWithDrawTicket, final int status) {
        CancelAccountDialog cancelDialog = new CancelAccountDialog(context);
        cancelDialog.title = context.getResources().getString(R.string.tips);
        cancelDialog.message = message;
        cancelDialog.setYesButton(context.getResources().getString(R.string.str_account_phone_cancel), new CancelAccountDialog.OnYesClickListener() {
            @Override
            public void onYesOnclick() {
                cancelDialog.dismiss();
                showWithdrawDialog(context, context.getResources().getString(R.string.str_account_cancel_tip), cancelWithDrawTicket);
            }
        });
        cancelDialog.setNoButton(context.getResources().getString(R.string.trade_i_know), new CancelAccountDialog.OnNoClickListener() {
            @Override
            public void onNoClick() {
                cancelDialog.dismiss();
            }
        });
        cancelDialog.show();
        cancelDialog.setNoVisibility(View.VISIBLE);
        if (status == 1) {
            cancelDialog.setLineVisibility(View.VISIBLE);
        } else if (status == 2) {
            cancelDialog.setLineVisibility(View.GONE);
            cancelDialog.hideYesButton();
            cancelDialog.setNoText(context.getResources().getString(R.string.trade_i_know));
            cancelDialog.setNoTextColor(context.getResources().getColor(R.color.color_main_theme));
        }
    }

    /**
     * Confirming sends the ticket to presenter.cancelWithdraw, so it uses the view model from the
     * most recent verify call.
     */
    private void showWithdrawDialog(Activity context, String message, final String cancelWithDrawTicket) {
        CancelAccountDialog cancelDialog = new CancelAccountDialog(context);
        cancelDialog.title = context.getResources().getString(R.string.tips);
        cancelDialog.message = message;
        cancelDialog.setYesButton(context.getResources().getString(R.string.str_account_phone_sub_cancel), new CancelAccountDialog.OnYesClickListener() {
            @Override
            public void onYesOnclick() {
                presenter.cancelWithdraw(cancelWithDrawTicket);
                cancelDialog.dismiss();
            }
        });
        cancelDialog.setNoButton(context.getResources().getString(R.string.str_cancel), new CancelAccountDialog.OnNoClickListener() {
            @Override
            public void onNoClick() {
                cancelDialog.dismiss();
            }
        });
        cancelDialog.show();
        cancelDialog.setNoVisibility(View.VISIBLE);
        cancelDialog.setLineVisibility(View.VISIBLE);
    }

    private IMobLogin iMobLogin;
    /**
     * Replaced on every verify call, and compared there to detect an activity it has not seen
     * before.
     */
    private AccountViewModel presenter;

    public interface IMobLogin {
        void isSecVerifySuccess(boolean isSuccess);
    }

    /**
     * A weak reference does not keep the activity from being collected. Once it is cleared, the
     * login observer falls back to LoginActivity.
     */
    private WeakReference<Activity> activityWeakReference;

    public void setActivityWeakReference(Activity activity) {
        activityWeakReference = new WeakReference<>(activity);
    }
}
