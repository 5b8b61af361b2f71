package com.telrerel.yxg.db;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.thread.ExecutorHolder;
import com.telrerel.yxg.db.chatSocket.MedalsDao;
import com.telrerel.yxg.db.chatSocket.MessageDao;
import com.telrerel.yxg.db.kline.KlineDao;
import com.telrerel.yxg.db.symbol.SymbolDao;
import com.telrerel.yxg.db.topiccircle.TopicCircleRecentDao;
import com.telrerel.yxg.db.video.VideoShowTypeDao;

/**
 * Room database behind the K-line bars, the symbol cache, chat messages and medals, recent topic
 * circles and video show types. It lives in its own file beside ZyDatabase, whose kline_cache
 * table shares a name with this one's Kline_cache. Reach it through ZyDatabase's getters.
 */
public abstract class ZyCacheDatabase extends RoomDatabase {

    private static volatile ZyCacheDatabase database;

    public abstract KlineDao getDayKlineDao();

    public abstract MessageDao getMessageDao();

    public abstract MedalsDao getMedalsDao();

    public abstract SymbolDao getSymbolDao();

    public abstract TopicCircleRecentDao getTopicCircleRecentDao();

    public abstract VideoShowTypeDao getVideoShowTypeDao();

    /**
     * Built on first use, with the same settings as ZyDatabase: main-thread queries allowed, and
     * a schema version change without a migration drops and recreates the tables.
     */
    public static ZyCacheDatabase get() {
        if (database == null) {
            synchronized (ZyCacheDatabase.class) {
                if (database == null) {
                    database = Room.databaseBuilder(AppContext.getContext(), ZyCacheDatabase.class, "zy_cache_data")
                            .allowMainThreadQueries()
                            .setQueryExecutor(ExecutorHolder.getExecutor())
                            .setJournalMode(JournalMode.AUTOMATIC)
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return database;
    }
}
