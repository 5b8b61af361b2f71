/*
 * Declares the queries over the topicCircleRecent_digest table, where each row records a topic
 * circle entry with its last_show_at time and the xueguan_code it belongs to. Lookups, listings
 * and the age-based cleanup are filtered by xueguan_code and list newest last_show_at first.
 * Insert, delete, update and deleteAll act on rows regardless of that code.
 */
package com.telrerel.yxg.db.topiccircle;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface TopicCircleRecentDao {


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(TopicCircleRecentBean... items);

    @Delete
    int delete(TopicCircleRecentBean toDelete);

    @Update
    int update(TopicCircleRecentBean item);

    /**
     * Removes one xueguan_code's rows shown strictly before time; a row whose last_show_at equals
     * time is kept.
     */
    @Query("delete from topicCircleRecent_digest where topicCircleRecent_digest.xueguan_code = (:stock_id) and topicCircleRecent_digest.last_show_at < (:time)")
    int deleteList(long time, String stock_id);

    @Query("delete from topicCircleRecent_digest")
    int deleteAll();

    @Query("select *from topicCircleRecent_digest where topicCircleRecent_digest.code = (:code) and topicCircleRecent_digest.xueguan_code = (:stock_id)")
    TopicCircleRecentBean queryByArticleId(String code, String stock_id);


    @Query("select *from topicCircleRecent_digest where topicCircleRecent_digest.xueguan_code = (:stock_id) order by topicCircleRecent_digest.last_show_at desc")
    List<TopicCircleRecentBean> queryAll(String stock_id);

    /**
     * LIMIT takes the offset first, then the count: start 40 with pageSize 20 returns the 41st to
     * 60th newest rows.
     */
    @Query("select *from topicCircleRecent_digest where topicCircleRecent_digest.xueguan_code = (:stock_id) order by topicCircleRecent_digest.last_show_at desc limit (:start),(:pageSize)")
    List<TopicCircleRecentBean> queryPageList(int start, int pageSize, String stock_id);

}
