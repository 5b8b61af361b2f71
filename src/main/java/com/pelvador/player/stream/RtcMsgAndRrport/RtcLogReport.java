/*
 * Process-wide reporter for low latency playback steps. Each call builds a JSON record of key,
 * stream id, status and the stored log data, writes it to the info log and passes it to
 * LogReporter under the key. The log data is shared by every caller of the single instance.
 */
package com.pelvador.player.stream.RtcMsgAndRrport;

import com.pelvador.logmanager.L;
import com.pelvador.logmanager.LogReporter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 低延迟播放的过程日志：每个关键步骤以事件编号上报
 */
public class RtcLogReport {

    private static final String TAG = "RtcLogReport";
    /**
     * volatile makes the double-checked creation in instance publish a fully built object.
     */
    private static volatile RtcLogReport sInstance;

    private String mLogDataInfo = "";

    private RtcLogReport() {
    }

    public static RtcLogReport instance() {
        // The lock is taken only while the instance is still null, and the second check stops two
        // threads from each creating one.
        if (sInstance == null) {
            synchronized (RtcLogReport.class) {
                if (sInstance == null) {
                    sInstance = new RtcLogReport();
                }
            }
        }
        return sInstance;
    }

    public void setLogDataInfo(String logData) {
        mLogDataInfo = logData == null ? "" : logData;
    }

    /**
     * Reports one step: the key, the stream id and a status, with the log data set earlier.
     */
    public void reportLogWithKeyAndStreamId(int key, String streamId, int status) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("key", key);
            // A null stream id is recorded as an empty string.
            obj.put("stream_id", streamId == null ? "" : streamId);
            obj.put("status", status);
            obj.put("log_info", mLogDataInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.i(TAG, obj.toString());
        LogReporter.getInstance().onCollection(String.valueOf(key), obj);
    }
}
