/*
 * Carries a WebRTC session description together with the stream and the user it belongs to; the
 * nested subclass adds an index to a description. All fields are final and set once in the
 * constructors.
 */
package com.pelvador.player.stream.RtcMsgAndRrport;

import org.vhwebrtc.SessionDescription;

/**
 * 低延迟播放的 SDP 消息
 */
public class RtcSessionDescriptionMessage {

    /**
     * 带序号的会话描述
     */
    public static class VHSessionDescription extends SessionDescription {

        public final int index;

        public VHSessionDescription(Type type, String description, int index) {
            // The type and description pass unchanged to SessionDescription, and the index is kept
            // alongside them.
            super(type, description);
            this.index = index;
        }
    }

    private final SessionDescription sessionDescription;
    private final String streamId;
    private final String userId;

    public RtcSessionDescriptionMessage(SessionDescription sessionDescription, String streamId, String userId) {
        this.sessionDescription = sessionDescription;
        this.streamId = streamId;
        this.userId = userId;
    }

    public SessionDescription getSessionDescription() {
        return sessionDescription;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getUserId() {
        return userId;
    }
}
