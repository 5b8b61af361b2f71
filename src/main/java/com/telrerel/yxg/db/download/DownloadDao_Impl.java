/*
 * Implements DownloadDao on the download_cache table of the RoomDatabase passed in. The
 * constructor prepares one insert adapter and one reusable delete statement. insert and delete use
 * them inside a transaction. queryByUrl builds a pooled query on each call and maps every matching
 * row into a new DownloadCache. Each method releases its statement or cursor in a finally block.
 */
package com.telrerel.yxg.db.download;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class DownloadDao_Impl implements DownloadDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<DownloadCache> __insertionAdapterOfDownloadCache;
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public DownloadDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDownloadCache = new EntityInsertionAdapter<DownloadCache>(__db) {
            public String createQuery() {
                // OR REPLACE swaps in the new row when it clashes with an existing row on a unique
                // key. nullif(?, 0) turns an id of 0 into NULL, so 0 is never written as an id,
                // while an id of 5 is written as 5.
                return "INSERT OR REPLACE INTO `download_cache` (`start_position`,`end_position`,`progress_position`,`download_url`,`thread_id`,`_total`,`_id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
            }

            public void bind(SupportSQLiteStatement stmt, DownloadCache value) {
                // Parameter positions 1 to 7 must follow the column order in createQuery.
                stmt.bindLong(1, value.startPosition);
                stmt.bindLong(2, value.endPosition);
                stmt.bindLong(3, value.progressPosition);
                if (value.downloadUrl == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.downloadUrl);
                }

                stmt.bindLong(5, value.threadId);
                stmt.bindLong(6, value.total);
                stmt.bindLong(7, value.id);
            }
        };
        // Compiled once and shared. Each use must acquire it and later release it, which delete
        // does in its finally block.
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "delete from download_cache where download_url = (?)";
            }
        };
    }

    public void insert(final DownloadCache... downloadCaches) {
        this.__db.assertNotSuspendingTransaction();
        // All rows of one varargs call commit together. If one insert throws, endTransaction runs
        // without success being set, and none of the rows are kept.
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfDownloadCache.insert(downloadCaches);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    public int delete(final String downloadUrl) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDelete.acquire();
        // A null URL binds SQL NULL. In SQL, NULL = NULL is not true, so delete(null) matches
        // nothing and returns 0.
        if (downloadUrl == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, downloadUrl);
        }

        this.__db.beginTransaction();

        int deletedRows;
        try {
            // Number of rows removed; for example, 3 when three rows share the URL.
            deletedRows = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDelete.release(_stmt);
        }

        return deletedRows;
    }

    public List<DownloadCache> queryByUrl(final String downloadUrl) {
        // There is no ORDER BY, so rows come back in SQLite's order. A null URL yields an empty
        // list, for the same NULL-comparison reason as delete.
        String _sql = "select *from download_cache where download_url = (?)";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (downloadUrl == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, downloadUrl);
        }

        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, (CancellationSignal)null);

        List resultList;
        try {
            // Column indices are looked up once before the loop, and a missing column throws
            // instead of reading the wrong field.
            int _cursorIndexOfStartPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "start_position");
            int _cursorIndexOfEndPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "end_position");
            int _cursorIndexOfProgressPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_position");
            int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "download_url");
            int _cursorIndexOfThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "thread_id");
            int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "_total");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            List<DownloadCache> _result = new ArrayList(_cursor.getCount());

            while(_cursor.moveToNext()) {
                DownloadCache _item = new DownloadCache();
                _item.startPosition = _cursor.getLong(_cursorIndexOfStartPosition);
                _item.endPosition = _cursor.getLong(_cursorIndexOfEndPosition);
                _item.progressPosition = _cursor.getLong(_cursorIndexOfProgressPosition);
                _item.downloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
                _item.threadId = _cursor.getLong(_cursorIndexOfThreadId);
                _item.total = _cursor.getLong(_cursorIndexOfTotal);
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _result.add(_item);
            }

            resultList = _result;
        } finally {
            _cursor.close();
            // release returns the query object to Room's shared pool, so it must not be used after
            // this point.
            _statement.release();
        }

        return resultList;
    }
}
