package com.telrerel.yxg.view.adapter.topiccircle;

import android.app.Activity;

/**
 * 投顾私聊的消息列表。
 */
public class TouGuChatAdapter extends BaseChatAdapter {

    public TouGuChatAdapter(Activity activity, String openId) {
        super(activity, openId);
    }
}
