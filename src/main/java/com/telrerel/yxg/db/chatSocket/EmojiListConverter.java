/*
 * Room type converter that saves a List of MessageBean.EmojiListVO as JSON text through GsonUtil's
 * Gson. The TypeToken subclass keeps the element type at runtime so it can be rebuilt on read.
 */
package com.telrerel.yxg.db.chatSocket;

import androidx.room.TypeConverter;

import com.google.gson.reflect.TypeToken;
import com.telrerel.lib_network.util.GsonUtil;

import java.lang.reflect.Type;
import java.util.List;

public class EmojiListConverter {

    @TypeConverter
    public String objectToString(List<MessageBean.EmojiListVO> list) {
        return GsonUtil.getGson().toJson(list);

    }

    @TypeConverter
    public List<MessageBean.EmojiListVO> stringToObject(String value) {
        Type listType = new TypeToken<List<MessageBean.EmojiListVO>>() {
        }.getType();
        return GsonUtil.getGson().fromJson(value, listType);
    }
}
