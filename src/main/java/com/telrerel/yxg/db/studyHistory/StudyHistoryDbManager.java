/*
 * Static helpers over the study-history DAO, each fetching it from the database singleton. Both
 * queries and deleteList are limited to the current user's code from UserConfig. add, delete,
 * update and deleteAll pass straight through without that code, so deleteAll clears the rows of
 * every user.
 */
package com.telrerel.yxg.db.studyHistory;

import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.db.ZyDatabase;

import java.util.List;

/**
 * 学习记录
 *
 */
public class StudyHistoryDbManager {

    /**
     * 添加一组数据
     */
    public static void add(StudyHistoryDigest... data) {
        // Only a null array is skipped. A row that conflicts with an existing key replaces it,
        // because the DAO inserts with REPLACE.
        if (data == null) {
            return;
        }
        ZyDatabase.get().getStudyHistoryDao().insert(data);
    }

    /**
     * 查询全部
     * @return
     */
    public static List<StudyHistoryDigest> getAllStudyHistories() {
        StudyHistoryDao studyHistoryDao = ZyDatabase.get().getStudyHistoryDao();
        UserConfig.getInstance();
        // Returns only the rows for the current code, newest lastTs first.
        return studyHistoryDao.queryAll(UserConfig.getXueGuanCode());
    }

    /**
     * 按 courseCode 查询——unique key
     * @param courseCode
     * @return
     */
    public static StudyHistoryDigest getDataByCourseCode(String courseCode) {
        StudyHistoryDao studyHistoryDao = ZyDatabase.get().getStudyHistoryDao();
        UserConfig.getInstance();
        // Returns null when the current code has no row for this course.
        return studyHistoryDao.queryByCourseCode(courseCode, UserConfig.getXueGuanCode());
    }

    /**
     * 删除数据
     * @param data
     * @return
     */
    public static int delete(StudyHistoryDigest data) {

        return ZyDatabase.get().getStudyHistoryDao().delete(data);
    }

    /**
     * 删除数据
     * @param id
     * @return
     */
    public static int deleteList(long id) {
        StudyHistoryDao studyHistoryDao = ZyDatabase.get().getStudyHistoryDao();
        UserConfig.getInstance();
        // Returns the number of rows removed, which is 0 when the id belongs to a different code.
        return studyHistoryDao.deleteList(id, UserConfig.getXueGuanCode());
    }

    /**
     * 删除所有
     */
    public static int deleteAll() {
        return ZyDatabase.get().getStudyHistoryDao().deleteAll();
    }

    /**
     * 更新
     * @param data
     * @return
     */
    public static int update(StudyHistoryDigest data) {

        return ZyDatabase.get().getStudyHistoryDao().update(data);
    }
}
