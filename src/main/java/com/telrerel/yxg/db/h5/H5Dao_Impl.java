/*
 * Implements H5Dao on the h5_cache table of the RoomDatabase passed in. The constructor prepares
 * an insert adapter and a reusable expiry-delete statement. insert and delExpirationCache use them
 * inside a transaction. queryByKey builds a pooled query on each call and maps the first matching
 * row into an H5Cache, or returns null.
 */
package com.telrerel.yxg.db.h5;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("unchecked")
public final class H5Dao_Impl implements H5Dao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<H5Cache> __insertionAdapterOfH5Cache;
    private final SharedSQLiteStatement __preparedStmtOfDelExpirationCache;

    public H5Dao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfH5Cache = new EntityInsertionAdapter<H5Cache>(__db) {
            public String createQuery() {
                // OR REPLACE means that saving an entry which clashes on a unique column, such as
                // an existing key, overwrites the old row instead of failing. Bind positions
                // follow this column list: key, data, time, expirationTime.
                return "INSERT OR REPLACE INTO `h5_cache` (`h5_key`,`h5_data`,`h5_time`,`h5_expiration_time`) VALUES (?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, H5Cache value) {
                if (value.key == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.key);
                }

                if (value.data == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.data);
                }

                stmt.bindLong(3, value.time);
                stmt.bindLong(4, value.expirationTime);
            }
        };
        this.__preparedStmtOfDelExpirationCache = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                // A row is removed only when its expiration is at or before the given time and its
                // h5_time is non-zero. With currentTime 1000: a row with expiration 900 and time
                // 50 is deleted, a row with expiration 1000 is deleted because the test is
                // inclusive, a row with expiration 900 and time 0 is kept, and a row with
                // expiration 1100 is kept.
                return "delete from h5_cache where h5_expiration_time<=(?) and h5_time!=0";
            }
        };
    }

    public void insert(final H5Cache... h5Cache) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfH5Cache.insert(h5Cache);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    public void delExpirationCache(final long currentTime) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDelExpirationCache.acquire();
        _stmt.bindLong(1, currentTime);
        this.__db.beginTransaction();

        try {
            // The deleted-row count is discarded, so callers cannot tell how many entries expired.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            // The statement is released after the transaction ends, whether or not the delete
            // succeeded, so the shared statement is free for the next call.
            this.__db.endTransaction();
            this.__preparedStmtOfDelExpirationCache.release(_stmt);
        }

    }

    public H5Cache queryByKey(final String key) {
        String _sql = "select *from h5_cache where h5_key = (?)";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null key binds SQL NULL, which equals no row, so the lookup returns null.
        if (key == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, key);
        }

        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, (CancellationSignal)null);

        H5Cache cache;
        try {
            int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "h5_key");
            int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "h5_data");
            int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "h5_time");
            int _cursorIndexOfExpirationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "h5_expiration_time");
            H5Cache _result;
            // Only the first matching row is read. No rows gives null rather than an empty object.
            if (_cursor.moveToFirst()) {
                _result = new H5Cache();
                _result.key = _cursor.getString(_cursorIndexOfKey);
                _result.data = _cursor.getString(_cursorIndexOfData);
                _result.time = _cursor.getLong(_cursorIndexOfTime);
                _result.expirationTime = _cursor.getLong(_cursorIndexOfExpirationTime);
            } else {
                _result = null;
            }

            cache = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return cache;
    }
}
