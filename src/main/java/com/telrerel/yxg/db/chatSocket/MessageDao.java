/*
 * Room DAO for the MessageBean table, covering inserts, reads by roomId, updates to upvote,
 * version and quote fields, and several deletes. Where queries compare roomType with to_roomType
 * or messageType without a colon, those names are columns of the same row, not parameters. Quoted
 * messages are removed in two steps: updateQuoteMsg or updateQuoteMsgList mark rows with abandon
 * -1, and deleteMsgList then deletes the marked rows.
 */
package com.telrerel.yxg.db.chatSocket;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface MessageDao {

    /**
     * Returns one row id per bean, in argument order. With REPLACE, a row that conflicts on a
     * unique key is removed before the new one is inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insert(MessageBean... messageBeans);

    /**
     * Returns every matching message of the room, newest id first, with no limit.
     */
    @Query("select * from MessageBean where roomId =:selfId and roomType = to_roomType ORDER BY id DESC")
    List<MessageBean> queryNewMessage(String selfId);

    /**
     * Pages backwards: the subquery finds the id of the row with this messageId, and up to limit
     * older rows are returned newest first, skipping messageId 0. If the subquery finds no row, id
     * < NULL matches nothing and the list is empty.
     */
    @Query("select * from MessageBean where roomId =:selfId and roomType = to_roomType and messageId !=0 and id <(select id from MessageBean where messageId =:messageId and roomType = messageType) ORDER BY id DESC LIMIT :limit")
    List<MessageBean> queryHistoryMessage(String selfId, int messageId, long limit);

    /**
     * Returns the row with the highest id for selfId, or null when the room has none.
     */
    @Query("select * from MessageBean where roomId =:selfId  ORDER BY id DESC LIMIT 1")
    MessageBean getEvaluateMessage(String roomCode,String selfId);

    /**
     * Returns the newest row for selfId whose messageId is 0 and whose roomType equals
     * to_roomType, or null when none matches.
     */
    @Query("select * from MessageBean where roomId =:selfId and messageId = 0 and roomType = to_roomType ORDER BY id DESC LIMIT 1")
    MessageBean getLoginMessage(String selfId, boolean pass);//pass:是否通过

    @Query("select * from MessageBean where roomId =:selfId  ORDER BY id DESC LIMIT 1")
    MessageBean getPendReviewMessage(String selfId, int messageId);

    /**
     * 查询message  永久性消息
     *
     * @param messageId
     * @param messageType
     */
    @Query("select * from MessageBean where messageId =:messageId and messageType =:messageType ORDER BY id DESC LIMIT 1")
    MessageBean queryByMessageId(String messageId, int messageType);


    /**
     * 点赞数量变化
     *
     * @param messageId 消息id
     * @param up        增加点赞数量 true ：增加  false ：减少
     */
    @Query("UPDATE  MessageBean SET isUpvote=:up,upvoteNum=:upvoteNum where messageId =:messageId and messageType = 0")
    void updateMessageTotalUp(String messageId, boolean up, int upvoteNum);

    /**
     * 匹配 版本
     *
     * @param selfMsgId       原  messge.id
     * @param oldMsgVersionId 原  messege versionId
     * @param newMsgVersionId 新  messege versionId
     */
    @Query("UPDATE  MessageBean SET versionId=:newMsgVersionId where messageId =:selfMsgId and versionId = :oldMsgVersionId and messageType = to_roomType")
    void updateMessageVersion(String selfMsgId, int oldMsgVersionId, int newMsgVersionId);


    /**
     * messge 更新
     *
     * @param messageBean 更新的消息
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    int update(MessageBean messageBean);

    /**
     * Deletes by the bean's primary key and returns the count removed, which is 0 when no row
     * matches.
     */
    @Delete
    int delete(MessageBean messageBean);

    @Query("delete from MessageBean")
    int deleteAll();

    /**
     * 删除 小于 maxCreateTime 的 数据
     *
     * @param maxCreateTime 最大时间戳
     */
    @Query("delete from MessageBean where (createTime < :maxCreateTime and messageId = 0) or (createTime < :maxCreateTime and messageId = 1) or (createTime < :maxCreateTime and messageId = 3) or (createTime < :maxCreateTime and messageType = 4) or (createTime < :maxCreateTime and messageType = 5)")
    int deleteList(long maxCreateTime);

    @Query("delete from MessageBean where abandon=1 and roomId= :self")
    int deleteMessage(String self, int abandon);

    @Query("delete from MessageBean where roomId= :selfRoomCode")
    int deleteMessageFormRooId(String selfRoomCode);

    /**
     * 更新引用消息
     *
     * @param msgId
     */
    @Query("UPDATE  MessageBean SET abandon= -1 where quote = :msgId and roomId = :roomId")
    int updateQuoteMsg(String roomId, int msgId);

    /**
     * 更新引用消息
     *
     * @param msgIds
     */
    @Query("UPDATE  MessageBean SET abandon= -1 where quote IN (:msgIds) and roomId = :roomId")
    int updateQuoteMsgList(String roomId, List<Integer> msgIds);

    /**
     * Removes only rows already marked abandon -1 by updateQuoteMsg or updateQuoteMsgList, so the
     * mark must be set first; unmarked rows that quote the same ids stay.
     */
    @Query("delete from MessageBean where abandon=-1 and quote IN (:msgIds) and roomId = :roomId")
    int deleteMsgList(String roomId,List<Integer> msgIds);
}
