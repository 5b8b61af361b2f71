package com.pelvador.ims.message;

/**
 * 自定义消息：消息体、类型和投递目标
 */
public interface IVHMessage {

    /**
     * 消息体
     */
    interface Body {
        String getBodyStr();
    }

    Body getBody();

    /**
     * 为空时使用 VHIM 实例的 token
     */
    String getAccessToken();

    /**
     * 为空时使用 VHIM 实例的频道
     */
    String getChannelId();

    String getMessageType();

    String getRoomId();

    /**
     * "0" 需要审核，"1" 免审核
     */
    String getNoAudit();

    /**
     * 发送者信息 JSON
     */
    String getContext();
}
