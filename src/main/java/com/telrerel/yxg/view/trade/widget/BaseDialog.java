/*
 * Base for the app's alert dialogs. Subclasses supply a layout resource and wire their views in
 * initView. The base then widens the window to a share of the screen width set by getWidthScale.
 */
package com.telrerel.yxg.view.trade.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.CallSuper;
import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.telrerel.yxg.R;

public abstract class BaseDialog extends AlertDialog {
    protected Handler mHandler;

    /**
     * Only this constructor applies WhiteRoundCornerDialog and creates mHandler; the other two
     * leave mHandler null.
     */
    public BaseDialog(@NonNull Context context) {
        super(context, R.style.WhiteRoundCornerDialog);
        mHandler=new Handler();
    }

    protected BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BaseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the content view must exist before initView looks up views, and setSize
        // runs last on the ready window.
        setContentView(getLayoutResource());
        initView();
        setSize();
    }

    /**
     * 按屏幕宽度比例设置对话框宽度
     */
    private void setSize() {
        Window window = getWindow();
        if (window != null) {
            // Clearing FLAG_ALT_FOCUSABLE_IM lets edit fields in the dialog bring up the soft
            // keyboard.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            WindowManager.LayoutParams lp = window.getAttributes();
            // For example a 1080 px wide screen at the default 0.95 gives a 1026 px wide dialog.
            lp.width = (int) (dm.widthPixels * getWidthScale());
            window.setAttributes(lp);
        }
    }

    protected abstract @LayoutRes int getLayoutResource();

    /**
     * Subclasses override this to change the share of screen width.
     */
    protected float getWidthScale() {
        return 0.95f;
    }

    protected abstract void initView();


    public final String getString(@StringRes int res) {
        return getContext().getResources().getString(res);
    }

    public final int getColor(@ColorRes int res){
        return getContext().getResources().getColor(res);
    }
}
