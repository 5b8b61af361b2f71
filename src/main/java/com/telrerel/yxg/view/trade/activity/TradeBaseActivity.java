/*
 * Base class for trade screens, giving them static launch helpers, a no-title window, centered
 * toasts and a loading dialog. Each start overload builds an Intent for the target class, puts its
 * arguments into a Bundle under fixed keys and starts it. The loading dialog is created lazily by
 * the createLoadingDialog hook, kept in mLoadingDialog while it is shown and dropped on dismiss.
 */
package com.telrerel.yxg.view.trade.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.IPOSharesInfo;

import java.io.Serializable;

/**
 * 交易基类
 */

public abstract class TradeBaseActivity extends BaseActivity<ViewDataBinding> {
    /**
     * Holds the dialog between showLoadingDialog and dismissLoadingDialog; it is null whenever no
     * dialog has been created.
     */
    protected AlertDialog mLoadingDialog;

    /**
     * Each overload adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, because
     * Android requires a new task to start an activity from such a context.
     */
    public static void start(Context context, Class cls) {
        Intent intent = new Intent(context, cls);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
    public static void start(Context context, int type , Class cls) {
        Intent intent = new Intent(context, cls);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
    /**
     * The title goes under "title" here, while the overloads that also take an object put it under
     * "arg".
     */
    public static void start(Context context, String title , Class cls) {
        Intent intent = new Intent(context, cls);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
    public static void start(Context context, BaseStock stock, String title , Class cls) {
        Intent intent = new Intent(context, cls);
        Bundle bundle = new Bundle();
        bundle.putSerializable("object", stock);
        bundle.putString("arg",title);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The stock goes under "object" and the IPO shares info under "object2".
     */
    public static void start(Context context, IPOSharesInfo ipoSharesInfo, BaseStock ipoStockInfo, String title , Class cls) {
        Intent intent = new Intent(context, cls);
        Bundle bundle = new Bundle();
        bundle.putSerializable("object", ipoStockInfo);
        bundle.putSerializable("object2",ipoSharesInfo);
        bundle.putString("arg",title);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, Serializable stock, String title , int type, Class cls ) {
        Intent intent = new Intent(context, cls);
        Bundle bundle = new Bundle();
        bundle.putSerializable("object", stock);
        bundle.putString("arg",title);
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)   {
        // A window feature only takes effect before content is added, so it is requested ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }
    /**
     * 吐司
     */
    public final void toast(String msg){
        ToastUtils.showCenterToast(msg);
    }

    public final void toast(@StringRes int res){
        ToastUtils.showCenterToast(getString(res));
    }

    /**
     * 提供接口 返回不同样式的进度条
     */
    protected AlertDialog createLoadingDialog() {
        // By default there is no dialog, so showLoadingDialog does nothing unless a subclass
        // overrides this.
        return null;
    }

    /**
     * loadingDialog
     */
    public final void showLoadingDialog() {
        try {
            // The dialog is built at most once per show/dismiss cycle and is not shown again while
            // it is already showing.
            if (mLoadingDialog == null) {
                mLoadingDialog = createLoadingDialog();
            }
            if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        } catch (Exception e) {
            LogUtils.error("TradeBaseActivity", (Object) ("显示进度条失败：" + e.getMessage()));
        }
    }
    public final void dismissLoadingDialog() {
        try {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
        } catch (Exception e) {
            LogUtils.error("TradeBaseActivity", (Object) ("关闭进度条失败：" + e.getMessage()));
        } finally {
            // The reference is cleared even when dismiss throws, so the next show builds a new
            // dialog.
            mLoadingDialog = null;
        }
    }
}
