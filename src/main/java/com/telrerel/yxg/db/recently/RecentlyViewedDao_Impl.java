/*
 * Keeps a local history of recently viewed digests in the recently_digest table of a Room
 * database, mapping each RecentlyViewedDigest and its optional nested ReferBean onto 37 columns.
 * The constructor builds one insertion adapter, one deletion adapter, one update adapter and two
 * shared delete statements, all bound to the RoomDatabase held in __db. Each write method borrows
 * one of these inside its own transaction. Each read method binds its arguments into a pooled
 * RoomSQLiteQuery, walks the cursor and rebuilds objects column by column, turning six all-NULL
 * ref columns back into a null ReferBean. Cursors, pooled queries and borrowed statements are all
 * released in finally blocks, so an exception partway through does not leave them held.
 */
package com.telrerel.yxg.db.recently;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrerel.yxg.module.bean.ReferBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements RecentlyViewedDao over SQL text and index-based binding, so the column lists in the
 * SQL strings, the bind indices and the cursor column names must all be changed together. Adding a
 * field to RecentlyViewedDigest means touching the insert SQL, both bind methods, the update SQL
 * and every read loop.
 */
public final class RecentlyViewedDao_Impl implements RecentlyViewedDao {
  /**
   * Single database handle shared by every adapter and statement in this class. All transactions
   * and queries below run against it, so they see one another's committed writes.
   */
  private final RoomDatabase __db;

  /**
   * Compiles the INSERT OR REPLACE statement built by its createQuery and rebinds it for each
   * entity passed to insert. It is only used from inside insert's transaction.
   */
  private final EntityInsertionAdapter<RecentlyViewedDigest> __insertionAdapterOfRecentlyViewedDigest;

  /**
   * Deletes by primary key value only. Every field of the digest other than p_id is ignored when
   * it runs.
   */
  private final EntityDeletionOrUpdateAdapter<RecentlyViewedDigest> __deletionAdapterOfRecentlyViewedDigest;

  /**
   * Rewrites every column of the row whose recently_p_id equals the digest's p_id. It needs 38
   * bound values: 37 for SET and one for WHERE.
   */
  private final EntityDeletionOrUpdateAdapter<RecentlyViewedDigest> __updateAdapterOfRecentlyViewedDigest;

