/*
 * Holds video and audio push settings as public fields with defaults, derives frame size and
 * key-frame spacing from them, and serialises them to a JSON string in toString. Width and height
 * in that JSON follow the orientation, and gop_interval carries the raw interval, not the frame
 * count from getGop.
 */
package com.pelvador.push;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推流参数。toString 输出交给推流接口的 JSON 参数。
 */
public class VHLivePushConfig {

    public static final int ENCODE_TYPE_SOFT = 0;
    public static final int ENCODE_TYPE_HARD = 1;

    public static final int SCREEN_ORI_LANDSPACE = 0;
    public static final int SCREEN_ORI_PORTRAIT = 1;

    /**
     * 分辨率：0 640x480，1 1280x720，2 1920x1080
     */
    public int videoDefinition = 1;
    public int videoFrameRate = 15;
    /**
     * 码率，bps（不大于 2000 时按 kbps 处理）
     */
    public int videoBitrate = 800;
    public int videoKeyFrameInterval = 2;
    public int encodeType = ENCODE_TYPE_SOFT;
    public int screenOri = SCREEN_ORI_LANDSPACE;
    public int sampleRate = 16000;
    public int channelNum = 1;
    public int audioBitrate = 16000;
    public int streamType = 2;

    public VHLivePushConfig() {
    }

    public VHLivePushConfig(int videoDefinition) {
        this.videoDefinition = videoDefinition;
    }

    public int getVideoWidth() {
        // Any definition other than 0 or 2 falls back to the middle size; e.g. definition 5 gives
        // 1280 here and 720 in getVideoHeight.
        switch (videoDefinition) {
            case 0:
                return 640;
            case 2:
                return 1920;
            default:
                return 1280;
        }
    }

    public int getVideoHeight() {
        switch (videoDefinition) {
            case 0:
                return 480;
            case 2:
                return 1080;
            default:
                return 720;
        }
    }

    /**
     * 关键帧间隔（帧数）
     */
    public int getGop() {
        // With the defaults, 15 fps times 2 gives 30 frames between key frames.
        return videoFrameRate * videoKeyFrameInterval;
    }

    @Override
    public String toString() {
        JSONObject obj = new JSONObject();
        try {
            // Anything other than landscape is treated as portrait, which swaps the pair; e.g.
            // definition 1 in portrait sends width 720 and height 1280.
            obj.put("width", screenOri == SCREEN_ORI_LANDSPACE ? getVideoWidth() : getVideoHeight());
            obj.put("height", screenOri == SCREEN_ORI_LANDSPACE ? getVideoHeight() : getVideoWidth());
            obj.put("frame_rate", videoFrameRate);
            obj.put("bit_rate", videoBitrate);
            obj.put("gop_interval", videoKeyFrameInterval);
            obj.put("encode_type", encodeType);
            obj.put("sample_rate", sampleRate);
            obj.put("ch_num", channelNum);
            obj.put("audio_bitrate", audioBitrate);
            obj.put("stream_type", streamType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }
}
