/*
 * Shows a full-width, bottom-anchored dialog offering regular clean, deep clean and cancel, and
 * can swap those options for a frame animation while cleaning runs. onCreate inflates the layout
 * and looks up the views, so showClearLoading needs the dialog to have been shown first or its
 * view fields are still null. Regular and deep taps go to the OnItemClickListener without closing
 * the dialog; cancel, or a touch released on the window while no animation runs, closes it. show
 * resets the dialog to its option view, and dismiss stops the animation.
 */
package com.telrerel.yxg.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.yxg.zms.prod.R;

public class ClearDialog extends Dialog implements View.OnClickListener {

    TextView tv_cancel;
    TextView tv_regular_clean;
    LinearLayout tv_deep_clean;
    ImageView iv_load;
    LinearLayout ll_clear;
    LinearLayout clear_annimation;
    private Context context;
    private AnimationDrawable animationDrawable;

    public ClearDialog(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public void show() {
        // Resets to the option view on every show, so a dialog reused after showClearLoading opens
        // with its buttons again; the null checks skip the reset if the views have not been found.
        super.show();
        if (ll_clear != null)
            ll_clear.setVisibility(View.VISIBLE);
        if (tv_cancel != null)
            tv_cancel.setVisibility(View.VISIBLE);
        if (clear_annimation != null)
            clear_annimation.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //指定自定义dialog的view
        setContentView(R.layout.dialog_clear);

        //找到当前的Window
        Window window = this.getWindow();
        //设置窗口的背景为透明色
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        //获取屏幕的宽
        Display display = window.getWindowManager().getDefaultDisplay();
        // Sets the window to the display's full width.
        params.width = display.getWidth();
        //对齐方式为下对齐
        params.gravity = Gravity.BOTTOM;
        //设置对其方式时的y值为0(顶上去的距离)
        if (params.gravity == Gravity.BOTTOM) {
            params.y = 0;
        }
        window.setAttributes(params);
        initView();
        // Lets a touch released on the window close the dialog; returning false leaves the event
        // to normal handling.
        window.getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (animationDrawable != null && animationDrawable.isRunning()) {
                        // 正在执行动画 不允许关闭弹窗
                        return false;
                    } else {
                        dismiss();
                    }
                }
                return false;
            }
        });
    }

    private void initView() {
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        tv_regular_clean = findViewById(R.id.tv_regular_clean);
        tv_regular_clean.setOnClickListener(this);
        tv_deep_clean = findViewById(R.id.tv_deep_clean);
        tv_deep_clean.setOnClickListener(this);
        iv_load = findViewById(R.id.iv_clear_load);
        ll_clear = findViewById(R.id.ll_clear);
        clear_annimation = findViewById(R.id.clear_annimation);
    }

    public void showClearLoading() {
        // Takes the frame animation from the loading image's background; the cast throws if that
        // background is not an AnimationDrawable.
        animationDrawable = (AnimationDrawable) iv_load.getBackground();
        ll_clear.setVisibility(View.GONE);
        tv_cancel.setVisibility(View.GONE);
        clear_annimation.setVisibility(View.VISIBLE);
        iv_load.setVisibility(View.VISIBLE);
        animationDrawable.start();
    }

    @Override
    public void dismiss() {
        // Stopping the animation here means isRunning is false afterwards, so a later touch on a
        // reused dialog can close it again.
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        if (clear_annimation != null) {
            clear_annimation.setVisibility(View.GONE);
        }
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Regular and deep clean only notify the listener and leave the dialog open; with no
        // listener set they do nothing.
        switch (v.getId()) {
            case R.id.tv_regular_clean:
                if (listener != null) {
                    listener.onRegularClick(v);
                }
                break;
            case R.id.tv_deep_clean:
                if (listener != null) {
                    listener.onDeepClick(v);
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
        // Reports every click to the analytics helper, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the two clean options; cancel has no callback.
     */
    public interface OnItemClickListener {
        void onRegularClick(View view);

        void onDeepClick(View view);
    }

}
