/*
 * Sends event pings as GET requests. A single shared instance is set up through init (host,
 * business unit, device fields) and optionally initExtra. Each onCollection call then adds the
 * device fields to the caller's JSON and Base64-encodes it. It builds the event key from a
 * unit-specific prefix and enqueues the request on a shared OkHttp client. Responses are closed,
 * failures are ignored, and nothing is returned to the caller.
 */
package com.pelvador.logmanager;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.pelvador.httpclient.utils.OKHttpUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @className: LogReporter
 * <p>
 * @packageName: com.pelvador.logmanager
 */
public final class LogReporter {
    public static final String TAG = LogReporter.class.getName();
    public final static String LOG_ERROR_NET = "-1";
    public final static String LOG_ERROR_EXCEPTION = "-2";

    /**
     * 初始化 SDK
     */
    public static final String LOG_EVENT_INITSDK = "2001";
    /**
     * 初始化 推流端
     */
    public static final String LOG_EVENT_INITLSS_PUSH = "2002";
    /**
     * 初始化 拉流端
     */
    public static final String LOG_EVENT_INITLSS_WATCH = "2003";
    /**
     * 初始化 点播
     */
    public static final String LOG_EVENT_INITVOD = "2004";
    /**
     * 初始化 运营端
     */
    public static final String LOG_EVENT_INITOPS = "2005";
    /**
     * 初始化 IM SDK
     */
    public static final String LOG_EVENT_INITIM = "2006";
    /**
     * 初始化 LSS SDK
     */
    public static final String LOG_EVENT_INITILSS = "2007";

    /** 设置用户id */
    public static final String LOG_EVENT_SETUSERID = "2008";

    /** 创建 */
    public static final String LOG_EVENT_CREATE = "2009";

    /** 时移 */
    public static final String LOG_EVENT_INITLSS_TIMESHIFT = "2010";

    /**
     * Created together with the first instance in getInstance; report sends nothing while this is
     * null.
     */
    private static OkHttpClient okHttpClient;
    public static final String HOST = "https://pingback.example/msdk.gif";
    /**
     * Placeholders in order: host, event key, request id, session id, business unit as an integer,
     * and the URL-encoded payload.
     */
    public static final String hostFormat = "%s?k=%s&id=%s&s=%s&bu=%d&token=%s";
    public static final int UNIT_SAAS = 0;
    public static final int UNIT_PAAS = 1;
    public static final int UNIT_CLASS = 2;
    public static final int PLANTFORM_APP = 1;
    public static final int PLANTFORM_SDK = 5;
    private boolean debugMode = true;
    // 上报地址
    private String mHost = HOST;
    // 上报的业务线
    private int mBu = UNIT_PAAS;
    // 平台
    private int mPlantform = PLANTFORM_SDK;
    private String mAppId;
    // 用户id
    private String mUserId;
    // 当前 版本
    private String mVersion;
    // 机型
    private String mPhone;
    // 运行系统
    private String mOS;
    // 网络状态
    private String mCN;
    // IMEI 号
    private String mIMEI;
    // 错误信息
    private String mError;

    // 事件编号前缀，由业务线决定
    private String keyHead = "28";
    private static LogReporter mInstance = null;

    public void setUserid(String userid) {
        this.mUserId = userid;
    }

    public void setJoinid(String joinId) {
        LogInfo.getInstance().setJoinId(joinId);
    }

    public void setErr(String err) {
        this.mError = err;
    }

    public void setDebug(boolean debug) {
        this.debugMode = debug;
    }

    /**
     * Creates the instance and the client on the first call only; later calls return the same
     * object.
     */
    public static LogReporter getInstance() {
        if (mInstance == null) {
            mInstance = new LogReporter();
            okHttpClient = OKHttpUtils.createOkClient();
        }
        return mInstance;
    }

