package com.telrerel.yxg.view.adapter.topiccircle;

import android.view.View;

import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * Name click handler. It forwards the message to onMessageClick, the same callback the avatar
 * uses.
 */
final class MessageListAdapter$1 implements View.OnClickListener {

    final MessageListAdapter adapter;
    final MessageBean message;

    MessageListAdapter$1(final MessageListAdapter adapter, final MessageBean message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public final void onClick(View tvName) {
        // Listener is read at click time; tracking runs even when none is set.
        if (adapter.messageActionListener != null) {
            adapter.messageActionListener.onMessageClick(message);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(tvName);
    }
}
