/*
 * Room type converter that stores a List of AtInfoBean as one JSON string column using GsonUtil's
 * shared Gson. Reading uses a TypeToken so Gson builds AtInfoBean elements despite generic
 * erasure.
 */
package com.telrerel.yxg.db.chatSocket;

import androidx.room.TypeConverter;

import com.google.gson.reflect.TypeToken;
import com.telrerel.lib_network.util.GsonUtil;
import com.telrerel.yxg.module.bean.AtInfoBean;

import java.lang.reflect.Type;
import java.util.List;

public class AtInfoConverter {
    @TypeConverter
    public String objectToString(List<AtInfoBean> list) {
        return GsonUtil.getGson().toJson(list);

    }

    @TypeConverter
    public List<AtInfoBean> stringToObject(String value) {
        Type listType = new TypeToken<List<AtInfoBean>>() {
        }.getType();
        return GsonUtil.getGson().fromJson(value, listType);
    }
}
