/*
 * One shared broadcast receiver, created lazily through a holder class, watches connectivity
 * broadcasts. It sorts the active network into none, Wi-Fi, 2G, 3G, 4G or unknown, then gives each
 * registered listener a connected or disconnected callback. register and unregister attach that
 * shared instance to a context, and a static flag lets unregister act only after a register.
 * addListener and removeListener edit the instance's listener list, and listeners are called on
 * every connectivity broadcast, even when the kind has not changed.
 */
package com.telrerel.lib_common.util.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class NetStateChangeReceiver extends BroadcastReceiver {

    private int lastNetType = -1;


    private static boolean flag = false;

    private List<NetStateListener> listeners = new ArrayList<>();


    @Override
    public void onReceive(Context context, Intent intent) {
        // Hands every broadcast to the analytics helper before any handling of its own.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        // NETWORK_NO remains the result when there is no active network or the active one is not
        // available; broadcasts with other actions are neither logged nor reported.
        NetworkKind netType = NetworkKind.NETWORK_NO;
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (info != null && info.isAvailable()) {
                // Active networks that are neither Wi-Fi nor mobile fall through to the final else
                // and count as NETWORK_UNKNOWN.
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    netType = NetworkKind.NETWORK_WIFI;
                } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    switch (info.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            netType = NetworkKind.NETWORK_3G;
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                        case TelephonyManager.NETWORK_TYPE_IWLAN:
                            netType = NetworkKind.NETWORK_4G;
                            break;
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case TelephonyManager.NETWORK_TYPE_GSM:
                            netType = NetworkKind.NETWORK_2G;
                            break;
                        default:
                            // Subtypes not listed above are judged by their name: a TD-SCDMA name,
                            // in any letter case, counts as 3G, and anything unmatched counts as
                            // unknown.
                            String subtypeName = info.getSubtypeName();
                            if (subtypeName.equalsIgnoreCase("TD-SCDMA")
                                    || subtypeName.equalsIgnoreCase("")
                                    || subtypeName.equalsIgnoreCase("")) {
                                netType = NetworkKind.NETWORK_3G;
                            } else {
                                netType = NetworkKind.NETWORK_UNKNOWN;
                            }
                            break;
                    }
                } else {
                    netType = NetworkKind.NETWORK_UNKNOWN;
                }
            }
            Log.i("NetStateChangeReceiver", netType.toString());
            // Only NETWORK_NO maps to a disconnect; an unknown network still counts as connected,
            // so for example a broadcast for a non-Wi-Fi, non-mobile network calls onNetConnected.
            if (netType == NetworkKind.NETWORK_NO) {
                for (NetStateListener listener : listeners) {
                    listener.onNetDisconnected();
                }
            } else {
                for (NetStateListener listener : listeners) {
                    listener.onNetConnected();
                }
            }
        }
    }


    public interface NetStateListener {
        void onNetDisconnected();

        void onNetConnected();
    }

    /**
     * The holder class is initialised on its first use, so the single receiver is created only
     * when register or a listener method first touches it, with thread safety from JVM class
     * initialisation.
     */
    static final class ReceiverHolder {
        private static final NetStateChangeReceiver instance = new NetStateChangeReceiver();
    }


    // 注册广播
    public static void register(Context context) {
        // desc 注册网络通信的广播监听者
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(ReceiverHolder.instance, intentFilter);
        flag = true;
    }


    //取消注册
    public static void unregister(Context context) {
        // The flag keeps unregister from passing the platform a receiver that was not registered,
        // which would make unregisterReceiver throw IllegalArgumentException.
        if (flag) {
            context.unregisterReceiver(ReceiverHolder.instance);
            flag = false;
        }
    }

    public static void addListener(NetStateListener listener) {
        // Duplicates are refused by an equals check, so a listener added twice is still called
        // only once per broadcast.
        if (!ReceiverHolder.instance.listeners.contains(listener)) {
            ReceiverHolder.instance.listeners.add(listener);
        }
    }

    public static void removeListener(NetStateListener listener) {
        if (ReceiverHolder.instance.listeners == null) return;
        ReceiverHolder.instance.listeners.remove(listener);
    }

}
