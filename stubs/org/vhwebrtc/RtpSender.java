/*
 * Stand-in for the live-video SDK's WebRTC build (org.vhwebrtc, a renamed org.webrtc with Android-only native code; not served):
 * the sending side of a track added to a peer connection. Only the members the app calls.
 */
package org.vhwebrtc;

public class RtpSender {

    private final MediaStreamTrack track;
    private final DtmfSender dtmfSender;

    RtpSender(MediaStreamTrack track) {
        this.track = track;
        this.dtmfSender = track instanceof AudioTrack ? new DtmfSender() : null;
    }

    public MediaStreamTrack track() {
        return track;
    }

    /** The DTMF sender of an audio sender, else null. */
    public DtmfSender dtmf() {
        return dtmfSender;
    }
}
