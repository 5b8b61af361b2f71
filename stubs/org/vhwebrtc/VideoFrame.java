/*
 * Stand-in for the live-video SDK's WebRTC build (org.vhwebrtc, a renamed org.webrtc with Android-only native code; not served):
 * a decoded video frame. No frame is ever decoded here, so none is ever made.
 */
package org.vhwebrtc;

public final class VideoFrame {

    private VideoFrame() {
    }
}
