/*
 * Stand-in for the live-video SDK's WebRTC build (org.vhwebrtc, a renamed org.webrtc with Android-only native code; not served):
 * a peer connection that can be created, given tracks and disposed, and never connects: creating
 * or setting a session description fails, reported to the SdpObserver on the factory's signaling
 * thread; no candidate, stream or statistics ever arrive. Only the members the app calls.
 */
package org.vhwebrtc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public class PeerConnection {

    static final String UNAVAILABLE = "WebRTC is not available on this platform";

    public static class IceServer {
        public final List<String> urls;

        public IceServer(String uri) {
            this.urls = Collections.singletonList(uri);
        }
    }

    public enum TcpCandidatePolicy {
        ENABLED,
        DISABLED
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public TcpCandidatePolicy tcpCandidatePolicy = TcpCandidatePolicy.ENABLED;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    public enum SignalingState {
        STABLE,
        HAVE_LOCAL_OFFER,
        HAVE_LOCAL_PRANSWER,
        HAVE_REMOTE_OFFER,
        HAVE_REMOTE_PRANSWER,
        CLOSED
    }

    public enum IceConnectionState {
        NEW,
        CHECKING,
        CONNECTED,
        COMPLETED,
        FAILED,
        DISCONNECTED,
        CLOSED
    }

    public enum IceGatheringState {
        NEW,
        GATHERING,
        COMPLETE
    }

    /** Hears of the connection's changes. Never called here, as the connection never connects. */
    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();
    }

    private final RTCConfiguration configuration;
    private final MediaConstraints constraints;
    private final Observer observer;
    private final Executor signalingThread;
    private final List<RtpSender> senders = new ArrayList<>();
    private volatile boolean disposed;

    PeerConnection(RTCConfiguration configuration, MediaConstraints constraints, Observer observer,
                   Executor signalingThread) {
        this.configuration = configuration;
        this.constraints = constraints;
        this.observer = observer;
        this.signalingThread = signalingThread;
    }

    public synchronized RtpSender addTrack(MediaStreamTrack track) {
        checkNotDisposed();
        if (track == null) {
            throw new NullPointerException("No MediaStreamTrack specified in addTrack.");
        }
        RtpSender sender = new RtpSender(track);
        senders.add(sender);
        return sender;
    }

    public synchronized List<RtpSender> getSenders() {
        return new ArrayList<>(senders);
    }

    public void removeStream(MediaStream stream) {
        // No stream is ever added here.
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        fail(sdpObserver, true);
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        fail(sdpObserver, false);
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        fail(sdpObserver, false);
    }

    /** Would cap the send bitrate (bits per second); there is nothing to cap here. */
    public boolean setBitrate(Integer min, Integer current, Integer max) {
        return !disposed;
    }

    /** Would request legacy statistics; none are gathered here, so the request is refused. */
    public boolean getStats(StatsObserver statsObserver, MediaStreamTrack track) {
        return false;
    }

    public void close() {
        disposed = true;
    }

    public synchronized void dispose() {
        disposed = true;
        senders.clear();
    }

    private void checkNotDisposed() {
        if (disposed) {
            throw new IllegalStateException("PeerConnection has been disposed.");
        }
    }

    private void fail(SdpObserver sdpObserver, boolean create) {
        if (sdpObserver == null) {
            return;
        }
        signalingThread.execute(() -> {
            if (disposed) {
                return;
            }
            if (create) {
                sdpObserver.onCreateFailure(UNAVAILABLE);
            } else {
                sdpObserver.onSetFailure(UNAVAILABLE);
            }
        });
    }
}
