/*
 * Wraps one BroadcastReceiver and IntentFilter so callers can listen for a set of actions, either
 * globally on a Context or through LocalBroadcastManager. They can later unregister without
 * tracking which kind was used. The static factories build the instance, add the actions and
 * register. Two flags record which registration last succeeded and steer unregister and
 * unregisterLocal to the matching manager. Each received intent goes first to the tracking helper
 * and then to the caller's Callback.
 */
package com.telrerel.yxg.utils.market;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telrerel.lib_common.util.log.LogUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public final class BroadcastRegister {

    private static final String LOG_NAME = "BroadcastRegister";

    private final Context mContext;
    private final IntentFilter mFilter;
    private final InnerBroadcastReceiver mReceiver;
    /**
     * Set only after a registration call returns without throwing; a failed registration leaves
     * both flags as they were.
     */
    private boolean isLocalBroadcast = false;
    private boolean isRegistered = false;

    private BroadcastRegister(Context context, Callback callback) {
        mContext = context;
        mFilter = new IntentFilter();
        mReceiver = new InnerBroadcastReceiver(callback);
    }

    private void addActions(String... filters) {
        // A null varargs array is ignored, which leaves the filter without actions.
        if (filters != null) {
            for (String fil : filters) {
                mFilter.addAction(fil);
            }
        }
    }

    /**
     * Always registers on the Context, even for an instance created through registerLocal, and
     * marks the instance as global.
     */
    public final void register() {
        try {
            mContext.registerReceiver(mReceiver, mFilter);
            isLocalBroadcast = false;
            isRegistered = true;
        } catch (Exception e) {
            LogUtils.error(LOG_NAME, "广播注册失败。", e);
        }
    }

    private void registerLocal() {
        try {
            LocalBroadcastManager.getInstance(mContext).registerReceiver(mReceiver, mFilter);
            isLocalBroadcast = true;
            isRegistered = true;
        } catch (Exception e) {
            LogUtils.error(LOG_NAME, "广播注册失败。", e);
        }
    }

    /**
     * Hands local registrations to unregisterLocal; the two methods only call each other in the
     * direction matching the flag, so they do not loop. isRegistered is cleared even when
     * unregistering throws, for instance when the receiver was never registered.
     */
    public final void unregister() {
        try {
            if (isLocalBroadcast) {
                unregisterLocal();
            } else {
                mContext.unregisterReceiver(mReceiver);
            }
        } catch (Exception e) {
            LogUtils.error(LOG_NAME, "广播注销失败。", e);
        } finally {
            isRegistered = false;
        }
    }

    /**
     * For a global registration this falls through to unregister, so either method works whichever
     * registration was used.
     */
    public final void unregisterLocal() {
        try {
            if (isLocalBroadcast) {
                LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
            } else {
                unregister();
            }
        } catch (Exception e) {
            LogUtils.error(LOG_NAME, "广播注销失败。", e);
        } finally {
            isRegistered = false;
        }
    }

    public final boolean isRegistered() {
        return isRegistered;
    }


    public final boolean isLocalBroadcast() {
        return isLocalBroadcast;
    }

    /**
     * Keep the returned instance for unregistering, and check isRegistered, since a failed
     * registration is only logged.
     */
    public static BroadcastRegister register(Context context, Callback callback, String... filters) {
        BroadcastRegister instance = new BroadcastRegister(context, callback);
        instance.addActions(filters);
        instance.register();
        return instance;
    }

    public static BroadcastRegister registerLocal(Context context, Callback callback, String... filters) {
        BroadcastRegister instance = new BroadcastRegister(context, callback);
        instance.addActions(filters);
        instance.registerLocal();
        return instance;
    }

    public interface Callback {

        void onReceive(Context context, Intent intent);
    }

    static class InnerBroadcastReceiver extends BroadcastReceiver {

        private Callback mCallback;

        InnerBroadcastReceiver(Callback callback) {
            mCallback = callback;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The tracking helper sees every broadcast before the callback; with a null callback
            // the intent is simply dropped.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (mCallback != null) {
                mCallback.onReceive(context, intent);
            }
        }
    }
}
