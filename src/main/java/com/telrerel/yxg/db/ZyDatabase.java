/*
 * Holds one Room database for the app, stored in the file "zy_cache", built once when the class
 * loads and returned by get(). The abstract getters expose the DAOs Room implements for this
 * database, such as H5Dao and DownloadDao. The other getters forward to ZyCacheDatabase, so
 * callers reach both stores through one object. Helpers such as DownloadHepler and H5DbManager
 * call get() and then a DAO getter on every use.
 */
package com.telrerel.yxg.db;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.thread.ExecutorHolder;
import com.telrerel.yxg.db.chatSocket.MedalsDao;
import com.telrerel.yxg.db.chatSocket.MessageDao;
import com.telrerel.yxg.db.download.DownloadDao;
import com.telrerel.yxg.db.h5.H5Dao;
import com.telrerel.yxg.db.kline.KlineDao;
import com.telrerel.yxg.db.recently.RecentlyViewedDao;
import com.telrerel.yxg.db.stock.StockDao;
import com.telrerel.yxg.db.studyHistory.StudyHistoryDao;
import com.telrerel.yxg.db.symbol.SymbolDao;
import com.telrerel.yxg.db.topiccircle.TopicCircleRecentDao;
import com.telrerel.yxg.db.video.VideoDao;
import com.telrerel.yxg.db.video.VideoShowTypeDao;

public abstract class ZyDatabase extends RoomDatabase {

    /**
     * allowMainThreadQueries lets the blocking DAO calls run on the UI thread without Room
     * throwing. AUTOMATIC lets Room choose the journal mode for the device. On a schema version
     * change with no migration, Room drops and recreates the tables, so cached rows are lost.
     */
    private static final ZyDatabase database = Room.databaseBuilder(AppContext.getContext(), ZyDatabase.class, "zy_cache")
            .allowMainThreadQueries()
            .setQueryExecutor(ExecutorHolder.getExecutor())
            .setJournalMode(JournalMode.AUTOMATIC)
            .fallbackToDestructiveMigration()
            .build();

    public abstract H5Dao getH5Dao();

    public abstract DownloadDao getDownloadDao();

    public abstract StockDao getStockDao();

    public abstract VideoDao getVideoDao();

    public abstract StudyHistoryDao getStudyHistoryDao();

    public abstract RecentlyViewedDao getRecentlyViewedDao();

    /**
     * The DAOs below belong to ZyCacheDatabase, a second file, and are handed out here so callers
     * need only ZyDatabase.
     */
    public KlineDao getDayKlineDao() {
        return ZyCacheDatabase.get().getDayKlineDao();
    }

    public MessageDao getMessageDao() {
        return ZyCacheDatabase.get().getMessageDao();
    }

    public MedalsDao getMedalsDao() {
        return ZyCacheDatabase.get().getMedalsDao();
    }

    public SymbolDao getSymbolDao() {
        return ZyCacheDatabase.get().getSymbolDao();
    }

    public TopicCircleRecentDao getTopicCircleRecentDao() {
        return ZyCacheDatabase.get().getTopicCircleRecentDao();
    }

    public VideoShowTypeDao getVideoShowTypeDao() {
        return ZyCacheDatabase.get().getVideoShowTypeDao();
    }

    /**
     * Returns the instance built in the static field; no lazy creation or locking is needed,
     * because class initialization runs once.
     */
    public static ZyDatabase get() {
        return database;
    }
}
