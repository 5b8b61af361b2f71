/*
 * Stand-in for the live-video SDK's WebRTC build (org.vhwebrtc, a renamed org.webrtc with Android-only native code; not served):
 * sends DTMF tones on an audio sender. With no connection here it can never insert tones.
 */
package org.vhwebrtc;

public class DtmfSender {

    DtmfSender() {
    }

    /** Whether tones can be sent now: never, as no connection is ever made here. */
    public boolean canInsertDtmf() {
        return false;
    }

    /** Queues tones; refused here (false), as canInsertDtmf() is false. */
    public boolean insertDtmf(String tones, int duration, int interToneGap) {
        return false;
    }
}
