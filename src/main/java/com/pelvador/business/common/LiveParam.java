/*
 * Builds JSON configuration strings for publishing and for playing a live stream. Two lazily
 * created instances, PushParam and WatchParam, hold mutable settings: callers change public fields
 * or use the setters, then call getParamStr to serialize. Before serializing, PushParam looks up
 * the device model in an embedded JSON table of per-model resolution and frame-rate support. It
 * then steps down its resolution tier and caps its frame rate, and records the outcome in
 * mParamState. The enums supply the int codes that end up in the JSON, and static helpers map
 * resolution tiers to pixel sizes.
 */
package com.pelvador.business.common;

import android.content.Context;
import android.os.Build;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 媒体流参数
 */
@Deprecated
public class LiveParam implements Constants {

    private final static String TAG = "LiveParam";
    /**
     * Keyed first by Build.MODEL, then by resolution label; each flag says whether that frame rate
     * works at that resolution. fpsSection turns one resolution's flags into a min/max pair, and a
     * resolution with every flag false counts as unsupported.
     */
    private static String blacklist = "{\n" +
            "  \"MI 4LTE\" : {\n" + //设备类型
            "    \"1080p\" : {\n" + //分辨率
            "      \"10fps\" : true,\n" + //最小fps
            "      \"15fps\" : false,\n" + //最大fps，不支持15,那么10就是最大fps
            "      \"25fps\" : false\n" + //最大fps
            "    },\n" +
            "    \"480p\" : {\n" + //分辨率
            "      \"10fps\" : true,\n" + //最小fps
            "      \"15fps\" : true,\n" + //最大fps，
            "      \"25fps\" : true\n" + //最大fps
            "    },\n" +
            "    \"720p\" : {\n" + //分辨率
            "      \"10fps\" : true,\n" + //最小fps
            "      \"15fps\" : false,\n" + //最大fps
            "      \"25fps\" : false\n" +  //最大fps
            "    }\n" +
            "  },\n" +
            "  \"HUAWEI P7-L07\" : {\n" + //设备类型
            "    \"1080p\" : {\n" + //分辨率
            "      \"10fps\" : false,\n" + //最小fps
            "      \"15fps\" : false,\n" + //最大fps，不支持15,那么10就是最大fps
            "      \"25fps\" : false\n" + //最大fps
            "    },\n" +
            "    \"480p\" : {\n" + //分辨率
            "      \"10fps\" : true,\n" + //最小fps
            "      \"15fps\" : true,\n" + //最大fps，
            "      \"25fps\" : false\n" + //最大fps
            "    },\n" +
            "    \"720p\" : {\n" + //分辨率
            "      \"10fps\" : false,\n" + //最小fps
            "      \"15fps\" : false,\n" + //最大fps
            "      \"25fps\" : false\n" +  //最大fps
            "    }\n" +
            "  }\n" +
            "}";
    /**
     * Read once when the class loads. It is the lookup key into blacklist and is also written into
     * both JSON outputs.
     */
    private static String device_type = Build.MODEL;
    private static String device_identifier = "";
    /**
     * Sent as "platform" in both the push and the watch JSON.
     */
    private final static int platform = 5;
    /**
     * 直播推流参数
     */
    private static PushParam push_param = null;

    /**
     * 直播播放参数
     */
    private static WatchParam warch_param = null;

