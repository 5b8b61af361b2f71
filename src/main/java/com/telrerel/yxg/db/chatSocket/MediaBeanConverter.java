/*
 * Room type converter that writes a List of MediaBean to a JSON string column with GsonUtil's
 * Gson. Reading relies on a TypeToken so the MediaBean element type survives erasure.
 */
package com.telrerel.yxg.db.chatSocket;

import androidx.room.TypeConverter;

import com.google.gson.reflect.TypeToken;
import com.telrerel.lib_network.util.GsonUtil;
import com.telrerel.yxg.module.bean.MediaBean;

import java.lang.reflect.Type;
import java.util.List;

public class MediaBeanConverter {
    @TypeConverter
    public String objectToString(List<MediaBean> list) {
        return GsonUtil.getGson().toJson(list);

    }

    @TypeConverter
    public List<MediaBean> stringToObject(String value) {
        Type listType = new TypeToken<List<MediaBean>>() {
        }.getType();
        return GsonUtil.getGson().fromJson(value, listType);
    }
}