  /**
   * Reusable statement behind deleteList, borrowed with acquire and returned with release on each
   * call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteList;

  /**
   * Reusable statement behind deleteAll. It takes no arguments, so nothing is rebound between
   * uses.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only builds the adapter and statement objects and runs no SQL. The anonymous subclasses
   * capture __db, which is why the field is assigned first.
   */
  public RecentlyViewedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insert path writes all 37 columns in the order listed in createQuery. The bind method
    // below must fill placeholders 1 to 37 in exactly that order, or values land in the wrong
    // columns without any error.
    this.__insertionAdapterOfRecentlyViewedDigest = new EntityInsertionAdapter<RecentlyViewedDigest>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that a new row clashing with an existing row on a unique constraint,
        // such as the same primary key, deletes the old row and stores the new one instead of
        // failing. nullif(?, 0) sends a p_id of 0 as NULL, so p_id 0 is stored with a NULL key
        // value while p_id 12 is stored as 12.
        return "INSERT OR REPLACE INTO `recently_digest` (`recently_p_id`,`recently_id`,`recently_article_id`,`recently_owner_name`,`recently_owner_avatar`,`recently_category_code`,`recently_category_name`,`recently_category_key`,`recently_title`,`recently_summary`,`recently_media_type`,`recently_source_url`,`recently_thumb_cdn_url`,`recently_access_level`,`recently_add_time`,`recently_access_deny`,`recently_exist_demo_url`,`recently_owner_id`,`recently_is_vote`,`recently_file_url`,`recently_file_size`,`recently_file_name`,`recently_is_invalid`,`recently_collected_at`,`recently_last_show_time`,`recently_last_show_at`,`recently_type`,`recently_show_title`,`recently_open_id`,`recently_isPressed`,`recently_xueguan_code`,`ref_category_code`,`ref_id`,`ref_thumb`,`ref_title`,`ref_summary`,`ref_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentlyViewedDigest value) {
        // p_id is bound raw. The zero-to-NULL conversion happens in the SQL text through nullif,
        // not here.
        stmt.bindLong(1, value.getP_id());
        stmt.bindLong(2, value.getId());
        // Every String column follows this pattern because bindString rejects a null value. A null
        // field therefore becomes an SQL NULL, which getString on the read side turns back into
        // null.
        if (value.getArticle_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getArticle_id());
        }
        if (value.getOwner_name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOwner_name());
        }
        if (value.getOwner_avatar() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOwner_avatar());
        }
        if (value.getCategory_code() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCategory_code());
        }
        if (value.getCategory_name() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCategory_name());
        }
        if (value.getCategory_key() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCategory_key());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTitle());
        }
        if (value.getSummary() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSummary());
        }
        if (value.getMedia_type() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMedia_type());
        }
        if (value.getSource_url() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSource_url());
        }
        if (value.getThumb_cdn_url() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getThumb_cdn_url());
        }
        if (value.getAccess_level() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAccess_level());
        }
        if (value.getAdd_time() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAdd_time());
        }
        // Integer fields are bound with bindLong and have no null branch, because their getters
        // return primitives. A digest never written with them stores 0.
        stmt.bindLong(16, value.getAccess_deny());
        // Same primitive handling as access_deny. Placeholder 17 maps to recently_exist_demo_url.
        stmt.bindLong(17, value.getExist_demo_url());
        if (value.getOwner_id() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getOwner_id());
        }
        // Placeholder 19 maps to recently_is_vote. Placeholder 18, bound just above, is the String
        // owner id, which sits between the two ints in the column list.
        stmt.bindLong(19, value.getIs_vote());
        if (value.getFile_url() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getFile_url());
        }
        if (value.getFile_size() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getFile_size());
        }
        if (value.getFile_name() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getFile_name());
        }
        // Placeholder 23 maps to recently_is_invalid. File url, size and name before it are all
        // strings, including file size.
        stmt.bindLong(23, value.getIs_invalid());
        if (value.getCollected_at() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCollected_at());
        }
        if (value.getLast_show_time() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getLast_show_time());
        }
        // last_show_at is a long. It is the sort key of queryAll and queryPageList and the age
        // threshold in deleteList, so the value written here decides where the digest appears in
        // the history and when it is purged.
        stmt.bindLong(26, value.getLast_show_at());
        if (value.getType() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getType());
        }
        if (value.getShow_title() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getShow_title());
        }
        if (value.getOpen_id() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getOpen_id());
        }
        // SQLite has no boolean column type, so isPressed is stored as 1 for true and 0 for false.
        // The readers turn any nonzero value back into true.
        final int _tmp;
        _tmp = value.isPressed() ? 1 : 0;
        stmt.bindLong(30, _tmp);
        // Placeholder 31 is the code column. queryByArticleId, queryAll, queryPageList and
        // deleteList all filter on it with equality, so a digest stored with a null code is never
        // returned or purged by those methods.
        if (value.getXueguan_code() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getXueguan_code());
        }
        // The refer is read once into a local so that its null check and the six getter calls all
        // use the same object. Its fields are flattened into the ref_ columns of the same row
        // rather than stored in a separate table.
        final ReferBean _tmpRefer = value.getRefer();
        // When a refer is present, each of its six strings is bound on its own, so a refer with
        // some null fields stores NULL only in those columns.
        if (_tmpRefer != null) {
          if (_tmpRefer.getRef_category_code() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmpRefer.getRef_category_code());
          }
          if (_tmpRefer.getRef_id() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindString(33, _tmpRefer.getRef_id());
          }
          if (_tmpRefer.getRef_thumb() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmpRefer.getRef_thumb());
          }
          if (_tmpRefer.getRef_title() == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindString(35, _tmpRefer.getRef_title());
          }
          if (_tmpRefer.getRef_summary() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmpRefer.getRef_summary());
          }
          if (_tmpRefer.getRef_type() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmpRefer.getRef_type());
          }
        } else {
          // A missing refer writes NULL into all six ref columns. The readers treat six NULLs as
          // no refer, so a digest saved with a null refer reads back with a null refer.
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
        }
      }
    };
    // Delete adapter: handle binds one digest, runs the DELETE and reports how many rows it
    // removed.
    this.__deletionAdapterOfRecentlyViewedDigest = new EntityDeletionOrUpdateAdapter<RecentlyViewedDigest>(__db) {
      @Override
      public String createQuery() {
        // Matches on recently_p_id alone. A digest whose p_id matches no row removes nothing and
        // yields 0.
        return "DELETE FROM `recently_digest` WHERE `recently_p_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentlyViewedDigest value) {
        // Only the key is bound. Unlike the insert, there is no nullif here, so p_id 0 is compared
        // as 0.
        stmt.bindLong(1, value.getP_id());
      }
    };
    // Update adapter: it binds the full row plus the key and reports the rows changed.
    this.__updateAdapterOfRecentlyViewedDigest = new EntityDeletionOrUpdateAdapter<RecentlyViewedDigest>(__db) {
      @Override
      public String createQuery() {
        // SET rewrites recently_p_id to the value also used in WHERE, so the key does not change.
        // OR REPLACE means that if the new values clash with a unique constraint held by a
        // different row, that other row is deleted so the update can proceed instead of failing.
        return "UPDATE OR REPLACE `recently_digest` SET `recently_p_id` = ?,`recently_id` = ?,`recently_article_id` = ?,`recently_owner_name` = ?,`recently_owner_avatar` = ?,`recently_category_code` = ?,`recently_category_name` = ?,`recently_category_key` = ?,`recently_title` = ?,`recently_summary` = ?,`recently_media_type` = ?,`recently_source_url` = ?,`recently_thumb_cdn_url` = ?,`recently_access_level` = ?,`recently_add_time` = ?,`recently_access_deny` = ?,`recently_exist_demo_url` = ?,`recently_owner_id` = ?,`recently_is_vote` = ?,`recently_file_url` = ?,`recently_file_size` = ?,`recently_file_name` = ?,`recently_is_invalid` = ?,`recently_collected_at` = ?,`recently_last_show_time` = ?,`recently_last_show_at` = ?,`recently_type` = ?,`recently_show_title` = ?,`recently_open_id` = ?,`recently_isPressed` = ?,`recently_xueguan_code` = ?,`ref_category_code` = ?,`ref_id` = ?,`ref_thumb` = ?,`ref_title` = ?,`ref_summary` = ?,`ref_type` = ? WHERE `recently_p_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentlyViewedDigest value) {
        // Indices 1 to 37 follow the same column order as the insert bind, with the same null
        // handling. Any column change must be mirrored in both methods.
        stmt.bindLong(1, value.getP_id());
        stmt.bindLong(2, value.getId());
        if (value.getArticle_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getArticle_id());
        }
        if (value.getOwner_name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOwner_name());
        }
        if (value.getOwner_avatar() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOwner_avatar());
        }
        if (value.getCategory_code() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCategory_code());
        }
        if (value.getCategory_name() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCategory_name());
        }
        if (value.getCategory_key() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCategory_key());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTitle());
        }
        if (value.getSummary() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSummary());
        }
        if (value.getMedia_type() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMedia_type());
        }
        if (value.getSource_url() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSource_url());
        }
        if (value.getThumb_cdn_url() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getThumb_cdn_url());
        }
        if (value.getAccess_level() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAccess_level());
        }
        if (value.getAdd_time() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAdd_time());
        }
        // The ints, long and boolean are handled exactly as on insert, so an update never leaves a
        // primitive column as NULL.
        stmt.bindLong(16, value.getAccess_deny());
        stmt.bindLong(17, value.getExist_demo_url());
        if (value.getOwner_id() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getOwner_id());
        }
        stmt.bindLong(19, value.getIs_vote());
        if (value.getFile_url() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getFile_url());
        }
        if (value.getFile_size() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getFile_size());
        }
        if (value.getFile_name() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getFile_name());
        }
        stmt.bindLong(23, value.getIs_invalid());
        if (value.getCollected_at() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCollected_at());
        }
        if (value.getLast_show_time() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getLast_show_time());
        }
        stmt.bindLong(26, value.getLast_show_at());
        if (value.getType() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getType());
        }
        if (value.getShow_title() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getShow_title());
        }
        if (value.getOpen_id() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getOpen_id());
        }
        // Same 1/0 encoding of isPressed as the insert path, keeping updated and inserted rows
        // readable by the same conversion.
        final int _tmp;
        _tmp = value.isPressed() ? 1 : 0;
        stmt.bindLong(30, _tmp);
        if (value.getXueguan_code() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getXueguan_code());
        }
        // Same flattening as insert. A null refer clears all six ref columns of the existing row
        // rather than leaving the old values in place.
        final ReferBean _tmpRefer = value.getRefer();
        if (_tmpRefer != null) {
          if (_tmpRefer.getRef_category_code() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmpRefer.getRef_category_code());
          }
          if (_tmpRefer.getRef_id() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindString(33, _tmpRefer.getRef_id());
          }
          if (_tmpRefer.getRef_thumb() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmpRefer.getRef_thumb());
          }
          if (_tmpRefer.getRef_title() == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindString(35, _tmpRefer.getRef_title());
          }
          if (_tmpRefer.getRef_summary() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmpRefer.getRef_summary());
          }
          if (_tmpRefer.getRef_type() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmpRefer.getRef_type());
          }
        } else {
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
        }
        // Placeholder 38 is the WHERE key. With p_id 7 the statement rewrites the row whose
        // recently_p_id is 7, and handle returns 0 when no such row exists.
        stmt.bindLong(38, value.getP_id());
      }
    };
    // Shared statement for deleteList. The two placeholders are the code first and the time
    // threshold second, matching the bind order in deleteList rather than that method's parameter
    // order.
    this.__preparedStmtOfDeleteList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only rows that have the given code and a recently_last_show_at strictly below
        // the threshold. With threshold 1000, a row at 999 is deleted while rows at 1000 or later
        // are kept.
        final String _query = "delete from recently_digest where recently_xueguan_code = (?) and recently_last_show_at < (?)";
        return _query;
      }
    };
    // Shared statement for deleteAll.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it empties the whole table for every code.
        final String _query = "delete from recently_digest";
        return _query;
      }
    };
  }

  /**
   * Writes all given digests in one transaction, so either every one is stored or, if any bind or
   * insert throws, none of them is. With no arguments nothing is written and an empty transaction
   * commits.
   */
  @Override
  public void insert(RecentlyViewedDigest... data) {
    // Room's guard against calling this blocking method from inside a suspending transaction. It
    // runs before beginTransaction so no transaction is opened when the check fails.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each digest goes through INSERT OR REPLACE, so passing two digests with the same key
      // leaves only the later one stored.
      __insertionAdapterOfRecentlyViewedDigest.insert(data);
      // Marking success here, after the last insert, is what makes endTransaction commit. An
      // exception skips this line and the finally block rolls everything back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure, so the transaction never stays open on this thread.
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows removed for this digest's p_id: 0 when nothing matched.
   */
  @Override
  public int delete(RecentlyViewedDigest data) {
    __db.assertNotSuspendingTransaction();
    // _total starts at 0 and receives the single handle result. The += form keeps the value
    // correct if more handle calls are ever added.
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle binds p_id and executes the DELETE, returning the affected row count.
      _total +=__deletionAdapterOfRecentlyViewedDigest.handle(data);
      __db.setTransactionSuccessful();
      // Returning inside try still runs the finally block, so the transaction ends and commits
      // after the count has been taken.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows the update touched, which is 0 when no row has this p_id. The insert
   * method is the one that creates rows, not this one.
   */
  @Override
  public int update(RecentlyViewedDigest data) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle binds all 38 placeholders from the digest and executes the UPDATE OR REPLACE.
      _total +=__updateAdapterOfRecentlyViewedDigest.handle(data);
      __db.setTransactionSuccessful();
      // Same return-then-finally order as delete: the count is captured before endTransaction
      // commits.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Purges rows for one code whose last_show_at is older than the threshold and returns how many
   * were removed. A null code binds NULL, and since SQL's = NULL is never true, the call deletes
   * nothing and returns 0.
   */
  @Override
  public int deleteList(long lastShowAt, String xueGuanCode) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is borrowed here and handed back in the finally block. Binding must
    // happen after acquire because arguments belong to the borrowed statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteList.acquire();
    // The method's parameters arrive as (time, code) but the SQL expects the code first. The
    // explicit indices keep the two in the right places.
    int _argIndex = 1;
    if (xueGuanCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, xueGuanCode);
    }
    _argIndex = 2;
    // The threshold is bound as a long to match the recently_last_show_at values written by insert
    // and update.
    _stmt.bindLong(_argIndex, lastShowAt);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows deleted, which becomes the method's result
      // once the transaction commits.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction has ended, so it is not handed to
      // another caller while still in use here.
      __preparedStmtOfDeleteList.release(_stmt);
    }
  }

  /**
   * Deletes every row of the table, whatever its code, and returns the count removed. On an empty
   * table it returns 0.
   */
  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // No arguments are bound, so the borrowed statement is executed exactly as compiled.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count comes from the DELETE itself, not from a separate query, so it reflects exactly
      // the rows removed in this transaction.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Returned after endTransaction, matching the order used in deleteList.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns every row whose article id and title both equal the arguments, in no guaranteed order,
   * as a new list that is empty rather than null when nothing matches. Unlike queryByArticleId, it
   * does not filter by code. A null argument binds NULL and therefore matches nothing.
   */
  @Override
  public List<RecentlyViewedDigest> queryByArticleIdAndTitle(String articleId, String title) {
    final String _sql = "select *from recently_digest where `recently_article_id`=? and `recently_title`=?";
    // Takes a pooled query object sized for two arguments. It is handed back with release in the
    // finally block once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (articleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, articleId);
    }
    _argIndex = 2;
    if (title == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, title);
    }
    // Checked after binding but before touching the database. A failure here skips the try block,
    // so the cursor is never opened.
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as-is rather than a copied in-memory one, and null passes no
    // cancellation signal. The cursor must therefore be closed here, which the finally block does.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once per call by name, not per row. A table without one of
      // these columns throws here before any row is read, which surfaces a schema mismatch
      // immediately.
      final int _cursorIndexOfPId = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_p_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_id");
      final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_article_id");
      final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_owner_name");
      final int _cursorIndexOfOwnerAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_owner_avatar");
      final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_category_code");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_category_name");
      final int _cursorIndexOfCategoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_category_key");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_title");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_summary");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_media_type");
      final int _cursorIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_source_url");
      final int _cursorIndexOfThumbCdnUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_thumb_cdn_url");
      final int _cursorIndexOfAccessLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_access_level");
      final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_add_time");
      final int _cursorIndexOfAccessDeny = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_access_deny");
      final int _cursorIndexOfExistDemoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_exist_demo_url");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_owner_id");
      final int _cursorIndexOfIsVote = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_is_vote");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_file_url");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_file_size");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_file_name");
      final int _cursorIndexOfIsInValid = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_is_invalid");
      final int _cursorIndexOfCollectedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_collected_at");
      final int _cursorIndexOfLastShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_last_show_time");
      final int _cursorIndexOfLastShowAt = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_last_show_at");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_type");
      final int _cursorIndexOfShowTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_show_title");
      final int _cursorIndexOfOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_open_id");
      final int _cursorIndexOfIsPressed = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_isPressed");
      final int _cursorIndexOfXueGuanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_xueguan_code");
      // The six ref_ columns are located like the others but are read into a separate ReferBean,
      // not straight into the digest.
      final int _cursorIndexOfRefCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_category_code");
      final int _cursorIndexOfRefId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_id");
      final int _cursorIndexOfRefThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_thumb");
      final int _cursorIndexOfRefTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_title");
      final int _cursorIndexOfRefSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_summary");
      final int _cursorIndexOfRefType = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_type");
      // Sized from the cursor's row count so the list does not grow while rows are appended.
      final List<RecentlyViewedDigest> _result = new ArrayList<RecentlyViewedDigest>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReferBean _tmpRefer;
        // A ReferBean is built if at least one of the six ref columns is non-NULL. For example,
        // only ref_id set gives a bean with that id and five null fields. Six NULLs give a null
        // refer, so a refer saved with all-null fields also reads back as null.
        if (!(_cursor.isNull(_cursorIndexOfRefCategoryCode) && _cursor.isNull(_cursorIndexOfRefId) && _cursor.isNull(_cursorIndexOfRefThumb) && _cursor.isNull(_cursorIndexOfRefTitle) && _cursor.isNull(_cursorIndexOfRefSummary) && _cursor.isNull(_cursorIndexOfRefType))) {
          _tmpRefer = new ReferBean();
          _tmpRefer.setRef_category_code(_cursor.getString(_cursorIndexOfRefCategoryCode));
          _tmpRefer.setRef_id(_cursor.getString(_cursorIndexOfRefId));
          _tmpRefer.setRef_thumb(_cursor.getString(_cursorIndexOfRefThumb));
          _tmpRefer.setRef_title(_cursor.getString(_cursorIndexOfRefTitle));
          _tmpRefer.setRef_summary(_cursor.getString(_cursorIndexOfRefSummary));
          _tmpRefer.setRef_type(_cursor.getString(_cursorIndexOfRefType));
        } else {
          _tmpRefer = null;
        }
        final RecentlyViewedDigest _item;
        _item = new RecentlyViewedDigest();
        final int _tmpP_id;
        // p_id and id are read with getInt, matching the int setters on the digest.
        _tmpP_id = _cursor.getInt(_cursorIndexOfPId);
        _item.setP_id(_tmpP_id);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpArticle_id;
        // getString yields null for a NULL column, so the null-to-NULL mapping done when binding
        // comes back out unchanged here.
        _tmpArticle_id = _cursor.getString(_cursorIndexOfArticleId);
        _item.setArticle_id(_tmpArticle_id);
        final String _tmpOwner_name;
        _tmpOwner_name = _cursor.getString(_cursorIndexOfOwnerName);
        _item.setOwner_name(_tmpOwner_name);
        final String _tmpOwner_avatar;
        _tmpOwner_avatar = _cursor.getString(_cursorIndexOfOwnerAvatar);
        _item.setOwner_avatar(_tmpOwner_avatar);
        final String _tmpCategory_code;
        _tmpCategory_code = _cursor.getString(_cursorIndexOfCategoryCode);
        _item.setCategory_code(_tmpCategory_code);
        final String _tmpCategory_name;
        _tmpCategory_name = _cursor.getString(_cursorIndexOfCategoryName);
        _item.setCategory_name(_tmpCategory_name);
        final String _tmpCategory_key;
        _tmpCategory_key = _cursor.getString(_cursorIndexOfCategoryKey);
        _item.setCategory_key(_tmpCategory_key);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpSummary;
        _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        _item.setSummary(_tmpSummary);
        final String _tmpMedia_type;
        _tmpMedia_type = _cursor.getString(_cursorIndexOfMediaType);
        _item.setMedia_type(_tmpMedia_type);
        final String _tmpSource_url;
        _tmpSource_url = _cursor.getString(_cursorIndexOfSourceUrl);
        _item.setSource_url(_tmpSource_url);
        final String _tmpThumb_cdn_url;
        _tmpThumb_cdn_url = _cursor.getString(_cursorIndexOfThumbCdnUrl);
        _item.setThumb_cdn_url(_tmpThumb_cdn_url);
        final String _tmpAccess_level;
        _tmpAccess_level = _cursor.getString(_cursorIndexOfAccessLevel);
        _item.setAccess_level(_tmpAccess_level);
        final String _tmpAdd_time;
        _tmpAdd_time = _cursor.getString(_cursorIndexOfAddTime);
        _item.setAdd_time(_tmpAdd_time);
        final int _tmpAccess_deny;
        // getInt on a NULL column yields 0, so int fields never come back null, matching the
        // primitive binds on the write side.
        _tmpAccess_deny = _cursor.getInt(_cursorIndexOfAccessDeny);
        _item.setAccess_deny(_tmpAccess_deny);
        final int _tmpExist_demo_url;
        _tmpExist_demo_url = _cursor.getInt(_cursorIndexOfExistDemoUrl);
        _item.setExist_demo_url(_tmpExist_demo_url);
        final String _tmpOwner_id;
        _tmpOwner_id = _cursor.getString(_cursorIndexOfOwnerId);
        _item.setOwner_id(_tmpOwner_id);
        final int _tmpIs_vote;
        _tmpIs_vote = _cursor.getInt(_cursorIndexOfIsVote);
        _item.setIs_vote(_tmpIs_vote);
        final String _tmpFile_url;
        _tmpFile_url = _cursor.getString(_cursorIndexOfFileUrl);
        _item.setFile_url(_tmpFile_url);
        final String _tmpFile_size;
        _tmpFile_size = _cursor.getString(_cursorIndexOfFileSize);
        _item.setFile_size(_tmpFile_size);
        final String _tmpFile_name;
        _tmpFile_name = _cursor.getString(_cursorIndexOfFileName);
        _item.setFile_name(_tmpFile_name);
        final int _tmpIs_invalid;
        _tmpIs_invalid = _cursor.getInt(_cursorIndexOfIsInValid);
        _item.setIs_invalid(_tmpIs_invalid);
        final String _tmpCollected_at;
        _tmpCollected_at = _cursor.getString(_cursorIndexOfCollectedAt);
        _item.setCollected_at(_tmpCollected_at);
        final String _tmpLast_show_time;
        _tmpLast_show_time = _cursor.getString(_cursorIndexOfLastShowTime);
        _item.setLast_show_time(_tmpLast_show_time);
        final long _tmpLast_show_at;
        // last_show_at is read as a long, the same width it was bound with, so timestamps beyond
        // the int range survive the round trip.
        _tmpLast_show_at = _cursor.getLong(_cursorIndexOfLastShowAt);
        _item.setLast_show_at(_tmpLast_show_at);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpShow_title;
        _tmpShow_title = _cursor.getString(_cursorIndexOfShowTitle);
        _item.setShow_title(_tmpShow_title);
        final String _tmpOpen_id;
        _tmpOpen_id = _cursor.getString(_cursorIndexOfOpenId);
        _item.setOpen_id(_tmpOpen_id);
        final boolean _tmpIsPressed;
        final int _tmp;
        // Any nonzero stored value counts as pressed: 0 reads false, while 1, or any other nonzero
        // value, reads true.
        _tmp = _cursor.getInt(_cursorIndexOfIsPressed);
        _tmpIsPressed = _tmp != 0;
        _item.setPressed(_tmpIsPressed);
        final String _tmpXueguan_code;
        _tmpXueguan_code = _cursor.getString(_cursorIndexOfXueGuanCode);
        _item.setXueguan_code(_tmpXueguan_code);
        // The refer is attached after all scalar fields. It may be null, as decided before the
        // digest was created.
        _item.setRefer(_tmpRefer);
        _result.add(_item);
      }
      // Rows are returned in cursor order. The SQL has no ORDER BY, so that order is whatever the
      // database produces.
      return _result;
    } finally {
      // Closing the cursor before releasing the query keeps the pooled object from being reused
      // while its cursor is still open. Both run even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one digest by article id and code and returns null when no row matches. If several
   * rows match, only the first one the cursor yields is returned and the rest are ignored. A null
   * argument matches nothing and gives null.
   */
  @Override
  public RecentlyViewedDigest queryByArticleId(String articleId, String xueguanCode) {
    final String _sql = "select *from recently_digest where recently_article_id = (?) and recently_xueguan_code = (?)";
    // Pooled query sized for the two arguments bound below, released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (articleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, articleId);
    }
    _argIndex = 2;
    if (xueguanCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, xueguanCode);
    }
    __db.assertNotSuspendingTransaction();
    // Opens the cursor without copying it. Only its first row is ever read.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looked up by name, as in queryByArticleIdAndTitle. A missing column throws before
      // moveToFirst runs.
      final int _cursorIndexOfPId = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_p_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_id");
      final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_article_id");
      final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_owner_name");
      final int _cursorIndexOfOwnerAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_owner_avatar");
      final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_category_code");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_category_name");
      final int _cursorIndexOfCategoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_category_key");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_title");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_summary");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_media_type");
      final int _cursorIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_source_url");
      final int _cursorIndexOfThumbCdnUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_thumb_cdn_url");
      final int _cursorIndexOfAccessLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_access_level");
      final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_add_time");
      final int _cursorIndexOfAccessDeny = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_access_deny");
      final int _cursorIndexOfExistDemoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_exist_demo_url");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_owner_id");
      final int _cursorIndexOfIsVote = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_is_vote");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_file_url");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_file_size");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_file_name");
      final int _cursorIndexOfIsInValid = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_is_invalid");
      final int _cursorIndexOfCollectedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_collected_at");
      final int _cursorIndexOfLastShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_last_show_time");
      final int _cursorIndexOfLastShowAt = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_last_show_at");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_type");
      final int _cursorIndexOfShowTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_show_title");
      final int _cursorIndexOfOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_open_id");
      final int _cursorIndexOfIsPressed = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_isPressed");
      final int _cursorIndexOfXueGuanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_xueguan_code");
      final int _cursorIndexOfRefCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_category_code");
      final int _cursorIndexOfRefId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_id");
      final int _cursorIndexOfRefThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_thumb");
      final int _cursorIndexOfRefTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_title");
      final int _cursorIndexOfRefSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_summary");
      final int _cursorIndexOfRefType = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_type");
      final RecentlyViewedDigest _result;
      // moveToFirst is false on an empty cursor, which leads to the null branch instead of a
      // half-built digest.
      if(_cursor.moveToFirst()) {
        final ReferBean _tmpRefer;
        // Applies the same six-NULL rule for the refer as the list queries do.
        if (!(_cursor.isNull(_cursorIndexOfRefCategoryCode) && _cursor.isNull(_cursorIndexOfRefId) && _cursor.isNull(_cursorIndexOfRefThumb) && _cursor.isNull(_cursorIndexOfRefTitle) && _cursor.isNull(_cursorIndexOfRefSummary) && _cursor.isNull(_cursorIndexOfRefType))) {
          _tmpRefer = new ReferBean();
          _tmpRefer.setRef_category_code(_cursor.getString(_cursorIndexOfRefCategoryCode));
          _tmpRefer.setRef_id(_cursor.getString(_cursorIndexOfRefId));
          _tmpRefer.setRef_thumb(_cursor.getString(_cursorIndexOfRefThumb));
          _tmpRefer.setRef_title(_cursor.getString(_cursorIndexOfRefTitle));
          _tmpRefer.setRef_summary(_cursor.getString(_cursorIndexOfRefSummary));
          _tmpRefer.setRef_type(_cursor.getString(_cursorIndexOfRefType));
        } else {
          _tmpRefer = null;
        }
        // The result object is created only after a row is known to exist, so a non-null return
        // always holds one full row.
        _result = new RecentlyViewedDigest();
        final int _tmpP_id;
        _tmpP_id = _cursor.getInt(_cursorIndexOfPId);
        _result.setP_id(_tmpP_id);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpArticle_id;
        _tmpArticle_id = _cursor.getString(_cursorIndexOfArticleId);
        _result.setArticle_id(_tmpArticle_id);
        final String _tmpOwner_name;
        _tmpOwner_name = _cursor.getString(_cursorIndexOfOwnerName);
        _result.setOwner_name(_tmpOwner_name);
        final String _tmpOwner_avatar;
        _tmpOwner_avatar = _cursor.getString(_cursorIndexOfOwnerAvatar);
        _result.setOwner_avatar(_tmpOwner_avatar);
        final String _tmpCategory_code;
        _tmpCategory_code = _cursor.getString(_cursorIndexOfCategoryCode);
        _result.setCategory_code(_tmpCategory_code);
        final String _tmpCategory_name;
        _tmpCategory_name = _cursor.getString(_cursorIndexOfCategoryName);
        _result.setCategory_name(_tmpCategory_name);
        final String _tmpCategory_key;
        _tmpCategory_key = _cursor.getString(_cursorIndexOfCategoryKey);
        _result.setCategory_key(_tmpCategory_key);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final String _tmpSummary;
        _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        _result.setSummary(_tmpSummary);
        final String _tmpMedia_type;
        _tmpMedia_type = _cursor.getString(_cursorIndexOfMediaType);
        _result.setMedia_type(_tmpMedia_type);
        final String _tmpSource_url;
        _tmpSource_url = _cursor.getString(_cursorIndexOfSourceUrl);
        _result.setSource_url(_tmpSource_url);
        final String _tmpThumb_cdn_url;
        _tmpThumb_cdn_url = _cursor.getString(_cursorIndexOfThumbCdnUrl);
        _result.setThumb_cdn_url(_tmpThumb_cdn_url);
        final String _tmpAccess_level;
        _tmpAccess_level = _cursor.getString(_cursorIndexOfAccessLevel);
        _result.setAccess_level(_tmpAccess_level);
        final String _tmpAdd_time;
        _tmpAdd_time = _cursor.getString(_cursorIndexOfAddTime);
        _result.setAdd_time(_tmpAdd_time);
        final int _tmpAccess_deny;
        _tmpAccess_deny = _cursor.getInt(_cursorIndexOfAccessDeny);
        _result.setAccess_deny(_tmpAccess_deny);
        final int _tmpExist_demo_url;
        _tmpExist_demo_url = _cursor.getInt(_cursorIndexOfExistDemoUrl);
        _result.setExist_demo_url(_tmpExist_demo_url);
        final String _tmpOwner_id;
        _tmpOwner_id = _cursor.getString(_cursorIndexOfOwnerId);
        _result.setOwner_id(_tmpOwner_id);
        final int _tmpIs_vote;
        _tmpIs_vote = _cursor.getInt(_cursorIndexOfIsVote);
        _result.setIs_vote(_tmpIs_vote);
        final String _tmpFile_url;
        _tmpFile_url = _cursor.getString(_cursorIndexOfFileUrl);
        _result.setFile_url(_tmpFile_url);
        final String _tmpFile_size;
        _tmpFile_size = _cursor.getString(_cursorIndexOfFileSize);
        _result.setFile_size(_tmpFile_size);
        final String _tmpFile_name;
        _tmpFile_name = _cursor.getString(_cursorIndexOfFileName);
        _result.setFile_name(_tmpFile_name);
        final int _tmpIs_invalid;
        _tmpIs_invalid = _cursor.getInt(_cursorIndexOfIsInValid);
        _result.setIs_invalid(_tmpIs_invalid);
        final String _tmpCollected_at;
        _tmpCollected_at = _cursor.getString(_cursorIndexOfCollectedAt);
        _result.setCollected_at(_tmpCollected_at);
        final String _tmpLast_show_time;
        _tmpLast_show_time = _cursor.getString(_cursorIndexOfLastShowTime);
        _result.setLast_show_time(_tmpLast_show_time);
        final long _tmpLast_show_at;
        _tmpLast_show_at = _cursor.getLong(_cursorIndexOfLastShowAt);
        _result.setLast_show_at(_tmpLast_show_at);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.setType(_tmpType);
        final String _tmpShow_title;
        _tmpShow_title = _cursor.getString(_cursorIndexOfShowTitle);
        _result.setShow_title(_tmpShow_title);
        final String _tmpOpen_id;
        _tmpOpen_id = _cursor.getString(_cursorIndexOfOpenId);
        _result.setOpen_id(_tmpOpen_id);
        final boolean _tmpIsPressed;
        final int _tmp;
        // isPressed follows the same nonzero-is-true conversion used by every reader here.
        _tmp = _cursor.getInt(_cursorIndexOfIsPressed);
        _tmpIsPressed = _tmp != 0;
        _result.setPressed(_tmpIsPressed);
        final String _tmpXueguan_code;
        _tmpXueguan_code = _cursor.getString(_cursorIndexOfXueGuanCode);
        _result.setXueguan_code(_tmpXueguan_code);
        _result.setRefer(_tmpRefer);
      } else {
        // No matching row gives null, so callers must check before use.
        _result = null;
      }
      return _result;
    } finally {
      // Released on every path, including the null return.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every digest for one code, newest recently_last_show_at first. Rows with equal
   * timestamps come in no guaranteed order. A null code matches nothing and yields an empty list.
   */
  @Override
  public List<RecentlyViewedDigest> queryAll(String xueguanCode) {
    // desc puts the largest last_show_at first, so rows at 300, 100 and 200 come back as 300, 200,
    // 100.
    final String _sql = "select *from recently_digest where recently_xueguan_code = (?) order by recently_last_show_at desc";
    // One argument, so the pooled query is sized for one.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (xueguanCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, xueguanCode);
    }
    __db.assertNotSuspendingTransaction();
    // Non-copied cursor, closed in the finally block below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The column names must match those used by the insert and update SQL. They are resolved
      // once before the row loop starts.
      final int _cursorIndexOfPId = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_p_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_id");
      final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_article_id");
      final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_owner_name");
      final int _cursorIndexOfOwnerAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_owner_avatar");
      final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_category_code");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_category_name");
      final int _cursorIndexOfCategoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_category_key");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_title");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_summary");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_media_type");
      final int _cursorIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_source_url");
      final int _cursorIndexOfThumbCdnUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_thumb_cdn_url");
      final int _cursorIndexOfAccessLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_access_level");
      final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_add_time");
      final int _cursorIndexOfAccessDeny = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_access_deny");
      final int _cursorIndexOfExistDemoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_exist_demo_url");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_owner_id");
      final int _cursorIndexOfIsVote = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_is_vote");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_file_url");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_file_size");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_file_name");
      final int _cursorIndexOfIsInValid = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_is_invalid");
      final int _cursorIndexOfCollectedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_collected_at");
      final int _cursorIndexOfLastShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_last_show_time");
      final int _cursorIndexOfLastShowAt = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_last_show_at");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_type");
      final int _cursorIndexOfShowTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_show_title");
      final int _cursorIndexOfOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_open_id");
      final int _cursorIndexOfIsPressed = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_isPressed");
      final int _cursorIndexOfXueGuanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_xueguan_code");
      final int _cursorIndexOfRefCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_category_code");
      final int _cursorIndexOfRefId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_id");
      final int _cursorIndexOfRefThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_thumb");
      final int _cursorIndexOfRefTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_title");
      final int _cursorIndexOfRefSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_summary");
      final int _cursorIndexOfRefType = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_type");
      // Presized from the row count, as in the other list readers.
      final List<RecentlyViewedDigest> _result = new ArrayList<RecentlyViewedDigest>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReferBean _tmpRefer;
        // A ReferBean is created whenever any ref column holds a value, and the refer is null only
        // when all six are NULL.
        if (!(_cursor.isNull(_cursorIndexOfRefCategoryCode) && _cursor.isNull(_cursorIndexOfRefId) && _cursor.isNull(_cursorIndexOfRefThumb) && _cursor.isNull(_cursorIndexOfRefTitle) && _cursor.isNull(_cursorIndexOfRefSummary) && _cursor.isNull(_cursorIndexOfRefType))) {
          _tmpRefer = new ReferBean();
          _tmpRefer.setRef_category_code(_cursor.getString(_cursorIndexOfRefCategoryCode));
          _tmpRefer.setRef_id(_cursor.getString(_cursorIndexOfRefId));
          _tmpRefer.setRef_thumb(_cursor.getString(_cursorIndexOfRefThumb));
          _tmpRefer.setRef_title(_cursor.getString(_cursorIndexOfRefTitle));
          _tmpRefer.setRef_summary(_cursor.getString(_cursorIndexOfRefSummary));
          _tmpRefer.setRef_type(_cursor.getString(_cursorIndexOfRefType));
        } else {
          _tmpRefer = null;
        }
        final RecentlyViewedDigest _item;
        _item = new RecentlyViewedDigest();
        final int _tmpP_id;
        _tmpP_id = _cursor.getInt(_cursorIndexOfPId);
        _item.setP_id(_tmpP_id);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpArticle_id;
        _tmpArticle_id = _cursor.getString(_cursorIndexOfArticleId);
        _item.setArticle_id(_tmpArticle_id);
        final String _tmpOwner_name;
        _tmpOwner_name = _cursor.getString(_cursorIndexOfOwnerName);
        _item.setOwner_name(_tmpOwner_name);
        final String _tmpOwner_avatar;
        _tmpOwner_avatar = _cursor.getString(_cursorIndexOfOwnerAvatar);
        _item.setOwner_avatar(_tmpOwner_avatar);
        final String _tmpCategory_code;
        _tmpCategory_code = _cursor.getString(_cursorIndexOfCategoryCode);
        _item.setCategory_code(_tmpCategory_code);
        final String _tmpCategory_name;
        _tmpCategory_name = _cursor.getString(_cursorIndexOfCategoryName);
        _item.setCategory_name(_tmpCategory_name);
        final String _tmpCategory_key;
        _tmpCategory_key = _cursor.getString(_cursorIndexOfCategoryKey);
        _item.setCategory_key(_tmpCategory_key);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpSummary;
        _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        _item.setSummary(_tmpSummary);
        final String _tmpMedia_type;
        _tmpMedia_type = _cursor.getString(_cursorIndexOfMediaType);
        _item.setMedia_type(_tmpMedia_type);
        final String _tmpSource_url;
        _tmpSource_url = _cursor.getString(_cursorIndexOfSourceUrl);
        _item.setSource_url(_tmpSource_url);
        final String _tmpThumb_cdn_url;
        _tmpThumb_cdn_url = _cursor.getString(_cursorIndexOfThumbCdnUrl);
        _item.setThumb_cdn_url(_tmpThumb_cdn_url);
        final String _tmpAccess_level;
        _tmpAccess_level = _cursor.getString(_cursorIndexOfAccessLevel);
        _item.setAccess_level(_tmpAccess_level);
        final String _tmpAdd_time;
        _tmpAdd_time = _cursor.getString(_cursorIndexOfAddTime);
        _item.setAdd_time(_tmpAdd_time);
        final int _tmpAccess_deny;
        _tmpAccess_deny = _cursor.getInt(_cursorIndexOfAccessDeny);
        _item.setAccess_deny(_tmpAccess_deny);
        final int _tmpExist_demo_url;
        _tmpExist_demo_url = _cursor.getInt(_cursorIndexOfExistDemoUrl);
        _item.setExist_demo_url(_tmpExist_demo_url);
        final String _tmpOwner_id;
        _tmpOwner_id = _cursor.getString(_cursorIndexOfOwnerId);
        _item.setOwner_id(_tmpOwner_id);
        final int _tmpIs_vote;
        _tmpIs_vote = _cursor.getInt(_cursorIndexOfIsVote);
        _item.setIs_vote(_tmpIs_vote);
        final String _tmpFile_url;
        _tmpFile_url = _cursor.getString(_cursorIndexOfFileUrl);
        _item.setFile_url(_tmpFile_url);
        final String _tmpFile_size;
        _tmpFile_size = _cursor.getString(_cursorIndexOfFileSize);
        _item.setFile_size(_tmpFile_size);
        final String _tmpFile_name;
        _tmpFile_name = _cursor.getString(_cursorIndexOfFileName);
        _item.setFile_name(_tmpFile_name);
        final int _tmpIs_invalid;
        _tmpIs_invalid = _cursor.getInt(_cursorIndexOfIsInValid);
        _item.setIs_invalid(_tmpIs_invalid);
        final String _tmpCollected_at;
        _tmpCollected_at = _cursor.getString(_cursorIndexOfCollectedAt);
        _item.setCollected_at(_tmpCollected_at);
        final String _tmpLast_show_time;
        _tmpLast_show_time = _cursor.getString(_cursorIndexOfLastShowTime);
        _item.setLast_show_time(_tmpLast_show_time);
        final long _tmpLast_show_at;
        // Read as a long. This is the same value the SQL just sorted by, so the list is ordered by
        // the field callers see here.
        _tmpLast_show_at = _cursor.getLong(_cursorIndexOfLastShowAt);
        _item.setLast_show_at(_tmpLast_show_at);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpShow_title;
        _tmpShow_title = _cursor.getString(_cursorIndexOfShowTitle);
        _item.setShow_title(_tmpShow_title);
        final String _tmpOpen_id;
        _tmpOpen_id = _cursor.getString(_cursorIndexOfOpenId);
        _item.setOpen_id(_tmpOpen_id);
        final boolean _tmpIsPressed;
        final int _tmp;
        // Same 1/0 to boolean mapping as the other readers.
        _tmp = _cursor.getInt(_cursorIndexOfIsPressed);
        _tmpIsPressed = _tmp != 0;
        _item.setPressed(_tmpIsPressed);
        final String _tmpXueguan_code;
        _tmpXueguan_code = _cursor.getString(_cursorIndexOfXueGuanCode);
        _item.setXueguan_code(_tmpXueguan_code);
        // The refer, possibly null, goes in last, after every scalar column has been copied.
        _item.setRefer(_tmpRefer);
        _result.add(_item);
      }
      // The list is never null. With no rows it is empty.
      return _result;
    } finally {
      // Both the cursor and the pooled query are handed back before the list reaches the caller.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one page of a code's history, newest first: it skips offset rows and returns at most
   * count. Ordering matches queryAll, so consecutive pages with offset 0, 10, 20 and count 10 walk
   * that list in steps of ten, provided no rows are added or removed between calls.
   */
  @Override
  public List<RecentlyViewedDigest> queryPageList(int offset, int count, String xueGuanCode) {
    // In SQLite, LIMIT a, b means skip a rows and return at most b. With offset 20 and count 10
    // the call yields the 21st to 30th newest rows, and a negative count removes the upper bound.
    final String _sql = "select *from recently_digest where recently_xueguan_code = (?) order by recently_last_show_at desc limit (?),(?)";
    // Three arguments: code, offset and count, in that placeholder order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (xueGuanCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, xueGuanCode);
    }
    _argIndex = 2;
    // The offset must go to index 2 and the count to index 3. Swapping them would return the wrong
    // slice without any error, for example offset 10 and count 20 instead of offset 20 and count
    // 10.
    _statement.bindLong(_argIndex, offset);
    _argIndex = 3;
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    // Cursor over at most count rows. An offset past the end gives an empty cursor and an empty
    // list.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same name-based column lookup as the other readers, done once per page rather than per
      // row.
      final int _cursorIndexOfPId = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_p_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_id");
      final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_article_id");
      final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_owner_name");
      final int _cursorIndexOfOwnerAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_owner_avatar");
      final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_category_code");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_category_name");
      final int _cursorIndexOfCategoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_category_key");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_title");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_summary");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_media_type");
      final int _cursorIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_source_url");
      final int _cursorIndexOfThumbCdnUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_thumb_cdn_url");
      final int _cursorIndexOfAccessLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_access_level");
      final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_add_time");
      final int _cursorIndexOfAccessDeny = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_access_deny");
      final int _cursorIndexOfExistDemoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_exist_demo_url");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_owner_id");
      final int _cursorIndexOfIsVote = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_is_vote");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_file_url");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_file_size");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_file_name");
      final int _cursorIndexOfIsInValid = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_is_invalid");
      final int _cursorIndexOfCollectedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_collected_at");
      final int _cursorIndexOfLastShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_last_show_time");
      final int _cursorIndexOfLastShowAt = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_last_show_at");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_type");
      final int _cursorIndexOfShowTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_show_title");
      final int _cursorIndexOfOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_open_id");
      final int _cursorIndexOfIsPressed = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_isPressed");
      final int _cursorIndexOfXueGuanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_xueguan_code");
      final int _cursorIndexOfRefCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_category_code");
      final int _cursorIndexOfRefId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_id");
      final int _cursorIndexOfRefThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_thumb");
      final int _cursorIndexOfRefTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_title");
      final int _cursorIndexOfRefSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_summary");
      final int _cursorIndexOfRefType = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_type");
      // Presized to the page's row count, which is never more than count when count is
      // non-negative.
      final List<RecentlyViewedDigest> _result = new ArrayList<RecentlyViewedDigest>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReferBean _tmpRefer;
        // A refer exists if any one of its six columns is non-NULL, matching the rule in every
        // other reader.
        if (!(_cursor.isNull(_cursorIndexOfRefCategoryCode) && _cursor.isNull(_cursorIndexOfRefId) && _cursor.isNull(_cursorIndexOfRefThumb) && _cursor.isNull(_cursorIndexOfRefTitle) && _cursor.isNull(_cursorIndexOfRefSummary) && _cursor.isNull(_cursorIndexOfRefType))) {
          _tmpRefer = new ReferBean();
          _tmpRefer.setRef_category_code(_cursor.getString(_cursorIndexOfRefCategoryCode));
          _tmpRefer.setRef_id(_cursor.getString(_cursorIndexOfRefId));
          _tmpRefer.setRef_thumb(_cursor.getString(_cursorIndexOfRefThumb));
          _tmpRefer.setRef_title(_cursor.getString(_cursorIndexOfRefTitle));
          _tmpRefer.setRef_summary(_cursor.getString(_cursorIndexOfRefSummary));
          _tmpRefer.setRef_type(_cursor.getString(_cursorIndexOfRefType));
        } else {
          _tmpRefer = null;
        }
        final RecentlyViewedDigest _item;
        _item = new RecentlyViewedDigest();
        final int _tmpP_id;
        // The p_id read back here is what callers pass to update or delete, so it must stay the
        // key column the WHERE clauses use.
        _tmpP_id = _cursor.getInt(_cursorIndexOfPId);
        _item.setP_id(_tmpP_id);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpArticle_id;
        _tmpArticle_id = _cursor.getString(_cursorIndexOfArticleId);
        _item.setArticle_id(_tmpArticle_id);
        final String _tmpOwner_name;
        _tmpOwner_name = _cursor.getString(_cursorIndexOfOwnerName);
        _item.setOwner_name(_tmpOwner_name);
        final String _tmpOwner_avatar;
        _tmpOwner_avatar = _cursor.getString(_cursorIndexOfOwnerAvatar);
        _item.setOwner_avatar(_tmpOwner_avatar);
        final String _tmpCategory_code;
        _tmpCategory_code = _cursor.getString(_cursorIndexOfCategoryCode);
        _item.setCategory_code(_tmpCategory_code);
        final String _tmpCategory_name;
        _tmpCategory_name = _cursor.getString(_cursorIndexOfCategoryName);
        _item.setCategory_name(_tmpCategory_name);
        final String _tmpCategory_key;
        _tmpCategory_key = _cursor.getString(_cursorIndexOfCategoryKey);
        _item.setCategory_key(_tmpCategory_key);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpSummary;
        _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        _item.setSummary(_tmpSummary);
        final String _tmpMedia_type;
        _tmpMedia_type = _cursor.getString(_cursorIndexOfMediaType);
        _item.setMedia_type(_tmpMedia_type);
        final String _tmpSource_url;
        _tmpSource_url = _cursor.getString(_cursorIndexOfSourceUrl);
        _item.setSource_url(_tmpSource_url);
        final String _tmpThumb_cdn_url;
        _tmpThumb_cdn_url = _cursor.getString(_cursorIndexOfThumbCdnUrl);
        _item.setThumb_cdn_url(_tmpThumb_cdn_url);
        final String _tmpAccess_level;
        _tmpAccess_level = _cursor.getString(_cursorIndexOfAccessLevel);
        _item.setAccess_level(_tmpAccess_level);
        final String _tmpAdd_time;
        _tmpAdd_time = _cursor.getString(_cursorIndexOfAddTime);
        _item.setAdd_time(_tmpAdd_time);
        final int _tmpAccess_deny;
        _tmpAccess_deny = _cursor.getInt(_cursorIndexOfAccessDeny);
        _item.setAccess_deny(_tmpAccess_deny);
        final int _tmpExist_demo_url;
        _tmpExist_demo_url = _cursor.getInt(_cursorIndexOfExistDemoUrl);
        _item.setExist_demo_url(_tmpExist_demo_url);
        final String _tmpOwner_id;
        _tmpOwner_id = _cursor.getString(_cursorIndexOfOwnerId);
        _item.setOwner_id(_tmpOwner_id);
        final int _tmpIs_vote;
        _tmpIs_vote = _cursor.getInt(_cursorIndexOfIsVote);
        _item.setIs_vote(_tmpIs_vote);
        final String _tmpFile_url;
        _tmpFile_url = _cursor.getString(_cursorIndexOfFileUrl);
        _item.setFile_url(_tmpFile_url);
        final String _tmpFile_size;
        _tmpFile_size = _cursor.getString(_cursorIndexOfFileSize);
        _item.setFile_size(_tmpFile_size);
        final String _tmpFile_name;
        _tmpFile_name = _cursor.getString(_cursorIndexOfFileName);
        _item.setFile_name(_tmpFile_name);
        final int _tmpIs_invalid;
        _tmpIs_invalid = _cursor.getInt(_cursorIndexOfIsInValid);
        _item.setIs_invalid(_tmpIs_invalid);
        final String _tmpCollected_at;
        _tmpCollected_at = _cursor.getString(_cursorIndexOfCollectedAt);
        _item.setCollected_at(_tmpCollected_at);
        final String _tmpLast_show_time;
        _tmpLast_show_time = _cursor.getString(_cursorIndexOfLastShowTime);
        _item.setLast_show_time(_tmpLast_show_time);
        final long _tmpLast_show_at;
        // The sort key is copied as a long, so callers can take the last item's value to see how
        // far the page reaches in time.
        _tmpLast_show_at = _cursor.getLong(_cursorIndexOfLastShowAt);
        _item.setLast_show_at(_tmpLast_show_at);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpShow_title;
        _tmpShow_title = _cursor.getString(_cursorIndexOfShowTitle);
        _item.setShow_title(_tmpShow_title);
        final String _tmpOpen_id;
        _tmpOpen_id = _cursor.getString(_cursorIndexOfOpenId);
        _item.setOpen_id(_tmpOpen_id);
        final boolean _tmpIsPressed;
        final int _tmp;
        // Nonzero becomes true, so anything other than the 0 written for false reads as pressed.
        _tmp = _cursor.getInt(_cursorIndexOfIsPressed);
        _tmpIsPressed = _tmp != 0;
        _item.setPressed(_tmpIsPressed);
        final String _tmpXueguan_code;
        _tmpXueguan_code = _cursor.getString(_cursorIndexOfXueGuanCode);
        _item.setXueguan_code(_tmpXueguan_code);
        // The refer is attached before the digest is added, so each list element is complete when
        // appended.
        _item.setRefer(_tmpRefer);
        _result.add(_item);
      }
      // Returns the page. A short or empty page means the history has no more rows past this
      // offset for that code.
      return _result;
    } finally {
      // Cleanup runs on every path, so a failed column lookup does not keep the cursor or the
      // pooled query.
      _cursor.close();
      _statement.release();
    }
  }
}
