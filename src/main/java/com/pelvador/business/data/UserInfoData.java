/*
 * Collects user details and serializes them to a JSON string. toJsonString and onlineToString
 * share toJson, which writes null strings as "" and audience as 1 or 0, and adds privacies only
 * when it is set. onlineToString adds kick_id and kick_mark. Both string methods return "{}"
 * instead of throwing when a JSONException occurs.
 */
package com.pelvador.business.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加入消息服务时携带的用户信息
 */
public class UserInfoData {

    public String third_party_user_id;
    public String nick_name;
    public String avatar;
    public String role_name;
    public String device_type;
    public String device_status;
    public String is_banned;
    public String kick_id;
    public String kick_mark;
    /**
     * Serialized as the number 1 or 0, not as a JSON boolean.
     */
    public boolean audience;
    /**
     * Unlike the other strings, it is left out of the JSON entirely while null.
     */
    public String privacies;

    public UserInfoData(String third_party_user_id, String nick_name, String avatar, String role_name,
                        String device_type, String device_status, String is_banned) {
        this.third_party_user_id = third_party_user_id;
        this.nick_name = nick_name;
        this.avatar = avatar;
        this.role_name = role_name;
        this.device_type = device_type;
        this.device_status = device_status;
        this.is_banned = is_banned;
    }

    /**
     * The kick fields are written only by onlineToString, not by toJsonString.
     */
    public UserInfoData(String third_party_user_id, String nick_name, String avatar, String role_name,
                        String device_type, String device_status, String is_banned, String kick_id,
                        String kick_mark) {
        this(third_party_user_id, nick_name, avatar, role_name, device_type, device_status, is_banned);
        this.kick_id = kick_id;
        this.kick_mark = kick_mark;
    }

    public void setAudience(boolean audience) {
        this.audience = audience;
    }

    public void setPrivacies(String privacies) {
        this.privacies = privacies;
    }

    private JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        // Null fields become "", so every key is present. For example, a null nick_name with
        // audience true gives "nick_name":"" and "audience":1.
        obj.put("third_party_user_id", third_party_user_id == null ? "" : third_party_user_id);
        obj.put("nick_name", nick_name == null ? "" : nick_name);
        obj.put("avatar", avatar == null ? "" : avatar);
        obj.put("role_name", role_name == null ? "" : role_name);
        obj.put("device_type", device_type == null ? "" : device_type);
        obj.put("device_status", device_status == null ? "" : device_status);
        obj.put("is_banned", is_banned == null ? "" : is_banned);
        obj.put("audience", audience ? 1 : 0);
        if (privacies != null) {
            obj.put("privacies", privacies);
        }
        return obj;
    }

    public String toJsonString() {
        try {
            // Returns "{}" on JSONException, so callers always receive a JSON object string.
            return toJson().toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    /**
     * Same as toJsonString, plus the single sign-on kick id and kick mark.
     */
    public String onlineToString() {
        try {
            // Starts from toJson so the keys match toJsonString, then adds both kick fields, each
            // "" when null.
            JSONObject obj = toJson();
            obj.put("kick_id", kick_id == null ? "" : kick_id);
            obj.put("kick_mark", kick_mark == null ? "" : kick_mark);
            return obj.toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
