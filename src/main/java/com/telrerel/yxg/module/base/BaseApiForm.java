/*
 * Holds the common request body fields: the session id, a device map built from UserConfig, and
 * fixed bizName and appName values. Everything is read once in the constructor, so a form keeps
 * the session id that was current when it was created.
 */
package com.telrerel.yxg.module.base;

import androidx.collection.ArrayMap;

import com.telrerel.yxg.config.UserConfig;

public class BaseApiForm {
    private String sessionId;
    private String referer;
    private ArrayMap<String, Object> device;
    private String signature = "";
    private String bizName = "yxg";
    private String appName = "zms";

    public BaseApiForm()
    {
        this.sessionId = UserConfig.getInstance().getSessionId();
        device = new ArrayMap<>();
        device.put("clientUuid", UserConfig.getInstance().getDeviceId());
        device.put("typeId", "3");
        device.put("token", UserConfig.getInstance().getDeviceToken());
        device.put("sandbox", false);
        device.put("tokenType", "2");
    }

}
