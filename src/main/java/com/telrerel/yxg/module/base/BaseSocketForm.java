/*
 * Carries the same base fields as BaseApiForm, plus version "2.0", the access token and addWay.
 * Values from UserConfig are captured at construction, so build a new form after login or a token
 * change to send current credentials.
 */
package com.telrerel.yxg.module.base;

import androidx.collection.ArrayMap;

import com.telrerel.yxg.config.UserConfig;

public class BaseSocketForm {
    private String sessionId;
    private String version;
    private String referer;
    private String token;
    private ArrayMap<String, Object> device;
    private String signature = "";
    private String bizName = "yxg";
    private String appName = "zms";
    private int addWay = 3;

    public BaseSocketForm()
    {
        this.sessionId = UserConfig.getInstance().getSessionId();
        this.version = "2.0";
        this.token = UserConfig.getInstance().getAccessToken();
        device = new ArrayMap<>();
        device.put("clientUuid", UserConfig.getInstance().getDeviceId());
        device.put("typeId", "3");
        device.put("token", UserConfig.getInstance().getDeviceToken());
        device.put("sandbox", false);
        device.put("tokenType", "2");
    }

}
