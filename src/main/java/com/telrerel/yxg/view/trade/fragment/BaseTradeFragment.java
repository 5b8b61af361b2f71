/*
 * Abstract base for trade screens that runs a fixed setup order. onCreate caches the host activity
 * and the application context. onCreateView inflates getLayoutResource(), and onViewCreated then
 * calls readBundle, initLayout and initData in that order. A main-looper Handler carries toasts
 * and posted Runnables until onDestroy removes everything still pending. Lifecycle state is kept
 * in flags for subclasses, and each lifecycle event is also passed to the analytics
 * FragmentTrackHelper.
 */
package com.telrerel.yxg.view.trade.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.UIUtils;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;

public abstract class BaseTradeFragment extends Fragment implements Handler.Callback, SwipeRefreshLayout.OnRefreshListener {
    /**
     * False from attach until onActivityCreated and again after onDestroy; it is passed to
     * onFragmentShown and onFragmentHidden so that overrides can tell whether activity setup has
     * finished.
     */
    protected boolean isInitDone = false;
    protected boolean isFragmentShown = false;
    protected boolean isPaused = false;
    private boolean needInterceptPush = false;

    protected Context mApplication;

    protected BaseActivity mActivity;

    /**
     * Bound to the main looper with this fragment as its callback, so posted work runs on the UI
     * thread; handleMessage here does not handle any message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper(), this);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        isInitDone = false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isInitDone = true;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initApp();
    }

    private void initApp() {
        try {
            // The cast throws ClassCastException when the host is not a BaseActivity. It is caught
            // and logged, and mApplication then stays unset because its assignment comes after the
            // cast.
            if (mActivity == null) {
                mActivity = (BaseActivity) getActivity();
            }
            mApplication = AppContext.getApplication();
        } catch (Exception e) {
            LogUtils.error("BaseFragment", "activity no extend BaseActivity");
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        this.isPaused = true;
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.isPaused = false;
        FragmentTrackHelper.trackFragmentResume(this);
    }

    protected boolean isPaused() {
        return isPaused;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // A null token removes every pending callback and message, so queued toasts and posted
            // Runnables do not run after destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
        isInitDone = false;
        mActivity = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResource(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read before views are found, and views are found before data is loaded, so
        // initData can rely on both.
        readBundle(getArguments());
        initLayout(view);
        initData();
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    public final void onFragmentShown() {
        // The flag is set before the hook is called, so an override already sees isFragmentShown
        // as true.
        isFragmentShown = true;
        onFragmentShown(isInitDone);
    }

    public final void onFragmentHidden() {
        isFragmentShown = false;
        onFragmentHidden(isInitDone);
    }

    public final Handler getHandler() {
        // The handler is created again lazily if it is null, so every post and toast call gets a
        // handler.
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper(), this);
        }
        return mHandler;
    }

    @Override
    public Context getContext() {
        // Falls back from the attached context to the cached activity and then to the application
        // object from BUtils, so string lookups can still resolve after the fragment is detached.
        Context context = super.getContext();
        if (context == null) {
            context = mActivity;
            if (context == null) {
                context = BUtils.getApp();
            }
        }
        return context;
    }

    public final void toast(@StringRes int stringResId) {
        toast(UIUtils.getString(getContext(), stringResId));
    }

    public final void toast(String text) {
        // The toast is posted to the main-thread handler, so callers on any thread can use it, and
        // it shows when that Runnable runs.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(text);
            }
        });
    }

    public final void post(Runnable r, long delayMillis) {
        // A zero or negative delay posts the Runnable at once; for example, a delay of -5 behaves
        // like post(r).
        if (delayMillis <= 0) {
            getHandler().post(r);
        } else {
            getHandler().postDelayed(r, delayMillis);
        }
    }

    public final void post(Runnable r) {
        getHandler().post(r);
    }

    /**
     * Fragment加载到显示时调用
     */
    protected void onFragmentShown(boolean isInitDone) {

    }

    /**
     * Fragment隐藏时调用
     */
    protected void onFragmentHidden(boolean isInitDone) {

    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onRefresh() {

    }

    protected void readBundle(Bundle bundle) {

    }

    protected abstract int getLayoutResource();

    protected abstract void initLayout(View view);

    protected abstract void initData();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    /**
     * The getter and setter are synchronized, so a write from one thread is seen by reads on other
     * threads.
     */
    public synchronized boolean isNeedInterceptPush() {
        return needInterceptPush;
    }

    public synchronized void setNeedInterceptPush(boolean needInterceptPush) {
        this.needInterceptPush = needInterceptPush;
    }
}
