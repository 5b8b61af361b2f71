package com.telrerel.yxg.db.chatSocket;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.telrerel.yxg.module.bean.SendMedalInfoBean;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The medals shown beside senders in one chat room: uid to medal info, stored as JSON through
 * MedalsConverter. One row per roomCode.
 */
@Entity(tableName = "room_medals_data")
@TypeConverters(MedalsConverter.class)
public class RoomMedalsBean implements Serializable {

    @PrimaryKey
    @NonNull
    private String roomCode = "";
    private HashMap<Integer, SendMedalInfoBean> userMedalMap;

    @NonNull
    public String getRoomCode() {
        return roomCode;
    }

    public void setRoomCode(@NonNull String roomCode) {
        this.roomCode = roomCode;
    }

    public HashMap<Integer, SendMedalInfoBean> getUserMedalMap() {
        return userMedalMap;
    }

    public void setUserMedalMap(HashMap<Integer, SendMedalInfoBean> userMedalMap) {
        this.userMedalMap = userMedalMap;
    }
}
