/*
 * Room DAO for the room_medals_data table, with rows looked up by roomCode and the medal map held
 * as JSON. Insert and update use REPLACE on conflict, so writing an existing row overwrites it.
 */
package com.telrerel.yxg.db.chatSocket;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public interface MedalsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(RoomMedalsBean... RoomMedalsBean);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    int update(RoomMedalsBean RoomMedalsBean);

    @Query("delete from room_medals_data")
    int deleteAll();

    @Query("select *from room_medals_data where `roomCode`=:roomCode")
    RoomMedalsBean queryRoomMedalsBean(String roomCode);
}
