package com.telrerel.yxg.utils.log;

import com.google.gson.Gson;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.db.net.NetMonitoringDigest;

/**
 * The app's monitoring log: network digests (HTTP and socket), HTTP-DNS look-ups and hot-patch
 * events. Each entry is written to the app log under its own topic; nothing is sent anywhere.
 */
public class AliyunLog {
    private static final String TAG = "AliyunLog";
    private static final String TOPIC_NETWORK = "network";
    private static final String TOPIC_HTTP_DNS = "httpdns";
    private static final String TOPIC_TINKER = "tinker";

    private static volatile AliyunLog instance;
    private final Gson gson = new Gson();

    private AliyunLog() {
    }

    public static AliyunLog getInstance() {
        if (instance == null) {
            synchronized (AliyunLog.class) {
                if (instance == null) {
                    instance = new AliyunLog();
                }
            }
        }
        return instance;
    }

    /**
     * Logs one request's digest (url, params, result, timing). A null digest is ignored.
     */
    public void sendNetworkLog(NetMonitoringDigest digest) {
        if (digest == null) {
            return;
        }
        send(TOPIC_NETWORK, gson.toJson(digest));
    }

    /**
     * Logs a host name resolved through HTTP DNS.
     */
    public void sendHttpDnsLog(String host) {
        if (host == null) {
            return;
        }
        send(TOPIC_HTTP_DNS, host);
    }

    /**
     * Logs a hot-patch download or apply event.
     */
    public void sendTinkerLog(String msg) {
        if (msg == null) {
            return;
        }
        send(TOPIC_TINKER, msg);
    }

    private void send(String topic, String content) {
        LogUtils.log(TAG, "[" + topic + "] " + System.currentTimeMillis() + " " + content);
    }
}
