/*
 * Shows a popup InboxMessageDialog for incoming inbox messages, tracking at most one dialog per
 * room code. handleMessage filters each message by the notification setting, the app code,
 * isNeedShowMessageDialog, the top activity's state and whether that room is already open. Only
 * then does it consult messageDialogHashMap, which maps each room code to its dialog and show
 * time. Each dialog's dismiss listener removes its own entry, and clearMessageDialog dismisses and
 * removes all of them. Exceptions inside handleMessage and clearMessageDialog are swallowed, so a
 * failure ends the call silently.
 */
package com.telrerel.yxg.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Configuration;

import com.telrerel.lib_common.util.android.ActivityRegistry;
import com.telrerel.lib_common.util.check.EmptyCheckUtil;
import com.telrerel.yxg.store.AppStore;
import com.telrerel.yxg.account.UserManager;
import com.telrerel.yxg.module.bean.InboxMessageBean;
import com.telrerel.yxg.module.bean.MessageTipsBean;
import com.telrerel.yxg.view.activities.topiccircle.ChatDialogActivity;
import com.telrerel.yxg.view.activities.topiccircle.PrivateWorkChatActivity;
import com.telrerel.yxg.view.activities.topiccircle.TopicCircleActivity;
import com.telrerel.yxg.view.dialog.InboxMessageDialog;
import com.yxg.zms.prod.R;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public class MessageDialogManager {
    /**
     * Minimum gap in milliseconds between two popups for the same room while the earlier entry is
     * still tracked.
     */
    public static int showMessageDialogTime = 5 * 1000;

    private MessageDialogManager() {
    }

    static class Holder {
        public static final MessageDialogManager INSTANCE = new MessageDialogManager();
    }

    public static MessageDialogManager getInstance() {
        return Holder.INSTANCE;
    }


    /**
     * Room code to the time and dialog of its last popup; an entry lives until its own dialog is
     * dismissed or clearMessageDialog runs.
     */
    private Hashtable<String, MessageTipsBean> messageDialogHashMap = new Hashtable<>();

    public void handleMessage(InboxMessageBean messageBean) {
        try {
            if (EmptyCheckUtil.isEmpty(messageBean)) {
                return;
            }
            //显示通知控制开关
            if (UserManager.getInstance().isNotificationEnabled() && (messageBean.getAppCode() == 30 || messageBean.getAppCode() == 31)) {

                Activity activity = ActivityRegistry.getTopActivity();
                if (!isNeedShowMessageDialog() || contextUnUsable(activity)) {
                    return;
                }
                final String roomCode = messageBean.getBoxCode();
                if (EmptyCheckUtil.isEmpty(roomCode)) {
                    return;
                }
                // No popup when the user is already viewing the same room in either chat screen.
                if (activity instanceof TopicCircleActivity) {
                    TopicCircleActivity instance = (TopicCircleActivity) activity;
                    if (instance.roomCode.equals(roomCode)) {
                        return;
                    }
                }
                if (activity instanceof PrivateWorkChatActivity) {
                    PrivateWorkChatActivity instance = (PrivateWorkChatActivity) activity;
                    if (instance.roomCode.equals(roomCode)) {
                        return;
                    }
                }
                // Restricted users get no popups for app code 31.
                if (UserManager.getInstance().isRestricted() && (messageBean.getAppCode() == 31)) {
                    return;
                }

                // Example: a popup for room r at 0 s is shown, a message at 3 s is dropped, and
                // one at 6 s closes the old dialog and shows a new one. If the user dismisses the
                // first dialog at 1 s, its entry is gone and a message at 2 s shows at once.
                MessageTipsBean tempBean = messageDialogHashMap.get(roomCode);
                if (tempBean != null) {
                    //时间控制
                    if (System.currentTimeMillis() - tempBean.time > showMessageDialogTime) {
                        if (tempBean.messageDialog != null && tempBean.messageDialog.isShowing()) {
                            tempBean.messageDialog.dismiss();
                        }
                        InboxMessageDialog messageDialog = new InboxMessageDialog(activity, R.style.MessageDialog);
                        messageDialog.show();
                        messageDialog.setMessage(messageBean);
                        MessageTipsBean messageTipsBean = new MessageTipsBean();
                        messageTipsBean.time = System.currentTimeMillis();
                        messageTipsBean.messageDialog = messageDialog;
                        messageDialogHashMap.put(roomCode, messageTipsBean);
                        messageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (messageDialogHashMap != null) {
                                    MessageTipsBean current = messageDialogHashMap.get(roomCode);
                                    // The replaced dialog's dismiss can be handled after the new
                                    // entry is stored; comparing dialogs keeps it from removing
                                    // the newer entry.
                                    if (current != null && current.messageDialog == dialog) {
                                        messageDialogHashMap.remove(roomCode);
                                    }
                                }
                            }
                        });
                    }
                } else {
                    InboxMessageDialog messageDialog = new InboxMessageDialog(activity, R.style.MessageDialog);
                    messageDialog.show();
                    messageDialog.setMessage(messageBean);
                    MessageTipsBean messageTipsBean = new MessageTipsBean();
                    messageTipsBean.time = System.currentTimeMillis();
                    messageTipsBean.messageDialog = messageDialog;
                    messageDialogHashMap.put(roomCode, messageTipsBean);
                    messageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (messageDialogHashMap != null) {
                                MessageTipsBean current = messageDialogHashMap.get(roomCode);
                                if (current != null && current.messageDialog == dialog) {
                                    messageDialogHashMap.remove(roomCode);
                                }
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
        }
    }

    public void clearMessageDialog() {
        try {
            // Dismisses any dialog still showing and removes each entry through the iterator; a
            // dismiss listener that runs once its entry is gone removes nothing.
            Iterator<Map.Entry<String, MessageTipsBean>> iterator = messageDialogHashMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, MessageTipsBean> entry = iterator.next();
                MessageTipsBean tipsBean = entry.getValue();
                if (tipsBean.messageDialog != null && tipsBean.messageDialog.isShowing()) {
                    tipsBean.messageDialog.dismiss();
                }
                iterator.remove();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 是否展示消息弹窗
     */
    public boolean isNeedShowMessageDialog() {
        // Popups are blocked with no top activity, with a ChatDialogActivity on top, with the
        // app-level switch off, or in landscape.
        Activity activity = ActivityRegistry.getTopActivity();
        if (activity == null) {
            return false;
        }
        if (activity instanceof ChatDialogActivity) {
            //ChatDialog 最上层时禁止
            return false;
        }
        if (!AppStore.isMessageDialogEnabled()) {
            //关闭开关
            return false;
        }
        if (isLandscapeMode()) {
            return false;
        }
        return true;
    }

    /**
     * 是否为横屏
     */
    public boolean isLandscapeMode() {
        Activity activity = ActivityRegistry.getTopActivity();
        // With no top activity this reports landscape, which also blocks popups.
        if (activity == null) {
            return true;
        }
        int orientation = activity.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {

            return true;
        } else {
            return false;
        }
    }


    /**
     * Context 是否不可用
     *
     * @param activity 当前页面
     */
    public boolean contextUnUsable(Activity activity) {
        // Treats a null, finishing or destroyed activity as unusable for showing a dialog.
        return activity == null ||
                activity.isFinishing() ||
                activity.isDestroyed();
    }

}
