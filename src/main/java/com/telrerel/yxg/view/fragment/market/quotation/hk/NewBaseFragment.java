/*
 * Base fragment that inflates a subclass layout and then calls readBundle, initLayout,
 * initStatusBar and initData in that order from onViewCreated, while tracking lifecycle flags.
 * Lazy loading runs lazyloadData once, when the visible hint and the view-initiated flag are both
 * true; prepareFetchData checks this from both setUserVisibleHint and onActivityCreated, so either
 * order works. The public onFragmentShown and onFragmentHidden set isFragmentShown and pass
 * isInitDone to overridable hooks. A main-looper handler created on demand serves every post and
 * toast, and a synchronized flag lets subclasses hold back push handling.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.UIUtils;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;

/**
 * Base fragment
 */
public abstract class NewBaseFragment extends Fragment
        implements Handler.Callback, SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "BaseFragment";

    /**
     * 是否对用户可见
     */
    protected boolean isVisibleToUser;
    /**
     * 是否fragment视图已经实例化
     */
    protected boolean isViewInitiated;
    /**
     * 是否数据已经加载
     */
    protected boolean isDataInitiated;
    /**
     * 是否数据加载完毕
     */
    protected boolean isInitDone = false;
    protected boolean isFragmentShown = false;
    protected Context mApplication;

    protected boolean isPaused = false;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // isInitDone is false from attach until onActivityCreated sets it, and onDestroy clears it
        // again; subclasses test it before issuing loads.
        isInitDone = false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isInitDone = true;
        isViewInitiated = true;
        // Covers the case where the visible hint arrived before the view existed, so the lazy load
        // still fires.
        prepareFetchData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initApp();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            prepareFetchData();
        }
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    public void prepareFetchData(boolean forceUpdate) {
        // For example, a visible fragment with an initiated view whose data is already loaded
        // skips lazyloadData unless forceUpdate is true; isDataInitiated is set only after a load
        // has run.
        if (isVisibleToUser && isViewInitiated && (!isDataInitiated || forceUpdate)) {
            lazyloadData();
            isDataInitiated = true;
        }
    }

    public void prepareFetchData() {
        prepareFetchData(false);
    }

    /**
     * 懒加载，仅当用户可见切视图初始化后才会调用
     */
    protected void lazyloadData() {

    }

    /**
     * 应用级全局数据初始化
     */
    private void initApp() {
        try {
            // If AppContext.getApp throws, the exception is logged and mApplication stays null.
            mApplication = AppContext.getApp();
        } catch (Exception ex) {
            LogUtils.e(TAG, "activity no extend BaseActivity");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        FragmentTrackHelper.trackFragmentResume(this);
    }

    protected boolean isPaused() {
        return isPaused;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every pending post and toast so none runs after the fragment is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        isInitDone = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false leaves attaching the inflated view to the container to the fragment
        // framework.
        return inflater.inflate(getLayoutResource(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read before layout and data setup, so initLayout and initData can use
        // values that readBundle stored.
        readBundle(getArguments());
        initLayout(view);
        initStatusBar(view);
        initData();
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @LayoutRes
    protected abstract int getLayoutResource();

    protected abstract void initLayout(View view);

    protected abstract void initData();

    protected void initStatusBar(View view) {
        initStatusBarImpl(view);
    }

    private void initStatusBarImpl(View view) {
    }

    protected void readBundle(@Nullable Bundle bundle) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onRefresh() {

    }

    protected void onFragmentShown(boolean initDone) {

    }

    protected void onFragmentHidden(boolean initDone) {

    }

    public final void onFragmentShown() {
        isFragmentShown = true;
        onFragmentShown(isInitDone);
    }

    public final void onFragmentHidden() {
        isFragmentShown = false;
        onFragmentHidden(isInitDone);
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    private Handler mHandler = new Handler(Looper.getMainLooper(), this);

    public final Handler getHandler() {
        // Recreates the handler on demand, so callers always get a main-looper handler with this
        // fragment as its callback.
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper(), this);
        }
        return mHandler;
    }

    @Override
    public Context getContext() {
        Context context = super.getContext();
        // Falls back first to the activity and then to the BUtils app context when the fragment
        // has no context, for example after it is detached.
        if (context == null) {
            if (getActivity() == null) {
                context = BUtils.getApp();
            } else {
                context = getActivity();
            }
        }
        return context;
    }

    public final void toast(int stringId) {
        // The string is resolved at once on the calling thread, and only the display is posted to
        // the handler.
        final String message = UIUtils.getString(getContext(), stringId);
        toast(message);
    }

    public final void toast(final String message) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(message);
            }
        });
    }

    public final void post(Runnable runnable, long timeInMillis) {
        // A delay of zero or less posts the task without delay.
        if (timeInMillis <= 0) {
            getHandler().post(runnable);
            return;
        }
        getHandler().postDelayed(runnable, timeInMillis);
    }

    public final void post(Runnable runnable) {
        getHandler().post(runnable);
    }

    // 推送拦截控制.
    private boolean needInterceptPush = false;

    /**
     * Both accessors synchronize on the fragment, so a flag set from scroll callbacks is seen by
     * push callbacks and timer ticks on other threads.
     */
    public synchronized boolean isNeedInterceptPush() {
        return needInterceptPush;
    }

    public synchronized void setNeedInterceptPush(boolean needInterceptPush) {
        this.needInterceptPush = needInterceptPush;
    }
}
