/*
 * Room data-access contract for the video_show_type_digest table: whole rows are inserted or
 * replaced by video id, and single rows are looked up by video id, category key or course code.
 */
package com.telrerel.yxg.db.video;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

@Dao
public interface VideoShowTypeDao {
    //插入数据或修改
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(VideoShowTypeDigest... type);

    /**
     * Changes category_show_type on every row sharing the category key and leaves all other
     * columns as they are.
     */
    @Query("update video_show_type_digest set category_show_type = ? where category_key = ?")
    void update(int showType, String category);
    //根据category_key读取数据,时间倒序最后的一组数
    @Query("select * from video_show_type_digest where category_key = (?) order by last_show_at desc limit 1")
    VideoShowTypeDigest findByCategoryKey(String category_key);

    //根据课程code读取数据
    @Query("select * from video_show_type_digest where course_code = (?) order by last_show_at desc limit 1")
    VideoShowTypeDigest findByCourseCode(String code);

    //根据video_id读取数据
    @Query("select * from video_show_type_digest where sdk_video_vodid = (?)")
    VideoShowTypeDigest findByVideoId(String video_id);
}
