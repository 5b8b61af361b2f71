/*
 * Room type converter for a HashMap from Integer to SendMedalInfoBean, stored as JSON. Gson writes
 * the Integer keys as JSON object names, and the TypeToken lets the reader parse them back into
 * Integer keys.
 */
package com.telrerel.yxg.db.chatSocket;

import androidx.room.TypeConverter;

import com.google.gson.reflect.TypeToken;
import com.telrerel.lib_network.util.GsonUtil;
import com.telrerel.yxg.module.bean.SendMedalInfoBean;

import java.lang.reflect.Type;
import java.util.HashMap;

public class MedalsConverter {

    @TypeConverter
    public String objectToString(HashMap<Integer, SendMedalInfoBean> map) {
        return GsonUtil.getGson().toJson(map);

    }

    @TypeConverter
    public HashMap<Integer, SendMedalInfoBean> stringToObject(String value) {
        Type listType = new TypeToken<HashMap<Integer, SendMedalInfoBean>>() {
        }.getType();
        return GsonUtil.getGson().fromJson(value, listType);
    }
}
