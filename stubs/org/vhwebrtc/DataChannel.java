/*
 * Stand-in for the live-video SDK's WebRTC build (org.vhwebrtc, a renamed org.webrtc with Android-only native code; not served):
 * a data channel. None is ever opened here, as no connection is made.
 */
package org.vhwebrtc;

public class DataChannel {

    private DataChannel() {
    }
}
