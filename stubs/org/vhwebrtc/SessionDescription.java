/*
 * Stand-in for the live-video SDK's WebRTC build (org.vhwebrtc, a renamed org.webrtc with Android-only native code; not served):
 * a session description (SDP) and its type. Only the members the app calls.
 */
package org.vhwebrtc;

public class SessionDescription {

    public enum Type {
        OFFER,
        PRANSWER,
        ANSWER;

        public String canonicalForm() {
            return name().toLowerCase(java.util.Locale.US);
        }
    }

    public final Type type;
    public final String description;

    public SessionDescription(Type type, String description) {
        this.type = type;
        this.description = description;
    }
}
