/*
 * Room DAO for pre_chat_roomCode rows holding PreChatRoomCodeBean: insert, delete and update by
 * entity, clear the table, and look up the single row for a room code and openId.
 */
package com.telrerel.yxg.db.chatSocket;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public interface PreChatRoomCodeDao {

    /**
     * 多条数据插入
     */
    @Insert
    void insert(PreChatRoomCodeBean... messageBeans);

    /**
     * 删除一条数据
     *
     * @param preChatRoomCodeBean
     * @return 返回 成功删除的数目
     */
    @Delete
    int delete(PreChatRoomCodeBean preChatRoomCodeBean);

    /**
     * 更新数据
     *
     * @return 成功更新的数目
     */
    @Update
    int update(PreChatRoomCodeBean messageBeans);

    /**
     * 删除所有
     *
     * @return 成功删除的数目
     */
    @Query("delete from pre_chat_roomCode")
    int deleteAll();

    /**
     * Parameters are bound by their :name, so declaring openId before roomCode does not mismatch
     * them; with no match the query returns null.
     */
    @Query("select * from pre_chat_roomCode where roomCode = :roomCode and openId = :openId")
    PreChatRoomCodeBean queryPreChatRoomCode(String openId, String roomCode);
}
