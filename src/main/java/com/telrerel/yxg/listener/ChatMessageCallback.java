package com.telrerel.yxg.listener;

import android.view.View;

import com.telrerel.yxg.db.chatSocket.MessageBean;

/**
 * Actions of the operate window shown on a long-pressed chat message.
 */
public interface ChatMessageCallback {

    /** 置顶 / 取消置顶 */
    void onWindowStickClick(MessageBean message, boolean isStickyEnabled, View v);

    /** 复制 */
    void onWindowCopyClick(String copyString, View v);

    /** 撤回 */
    void onWindowWithdrawClick(MessageBean message, View v);

    /** 举报 */
    void onWindowReportClick(String sourceId, String sourceContent, View v);

    /** 引用 */
    void onWindowQuoteClick(MessageBean message, View v);
}
