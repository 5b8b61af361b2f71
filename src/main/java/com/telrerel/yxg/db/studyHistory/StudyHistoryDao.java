package com.telrerel.yxg.db.studyHistory;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * 学习记录
 *
 */
@Dao
public interface StudyHistoryDao {

    /**
     * 添加数据
     * @param data
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(StudyHistoryDigest... data);

    /**
     * 查询全部
     * @param xueGuanCode
     * @return
     */
    @Query("SELECT * FROM studyhistory_digest WHERE xueGuanCode = :xueGuanCode  ORDER BY lastTs DESC")
    List<StudyHistoryDigest> queryAll(String xueGuanCode);

    /**
     * 按 courseCode 查询
     * @param courseCode
     * @param xueGuanCode
     * @return
     */
    @Query("SELECT * FROM studyhistory_digest WHERE courseCode = :courseCode AND xueGuanCode = :xueGuanCode")
    StudyHistoryDigest queryByCourseCode(String courseCode, String xueGuanCode);

    /**
     * 分页查询
     * @param page
     * @param limit
     * @return
     */
    @Query("SELECT * FROM studyhistory_digest ORDER BY lastTs DESC LIMIT (:page - 1) * :limit, :limit ")
    List<StudyHistoryDigest> queryPageList(int page, int limit);

    /**
     * 删除数据
     * @param data
     * @return
     */
    @Delete
    int delete(StudyHistoryDigest data);

    /**
     * 删除数据
     * @param id
     * @param xueGuanCode
     * @return
     */
    @Query("DELETE FROM studyhistory_digest WHERE id = :id AND xueGuanCode = :xueGuanCode")
    int deleteList(long id, String xueGuanCode);

    /**
     * 清空
     * @return
     */
    @Query("DELETE FROM studyhistory_digest")
    int deleteAll();

    /**
     * 更新
     * @param data
     * @return
     */
    @Update
    int update(StudyHistoryDigest data);
}