    public void init(Context context, String host, String version, int bu, String uid, String userid) {
        if (!TextUtils.isEmpty(host))
            this.mHost = host;
        this.mVersion = version;
        this.mBu = bu;
        // An unlisted bu leaves keyHead at its previous value (initially "28"), while mBu still
        // takes the new value.
        switch (bu) {
            case UNIT_SAAS:
                keyHead = "29";
                break;
            case UNIT_PAAS:
                keyHead = "28";
                break;
            case UNIT_CLASS:
                keyHead = "50";
                break;
        }

        this.mAppId = uid;
        this.mUserId = userid;
        // Manufacturer and model are joined with no separator.
        mPhone = Build.MANUFACTURER + Build.MODEL;
        mOS = "android" + " " + LogTool.getSystemVersion();
        mCN = LogTool.getNetworkType(context);
        mIMEI = LogTool.getIMEI(context);
    }
    /**
     * extraInfo stays null unless the bundle has an "extra" string; JSONObject.put with a null
     * value removes the key, so "extra" is then left out.
     */
    public void initExtra(Bundle bundle){
        if(bundle!=null)
            extraInfo = bundle.getString("extra");
    }
    private String extraInfo;
    // 格式化日志
    private String toJsonString(boolean killerr, JSONObject obj) throws JSONException {
        JSONObject json = new JSONObject();
        // When obj is given, the fields are written into the caller's own object. This overwrites
        // any of its keys with the same names, except a non-empty uid, which is kept.
        if (obj != null) {
            json = obj;
        }
        json.put("cv", mVersion);
        json.put("dt", mPhone);
        json.put("os", mOS);
        json.put("cn", mCN);
        json.put("imei", mIMEI);
        json.put("pf", mPlantform);
        json.put("app_id", mAppId);
        json.put("log_v", "2.4.5");
        json.put("extra", extraInfo);
        if (!json.has("uid") || TextUtils.isEmpty(json.optString("uid"))) {
            json.put("uid", LogInfo.getInstance().getUid());
        }
        // A null mError likewise drops the "err" key instead of sending it.
        if (!killerr) {
            json.put("err", mError);
        }

        // NO_WRAP keeps the Base64 output on one line; report then applies Uri.encode so
        // characters such as '+' and '/' survive in the query.
        String js = json.toString();
        //Base64编码
        return new String(Base64.encode(js.getBytes(), Base64.NO_WRAP));
    }

    public void onCollection(String eventid, String sessionid, boolean killerr, JSONObject json) {

        try {
            String value = toJsonString(killerr, json);
            // Example: after init with UNIT_SAAS, eventid "2001" becomes key "292001", while "-1"
            // and "-2" are sent unprefixed. An empty or null sessionid falls back to the LogInfo
            // session.
            report(LOG_ERROR_NET.equals(eventid) || LOG_ERROR_EXCEPTION.equals(eventid) ? eventid : keyHead + eventid,
                    TextUtils.isEmpty(sessionid) ? LogInfo.getInstance().getSession_id() : sessionid, value);
        } catch (JSONException e) {

            // On a JSON error the stack trace is printed and no request is sent.
            e.printStackTrace();
        }
    }

    public void onCollection(String eventid, boolean killerr, JSONObject json) {
        onCollection(eventid, null, killerr, json);
    }

    public void onCollection(String eventid, JSONObject json) {
        // Defaults killerr to true, so these events never carry "err".
        onCollection(eventid, null, true, json);
    }

    private void report(String k, String sessionid, final String value) {
        // The id is "Android" followed by the current time in milliseconds.
        String urlstr = String.format(hostFormat, mHost, k, "Android" + System.currentTimeMillis(), sessionid, mBu, Uri.encode(value));
        // debugMode starts as true, so every request carries test=1 until setDebug(false) is
        // called.
        if (debugMode) {
            urlstr += "&test=1";
        }
        Request request = new Request.Builder()
                .url(urlstr)
                .method("GET",null)
                .build();
        if(okHttpClient!=null){
            // enqueue runs asynchronously; closing the response releases its connection back to
            // the client.
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    response.close();
                }
            });
        }
    }
}
