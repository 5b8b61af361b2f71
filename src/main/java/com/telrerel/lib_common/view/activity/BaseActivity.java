/*
 * Base for data-bound screens. onCreate may drop saved state and finishes a duplicate launcher
 * start. Otherwise it inflates the layout from getLayoutId into mbind, applies the default status
 * bar style, hands the binding to initView and registers the activity in ActivityStack until
 * onDestroy removes it. Every touch updates a timestamp shared by all instances, and a second
 * ACTION_DOWN close in time and place to the previous one is swallowed unless a subclass turns
 * that off. Analytics page properties come from getPropertiesJsonObject, which subclasses
 * override.
 */
package com.telrerel.lib_common.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.R;
import com.telrerel.lib_common.util.android.ActivityStack;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @param <T> 所在的布局的 dataBinding
 */

public abstract class BaseActivity<T extends ViewDataBinding> extends AppCompatActivity implements ScreenAutoTracker {
    /**
     * Set in onCreate; stays null when onCreate finishes early for a launcher start, and initView
     * is not called in that case.
     */
    public T mbind;
    /**
     * Copy of the previous ACTION_DOWN, compared with the next one to detect fast repeated taps.
     */
    private MotionEvent lastDown;
    /**
     * Time of the last touch in any BaseActivity, so idle work can wait for the user to stop.
     */
    public static long currentTimeMillis = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 禁止 app被销毁后页面的自动恢复
        // app 被系统回收后，重新回到页面的时候，android系统会自动恢复页面
        if (isNeedSaveData()) {
            super.onCreate(savedInstanceState);
        } else {
            // Passing null makes a recreated page start fresh, ignoring any state the system saved
            // before the process was killed.
            super.onCreate(null);
        }
        // 判断是不是一个根 Activity
        if (!isTaskRoot()) {
            //如果 Activity不是根Activity，且Intent中就是主页，直接结束该Activity
            final Intent intent = getIntent();
            final String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                // Finishing here, before setContentView, leaves mbind null and skips initView and
                // ActivityStack registration.
                finish();
                return;
            }
        }
        mbind = DataBindingUtil.setContentView(this, getLayoutId());
        // Runs before initView, so a subclass that calls setTitleBar from initView replaces this
        // default styling.
        initStatusBar();
        initView(mbind);
        ActivityStack.addActivity(this);
    }

    /**
     * 设置状态栏，并使顶部view位于状态栏之下
     *
     * @param child
     */
    public void setTitleBar(View child) {
        // Re-initialises the bar with a white background and adds a top margin to child so it sits
        // below the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .statusBarColor(R.color.white)
                .titleBarMarginTop(child)     //顶部标题布局上移
                .init();
    }

    /**
     * desc:设置状态栏
     */
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)            //设置状态栏暗色
                .navigationBarDarkIcon(true)        //设置底部按钮图标暗色
                .init();
    }

    protected abstract int getLayoutId();

    protected abstract void initView(T databinding);

    /**
     * 是否保存页面状态，默认不保存
     */
    public boolean isNeedSaveData() {
        return false;
    }

    /**
     * 是否拦截快速连续点击，false：不拦截
     */
    protected boolean isNeedInterceptDoubleClick() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.removeActivity(this);
    }

    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        // Always passes true, so the task moves to the back even when this activity is not at its
        // root.
        return super.moveTaskToBack(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Set for every event type and before the double-tap check, so swallowed taps still count
        // as user activity.
        currentTimeMillis = System.currentTimeMillis();
        try {
            if (ev.getAction() == MotionEvent.ACTION_DOWN && isNeedInterceptDoubleClick()) {
                //当阶段时间小于等于300毫秒并且距离误差小于100就认为是连续快速点击
                boolean isDoubleClick = false;
                if (lastDown != null) {
                    // Example: downs at 1000 ms and 1200 ms at (10,10) then (50,40) give disTime
                    // 200, disX -40, disY -30 and a squared distance of 1600+900=2500, below
                    // 10000, so the second tap is swallowed.
                    long disTime = ev.getEventTime() - this.lastDown.getEventTime();
                    if (disTime <= 300) {
                        int disX = (int) this.lastDown.getX() - (int) ev.getX();
                        int disY = (int) this.lastDown.getY() - (int) ev.getY();
                        // Squared distance is compared with 100 squared, which avoids a square
                        // root; coordinates are truncated to int before subtracting.
                        int distance = disX * disX + disY * disY;
                        isDoubleClick = distance < 100 * 100;
                    }
                }
                if (isDoubleClick) {
                    // lastDown also moves on a swallowed tap, so in a chain of taps each within
                    // 300 ms and 100 px of the one before, every tap after the first is swallowed.
                    this.lastDown = MotionEvent.obtain(ev);
                    Log.i("motion", "拦截进行保存");
                    return true;
                } else {
                    Log.i("motion", "不拦截进行保存");
                }
                this.lastDown = MotionEvent.obtain(ev);
            }
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception; the event is then reported as not handled.
        return false;
    }

    public int getColorRes(int color) {
        // Resolves a color resource id to its color value through this activity.
        return ContextCompat.getColor(this, color);
    }


    // -------------------------- 神策API --------------------------

    /**
     * 神策API
     * 该方法用于设置 Activity 的自定义页面浏览事件属性
     *
     * @return
     * @throws JSONException
     */
    @Override
    public JSONObject getTrackProperties() throws JSONException {
        // Subclasses supply properties by overriding getPropertiesJsonObject; the default null
        // adds none.
        return getPropertiesJsonObject();
    }

    /**
     * 神策API;
     * 该方法用于设置 Activity 的自定义页面浏览事件属性
     *
     * @return
     * @throws JSONException
     */
    protected JSONObject getPropertiesJsonObject() throws JSONException {
        return null;
    }

    /**
     * 神策API
     * 该方法用于设置 Activity 是否被添加至 $screen_url 属性中
     *
     * @return
     */
    @Override
    public String getScreenUrl() {
        return null;
    }

    // -------------------------- 神策API --------------------------
}
