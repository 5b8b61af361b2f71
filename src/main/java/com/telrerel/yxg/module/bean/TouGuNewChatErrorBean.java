/*
 * Builds an EntityBase for a failed chat-room creation, either by copying code, msg and roomCode
 * from another EntityBase or from the three values passed in.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.EntityBase;

/**
 * 投顾 创建聊天室失败
 */
public class TouGuNewChatErrorBean extends EntityBase {

    /**
     * Only these three values are copied; anything else the source holds keeps the new object's
     * defaults.
     */
    public TouGuNewChatErrorBean(EntityBase base) {
        setCode(base.getCode());
        setMsg(base.getMsg());
        setRoomCode(base.getRoomCode());
    }

    public TouGuNewChatErrorBean(int code, String msg, String roomCode) {
        setCode(code);
        setMsg(msg);
        setRoomCode(roomCode);
    }
}
