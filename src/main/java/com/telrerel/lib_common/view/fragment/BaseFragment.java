/*
 * Inflates a data-binding layout, listens for network-state changes while its view exists, and
 * runs lazyload once: the first time the view has been created and the fragment is also marked
 * visible to the user. onCreateView and setUserVisibleHint both lead to prepareFetchData, so
 * whichever of the two comes last starts the load. The three flags are the state that decides
 * this. Lifecycle and visibility events are also passed on to FragmentTrackHelper.
 */
package com.telrerel.lib_common.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.telrerel.lib_common.util.net.NetStateChangeReceiver;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;

public abstract class BaseFragment<T extends ViewDataBinding> extends Fragment implements NetStateChangeReceiver.NetStateListener {

    /**
     * Set in onCreateView and never cleared, so it stays true after onDestroyView.
     */
    private boolean isViewInitiated;
    private boolean isVisibleToUser;
    /**
     * Once true, lazyload does not run again for this instance, even if the view is later
     * recreated.
     */
    private boolean isDataInitiated; //是否已经拿到数据
    public T mbind;

    protected abstract int getLayoutId();

    protected abstract void initView(T bind);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isViewInitiated = true;
        // attachToParent is false because the fragment manager adds the returned root itself;
        // mbind must be assigned before initView and lazyload, which may read it.
        mbind = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // Removed again in onDestroyView, so this fragment is a listener only while its view
        // exists.
        NetStateChangeReceiver.addListener(this);
        initView(mbind);
        // Covers a visibility hint that arrived before the view existed: a hint of true before
        // onCreateView does nothing, and this call then loads.
        prepareFetchData();
        return mbind.getRoot();
    }

    //对用户可见
    //忽略生命周期的
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            prepareFetchData();
        }
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    private void prepareFetchData() {
        if (isVisibleToUser && isViewInitiated && !isDataInitiated) {
            lazyload();
            // The flag is set only after lazyload returns.
            isDataInitiated = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NetStateChangeReceiver.removeListener(this);
    }

    /**
     * 页面可见且视图已创建后，首次加载数据
     */
    public abstract void lazyload();

    protected boolean isNeedSensorTrackScreen() {
        return true;
    }

    @Override
    public void onNetConnected() {
    }

    @Override
    public void onNetDisconnected() {
    }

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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

}
