/*
 * Reports network changes to a listener and classifies the current connection. The constructor
 * registers a NetBroadcastReceiver for connectivity broadcasts, using the application context when
 * there is one. Each broadcast makes the receiver call getNetWorkState and pass the result on.
 * release must be called to unregister it, and a second call does nothing because the fields are
 * already null.
 */
package com.pelvador.net;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具：注册网络变化广播，release 时注销
 */
public class NetUtil {

    public static final int NETWORK_NONE = -1;
    public static final int NETWORK_MOBILE = 0;
    public static final int NETWORK_WIFI = 1;

    private Context mContext;
    private NetBroadcastReceiver mReceiver;

    @SuppressWarnings("deprecation")
    public NetUtil(Context context, NetBroadcastReceiver.NetChangeListener listener) {
        // The application context outlives any activity, so the registration does not keep an
        // activity alive; it stays until release.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mReceiver = new NetBroadcastReceiver(listener);
        mContext.registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * -1 无网络，0 移动网络，1 WIFI
     */
    @SuppressWarnings("deprecation")
    public static int getNetWorkState(Context context) {
        if (context == null) {
            return NETWORK_NONE;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return NETWORK_NONE;
        }
        NetworkInfo info;
        try {
            info = cm.getActiveNetworkInfo();
        } catch (SecurityException e) {
            return NETWORK_MOBILE;
        }
        // An active network that is not connected counts as no network.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        // Any connected type other than wifi counts as mobile.
        return NETWORK_MOBILE;
    }

    public void release() {
        if (mContext != null && mReceiver != null) {
            try {
                // Unregistering a receiver that is not registered throws IllegalArgumentException;
                // ignoring it keeps release from failing if the receiver was already removed
                // elsewhere.
                mContext.unregisterReceiver(mReceiver);
            } catch (IllegalArgumentException ignored) {
            }
        }
        mReceiver = null;
        mContext = null;
    }
}
