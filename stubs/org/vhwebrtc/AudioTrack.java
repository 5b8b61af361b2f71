/*
 * Stand-in for the live-video SDK's WebRTC build (org.vhwebrtc, a renamed org.webrtc with Android-only native code; not served):
 * an audio track. It carries no audio here.
 */
package org.vhwebrtc;

public class AudioTrack extends MediaStreamTrack {

    private final AudioSource source;

    AudioTrack(String id, AudioSource source) {
        super(id, AUDIO_TRACK_KIND);
        this.source = source;
    }
}
