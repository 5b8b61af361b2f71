package com.pelvador.jni;

/*
 * Stand-in for the live-video SDK's native push library (com.pelvador.jni; not available): the
 * observer through which the native side reports events and data to Java.
 */
public class PelvadorLiveObs {

    public interface LiveCallback {
        void notifyEvent(int what, String msg);

        int notifyAudioData(byte[] data, int size);

        void notifyVideoData(byte[] data, int size, int timestamp);

        VideoInfo insertHardDecodedData();

        void onHardDecodeVideoData(byte[] data, int width, int height, int index, long presentTimeUs);
    }

    private LiveCallback callback;

    public PelvadorLiveObs(LiveCallback callback) {
        this.callback = callback;
    }

    LiveCallback getCallback() {
        return callback;
    }

    public void release() {
        callback = null;
    }
}
