/*
 * Stores study-history digests in the study_digest table of a Room database and reads them back as
 * StudyHistoryDigest objects. The constructor builds three entity adapters (insert, delete and
 * update) and two fixed delete statements. The DAO methods then drive these helpers inside
 * explicit transactions, and each transaction commits only when its statement runs without
 * throwing. Each of the three query methods binds its parameters to a pooled RoomSQLiteQuery,
 * finds all 33 column positions by name, and copies each row into a new digest through its
 * setters. Every method runs synchronously on the calling thread, and the only state they share is
 * the RoomDatabase passed to the constructor.
 */
package com.telrerel.yxg.db.studyHistory;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Every write method opens a transaction with beginTransaction and closes it with endTransaction.
 * Every method releases the statements and cursors it acquired inside a finally block.
 */
public final class StudyHistoryDao_Impl implements StudyHistoryDao {
  /**
   * The database that every adapter and statement below is bound to. It also owns the transactions
   * that the methods open and close.
   */
  private final RoomDatabase __db;

  /**
   * Binds digests into the INSERT OR REPLACE statement. insert() passes it the whole vararg array.
   */
  private final EntityInsertionAdapter<StudyHistoryDigest> __insertionAdapterOfStudyHistoryDigest;

  /**
   * Deletes the row whose key matches the digest's p_id. The value handle() returns is the number
   * of rows removed.
   */
  private final EntityDeletionOrUpdateAdapter<StudyHistoryDigest> __deletionAdapterOfStudyHistoryDigest;

  /**
   * Rewrites every column of the row whose p_id matches the digest's p_id.
   */
  private final EntityDeletionOrUpdateAdapter<StudyHistoryDigest> __updateAdapterOfStudyHistoryDigest;

