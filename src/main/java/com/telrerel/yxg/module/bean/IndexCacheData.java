/*
 * Converts a cached indicator summary to and from JSON, storing isMainSkill under the key flag.
 * toJson writes null or empty strings as empty strings, and toAttrs restores missing keys as empty
 * strings and true, so null fields come back as empty.
 */
package com.telrerel.yxg.module.bean;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class IndexCacheData {
    public String id;
    public String desc;
    public String name;
    public boolean isMainSkill = true;

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", TextUtils.isEmpty(id) ? "" : id);
            json.put("desc", TextUtils.isEmpty(desc) ? "" :  desc);
            json.put("name", !TextUtils.isEmpty(name) ? name :  "");
            json.put("flag", isMainSkill);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * A null json leaves every field unchanged.
     */
    public void toAttrs(JSONObject json) {
        if (json != null) {
            id = json.optString("id", "");
            desc = json.optString("desc", "");
            name = json.optString("name", "");
            isMainSkill = json.optBoolean("flag", true);
        }
    }
}
