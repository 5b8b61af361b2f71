package com.pelvador.jni;

/*
 * Stand-in for the live-video SDK's native push library (com.pelvador.jni; not available): RTMP
 * publishing. StartPublish never connects: it reports event 1 ("connect failed", here "push
 * unavailable") to the observer, which the pusher turns into its own connect error. Data calls
 * return -1.
 */
public class PelvadorLiveApi {

    public static final int EVENT_CONNECT_FAILED = 1;
    public static final String MSG_UNAVAILABLE = "push unavailable";

    public enum LiveCreateType {
        kLivePublish(0),
        kLivePlay(1);

        private final int value;

        LiveCreateType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private static final PelvadorLiveApi PUSH_INSTANCE = new PelvadorLiveApi();

    private PelvadorLiveObs obs;
    private String param = "";

    private PelvadorLiveApi() {
    }

    public static PelvadorLiveApi getPushInstance() {
        return PUSH_INSTANCE;
    }

    public void AddPushObs(PelvadorLiveObs obs) {
        this.obs = obs;
    }

    public int SetParam(String param, int type) {
        this.param = param == null ? "" : param;
        return 0;
    }

    public int SetMonitorLogParam(String param) {
        return 0;
    }

    public int StartPublish(String url) {
        PelvadorLiveObs current = obs;
        if (current != null && current.getCallback() != null) {
            current.getCallback().notifyEvent(EVENT_CONNECT_FAILED, MSG_UNAVAILABLE);
        }
        return -1;
    }

    public int StopPublish() {
        return 0;
    }

    public int PushAudioDataMs(byte[] data, int size, long timestamp) {
        return -1;
    }

    public int PushVideoDataMs(byte[] data, int size, long timestamp) {
        return -1;
    }

    public int PushAACData(byte[] data, int size, long timestamp) {
        return -1;
    }

    public int PushH264Data(byte[] data, int size, int type, long timestamp) {
        return -1;
    }

    public int PushAACDataTs(byte[] data, int size, int profile, long timestamp) {
        return -1;
    }

    public int PushH264DataTs(byte[] data, int size, int frameType, long timestamp) {
        return -1;
    }

    public int SetVolumeAmplificateSize(float size) {
        return -1;
    }

    public int OpenNoiseCancelling(boolean open) {
        return -1;
    }
}