    /**
     * Reads the raw resource line by line and appends "\n" after each line, so the result always
     * ends with a newline. For example, "a\r\nb" becomes "a\nb\n". A read error returns null,
     * while a missing resource id throws from openRawResource before the try block. The reader is
     * closed in the finally block either way.
     */
    public static String readTextFile(Context ctx, int resId) {
        InputStream inputStream = ctx.getResources().openRawResource(resId);
        BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
        String line;
        StringBuilder buffer = new StringBuilder();
        try {
            while ((line = in.readLine()) != null)
                buffer.append(line).append("\n");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return buffer.toString();
    }

    /**
     * 获取推流参数设置（非该对象无效）
     *
     * @return
     */
    public static PushParam getPushParam() {
        // Created on the first call; later calls return the same instance, so settings made
        // through it persist for the life of the process.
        if (push_param == null)
            push_param = new PushParam();
        return push_param;
    }

    /**
     * 获取播放参数设置（非该对象无效）
     *
     * @return
     */
    public static WatchParam getWarchParam() {
        // Same lazy pattern as getPushParam, with its own separate instance.
        if (warch_param == null)
            warch_param = new WatchParam();
        return warch_param;
    }

    /**
     * 获取高度
     *
     * @param encode_pixel_type
     * @return
     */
    public static final int getVideoHeight(int encode_pixel_type) {
        // Unknown tier codes fall back to 480, the same as TYPE_HDPI. setPixel uses these heights
        // as thresholds when it picks a tier.
        int height;
        switch (encode_pixel_type) {
            case TYPE_HDPI:
                height = 480;
                break;
            case TYPE_XHDPI:
                height = 720;
                break;
            case TYPE_XXHDPI:
                height = 1080;
                break;
            default:
                height = 480;
        }
        return height;
    }

    /**
     * 获取宽度
     *
     * @param encode_pixel_type
     * @return
     */
    public static final int getVideoWidth(int encode_pixel_type) {
        // Unknown tier codes fall back to 640, matching the fallback height of 480.
        int width;
        switch (encode_pixel_type) {
            case TYPE_HDPI:
                width = 640;
                break;
            case TYPE_XHDPI:
                width = 1280;
                break;
            case TYPE_XXHDPI:
                width = 1920;
                break;
            default:
                width = 640;
        }
        return width;
    }

    /**
     * PushParam writes kLivePublishModelVideoAndAudio (1) by default.
     */
    public static enum LivePublishModel {

        /**
         * None
         */
        kLivePublishModelNone(0),
        /**
         * 视频和音频
         */
        kLivePublishModelVideoAndAudio(1),
        /**
         * 只有视频模式
         */
        kLivePublishModelOnlyVideo(2),
        /**
         * 只有音频模式
         */
        kLivePublishModelOnlyAudio(3);

        private int _value;

        LivePublishModel(int Value) {
            this._value = Value;
        }

        public final int getValue() {
            return _value;
        }

    }

    /**
     * These codes differ from the PelvadorStreamType ints in Constants: only-audio is 3 here and 0
     * there.
     */
    public static enum PelvaDorStreamType {
        /**
         * None
         */
        kPelvaDorStreamTypeNone(0),
        /**
         * 视频和音频
         */
        kPelvaDorStreamTypeVideoAndAudio(1),
        /**
         * 视频
         */
        kPelvaDorStreamTypeOnlyVideo(2),
        /**
         * 音频
         */
        kPelvaDorStreamTypeOnlyAudio(3);

        private int _value;

        PelvaDorStreamType(int Value) {
            this._value = Value;
        }

        public final int getValue() {
            return _value;
        }

    }

    /**
     * PushParam always sends VH_AV_SAMPLE_FMT_S16, code 1, as src_sample_fmt.
     */
    public static enum VHAVSampleFormat {
        /**
         * None
         */
        VH_AV_SAMPLE_FMT_NONE(-1),
        /**
         * U8
         */
        VH_AV_SAMPLE_FMT_U8(0),
        /**
         * S16
         */
        VH_AV_SAMPLE_FMT_S16(1),
        /**
         * s32
         */
        VH_AV_SAMPLE_FMT_S32(2),
        /**
         * FLT
         */
        VH_AV_SAMPLE_FMT_FLT(3),
        /**
         * DBL
         */
        VH_AV_SAMPLE_FMT_DBL(4);

        private int _value;

        VHAVSampleFormat(int Value) {
            this._value = Value;
        }

        public final int getValue() {
            return _value;
        }
    }

    /**
     * PushParam stores the int code, while WatchParam keeps the enum and calls getValue when it
     * serializes.
     */
    public static enum LiveFormat {
        /**
         * none
         */
        kLiveFormatNone(0),
        /**
         * rtmp
         */
        kLiveFormatRtmp(1),
        /**
         * flv
         */
        kLiveFormatFlV(2);

        private int _value;

        LiveFormat(int Value) {
            this._value = Value;
        }

        public final int getValue() {
            return _value;
        }
    }

    /**
     * 编码输出数据格式
     */
    public static enum EncodePixFmt {
        /**
         * NV21
         */
        kEncodePixFmtYuv420spNV21(0),
        /**
         * NV12
         */
        kEncodePixFmtYUV420spNV12(1),
        /**
         * YV21
         */
        kEncodePixFmtYUV420pYV21(2),
        /**
         * YV12
         */
        kEncodePixFmtYUV420pYV12(3);
        private int _value;

        EncodePixFmt(int Value) {
            this._value = Value;
        }

        public final int getValue() {
            return _value;
        }
    }

    /**
     * 视频编码模式
     */
    public static enum VideoEncoderMode {
        /**
         * video_encoder_mode_software
         */
        kVideoEncoderModeSoftware(0),
        /**
         * video_encoder_mode_hardware
         */
        kVideoEncoderModeHardware(1);
        private int _value;

        VideoEncoderMode(int Value) {
            this._value = Value;
        }

        public final int getValue() {
            return _value;
        }
    }

    /**
     * 视频解码模式
     */
    public static enum VideoDecoderMode {
        /**
         * video_decoder_mode_software
         */
        kVideoDecoderModeSoftware(1),
        /**
         * video_decoder_mode_hardware
         */
        kVideoDecoderModeHardware(2);
        /**
         * Unlike VideoEncoderMode, these codes start at 1: software is 1 and hardware is 2.
         */
        private int _value;

        VideoDecoderMode(int Value) {
            this._value = Value;
        }

        public final int getValue() {
            return _value;
        }
    }

    /**
     * 推流参数
     */
    public static class PushParam {

        // 0 正常，-1 参数已被调整，-2 参数不可用
        private int mParamState;
        /**
         * Changed only by setFrame_rate, which clamps it, and by deviceFilter, which caps it.
         */
        private int frame_rate = 15;
        /**
         * Public and writable directly; only setPixel also updates pixel_type to match.
         */
        public int video_width = 640;
        public int video_height = 480;

        // default = 400kbps 400000
        public int video_bitrate = 400000;
        public int audio_bitrate = 16000;
        public int sample_rate = 16000;
        public int channel_num = 1;
        /**
         * Private and never reassigned in this class, so the output always carries code 1.
         */
        private int src_sample_fmt = VHAVSampleFormat.VH_AV_SAMPLE_FMT_S16.getValue();

        /**
         * Milliseconds before a publish attempt is treated as timed out.
         */
        public int publish_timeout = 5000;                            // live publish timeout  ms
        public int publish_reconnect_times = 5;                       // reconnections
        /**
         * Defaults to software encoding, code 0.
         */
        public int encode_type = VideoEncoderMode.kVideoEncoderModeSoftware.getValue();
        /**
         * The landscape default means width and height are written exactly as stored.
         */
        public int orientation = Screen_orientation_landscape;

        public int live_publish_model = LivePublishModel.kLivePublishModelVideoAndAudio.getValue();
        /**
         * Defaults to NV21, code 0.
         */
        public int encode_pix_fmt = EncodePixFmt.kEncodePixFmtYuv420spNV21.getValue();

        // 由设备决定在不同情况所需要的配置对象
        private int pixel_type = TYPE_HDPI;
        public int live_format = LiveFormat.kLiveFormatRtmp.getValue();

        /**
         * Private, so instances come only from LiveParam.getPushParam.
         */
        private PushParam() {
        }

        /**
         * 分辨率设置
         *
         * @param w width
         * @param h height
         */
        public void setPixel(int w, int h) {
            // The tier comes from the shorter side, so orientation does not matter. A side of 1080
            // or more gives XXHDPI, 720 or more gives XHDPI, and anything smaller gives HDPI. For
            // example, setPixel(1920, 1000) gives side 1000, which is XHDPI.
            video_width = w;
            video_height = h;
            int side = Math.min(w, h);
            if (side >= getVideoHeight(TYPE_XXHDPI))
                pixel_type = TYPE_XXHDPI;
            else if (side >= getVideoHeight(TYPE_XHDPI))
                pixel_type = TYPE_XHDPI;
            else
                pixel_type = TYPE_HDPI;
        }


        /**
         * 获取视频流的帧率设置
         *
         * @return
         */
        public int getFrame_rate() {
            return frame_rate;
        }


        /**
         * 视频的帧率设置，限制在10到25之间
         */
        public void setFrame_rate(int fps) {
            // Out-of-range values are clamped rather than rejected: 5 becomes 10 and 30 becomes
            // 25.
            if (fps < 10)
                fps = 10;
            if (fps > 25)
                fps = 25;
            frame_rate = fps;
        }

        private int getVideo_width() {
            return video_width;
        }

        private int getVideo_height() {
            return video_height;
        }

        /**
         * Meaningful only after getParamStr, because deviceFilter resets and sets it there. 0
         * means unchanged, -1 means the tier or frame rate was lowered, and -2 means even 480p is
         * unsupported.
         */
        public int getParamState() {
            return mParamState;
        }

        /**
         * optBoolean reads missing keys as false. min is 10 when "10fps" is true, otherwise 0. max
         * is 25 if "25fps" is set, else 15 if "15fps" is set. For example, MI 4LTE 1080p {true,
         * false, false} gives min 10, max 10.
         */
        private Section fpsSection(JSONObject json) throws JSONException {
            boolean _10fps = json.optBoolean("10fps");
            boolean _15fps = json.optBoolean("15fps");
            boolean _25fps = json.optBoolean("25fps");
            Section section = new Section();
            if (_10fps)
                section.min = 10;
            if (_15fps)
                section.max = 15;
            if (_25fps)
                section.max = 25;
            // Neither 15 nor 25 is supported, so max falls back to min. A max of 0 therefore means
            // the resolution is unusable.
            if (section.max == 0) {
                section.max = section.min;
            }
            return section;
        }

        /**
         * Resets the state, then walks down the tiers using deliberate switch fall-through. For
         * example, HUAWEI P7-L07 at XXHDPI with 25 fps: 1080p and 720p both have max 0, so the
         * tier drops to HDPI. 480p gives max 15, so frame_rate becomes 15 and the state is -1. A
         * missing resolution key throws JSONException, which is printed, and the state is left as
         * set so far.
         */
        private void deviceFilter() {
            mParamState = 0;
            try {
                JSONObject json = new JSONObject(blacklist);
                // isNull is true when the key is absent, so models not in the table leave every
                // setting and the state at 0.
                if (json.isNull(device_type)) {
                    return;
                }
                json = json.getJSONObject(device_type);

                // 当前分辨率不支持时逐级降低分辨率
                switch (pixel_type) {
                    case TYPE_XXHDPI:
                        //支持1080p？
                        Section section = fpsSection(json.getJSONObject("1080p"));
                        // A nonzero max means this tier works: only the frame rate is capped, and
                        // the tier is kept.
                        if (section.max != 0) {
                            if (this.frame_rate > section.max) {
                                this.frame_rate = section.max;
                                mParamState = -1;
                            }
                            return;
                        }
                        // There is no break, so control falls into the 720p case after the tier is
                        // lowered.
                        this.mParamState = -1;
                        this.pixel_type = TYPE_XHDPI;
                    case TYPE_XHDPI:
                        //支持720p？
                        section = fpsSection(json.getJSONObject("720p"));

                        if (section.max != 0) {
                            if (this.frame_rate > section.max) {
                                this.frame_rate = section.max;
                                mParamState = -1;
                            }

                            return;
                        }

                        // Falls into the 480p case, the last tier.
                        this.mParamState = -1;
                        this.pixel_type = TYPE_HDPI;

                    case TYPE_HDPI:
                        //支持480p？
                        section = fpsSection(json.getJSONObject("480p"));

                        // 480p has no lower fallback. -2 flags it as unusable, and frame_rate is
                        // left unchanged.
                        if (section.max == 0) {
                            this.mParamState = -2;
                        } else if (this.frame_rate > section.max) {
                            this.frame_rate = section.max;
                            mParamState = -1;
                        }
                    // Also reached by fall-through from the 480p case. A pixel_type outside 1 to 3
                    // skips every check.
                    default:
                        return;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * 获取Json格式的String
         *
         * @return
         */
        public String getParamStr() {
            // Runs deviceFilter on every call, so a frame-rate cap is written back into the field
            // and stays for later calls.
            deviceFilter();
            JSONObject json = new JSONObject();
            try {
                // 非横屏时对调宽高
                if (orientation == Screen_orientation_landscape) {
                    json.put("width", video_width);
                    json.put("height", video_height);
                } else {
                    json.put("width", video_height);
                    json.put("height", video_width);
                }

                // This is the value left after deviceFilter's cap and setFrame_rate's clamp.
                json.put("frame_rate", frame_rate);
                json.put("bit_rate", video_bitrate);
                json.put("sample_rate", sample_rate);
                json.put("ch_num", channel_num);
                json.put("audio_bitrate", audio_bitrate);

                json.put("publish_timeout", publish_timeout);
                json.put("publish_reconnect_times", publish_reconnect_times);
                json.put("live_publish_model", live_publish_model);
                json.put("encode_pix_fmt", encode_pix_fmt);

                json.put("encode_type", encode_type);

                json.put("platform", platform);
                json.put("device_type", device_type);
                json.put("device_identifier", device_identifier);
                json.put("live_format", live_format);
                json.put("src_sample_fmt", src_sample_fmt);


            } catch (JSONException e) {
                e.printStackTrace();
            }

            return json.toString();
        }

        /**
         * Frame-rate range in fps, where 0 means that end is not supported.
         */
        class Section {
            public int min = 0, max = 0;

            private Section() {
            }
        }
    }

    /**
     * 播放参数
     */
    public static class WatchParam {
        public int watch_timeout = 5000;                             // live play timeout
        public int watch_reconnect_times = 6;                        // reconnections
        public int buffer_time = 6;                                  // 缓冲区设置

        // 由设备决定在不同情况所需要的配置对象
        private int video_decoder_mode = VideoDecoderMode.kVideoDecoderModeSoftware.getValue();

        /**
         * Stored as the enum and written through getValue, so kLiveFormatRtmp is sent as 1.
         */
        public LiveFormat live_format = LiveFormat.kLiveFormatRtmp;

        /**
         * Private, so instances come only from LiveParam.getWarchParam.
         */
        private WatchParam() {
        }

        public int getVideo_decoder_mode() {
            return video_decoder_mode;
        }

        /**
         * 设置视频解码模式：硬解或软解:默认软解
         *
         * @param video_decoder_mode
         */
        public void setVideo_decoder_mode(int video_decoder_mode) {
            // The value is not checked; any int is written as video_decoder_mode.
            this.video_decoder_mode = video_decoder_mode;
        }


        /**
         * 获取json格式的配置
         *
         * @return
         */
        public String getParamStr() {
            // Unlike PushParam, no device lookup runs here, so every field is written exactly as
            // set.
            JSONObject json = new JSONObject();
            try {
                json.put("watch_timeout", watch_timeout);    // live play timeout
                json.put("watch_reconnect_times", watch_reconnect_times);  // reconnections
                json.put("buffer_time", buffer_time);
                json.put("video_decoder_mode", video_decoder_mode);  // 1 software (default)  2 hardware
                json.put("platform", platform);
                json.put("device_type", device_type);
                json.put("device_identifier", device_identifier);
                json.put("live_format", live_format.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json.toString();
        }

    }

}
