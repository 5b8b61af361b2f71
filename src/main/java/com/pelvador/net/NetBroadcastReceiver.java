/*
 * Broadcast receiver that, on each broadcast it gets, reads the current network state through
 * NetUtil.getNetWorkState and hands the code (-1 none, 0 mobile, 1 wifi) to the listener given at
 * construction. With a null listener it does nothing.
 */
package com.pelvador.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 网络变化广播：把新的网络状态交给监听
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    /**
     * 网络状态监听
     *
     * @see NetUtil#getNetWorkState(Context)
     */
    public interface NetChangeListener {
        void onChangeListener(int state);
    }

    private final NetChangeListener listener;

    public NetBroadcastReceiver(NetChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.onChangeListener(NetUtil.getNetWorkState(context));
        }
    }
}
