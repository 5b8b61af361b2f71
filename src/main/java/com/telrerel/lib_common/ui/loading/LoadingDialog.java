/*
 * Shows and hides a single loading indicator dialog. show and dismiss post their work to the
 * handler from AppContext, so showDialog and dismissAll run in posting order on that handler's
 * thread; dialogs holds the current dialog under one fixed key, the BallPulseIndicator name, which
 * also picks the animation.
 */
package com.telrerel.lib_common.ui.loading;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.R;
import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.display.ScreenUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;

// 描述：动态页面加载框工具。

public final class LoadingDialog {
    private static final String dialogKey = IndicatorType.BallPulseIndicator.name();

    private static final HashMap<String, AppCompatDialog> dialogs = new HashMap<>();

    private static void showDialog(Context context, boolean isOuter) {
        String mKey = dialogKey;
        AppCompatDialog dialog = dialogs.get(mKey);
        // Returns early when there is no context or the tracked dialog is still showing, so
        // repeated show calls do not stack dialogs; one that is no longer showing is replaced by a
        // new dialog.
        if (context == null || (dialog != null && dialog.isShowing())) {
            return;
        }
        dialog = new AppCompatDialog(context, R.style.dialog);
        AVLoadingIndicatorView indicatorView = IndicatorFactory.createIndicatorView(mKey, context);
        indicatorView.setIndicatorColor(ContextCompat.getColor(context, R.color.color_main_theme));
        dialog.setContentView(indicatorView);
        dialog.setCancelable(true);
        int width = ScreenUtils.getScreenWidth();
        int height = ScreenUtils.getScreenHeight();
        Window window = dialog.getWindow();
        if (null != window) {
            window.setDimAmount(0.0f);
            WindowManager.LayoutParams params = window.getAttributes();
            // The size is an eighth of the screen width by an eighth plus a tenth of its height;
            // on a 1080 by 1920 screen that is 135 by 240 + 192 = 432 pixels.
            params.width = width / 8;
            params.height = height / 8;
            params.height += height / 10;
            params.gravity = Gravity.CENTER;
        }
        dialog.setCanceledOnTouchOutside(isOuter);
        dialogs.put(mKey, dialog);
        dialog.show();
    }

    /**
     * Cancels any dialog still showing, then empties the map so the next show builds a fresh one.
     */
    private static void dismissAll() {
        for (String key : dialogs.keySet()) {
            AppCompatDialog dialog = dialogs.get(key);
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
            }
        }
        dialogs.clear();
    }
    public static void show(Context c){
        AppContext.getHandler().post(() -> showDialog(c, false));
    }
    public static void dismiss(){
        AppContext.getHandler().postDelayed(() -> dismissAll(), 0);
    }

    /**
     * Like dismiss, after the given number of milliseconds.
     */
    public static void dismiss(long delayMillis){
        AppContext.getHandler().postDelayed(() -> dismissAll(), delayMillis);
    }

    public static void dismissDelayed(long delayMillis){
        dismiss(delayMillis);
    }
}
