/*
 * Declares Room access to the video_digest table. Whole rows are inserted or replaced, the saved
 * time is overwritten by video code, and a single row is looked up by video code or by user id.
 */
package com.telrerel.yxg.db.video;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

@Dao
public interface VideoDao {

    /**
     * 添加数据
     * @param datas
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(VideoDigest... datas);

    /**
     * 修改记录时间
     * @param video_time
     * @param videoId
     */
    @Query("UPDATE video_digest SET video_time = :video_time WHERE video_code = :videoId")
    void update(long video_time,String videoId);

    /**
     * 查询Video_id,以及记录时间
     * @param videoId
     * @return
     */
    @Query("SELECT * FROM video_digest WHERE video_code IN (:videoId)")
    VideoDigest findByvideocode(String videoId);

    /**
     * The return type holds one row, so only the first match comes back, or null when nothing
     * matches.
     */
    @Query("SELECT * FROM video_digest WHERE user_id IN (:userId)")
    VideoDigest findByuserid(int userId);


}
