/*
 * Abstract base fragment that tracks lifecycle flags, reports lifecycle and visibility events to
 * FragmentTrackHelper, and routes toasts and runnables to AppContext's global handler.
 * onViewCreated drives a fixed template: readBundle, initLayout, initStatusBar, initData, in that
 * order, with subclasses supplying the layout resource, initLayout and initData. getContext falls
 * back to the cached activity and then BUtils.getApp() when the fragment is detached. isInitDone
 * is false from attach until onActivityCreated and again after onDestroy, and it is the value
 * passed to the shown and hidden hooks.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.UIUtils;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;

public abstract class DzBaseFragment extends Fragment implements Handler.Callback, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set false in onAttach, true in onActivityCreated, false again in onDestroy.
     */
    public boolean isInitDone = false;

    public BaseActivity mActivity;

    protected Context mApplication;

    protected boolean isFragmentShown = false;//标记fragment是否显示

    protected boolean isPaused = false;

    /**
     * This handler's message queue is the only one cleared in onDestroy; runnables sent through
     * getHandler() go to AppContext's handler and are not removed.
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

    /**
     * If the activity is not a BaseActivity the cast throws, the log line runs, and because the
     * throw comes before the assignment below, mApplication stays null.
     */
    private void initApp() {
        try {
            if (mActivity == null) {
                mActivity = (BaseActivity) getActivity();

            }
            mApplication = AppContext.getAppContext();
        } catch (Exception e) {
            LogUtils.e("BaseFragment", "activity no extend BaseActivity");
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
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        isInitDone = false;
        // After this, getContext can no longer fall back to the activity and drops to
        // BUtils.getApp().
        mActivity = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so container only supplies layout params and the fragment manager
        // adds the view.
        View view = inflater.inflate(getLayoutResource(), container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read before initLayout and initData so both can use the parsed values.
        readBundle(getArguments());
        initLayout(view);
        initStatusBar(view);
        initData();
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    protected void initStatusBar(View root) {
        //设置状态栏
        initStatusBarImpl(root);
    }

    private void initStatusBarImpl(View root) {
    }

    /**
     * 当Fragment显示出来时触发.
     */
    public final void onFragmentShown() {
        isFragmentShown = true;
        // The hook receives isInitDone, so its argument is true only when onActivityCreated has
        // run and onDestroy has not.
        onFragmentShown(isInitDone);
    }

    public final void onFragmentHidden() {
        isFragmentShown = false;
        onFragmentHidden(isInitDone);
    }

    /**
     * 当显示出来时触发
     */
    protected void onFragmentShown(boolean isFirst) {
    }

    /**
     * 当隐藏起来时触发
     */
    protected void onFragmentHidden(boolean isFirst) {
    }

    /**
     * 获取全局Handler
     */
    public final Handler getHandler() {
        return AppContext.getHandler();
    }

    @Override
    public Context getContext() {
        // Fallback chain when detached: attached context, then mActivity, then BUtils.getApp().
        Context context = super.getContext();
        if (context == null) {
            context = mActivity;
            if (context == null)
                context = BUtils.getApp();
        }
        return context;
    }

    public final void toast(int text) {
        toast(UIUtils.getString(getContext(), text));
    }

    public final void toast(final String text) {
        // The toast is posted to the global handler rather than shown inline, so callers need not
        // be on that handler's thread.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(text);
            }
        });
    }

    public final void post(Runnable runnable, long delay) {
        // A delay of 0 or less, e.g. -5, becomes a plain post.
        if (delay <= 0) {
            getHandler().post(runnable);
        } else {
            getHandler().postDelayed(runnable, delay);
        }
    }

    public final void post(Runnable runnable) {
        getHandler().post(runnable);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false leaves any message on mHandler unconsumed.
        return false;
    }

    protected abstract int getLayoutResource();

    protected void readBundle(Bundle bundle) {
    }

    protected abstract void initLayout(View root);

    protected abstract void initData();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
