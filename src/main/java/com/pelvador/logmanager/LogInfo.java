/*
 * Holds one process-wide set of playback and push logging parameters, filled by setters and by
 * initBaseData from a server JSON object. The singleton is created lazily with double-checked
 * locking. toString starts from a copy of the server object, overwrites the known keys with
 * current field values and adds a nested biz object.
 */
package com.pelvador.logmanager;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 播放与推流日志的公共参数。toString 输出 JSON，交给播放器作为日志参数。
 */
public class LogInfo {

    /**
     * volatile makes the double-checked locking in getInstance work, so no thread sees a partly
     * built instance.
     */
    private static volatile LogInfo sInstance;

    public int vtype = 0;
    public String roomId = "";
    public String guid = "";
    public String vfid = "";
    public String vid = "";

    private String uid = "";
    private String account_id = "";
    private String session_id = "";
    private String join_id = "";
    private String extraData = "";
    private String biz_role = "";
    private String biz_id = "";
    private String biz_des01 = "";
    private String biz_des02 = "";
    private boolean saasHasBiz = false;
    private String saasBizId = "";
    private JSONObject baseData;

    private LogInfo() {
    }

    public static LogInfo getInstance() {
        if (sInstance == null) {
            synchronized (LogInfo.class) {
                if (sInstance == null) {
                    sInstance = new LogInfo();
                }
            }
        }
        return sInstance;
    }

    public String getUid() {
        return uid;
    }

    public String getAccount_id() {
        return account_id;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setJoinId(String joinId) {
        this.join_id = joinId == null ? "" : joinId;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData == null ? "" : extraData;
    }

    public void setBiz(String role, String bizId, String des01, String des02) {
        // Unlike the other setters, values are stored as given; a null is kept, and JSONObject.put
        // with null drops that key from biz.
        this.biz_role = role;
        this.biz_id = bizId;
        this.biz_des01 = des01;
        this.biz_des02 = des02;
    }

    public void setSaasHasBiz(boolean hasBiz, String bizId) {
        this.saasHasBiz = hasBiz;
        this.saasBizId = bizId == null ? "" : bizId;
    }

    /**
     * Takes the server's log_info object: uid, account_id, session_id, guid, vfid and vid are read
     * when present.
     */
    public void initBaseData(JSONObject logInfo) {
        if (logInfo == null) {
            return;
        }
        baseData = logInfo;
        // optString with the current value as fallback leaves a field unchanged when its key is
        // absent, e.g. no "vid" keeps vid.
        uid = logInfo.optString("uid", uid);
        account_id = logInfo.optString("account_id", account_id);
        session_id = logInfo.optString("session_id", session_id);
        guid = logInfo.optString("guid", guid);
        vfid = logInfo.optString("vfid", vfid);
        vid = logInfo.optString("vid", vid);
    }

    @Override
    public String toString() {
        JSONObject obj = new JSONObject();
        try {
            if (baseData != null) {
                // Copying by re-parsing keeps baseData unchanged by the puts below, while server
                // keys not named here still reach the output.
                obj = new JSONObject(baseData.toString());
            }
            obj.put("uid", uid);
            obj.put("aid", roomId);
            obj.put("vtype", vtype);
            obj.put("guid", guid);
            obj.put("vfid", vfid);
            obj.put("vid", vid);
            obj.put("account_id", account_id);
            obj.put("session_id", session_id);
            obj.put("join_id", join_id);
            if (!TextUtils.isEmpty(extraData)) {
                obj.put("ext", extraData);
            }
            JSONObject biz = new JSONObject();
            biz.put("role", biz_role);
            // Once setSaasHasBiz has enabled it, its id replaces the one from setBiz.
            biz.put("biz_id", saasHasBiz ? saasBizId : biz_id);
            biz.put("des01", biz_des01);
            biz.put("des02", biz_des02);
            obj.put("biz", biz);
        } catch (JSONException e) {
            // After a JSONException, whatever obj holds so far is still returned.
            e.printStackTrace();
        }
        return obj.toString();
    }
}
