/*
 * Tells whether the device has a connected network, and defines a receiver that sorts the current
 * network into one of the int codes in NetworkType one second after each connectivity broadcast.
 * Both paths read connectivity through the app-wide context's ConnectivityManager, and
 * getActiveNetworkInfo is shared by isConnected and the receiver. The receiver checks Ethernet
 * first, then Wi-Fi, then the mobile generation by subtype. It keeps the last code it computed, so
 * repeated broadcasts that give the same code stop early.
 */
package com.telrerel.lib_common.util.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.telrerel.lib_common.app.AppContext;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.HashSet;
import java.util.Set;

public final class NetworkUtils {

    public static boolean isConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        // Null info, meaning no service or no active network, gives false, and a network that is
        // present but still connecting also gives false.
        return info != null && info.isConnected();
    }

    static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service gives null, which both callers treat as having no
        // network.
        if (cm == null) return null;
        return cm.getActiveNetworkInfo();
    }


    public final static class NetworkChangedReceiver extends BroadcastReceiver {
        private Set<Object> callbacks = new HashSet<Object>();
        /**
         * lastState starts at 0, which is not any NetworkType code, so the first result computed
         * always passes the change check.
         */
        private int lastState;

        @Override
        public final void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                // Each broadcast posts its own delayed task to the main handler, so the state is
                // read a second after the broadcast and on the main thread. A burst of broadcasts
                // therefore gives several runs, and the later runs stop at the change check.
                com.telrerel.lib_common.app.AppContext.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int netState;

                        boolean isEth = false;
                        ConnectivityManager cm = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                        if (cm != null) {
                            // Ethernet is queried directly by type, and a connecting state counts
                            // as well as a connected one, so a wired link that is still coming up
                            // wins over active Wi-Fi or mobile.
                            NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
                            if (networkInfo != null) {
                                NetworkInfo.State state = networkInfo.getState();
                                if (state != null && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
                                    isEth = true;
                                }
                            }
                        }


                        if (isEth) {
                            netState = NetworkType.NETWORK_ETHERNET;
                        } else {
                            NetworkInfo info = NetworkUtils.getActiveNetworkInfo();
                            if (info != null && info.isAvailable()) {
                                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                                    netState = NetworkType.NETWORK_WIFI;
                                } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                                    switch (info.getSubtype()) {
                                        // NR is recognised here as 5G, which
                                        // NetStateChangeReceiver does not do, so the two
                                        // classifiers can disagree on the same network.
                                        case TelephonyManager.NETWORK_TYPE_NR:
                                            netState = NetworkType.NETWORK_5G;
                                            break;
                                        case TelephonyManager.NETWORK_TYPE_LTE:
                                        case TelephonyManager.NETWORK_TYPE_IWLAN:
                                            netState = NetworkType.NETWORK_4G;
                                            break;
                                        case TelephonyManager.NETWORK_TYPE_GPRS:
                                        case TelephonyManager.NETWORK_TYPE_EDGE:
                                        case TelephonyManager.NETWORK_TYPE_CDMA:
                                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                                        case TelephonyManager.NETWORK_TYPE_IDEN:
                                        case TelephonyManager.NETWORK_TYPE_GSM:
                                            netState = NetworkType.NETWORK_2G;
                                            break;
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
                                            netState = NetworkType.NETWORK_3G;
                                            break;
                                        default:
                                            // Subtypes not listed above fall back to their name: a
                                            // TD-SCDMA name, in any letter case, is 3G, and any
                                            // other name is unknown.
                                            String subtypeName = info.getSubtypeName();
                                            if (subtypeName.equalsIgnoreCase("TD-SCDMA")
                                                    || subtypeName.equalsIgnoreCase("")
                                                    || subtypeName.equalsIgnoreCase("")) {
                                                netState = NetworkType.NETWORK_3G;
                                            } else {
                                                netState = NetworkType.NETWORK_UNKNOWN;
                                            }
                                            break;
                                    }
                                } else {
                                    netState = NetworkType.NETWORK_UNKNOWN;
                                }
                            } else {
                                // No active network, or an active one that is not available, gives
                                // NETWORK_NO, the only code that marks disconnection.
                                netState = NetworkType.NETWORK_NO;
                            }
                        }
                        // Example: two Wi-Fi broadcasts both give code 2, and the second run
                        // returns here without touching lastState.
                        if (lastState == netState) {
                            return;
                        }
                        lastState = netState;
                        if (netState == NetworkType.NETWORK_NO) {
                            for (Object callback : callbacks) {
                            }
                        } else {
                            for (Object callback : callbacks) {
                            }
                        }
                    }
                }, 1000L);
            }

        }
    }


    /**
     * The codes run from 1 to 8: Ethernet is 1, Wi-Fi 2, the mobile generations 5G to 2G are 3 to
     * 6 (newer generations get lower numbers), unknown is 7 and no network is 8. VALUES lists
     * every code in ascending order.
     */
    public final static class NetworkType {
        public static final int NETWORK_2G = 6;
        public static final int NETWORK_3G = 5;
        public static final int NETWORK_4G = 4;
        public static final int NETWORK_5G = 3;
        public static final int NETWORK_ETHERNET = 1;
        public static final int NETWORK_NO = 8;
        public static final int NETWORK_UNKNOWN = 7;
        public static final int NETWORK_WIFI = 2;
        private static final int[] VALUES = new int[]{1, 2, 3, 4, 5, 6, 7, 8};

        public static int[] values() {
            // Returns a clone, so callers cannot change the shared array.
            return VALUES.clone();
        }
    }

}
