/*
 * Shared constants for live streaming: client type strings, camera ids, int stream-type codes,
 * audio capture defaults, resolution tier codes, orientation codes and a draw-mode enum. LiveParam
 * implements this interface, so its tier and orientation names can be used there without
 * qualification.
 */
package com.pelvador.business.common;

/**
 * 直播相关参数
 */
public interface Constants {
    // flash 类型
    public  static final String TYPE_FLASH = "flash";
    // h5 类型
    public  static final String TYPE_H5_NEW = "6";
    public  static final String TYPE_H5 = "h5";

    public final static int CAMERA_BACK = 1;
    public final static int CAMERA_FRONT = 0;
    /**
     * Stream type codes run from 0 to 5 with no gaps.
     */
    public static final int PelvadorStreamTypeOnlyAudio = 0;
    public static final int PelvadorStreamTypeOnlyVideo = 1;
    public static final int PelvadorStreamTypeAudioAndVideo = 2;
    public static final int PelvadorStreamTypeScreen = 3;
    public static final int PelvadorStreamTypeFile = 4;
    public static final int PelvadorStreamTypeVideoPatrol = 5;
    /**
     * 音频文件采样率
     */
    public int SAMPLE_RATE = 16000;
    /**
     * 咪头选择 CHANNEL_IN_MONO.单通道；CHANNEL_IN_STEREO.双通道立体
     */
    public int CHANNEL_NUM = 1;
    /**
     * 采样位数
     */
    public int AUDIO_FORMAT = 2;
    /**
     * AAC_BitRate
     */
    public int AUDIO_BITRATE = 16000;

    /**
     * LiveParam.getVideoHeight and getVideoWidth map tiers 1, 2 and 3 to 640x480, 1280x720 and
     * 1920x1080.
     */
    public static final int TYPE_HDPI = 1;
    public static final int TYPE_XHDPI = 2;
    public static final int TYPE_XXHDPI = 3;
    /**
     * PushParam.getParamStr swaps width and height for any orientation value other than landscape
     * (0).
     */
    public static final int Screen_orientation_portrait = 1;
    public static final int Screen_orientation_landscape = 0;

    /**
     * Each constant carries an int code, read through getValue. The codes run from 0 to 2 in
     * declaration order.
     */
    public enum DrawMode {
        /**
         * No operation
         */
        kPelvaDorDrawModeNone(0),
        /**
         * Aspect fit
         */
        kPelvaDorDrawModeAspectFit(1),
        /**
         * The aspect fill
         */
        kPelvaDorDrawModeAspectFill(2);
        private int _value;

        DrawMode(int Value) {
            this._value = Value;
        }

        public final int getValue() {
            return _value;
        }
    }
}
