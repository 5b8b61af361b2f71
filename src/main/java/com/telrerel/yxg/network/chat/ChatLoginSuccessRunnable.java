/*
 * Runs on the main thread after ChatSocketClient gets a successful login ack. It checks the login
 * payload and fills in the subscription's room name if it was blank. It then hands the room data
 * to each subscriber whose name matches the returned room code, and caches the target member's
 * icon URL and name in the key-value store.
 */
package com.telrerel.yxg.network.chat;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_common.util.storage.KeyValueStore;
import com.telrerel.yxg.module.bean.ChatLoginResponse;

import java.util.Collections;
import java.util.Map;

/**
 * 登录聊天室成功runnable
 */
final class ChatLoginSuccessRunnable implements Runnable {

    /**
     * All three are set once by the constructor; onLoginAck posts this runnable to the main
     * handler, so run reads client.roomHolders on the same thread as the other subscriber loops.
     */
    final ChatLoginResponse loginResponse;
    final SubscriptionRequest subscription;
    final ChatSocketClient client;

    ChatLoginSuccessRunnable(ChatSocketClient client, final ChatLoginResponse loginResponse, final SubscriptionRequest subscription) {
        this.client = client;
        this.loginResponse = loginResponse;
        this.subscription = subscription;
    }

    @Override
    public void run() {
        ChatSocketClient socketClient = client;
        // A missing response, missing data or empty room code ends the run quietly: no subscriber
        // is told and nothing is stored.
        if (loginResponse == null) {
            return;
        }
        ChatLoginResponse.DataBean loginResponseData = loginResponse.getData();
        if (loginResponseData == null) {
            return;
        }
        String roomCode = loginResponseData.getRoomCode();
        if (StringUtils2.isEmpty(roomCode))
            return;

        //如果登录时没有传room，也要保存下来
        if (TextUtils.isEmpty(subscription.name)) {
            // On the attach and onConnect paths this subscription is the same object held in
            // roomHolders, so writing the server's room code into it makes later routing by name
            // match that room.
            subscription.name = roomCode;
        }

        LogUtils.log("登录房间成功后得到的roomCode  ---> " + roomCode);
        // Reverses the message list in place, so every subscriber of this room receives the same
        // list in the opposite order from the server's.
        Collections.reverse(loginResponseData.getMessages());

        // 对map集合的遍历
        for (Map.Entry<LifecycleOwner, SubscriptionRequest> entry : socketClient.roomHolders.entrySet()) {
            SubscriptionRequest value = entry.getValue();

            if (StringUtils.isEmpty(value.name))
                continue;

            //跳过不是同一房间的消息
            if (!value.name.equals(roomCode))
                continue;
            // Subscribers with an empty name or a different room are skipped, so a subscription
            // whose blank name was filled just above receives this call.
            value.target.onLoginRoomSuccessResult(loginResponseData);
        }

        // The icon URL and the name are stored separately, each only when non-empty, so a blank
        // new value leaves the earlier stored one in place.
        if (loginResponseData.getTargetMember() != null && !StringUtils2.isEmpty(loginResponseData.getTargetMember().getIconUrl())) {
            KeyValueStore.StoreHolder.instance.putString("icon_Url", loginResponseData.getTargetMember().getIconUrl());
        }
        if (loginResponseData.getTargetMember() != null && !StringUtils2.isEmpty(loginResponseData.getTargetMember().getName())) {
            KeyValueStore.StoreHolder.instance.putString("icon_name", loginResponseData.getTargetMember().getName());
        }

    }
}
