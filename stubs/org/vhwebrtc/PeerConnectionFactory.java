/*
 * Stand-in for the live-video SDK's WebRTC build (org.vhwebrtc, a renamed org.webrtc with Android-only native code; not served):
 * makes peer connections, audio sources and tracks, which never carry media or connect. Its
 * signaling thread is a daemon thread that delivers the connections' failure callbacks. Only the
 * members the app calls.
 */
package org.vhwebrtc;

import android.content.Context;

import org.vhwebrtc.audio.JavaAudioDeviceModule;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Makes peer connections, audio sources and audio tracks once initialize has run, and refuses with
 * IllegalStateException after dispose; every connection it makes is handed its one daemon
 * signaling thread, which dispose shuts down.
 */
public class PeerConnectionFactory {

    private static volatile boolean initialized;

    public static class InitializationOptions {
        final Context applicationContext;

        private InitializationOptions(Context applicationContext) {
            this.applicationContext = applicationContext;
        }

        public static Builder builder(Context applicationContext) {
            return new Builder(applicationContext);
        }

        public static class Builder {
            private final Context applicationContext;

            Builder(Context applicationContext) {
                this.applicationContext = applicationContext;
            }

            public InitializationOptions createInitializationOptions() {
                return new InitializationOptions(applicationContext);
            }
        }
    }

    /** Global set-up; must come before the first factory is built. */
    public static void initialize(InitializationOptions options) {
        // Only sets a flag and ignores the options, whereas WebRTC's initialize also loads the
        // native library and sets up the application context.
        initialized = true;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private DefaultVideoEncoderFactory videoEncoderFactory;
        private DefaultVideoDecoderFactory videoDecoderFactory;
        private JavaAudioDeviceModule audioDeviceModule;

        Builder() {
        }

        public Builder setVideoEncoderFactory(DefaultVideoEncoderFactory factory) {
            this.videoEncoderFactory = factory;
            return this;
        }

        public Builder setVideoDecoderFactory(DefaultVideoDecoderFactory factory) {
            this.videoDecoderFactory = factory;
            return this;
        }

        public Builder setAudioDeviceModule(JavaAudioDeviceModule module) {
            this.audioDeviceModule = module;
            return this;
        }

        public PeerConnectionFactory createPeerConnectionFactory() {
            if (!initialized) {
                throw new IllegalStateException(
                        "PeerConnectionFactory.initialize was not called before creating a PeerConnectionFactory.");
            }
            return new PeerConnectionFactory(audioDeviceModule);
        }
    }

    private final JavaAudioDeviceModule audioDeviceModule;
    private final ExecutorService signalingThread = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "vhwebrtc-signaling");
        thread.setDaemon(true);
        return thread;
    });
    private volatile boolean disposed;
    private int nextTrackId;

    private PeerConnectionFactory(JavaAudioDeviceModule audioDeviceModule) {
        this.audioDeviceModule = audioDeviceModule;
    }

    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration configuration,
                                               MediaConstraints constraints,
                                               PeerConnection.Observer observer) {
        checkNotDisposed();
        return new PeerConnection(configuration, constraints, observer, signalingThread);
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        checkNotDisposed();
        return new AudioSource(constraints);
    }

    public AudioTrack createAudioTrack(String id, AudioSource source) {
        checkNotDisposed();
        return new AudioTrack(id, source);
    }

    public void dispose() {
        disposed = true;
        signalingThread.shutdown();
    }

    private void checkNotDisposed() {
        if (disposed) {
            throw new IllegalStateException("PeerConnectionFactory has been disposed.");
        }
    }
}
