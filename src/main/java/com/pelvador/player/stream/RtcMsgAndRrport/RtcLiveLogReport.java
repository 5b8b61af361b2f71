/*
 * Builds watch log records for low latency playback and hands each one to LogReporter as JSON
 * holding the key, a value, the running error count and the log string given at construction.
 * startPlayer marks the start time, playerError counts failures, and stop reports how long
 * playback ran since the start.
 */
package com.pelvador.player.stream.RtcMsgAndRrport;

import android.os.SystemClock;

import com.pelvador.logmanager.LogReporter;
import com.pelvador.player.stream.RtcLivePlayer;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * 低延迟播放的观看日志：开始播放、出错次数和观看时长
 */
public class RtcLiveLogReport {

    public static final int KEY_START_PLAY = 102002;
    public static final int KEY_PLAY_ERROR = 102003;
    public static final int KEY_STOP_PLAY = 102004;

    private final String mLogData;
    private WeakReference<RtcLivePlayer> mPlayer;
    private long mStartTime = 0;
    private int mErrorCount = 0;

    public RtcLiveLogReport(String logData) {
        // Null log data becomes an empty string, so each record has a log_info text value.
        this.mLogData = logData == null ? "" : logData;
    }

    public void setRtcPlayerInstance(RtcLivePlayer player) {
        mPlayer = new WeakReference<>(player);
    }

    /**
     * Reports one event with a value (a duration in milliseconds or a count).
     */
    public void sendReport(int key, long value) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("key", key);
            obj.put("value", value);
            obj.put("error_count", mErrorCount);
            obj.put("log_info", mLogData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The record is collected under the key as text, for example "102004" for a stop.
        LogReporter.getInstance().onCollection(String.valueOf(key), obj);
    }

    public void startPlayer() {
        // elapsedRealtime is monotonic, so wall clock changes do not distort the watch time.
        mStartTime = SystemClock.elapsedRealtime();
        sendReport(KEY_START_PLAY, 0L);
    }

    public void playerError() {
        // The count is incremented before reporting, so the first error reports 1; nothing resets
        // it, so later records from this instance carry the total.
        mErrorCount++;
        sendReport(KEY_PLAY_ERROR, mErrorCount);
    }

    /**
     * Reports how long playback ran since startPlayer; nothing when it never started.
     */
    public void stop() {
        // A start time of 0 means not started, and clearing it makes a second stop report nothing;
        // a start at 10000 ms and a stop at 25000 ms report 15000.
        if (mStartTime > 0) {
            sendReport(KEY_STOP_PLAY, SystemClock.elapsedRealtime() - mStartTime);
            mStartTime = 0;
        }
    }
}
