/*
 * Stand-in for the live-video SDK's WebRTC build (org.vhwebrtc, a renamed org.webrtc with Android-only native code; not served):
 * the receiving side of a remote track. None is ever made here, as no connection is made.
 */
package org.vhwebrtc;

public class RtpReceiver {

    private RtpReceiver() {
    }
}
