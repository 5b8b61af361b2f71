/*
 * Stand-in for the live-video SDK's WebRTC build (org.vhwebrtc, a renamed org.webrtc with Android-only native code; not served):
 * something that shows video frames, such as a renderer. No frame ever arrives here.
 */
package org.vhwebrtc;

public interface VideoSink {

    void onFrame(VideoFrame frame);
}
