/*
 * Collects the fields for creating or editing a webinar as a fluent builder, storing only pairs
 * whose key and value are both non-empty. getParams returns a copy of the map, so changes to the
 * result do not reach the builder.
 */
package com.pelvador.vhss.params;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * 创建 / 编辑活动的参数
 */
public class CreateWebinarParams {

    private final HashMap<String, String> params = new HashMap<>();

    /**
     * 设置一个参数；空值不会发送
     */
    public CreateWebinarParams put(String key, String value) {
        // An empty value is skipped rather than stored, so setting "" does not clear a value set
        // earlier, and that earlier value is still sent.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
        return this;
    }

    public CreateWebinarParams setWebinarId(String webinarId) {
        return put("webinar_id", webinarId);
    }

    public CreateWebinarParams setSubject(String subject) {
        return put("subject", subject);
    }

    public CreateWebinarParams setStartTime(String startTime) {
        return put("start_time", startTime);
    }

    public CreateWebinarParams setIntroduction(String introduction) {
        return put("introduction", introduction);
    }

    public CreateWebinarParams setImgUrl(String imgUrl) {
        return put("img_url", imgUrl);
    }

    public HashMap<String, String> getParams() {
        return new HashMap<>(params);
    }
}