  /**
   * Reusable statement that removes one xueguan code's rows older than a cut-off. acquire() hands
   * out the shared statement, and release() must give it back.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteList;

  /**
   * Reusable statement that empties the whole table, whatever the xueguan code.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only stores the database and creates the helpers. None of them runs any SQL here.
   */
  public StudyHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The bind method below writes one digest into the statement returned by createQuery. The
    // adapter runs that bind once for each digest it is given.
    this.__insertionAdapterOfStudyHistoryDigest = new EntityInsertionAdapter<StudyHistoryDigest>(__db) {
      @Override
      public String createQuery() {
        // The placeholder order fixes the bind indexes used in bind(): index 1 is p_id and index
        // 33 is xueguan_code. nullif turns a p_id of 0 into NULL. When the key column is an
        // integer primary key, SQLite then chooses the key itself. A digest with a non-zero p_id
        // replaces any existing row that has that key.
        return "INSERT OR REPLACE INTO `study_digest` (`study_p_id`,`study_type`,`study_category_code`,`study_article_id`,`study_title`,`study_summary`,`study_thumb_cdn_url`,`study_add_time`,`study_exist_demo_url`,`study_is_invalid`,`study_access_deny`,`study_access_level`,`study_owner_name`,`study_owner_avatar`,`study_category_key`,`study_category_name`,`study_file_size`,`study_file_name`,`study_file_url`,`study_show_title`,`study_media_type`,`study_source_url`,`study_last_show_time`,`study_video_duration`,`study_played_duration`,`study_played_progress`,`study_course_video_cnt`,`study_played_cnt`,`study_course_code`,`study_course_name`,`study_last_show_at`,`study_course_completed`,`study_xueguan_code`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudyHistoryDigest value) {
        // p_id is a primitive and is always bound. Because of the nullif in the query, a value of
        // 0 is stored as NULL.
        stmt.bindLong(1, value.getP_id());
        // A null string field is bound with bindNull, because bindString rejects a null value. The
        // same pattern repeats for each nullable string column below.
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getCategory_code() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategory_code());
        }
        if (value.getArticle_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getArticle_id());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getSummary() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSummary());
        }
        if (value.getThumb_cdn_url() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getThumb_cdn_url());
        }
        if (value.getAdd_time() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAdd_time());
        }
        // These three flags are primitives, so they are always bound as integers and never as
        // NULL.
        stmt.bindLong(9, value.getExist_demo_url());
        stmt.bindLong(10, value.getIs_invalid());
        stmt.bindLong(11, value.getAccess_deny());
        if (value.getAccess_level() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAccess_level());
        }
        if (value.getOwner_name() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getOwner_name());
        }
        if (value.getOwner_avatar() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getOwner_avatar());
        }
        if (value.getCategory_key() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCategory_key());
        }
        if (value.getCategory_name() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCategory_name());
        }
        if (value.getFile_size() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getFile_size());
        }
        if (value.getFile_name() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getFile_name());
        }
        if (value.getFile_url() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getFile_url());
        }
        if (value.getShow_title() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getShow_title());
        }
        if (value.getMedia_type() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getMedia_type());
        }
        if (value.getSource_url() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSource_url());
        }
        if (value.getLast_show_time() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getLast_show_time());
        }
        if (value.getVideo_duration() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getVideo_duration());
        }
        if (value.getPlayed_duration() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getPlayed_duration());
        }
        // Progress and both counts are also primitives, so a value of 0 is stored as 0, not as
        // NULL.
        stmt.bindLong(26, value.getPlayed_progress());
        stmt.bindLong(27, value.getCourse_video_cnt());
        stmt.bindLong(28, value.getPlayed_cnt());
        if (value.getCourse_code() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getCourse_code());
        }
        if (value.getCourse_name() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getCourse_name());
        }
        // last_show_at is a long, and it is the column that deleteList compares against its
        // cut-off time.
        stmt.bindLong(31, value.getLast_show_at());
        if (value.getCourse_completed() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getCourse_completed());
        }
        if (value.getXueguan_code() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getXueguan_code());
        }
      }
    };
    // The delete is keyed only on p_id, so every other field of the passed digest is ignored.
    this.__deletionAdapterOfStudyHistoryDigest = new EntityDeletionOrUpdateAdapter<StudyHistoryDigest>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `study_digest` WHERE `study_p_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudyHistoryDigest value) {
        // A digest whose p_id matches no row deletes nothing, and delete() then returns 0.
        stmt.bindLong(1, value.getP_id());
      }
    };
    this.__updateAdapterOfStudyHistoryDigest = new EntityDeletionOrUpdateAdapter<StudyHistoryDigest>(__db) {
      @Override
      public String createQuery() {
        // The SET list binds indexes 1 to 33 in the same column order as the insert, and index 34
        // is the WHERE key. With OR REPLACE, if the new values collide with another row on a
        // unique constraint, that other row is removed instead of the update failing.
        return "UPDATE OR REPLACE `study_digest` SET `study_p_id` = ?,`study_type` = ?,`study_category_code` = ?,`study_article_id` = ?,`study_title` = ?,`study_summary` = ?,`study_thumb_cdn_url` = ?,`study_add_time` = ?,`study_exist_demo_url` = ?,`study_is_invalid` = ?,`study_access_deny` = ?,`study_access_level` = ?,`study_owner_name` = ?,`study_owner_avatar` = ?,`study_category_key` = ?,`study_category_name` = ?,`study_file_size` = ?,`study_file_name` = ?,`study_file_url` = ?,`study_show_title` = ?,`study_media_type` = ?,`study_source_url` = ?,`study_last_show_time` = ?,`study_video_duration` = ?,`study_played_duration` = ?,`study_played_progress` = ?,`study_course_video_cnt` = ?,`study_played_cnt` = ?,`study_course_code` = ?,`study_course_name` = ?,`study_last_show_at` = ?,`study_course_completed` = ?,`study_xueguan_code` = ? WHERE `study_p_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudyHistoryDigest value) {
        // This binding must stay in step with the insert's bind() index for index, because both
        // statements list the columns in the same order.
        stmt.bindLong(1, value.getP_id());
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getCategory_code() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategory_code());
        }
        if (value.getArticle_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getArticle_id());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getSummary() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSummary());
        }
        if (value.getThumb_cdn_url() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getThumb_cdn_url());
        }
        if (value.getAdd_time() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAdd_time());
        }
        stmt.bindLong(9, value.getExist_demo_url());
        stmt.bindLong(10, value.getIs_invalid());
        stmt.bindLong(11, value.getAccess_deny());
        if (value.getAccess_level() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAccess_level());
        }
        if (value.getOwner_name() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getOwner_name());
        }
        if (value.getOwner_avatar() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getOwner_avatar());
        }
        if (value.getCategory_key() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCategory_key());
        }
        if (value.getCategory_name() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCategory_name());
        }
        if (value.getFile_size() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getFile_size());
        }
        if (value.getFile_name() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getFile_name());
        }
        if (value.getFile_url() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getFile_url());
        }
        if (value.getShow_title() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getShow_title());
        }
        if (value.getMedia_type() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getMedia_type());
        }
        if (value.getSource_url() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSource_url());
        }
        if (value.getLast_show_time() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getLast_show_time());
        }
        if (value.getVideo_duration() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getVideo_duration());
        }
        if (value.getPlayed_duration() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getPlayed_duration());
        }
        stmt.bindLong(26, value.getPlayed_progress());
        stmt.bindLong(27, value.getCourse_video_cnt());
        stmt.bindLong(28, value.getPlayed_cnt());
        if (value.getCourse_code() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getCourse_code());
        }
        if (value.getCourse_name() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getCourse_name());
        }
        stmt.bindLong(31, value.getLast_show_at());
        if (value.getCourse_completed() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getCourse_completed());
        }
        if (value.getXueguan_code() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getXueguan_code());
        }
        // The same p_id is bound again for the WHERE clause, so update() never changes the key
        // itself. A digest whose p_id is not in the table updates 0 rows.
        stmt.bindLong(34, value.getP_id());
      }
    };
    this.__preparedStmtOfDeleteList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A row is removed only when both conditions hold: it belongs to the given xueguan code,
        // and its last_show_at is strictly less than the cut-off. A row exactly at the cut-off is
        // kept.
        String _query = "delete from study_digest where study_xueguan_code = (?) and study_last_show_at < (?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "delete from study_digest";
        return _query;
      }
    };
  }

  /**
   * Writes all given digests in one transaction. If any row throws, setTransactionSuccessful is
   * skipped and endTransaction rolls back the whole batch. An empty array commits an empty
   * transaction.
   */
  @Override
  public void insert(StudyHistoryDigest... digest) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and executes the insert once for each element, in array order.
      __insertionAdapterOfStudyHistoryDigest.insert(digest);
      // Sets the commit flag. It must come after the insert, so that a failed insert leaves the
      // flag unset.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both paths. It commits when the flag was set and rolls back otherwise.
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows whose p_id matched the digest's p_id.
   */
  @Override
  public int delete(StudyHistoryDigest digest) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // _total starts at 0, so it ends up equal to the row count that handle() reports for this
      // one digest.
      _total +=__deletionAdapterOfStudyHistoryDigest.handle(digest);
      __db.setTransactionSuccessful();
      // Returning inside try still runs the finally block, so the commit flag set just above takes
      // effect there.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows were rewritten. It returns 0 when no row has the digest's p_id.
   */
  @Override
  public int update(StudyHistoryDigest digest) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfStudyHistoryDigest.handle(digest);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The parameters arrive as (time, uid) but are bound in SQL order: uid goes to the first
   * placeholder and time to the second. For example, deleteList(1000, "u1") removes the rows of u1
   * whose last_show_at is 999 or less and returns how many were removed.
   */
  @Override
  public int deleteList(final long time, final String uid) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared statement, or a fresh one if another caller currently holds it. It is bound
    // before the transaction starts.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteList.acquire();
    int _argIndex = 1;
    // A null uid binds NULL. Because study_xueguan_code = NULL is never true in SQL, nothing is
    // deleted and the method returns 0.
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, time);
    // The transaction wraps only the execution. Binding happens before it because binding touches
    // no data.
    __db.beginTransaction();
    try {
      // The number of rows the DELETE changed.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // The transaction ends before the statement is handed back. The release happens even when
      // the delete throws, so later calls can reuse the shared statement.
      __db.endTransaction();
      __preparedStmtOfDeleteList.release(_stmt);
    }
  }

  /**
   * Clears every row for every xueguan code and returns how many were removed. On an empty table
   * it returns 0.
   */
  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Uses the same acquire and release steps as deleteList, with nothing to bind.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Looks up one digest by course code within one xueguan code. When several rows match, only the
   * first row the cursor yields is returned, and no ORDER BY decides which one that is. When
   * nothing matches, or when either argument is null (an = NULL test never holds), the result is
   * null.
   */
  @Override
  public StudyHistoryDigest queryByCourseCode(final String course_code, final String xueguan_code) {
    final String _sql = "select *from study_digest where study_course_code = (?) and study_xueguan_code = (?)";
    // Takes a pooled query object sized for two arguments. It must be released after use and never
    // touched afterwards.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument is bound as NULL, which makes its = test fail for every row.
    if (course_code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, course_code);
    }
    _argIndex = 2;
    if (xueguan_code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, xueguan_code);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread. false tells DBUtil not to copy the cursor, and null
    // means there is no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name rather than by position. A missing column throws here, before
      // any row is read, instead of producing misread fields.
      final int _cursorIndexOfPId = CursorUtil.getColumnIndexOrThrow(_cursor, "study_p_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "study_type");
      final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "study_category_code");
      final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "study_article_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "study_title");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "study_summary");
      final int _cursorIndexOfThumbCdnUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "study_thumb_cdn_url");
      final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "study_add_time");
      final int _cursorIndexOfExistDemoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "study_exist_demo_url");
      final int _cursorIndexOfIsInvalid = CursorUtil.getColumnIndexOrThrow(_cursor, "study_is_invalid");
      final int _cursorIndexOfAccessDeny = CursorUtil.getColumnIndexOrThrow(_cursor, "study_access_deny");
      final int _cursorIndexOfAccessLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "study_access_level");
      final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "study_owner_name");
      final int _cursorIndexOfOwnerAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "study_owner_avatar");
      final int _cursorIndexOfCategoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "study_category_key");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "study_category_name");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "study_file_size");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "study_file_name");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "study_file_url");
      final int _cursorIndexOfShowTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "study_show_title");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "study_media_type");
      final int _cursorIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "study_source_url");
      final int _cursorIndexOfLastShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "study_last_show_time");
      final int _cursorIndexOfVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "study_video_duration");
      final int _cursorIndexOfPlayedDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "study_played_duration");
      final int _cursorIndexOfPlayedProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "study_played_progress");
      final int _cursorIndexOfCourseVideoCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "study_course_video_cnt");
      final int _cursorIndexOfPlayedCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "study_played_cnt");
      final int _cursorIndexOfCourseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "study_course_code");
      final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "study_course_name");
      final int _cursorIndexOfLastShowAt = CursorUtil.getColumnIndexOrThrow(_cursor, "study_last_show_at");
      final int _cursorIndexOfCourseCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "study_course_completed");
      final int _cursorIndexOfXueguanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "study_xueguan_code");
      final StudyHistoryDigest _result;
      // Only the first row is read, and any further rows are ignored.
      if(_cursor.moveToFirst()) {
        _result = new StudyHistoryDigest();
        // p_id is read with getInt, so it comes back as an int even though the write paths bind it
        // with bindLong.
        _result.setP_id(_cursor.getInt(_cursorIndexOfPId));
        _result.setType(_cursor.getString(_cursorIndexOfType));
        _result.setCategory_code(_cursor.getString(_cursorIndexOfCategoryCode));
        _result.setArticle_id(_cursor.getString(_cursorIndexOfArticleId));
        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.setSummary(_cursor.getString(_cursorIndexOfSummary));
        _result.setThumb_cdn_url(_cursor.getString(_cursorIndexOfThumbCdnUrl));
        _result.setAdd_time(_cursor.getString(_cursorIndexOfAddTime));
        // For integer columns a stored NULL comes back as 0, while the getString reads above
        // return null for NULL.
        _result.setExist_demo_url(_cursor.getInt(_cursorIndexOfExistDemoUrl));
        _result.setIs_invalid(_cursor.getInt(_cursorIndexOfIsInvalid));
        _result.setAccess_deny(_cursor.getInt(_cursorIndexOfAccessDeny));
        _result.setAccess_level(_cursor.getString(_cursorIndexOfAccessLevel));
        _result.setOwner_name(_cursor.getString(_cursorIndexOfOwnerName));
        _result.setOwner_avatar(_cursor.getString(_cursorIndexOfOwnerAvatar));
        _result.setCategory_key(_cursor.getString(_cursorIndexOfCategoryKey));
        _result.setCategory_name(_cursor.getString(_cursorIndexOfCategoryName));
        _result.setFile_size(_cursor.getString(_cursorIndexOfFileSize));
        _result.setFile_name(_cursor.getString(_cursorIndexOfFileName));
        _result.setFile_url(_cursor.getString(_cursorIndexOfFileUrl));
        _result.setShow_title(_cursor.getString(_cursorIndexOfShowTitle));
        _result.setMedia_type(_cursor.getString(_cursorIndexOfMediaType));
        _result.setSource_url(_cursor.getString(_cursorIndexOfSourceUrl));
        _result.setLast_show_time(_cursor.getString(_cursorIndexOfLastShowTime));
        _result.setVideo_duration(_cursor.getString(_cursorIndexOfVideoDuration));
        _result.setPlayed_duration(_cursor.getString(_cursorIndexOfPlayedDuration));
        _result.setPlayed_progress(_cursor.getInt(_cursorIndexOfPlayedProgress));
        _result.setCourse_video_cnt(_cursor.getInt(_cursorIndexOfCourseVideoCnt));
        _result.setPlayed_cnt(_cursor.getInt(_cursorIndexOfPlayedCnt));
        _result.setCourse_code(_cursor.getString(_cursorIndexOfCourseCode));
        _result.setCourse_name(_cursor.getString(_cursorIndexOfCourseName));
        // last_show_at is read as a long, matching the bindLong in the write paths.
        _result.setLast_show_at(_cursor.getLong(_cursorIndexOfLastShowAt));
        _result.setCourse_completed(_cursor.getString(_cursorIndexOfCourseCompleted));
        _result.setXueguan_code(_cursor.getString(_cursorIndexOfXueguanCode));
      } else {
        // No matching row leaves the result null. Callers must check for null before using it.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, on both success and failure.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every digest of one xueguan code, ordered by study_last_show_time from highest to
   * lowest as SQLite compares the stored values. A null uid matches no rows and yields an empty
   * list, never null.
   */
  @Override
  public List<StudyHistoryDigest> queryAll(final String uid) {
    // Ordering is on study_last_show_time, the string field, while deleteList filters on the long
    // study_last_show_at.
    final String _sql = "select *from study_digest where study_xueguan_code = (?) order by study_last_show_time desc";
    // One argument slot. The query object comes from a shared pool and goes back to it in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPId = CursorUtil.getColumnIndexOrThrow(_cursor, "study_p_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "study_type");
      final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "study_category_code");
      final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "study_article_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "study_title");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "study_summary");
      final int _cursorIndexOfThumbCdnUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "study_thumb_cdn_url");
      final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "study_add_time");
      final int _cursorIndexOfExistDemoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "study_exist_demo_url");
      final int _cursorIndexOfIsInvalid = CursorUtil.getColumnIndexOrThrow(_cursor, "study_is_invalid");
      final int _cursorIndexOfAccessDeny = CursorUtil.getColumnIndexOrThrow(_cursor, "study_access_deny");
      final int _cursorIndexOfAccessLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "study_access_level");
      final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "study_owner_name");
      final int _cursorIndexOfOwnerAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "study_owner_avatar");
      final int _cursorIndexOfCategoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "study_category_key");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "study_category_name");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "study_file_size");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "study_file_name");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "study_file_url");
      final int _cursorIndexOfShowTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "study_show_title");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "study_media_type");
      final int _cursorIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "study_source_url");
      final int _cursorIndexOfLastShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "study_last_show_time");
      final int _cursorIndexOfVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "study_video_duration");
      final int _cursorIndexOfPlayedDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "study_played_duration");
      final int _cursorIndexOfPlayedProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "study_played_progress");
      final int _cursorIndexOfCourseVideoCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "study_course_video_cnt");
      final int _cursorIndexOfPlayedCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "study_played_cnt");
      final int _cursorIndexOfCourseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "study_course_code");
      final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "study_course_name");
      final int _cursorIndexOfLastShowAt = CursorUtil.getColumnIndexOrThrow(_cursor, "study_last_show_at");
      final int _cursorIndexOfCourseCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "study_course_completed");
      final int _cursorIndexOfXueguanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "study_xueguan_code");
      // The list is pre-sized to the row count, so adding rows does not have to grow it.
      final List<StudyHistoryDigest> _result = new ArrayList<StudyHistoryDigest>(_cursor.getCount());
      // The cursor starts before the first row, so the loop visits each row once. On an empty
      // cursor it does not run at all.
      while(_cursor.moveToNext()) {
        final StudyHistoryDigest _item;
        _item = new StudyHistoryDigest();
        _item.setP_id(_cursor.getInt(_cursorIndexOfPId));
        _item.setType(_cursor.getString(_cursorIndexOfType));
        _item.setCategory_code(_cursor.getString(_cursorIndexOfCategoryCode));
        _item.setArticle_id(_cursor.getString(_cursorIndexOfArticleId));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setSummary(_cursor.getString(_cursorIndexOfSummary));
        _item.setThumb_cdn_url(_cursor.getString(_cursorIndexOfThumbCdnUrl));
        _item.setAdd_time(_cursor.getString(_cursorIndexOfAddTime));
        _item.setExist_demo_url(_cursor.getInt(_cursorIndexOfExistDemoUrl));
        _item.setIs_invalid(_cursor.getInt(_cursorIndexOfIsInvalid));
        _item.setAccess_deny(_cursor.getInt(_cursorIndexOfAccessDeny));
        _item.setAccess_level(_cursor.getString(_cursorIndexOfAccessLevel));
        _item.setOwner_name(_cursor.getString(_cursorIndexOfOwnerName));
        _item.setOwner_avatar(_cursor.getString(_cursorIndexOfOwnerAvatar));
        _item.setCategory_key(_cursor.getString(_cursorIndexOfCategoryKey));
        _item.setCategory_name(_cursor.getString(_cursorIndexOfCategoryName));
        _item.setFile_size(_cursor.getString(_cursorIndexOfFileSize));
        _item.setFile_name(_cursor.getString(_cursorIndexOfFileName));
        _item.setFile_url(_cursor.getString(_cursorIndexOfFileUrl));
        _item.setShow_title(_cursor.getString(_cursorIndexOfShowTitle));
        _item.setMedia_type(_cursor.getString(_cursorIndexOfMediaType));
        _item.setSource_url(_cursor.getString(_cursorIndexOfSourceUrl));
        _item.setLast_show_time(_cursor.getString(_cursorIndexOfLastShowTime));
        _item.setVideo_duration(_cursor.getString(_cursorIndexOfVideoDuration));
        _item.setPlayed_duration(_cursor.getString(_cursorIndexOfPlayedDuration));
        _item.setPlayed_progress(_cursor.getInt(_cursorIndexOfPlayedProgress));
        _item.setCourse_video_cnt(_cursor.getInt(_cursorIndexOfCourseVideoCnt));
        _item.setPlayed_cnt(_cursor.getInt(_cursorIndexOfPlayedCnt));
        _item.setCourse_code(_cursor.getString(_cursorIndexOfCourseCode));
        _item.setCourse_name(_cursor.getString(_cursorIndexOfCourseName));
        // Each row becomes a new digest object, so the caller owns everything in the returned
        // list.
        _item.setLast_show_at(_cursor.getLong(_cursorIndexOfLastShowAt));
        _item.setCourse_completed(_cursor.getString(_cursorIndexOfCourseCompleted));
        _item.setXueguan_code(_cursor.getString(_cursorIndexOfXueguanCode));
        _result.add(_item);
      }
      // The list is empty when no row matched.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows for all xueguan codes together, ordered by study_last_show_time from highest to
   * lowest. SQLite's LIMIT a, b form skips a rows and returns at most b, so page is used directly
   * as the row offset. For example, queryPageList(20, 10) returns the 21st to 30th rows, and
   * queryPageList(1, 10) skips only one row.
   */
  @Override
  public List<StudyHistoryDigest> queryPageList(final int page, final int page_size) {
    // Unlike queryAll, there is no xueguan filter here, so every code's rows are paged together.
    final String _sql = "select *from study_digest order by study_last_show_time desc limit (?),(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The offset and count are bound as longs in that order. In SQLite a negative count means
    // there is no upper limit.
    _statement.bindLong(_argIndex, page);
    _argIndex = 2;
    _statement.bindLong(_argIndex, page_size);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPId = CursorUtil.getColumnIndexOrThrow(_cursor, "study_p_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "study_type");
      final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "study_category_code");
      final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "study_article_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "study_title");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "study_summary");
      final int _cursorIndexOfThumbCdnUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "study_thumb_cdn_url");
      final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "study_add_time");
      final int _cursorIndexOfExistDemoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "study_exist_demo_url");
      final int _cursorIndexOfIsInvalid = CursorUtil.getColumnIndexOrThrow(_cursor, "study_is_invalid");
      final int _cursorIndexOfAccessDeny = CursorUtil.getColumnIndexOrThrow(_cursor, "study_access_deny");
      final int _cursorIndexOfAccessLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "study_access_level");
      final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "study_owner_name");
      final int _cursorIndexOfOwnerAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "study_owner_avatar");
      final int _cursorIndexOfCategoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "study_category_key");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "study_category_name");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "study_file_size");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "study_file_name");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "study_file_url");
      final int _cursorIndexOfShowTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "study_show_title");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "study_media_type");
      final int _cursorIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "study_source_url");
      final int _cursorIndexOfLastShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "study_last_show_time");
      final int _cursorIndexOfVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "study_video_duration");
      final int _cursorIndexOfPlayedDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "study_played_duration");
      final int _cursorIndexOfPlayedProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "study_played_progress");
      final int _cursorIndexOfCourseVideoCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "study_course_video_cnt");
      final int _cursorIndexOfPlayedCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "study_played_cnt");
      final int _cursorIndexOfCourseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "study_course_code");
      final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "study_course_name");
      final int _cursorIndexOfLastShowAt = CursorUtil.getColumnIndexOrThrow(_cursor, "study_last_show_at");
      final int _cursorIndexOfCourseCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "study_course_completed");
      final int _cursorIndexOfXueguanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "study_xueguan_code");
      // Pre-sized to the page's row count, which is at most page_size when page_size is not
      // negative.
      final List<StudyHistoryDigest> _result = new ArrayList<StudyHistoryDigest>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StudyHistoryDigest _item;
        _item = new StudyHistoryDigest();
        _item.setP_id(_cursor.getInt(_cursorIndexOfPId));
        _item.setType(_cursor.getString(_cursorIndexOfType));
        _item.setCategory_code(_cursor.getString(_cursorIndexOfCategoryCode));
        _item.setArticle_id(_cursor.getString(_cursorIndexOfArticleId));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setSummary(_cursor.getString(_cursorIndexOfSummary));
        _item.setThumb_cdn_url(_cursor.getString(_cursorIndexOfThumbCdnUrl));
        _item.setAdd_time(_cursor.getString(_cursorIndexOfAddTime));
        _item.setExist_demo_url(_cursor.getInt(_cursorIndexOfExistDemoUrl));
        _item.setIs_invalid(_cursor.getInt(_cursorIndexOfIsInvalid));
        _item.setAccess_deny(_cursor.getInt(_cursorIndexOfAccessDeny));
        _item.setAccess_level(_cursor.getString(_cursorIndexOfAccessLevel));
        _item.setOwner_name(_cursor.getString(_cursorIndexOfOwnerName));
        _item.setOwner_avatar(_cursor.getString(_cursorIndexOfOwnerAvatar));
        _item.setCategory_key(_cursor.getString(_cursorIndexOfCategoryKey));
        _item.setCategory_name(_cursor.getString(_cursorIndexOfCategoryName));
        _item.setFile_size(_cursor.getString(_cursorIndexOfFileSize));
        _item.setFile_name(_cursor.getString(_cursorIndexOfFileName));
        _item.setFile_url(_cursor.getString(_cursorIndexOfFileUrl));
        _item.setShow_title(_cursor.getString(_cursorIndexOfShowTitle));
        _item.setMedia_type(_cursor.getString(_cursorIndexOfMediaType));
        _item.setSource_url(_cursor.getString(_cursorIndexOfSourceUrl));
        _item.setLast_show_time(_cursor.getString(_cursorIndexOfLastShowTime));
        _item.setVideo_duration(_cursor.getString(_cursorIndexOfVideoDuration));
        _item.setPlayed_duration(_cursor.getString(_cursorIndexOfPlayedDuration));
        _item.setPlayed_progress(_cursor.getInt(_cursorIndexOfPlayedProgress));
        _item.setCourse_video_cnt(_cursor.getInt(_cursorIndexOfCourseVideoCnt));
        _item.setPlayed_cnt(_cursor.getInt(_cursorIndexOfPlayedCnt));
        _item.setCourse_code(_cursor.getString(_cursorIndexOfCourseCode));
        _item.setCourse_name(_cursor.getString(_cursorIndexOfCourseName));
        _item.setLast_show_at(_cursor.getLong(_cursorIndexOfLastShowAt));
        _item.setCourse_completed(_cursor.getString(_cursorIndexOfCourseCompleted));
        _item.setXueguan_code(_cursor.getString(_cursorIndexOfXueguanCode));
        _result.add(_item);
      }
      // An offset past the last row gives an empty list.
      return _result;
    } finally {
      // Cleanup follows the same order as the other queries: close the cursor, then return the
      // query to the pool.
      _cursor.close();
      _statement.release();
    }
  }
}
