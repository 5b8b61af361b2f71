/*
 * Turns market-session broadcasts into calls on an optional Listener, one branch per action.
 * getActions lists the six action strings to register for. IN_TRADE_TIME and SYNC_TREND_DATA share
 * one callback. OTHERS, any unknown action and a null action all reach onOtherState.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class CleanDataBroadcastReceiver extends BroadcastReceiver {

    /**
     * One callback per market-session action.
     */
    public interface Listener {
        void onCallAuction();

        void onBeforeOpen();

        void onClearData();

        void onSyncTrendData();

        void onOtherState();
    }

    /**
     * Public and not final, so a listener can be set or swapped after construction. While it is
     * null, every broadcast is received and dropped.
     */
    public Listener mListener;

    public CleanDataBroadcastReceiver() {
        // With no argument the receiver starts with a null listener.
        this(null);
    }

    public CleanDataBroadcastReceiver(Listener listener) {
        this.mListener = listener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            extras.getString("serverTime");
            extras.getSerializable("marketInfo");
        }
        // The constant is the receiver of equals, so a null action matches no branch and ends in
        // the else branch.
        if ("dzkj.app.action.IN_CALL_AUCTION".equals(action)) {
            Listener listener = this.mListener;
            if (listener != null) {
                listener.onCallAuction();
            }
        } else if ("dzkj.app.action.BETWEEN_CALL_AUCTION_AND_OPEN".equals(action)) {
            Listener listener = this.mListener;
            if (listener != null) {
                listener.onBeforeOpen();
            }
        } else if ("dzkj.app.action.CLEAR_DATA".equals(action)) {
            Listener listener = this.mListener;
            if (listener != null) {
                listener.onClearData();
            }
        } else if ("dzkj.app.action.SYNC_TREND_DATA".equals(action) || "dzkj.app.action.IN_TRADE_TIME".equals(action)) {
            Listener listener = this.mListener;
            if (listener != null) {
                listener.onSyncTrendData();
            }
        } else {
            // Reached by OTHERS, which has no branch of its own, as well as by any action not
            // listed in getActions.
            Listener listener = this.mListener;
            if (listener != null) {
                listener.onOtherState();
            }
        }
    }

    /**
     * A new array is built on each call, so callers may change it without affecting later calls.
     */
    public static String[] getActions() {
        return new String[]{"dzkj.app.action.OTHERS", "dzkj.app.action.CLEAR_DATA", "dzkj.app.action.SYNC_TREND_DATA",
                "dzkj.app.action.BETWEEN_CALL_AUCTION_AND_OPEN", "dzkj.app.action.IN_CALL_AUCTION",
                "dzkj.app.action.IN_TRADE_TIME"};
    }
}
