/*
 * Describes one chat-room subscription: the callback target, primary and secondary area code
 * lists, a name, a priority and a private-chat peer id. Both constructors translate an incoming
 * priority code into the stored priority with the same fixed table, and any code missing from the
 * table leaves the default of 24.
 */
package com.telrerel.yxg.network.chat;

import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.yxg.callback.ChatRoomCallback;

import java.util.ArrayList;
import java.util.List;

public final class SubscriptionRequest {

    public ChatRoomCallback target;
    /**
     * 一级区域代码列表： 预留，目前代码为空
     */
    public List<String> primaryCodes = new ArrayList<>();

    /**
     * 二级区域代码列表
     */
    public List<String> secondaryCodes = new ArrayList<>();
    /**
     * 定义: 1000 protobuf格式（预留），其他的最新版本
     */
    public String name = "";
    /**
     * 优先级 (0-10：高；11-21：中；22-呓低)
     */
    public int priority = 24;
    /**
     * 私聊对方的 qyUserId: the secondary code of the five-argument constructor, sent by
     * ChatSocketClient.joinRoom when non-empty.
     */
    public String toQyUserId = "";


    public SubscriptionRequest(ChatRoomCallback target, String name, int priority) {
        this.target = target;
        this.name = name;
        // Maps 30 to 10, 31 to 21, 10 to 23, 11 to 25 and 63 to 24; any other input, such as 5, is
        // stored as 24, not 5.
        if (priority == 30) {
            this.priority = 10;
        } else if (priority == 31) {
            this.priority = 21;
        } else if (priority == 10) {
            this.priority = 23;
        } else if (priority == 11) {
            this.priority = 25;
        } else if (priority == 63) {
            this.priority = 24;
        }
    }


    public SubscriptionRequest(ChatRoomCallback target, String primaryCode, String secondaryCode, String name, int priority){
        if (!StringUtils2.isEmpty(primaryCode)) primaryCodes.add(primaryCode);
        if (!StringUtils2.isEmpty(secondaryCode)) secondaryCodes.add(secondaryCode);
        // toQyUserId takes secondaryCode unchanged, even when that code was left out of
        // secondaryCodes.
        this.toQyUserId = secondaryCode;
        this.target = target;
        this.name = name;
        // The same priority table as the three-argument constructor; the two copies have to be
        // kept in step.
        if (priority == 30) {
            this.priority = 10;
        } else if (priority == 31) {
            this.priority = 21;
        } else if (priority == 10) {
            this.priority = 23;
        } else if (priority == 11) {
            this.priority = 25;
        } else if (priority == 63) {
            this.priority = 24;
        }
    }


}
