/*
 * Base for trade-screen fragments that inflate a fixed frame container first and add the subclass
 * layout into it only later, on the first onFragmentShown call after onActivityCreated has set
 * isInitDone. In onAttach the host is cast to FragmentChangeListener if it implements it, and it
 * is told in onActivityCreated that init is done, so the host can then call onFragmentShown. The
 * subclass layout is inflated only while the container is empty, so repeated show calls do not
 * rerun initLayoutView and initViewData unless clearContentLayout emptied it first. It also offers
 * a lazily created loading dialog, toasts, Handler posting and analytics forwarding of lifecycle
 * events.
 */
package com.telrerel.yxg.view.trade.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.trade.activity.FragmentChangeListener;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;

/**
 * 交易界面Fragment 的基类
 */

public abstract class TradeBaseFragment extends Fragment {
    /** 是否初始化完毕 */
    private boolean                     isInitDone         = false;
    /** 是否在显示 */
    private boolean                     isFragmentShown    = false;
    /** 父容器布局 */
    private FrameLayout                 mContentLayout;
    /**
     * Null when the host does not implement FragmentChangeListener, so every use checks it first.
     */
    protected FragmentChangeListener    mCallback;
    private Handler                     mHandler;
    private AlertDialog                 mLoadingDialog;

    /**
     * Resets isInitDone on each attach; a failed cast leaves mCallback null, and the finally block
     * creates mHandler either way so post and postDelayed work.
     */
    @Override public void onAttach(Context context) {
        super.onAttach(context);
        isInitDone = false;
        try {
            mCallback = (FragmentChangeListener) context;
        } catch (Exception e) {
            mCallback = null;
        } finally {
            mHandler = new Handler();
        }
    }

    /**
     * The layout can be filled from this point on, and the host learns that it may now call
     * onFragmentShown.
     */
    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isInitDone = true;
        if (mCallback != null) {
            mCallback.onFragmentInitDone(this);
        }
    }

    @Nullable
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the empty container is inflated here; the subclass layout is added later in
        // onFragmentShown.
        return inflater.inflate(R.layout.trade_fragment_base, container, false);
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Arguments are read before the container is looked up, so readBundle cannot rely on
        // mContentLayout.
        readBundle(getArguments());
        if (view != null) {
            mContentLayout = view.findViewById(R.id.trade_fragment_base_id);
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Hook with no default behaviour for subclasses that read arguments.
     */
    protected void readBundle(@Nullable Bundle bundle) {}


    /**
     * fragment 显示的时候
     */
    public final void onFragmentShown() {
        isFragmentShown = true;
        // Before onActivityCreated, or before the view exists, nothing is inflated and the hook
        // receives false.
        if (isInitDone && mContentLayout != null) {
            if (mContentLayout.getChildCount() == 0) {
                int layoutResource = getLayoutResource();
                // A layout id of -1 means the subclass has no content, so the container stays
                // empty and is checked again on the next show.
                if (layoutResource != -1) {
                    View view = LayoutInflater.from(getContext()).inflate(layoutResource, mContentLayout, false);
                    mContentLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    // initLayoutView runs before initViewData, so data loading can use the views
                    // it set up.
                    initLayoutView(view);
                    initViewData(getArguments());
                }
            }
        }
        onFragmentShown(isInitDone);
    }

    public final void onFragmentHidden() {
        isFragmentShown = false;
        onFragmentHidden(isInitDone);
    }

    /**
     * fragemnt 显示的时候调用
     * @param isInitDone 布局是否初始化
     */
    protected abstract void onFragmentShown(boolean isInitDone);
    /**
     * fragment 隐藏的时候调用
     * @param isInitDone 布局是否初始化
     */
    protected abstract void onFragmentHidden(boolean isInitDone);

    public boolean isInitDone() {
        return isInitDone;
    }

    public final boolean isFragmentShown() {
        return isFragmentShown;
    }

    @LayoutRes protected abstract int getLayoutResource();
    protected abstract void initLayoutView(@NonNull View view);
    protected abstract void initViewData(@Nullable Bundle arguments);

    /**
     * Hook with no default behaviour.
     */
    public void setOrderChanged(boolean bool) {
    }

    /**
     * After this the container is empty, so the next onFragmentShown inflates the layout again and
     * reruns both init methods.
     */
    public final void clearContentLayout() {
        if (mContentLayout != null) {
            mContentLayout.removeAllViews();
        }
    }

    /**
     * Falls back from the activity to the fragment's own context and then to the application
     * context, so toasts and inflation still get a context after detach.
     */
    @Override public Context getContext() {
        if (getActivity() != null) {
            return getActivity();
        }
        if (super.getContext() != null) {
            return super.getContext();
        }
        return AppContext.getAppContext();
    }

    public void onClicked() {}

    /**
     * Returning null, the default, makes showLoadingDialog do nothing.
     */
    protected AlertDialog createLoadingDialog() {
        return null;
    }

    /**
     * The dialog is created once and reused until dismissLoadingDialog drops it.
     */
    public final void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = createLoadingDialog();
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }
    }

    public final void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        // Dropping the reference makes the next showLoadingDialog call createLoadingDialog again.
        mLoadingDialog = null;
    }

    public final void toast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public final void toast(@StringRes int res) {
        Toast.makeText(getContext(), res, Toast.LENGTH_SHORT).show();
    }

    /**
     * Requires onAttach to have run, because mHandler is only created there.
     */
    public final void post(Runnable runnable) {
        mHandler.post(runnable);
    }

    public final void postDelayed(Runnable runnable, long timeMS) {
        mHandler.postDelayed(runnable, timeMS);
    }

    /**
     * Each overridden lifecycle callback keeps the framework behaviour and also reports the event
     * to FragmentTrackHelper.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
