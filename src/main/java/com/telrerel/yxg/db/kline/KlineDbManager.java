/*
 * Wraps KlineDao calls so they run off the main thread on ThreadPoolUtil's executor, posting read
 * results back through MainThreadHandler to listener callbacks. Writes go through add,
 * insertKlineCache and updateDayKlineCache. Deletes remove a stock's cache row and its bars by
 * code and market_id. deleteAllKineAndGetKline combines a read with optional clearing inside one
 * transaction. Callbacks that receive bars are dropped once the given LifecycleOwner is destroyed,
 * while the save callback of add runs on the worker thread. deleteKlineDatas and deleteKlineTable
 * run on the calling thread.
 */
package com.telrerel.yxg.db.kline;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.util.Util;
import com.telrerel.lib_common.handler.MainThreadHandler;
import com.telrerel.lib_common.util.thread.ThreadPoolUtil;
import com.telrerel.lib_common.util.check.EmptyCheckUtil;
import com.telrerel.lib_common.util.common.TimeUtil;
import com.telrerel.yxg.db.ZyDatabase;
import com.telrerel.yxg.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description k 线 dao 操作类
 */
public class KlineDbManager {

    /**
     * The null check runs on the worker thread; the cache row and the bars are written as two
     * separate statements, and a null bar list skips the second.
     */
    public static void add(final KlineCacheContact finalContact) {
        ThreadPoolUtil.getExecutor().execute(() -> {
            if (finalContact == null) {
                return;
            }
            ZyDatabase.get().getDayKlineDao().insertDayKlineCache(finalContact.getDayKlineCache());
            if (finalContact.getKineDatas() != null) {
                ZyDatabase.get().getDayKlineDao().insertDayKlineData(finalContact.getKineDatas());
            }
        });
    }

    /**
     * saveCacheSuccess is called on the worker thread and only when a bar list was written; a null
     * list gives no callback at all.
     */
    public static void add(KlineCacheContact contact, KlineSaveSuccessFul saveSuccess) {
        ThreadPoolUtil.getExecutor().execute(() -> {
            if (contact == null) {
                return;
            }
            ZyDatabase.get().getDayKlineDao().insertDayKlineCache(contact.getDayKlineCache());
            if (contact.getKineDatas() != null) {
                ZyDatabase.get().getDayKlineDao().insertDayKlineData(contact.getKineDatas());
                if (saveSuccess != null) {
                    saveSuccess.saveCacheSuccess();
                }
            }
        });
    }


    /**
     * Reads every cache row on the executor and posts the list to the main thread; the listener is
     * null-checked only at delivery, so the query runs even without one.
     */
    public static void getAllKlineCache(KlineCacheListener klineCacheListener) {
        ThreadPoolUtil.getExecutor().execute(() -> {
            List<KlineCache> klineCaches = ZyDatabase.get().getDayKlineDao().getAllKlineCache();
            //回调UI线程
            MainThreadHandler.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (klineCacheListener != null) {
                        klineCacheListener.getKlineCacheSuccess(klineCaches);
                    }
                }
            });
        });
    }

    /**
     * time is unboxed to long for the DAO, so a null time throws on the worker thread and nothing
     * is posted; only cache rows updated after time are returned.
     */
    public static void getAllKlineCacheByTime(Long time, KlineCacheListener klineCacheListener) {
        ThreadPoolUtil.getExecutor().execute(() -> {
            List<KlineCache> finalKlineCaches = ZyDatabase.get().getDayKlineDao().getKlineCache(time);
            //回调UI线程
            MainThreadHandler.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (klineCacheListener != null) {
                        klineCacheListener.getKlineCacheSuccess(finalKlineCaches);
                    }
                }
            });
        });
    }

    /**
     * Same as getAllKlineCacheByTime, limited to the listed market_id values.
     */
    public static void getKlineCacheByMarket(Long time, List<Integer> marketType, KlineCacheListener klineCacheListener) {
        ThreadPoolUtil.getExecutor().execute(() -> {
            List<KlineCache> finalKlineCaches = ZyDatabase.get().getDayKlineDao().getKlineCache(time, marketType);
            //回调UI线程
            MainThreadHandler.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (klineCacheListener != null) {
                        klineCacheListener.getKlineCacheSuccess(finalKlineCaches);
                    }
                }
            });
        });
    }

    /**
     * The listener receives null when no fresh cache row exists for that symbol and market.
     */
    public static void getKlineCacheByMarket(Long time, int marketType, String symbol, KlineCacheInfoListener klineCacheListener) {
        ThreadPoolUtil.getExecutor().execute(() -> {
            KlineCache finalKlineCaches = ZyDatabase.get().getDayKlineDao().getKlineCacheByStockCode(time, marketType, symbol);
            //回调UI线程
            MainThreadHandler.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (klineCacheListener != null) {
                        klineCacheListener.getKlineCacheSuccess(finalKlineCaches);
                    }
                }
            });
        });
    }

    /**
     * period is matched against market_id; null is delivered when no cache row matches.
     */
    public static void getKlineCache(String symbol, String period, KlineCacheInfoListener listener) {
        ThreadPoolUtil.getExecutor().execute(() -> {
            KlineCache klineCache = ZyDatabase.get().getDayKlineDao().queryDayKlineBySymbol(symbol, period);
            //回调UI线程
            MainThreadHandler.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.getKlineCacheSuccess(klineCache);
                    }
                }
            });
        });
    }

    public interface KlineCacheListener {
        void getKlineCacheSuccess(List<KlineCache> klineCache);
    }

    public interface KlineCacheInfoListener {
        void getKlineCacheSuccess(KlineCache klineCache);
    }

    /**
     * Bars come newest first, at most size rows with time up to from. They are delivered only if
     * the owner is present and not DESTROYED when the main-thread post runs, so a screen closed
     * during the query gets nothing.
     */
    public static void getKlineDatas(LifecycleOwner lifecycleOwner, String symbol, String period, String fq, int size, String from, KlineDataListener dataListener) {
        Log.e("查询开始", "-------");
        ThreadPoolUtil.getExecutor().execute(() -> {
            List<KlineBean> klineDatas = ZyDatabase.get().getDayKlineDao().getDayKlineDataByID(symbol, period, fq, from, size);
            //回调UI线程
            MainThreadHandler.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (dataListener != null && !EmptyCheckUtil.isEmpty(lifecycleOwner)) {
                        if (lifecycleOwner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                            dataListener.getKlineDataSuccess(klineDatas);
                        }
                    }
                }
            });
        });

    }

    /**
     * Runs synchronously on the calling thread and deletes bars whose code is in keys and whose
     * market_id is in the second list, so when called inside a transaction it joins that
     * transaction.
     */
    public static void deleteKlineDatas(List<String> keys, List<String> lastUpdateTime) {
        ZyDatabase.get().getDayKlineDao().deleteKlineData(keys, lastUpdateTime);
    }

    /**
     * Removes the cache row first, then the bars with the same code and market_id, as two
     * statements on one worker task.
     */
    public static void deleteAllKlineCache(String symbol, String mid) {
        ThreadPoolUtil.getExecutor().execute(() -> {
            ZyDatabase.get().getDayKlineDao().deleteKlineCache(symbol, mid);
            List<String> symbolList1 = new ArrayList<>();
            symbolList1.add(symbol);
            List<String> symbolList2 = new ArrayList<>();
            symbolList2.add(mid);
            deleteKlineDatas(symbolList1, symbolList2);
        });
    }


    /**
     * Runs inside one Room transaction on the executor, so the deletes commit together with the
     * read. With isNeedDelete, the stock's cache row and bars are removed and null is delivered.
     * Otherwise bars are read; minute bars from a different trading day are cleared the same way,
     * and what remains is delivered.
     */
    public static void deleteAllKineAndGetKline(LifecycleOwner lifecycleOwner, final boolean isNeedDelete, final String symbol,
                                                final String period, final String fq, final int size, final String from, final String tradetime, final KlineDataListener dataListener) {
        final ZyDatabase database = ZyDatabase.get();
        ThreadPoolUtil.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                database.runInTransaction(() -> {
                    if (isNeedDelete) {
                        database.getDayKlineDao().deleteKlineCache(symbol, period);
                        List<String> symbolList1 = new ArrayList<>();
                        symbolList1.add(symbol);
                        List<String> symbolList2 = new ArrayList<>();
                        symbolList2.add(period);
                        KlineDbManager.deleteKlineDatas(symbolList1, symbolList2);
                        //回调UI线程
                        MainThreadHandler.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (dataListener != null && !EmptyCheckUtil.isEmpty(lifecycleOwner)) {
                                    if (lifecycleOwner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                                        dataListener.getKlineDataSuccess(null);
                                    }
                                }
                            }
                        });
                        // The return leaves only the transaction body; runInTransaction then
                        // commits the deletes.
                        return;
                    }
                    Log.e("查询开始", "-------");
                    List<KlineBean> klineDatas = null;
                    // size 0 reads every bar with time up to from, while any other size uses
                    // queryDayKlineDataByID, which takes bars after from, so the two branches read
                    // opposite sides of from.
                    if (size == 0) {
                        klineDatas = database.getDayKlineDao().queryDayKlineDataBySymbol(symbol, period, from);
                    } else {
                        klineDatas = database.getDayKlineDao().queryDayKlineDataByID(symbol, period, fq, from, size);
                    }
                    //分钟
                    if (!EmptyCheckUtil.isEmpty(klineDatas) && ("quoteMin1".equals(period) || "quoteMin5".equals(period)) && !EmptyCheckUtil.isEmpty(tradetime)) {
                        // quoteMin5 takes the time of the last row and quoteMin1 the first; if
                        // that day differs from tradetime's day, the stock's cache row and bars
                        // for that period are deleted and null is delivered instead.
                        String date = "quoteMin5".equals(period) ? klineDatas.get(klineDatas.size() - 1).getTime() : klineDatas.get(0).getTime();
                        if (!TimeUtil.isSameDay(DateTimeUtils.getDate(DateTimeUtils.formatSimpleFullDate, date),
                                DateTimeUtils.getDate(DateTimeUtils.formatSimpleFullDate, tradetime))) {
                            database.getDayKlineDao().deleteKlineCache(symbol, period);
                            List<String> symbolList1 = new ArrayList<>();
                            symbolList1.add(symbol);
                            List<String> symbolList2 = new ArrayList<>();
                            symbolList2.add(period);
                            KlineDbManager.deleteKlineDatas(symbolList1, symbolList2);
                            //回调UI线程
                            MainThreadHandler.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    if (dataListener != null && !EmptyCheckUtil.isEmpty(lifecycleOwner)) {
                                        if (lifecycleOwner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                                            dataListener.getKlineDataSuccess(null);
                                        }
                                    }
                                }
                            });
                            return;
                        }
                    }
                    // A separate final copy is needed because klineDatas is reassigned above and
                    // so cannot be captured by the Runnable.
                    List<KlineBean> finalKlineDatas = klineDatas;
                    MainThreadHandler.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (dataListener != null && !EmptyCheckUtil.isEmpty(lifecycleOwner)) {
                                if (lifecycleOwner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                                    dataListener.getKlineDataSuccess(finalKlineDatas);
                                }
                            }
                        }
                    });
                });
            }
        });
    }

    /**
     * Runs on the calling thread, which under Room's default settings must not be the main thread;
     * it empties the cache table and then the bar table.
     */
    public static void deleteKlineTable() {
        ZyDatabase.get().getDayKlineDao().deleteTable();
        ZyDatabase.get().getDayKlineDao().deleteKlineDataTable();
    }

    public interface KlineDataListener {
        void getKlineDataSuccess(List<KlineBean> klineBean);
    }


    /**
     * Empty or null lists return at once on the caller; each bean is matched by primaryKey, and
     * beans whose key is absent from the table are not written.
     */
    public static void updateDayKlineCache(List<KlineBean> klineBeans) {
        if (EmptyCheckUtil.isEmpty(klineBeans)) {
            return;
        }
        ThreadPoolUtil.getExecutor().execute(() -> {
            ZyDatabase.get().getDayKlineDao().updateKlineDatas(klineBeans);
        });
    }

    /**
     * Inserts with REPLACE, so a bean whose primaryKey already exists replaces the stored row.
     */
    public static void insertKlineCache(List<KlineBean> klineBeans) {
        if (EmptyCheckUtil.isEmpty(klineBeans)) {
            return;
        }
        ThreadPoolUtil.getExecutor().execute(() -> {
            ZyDatabase.get().getDayKlineDao().insertDayKlineData(klineBeans);
        });
    }


    /**
     * 删除指定股票日期之前的所有缓存
     *
     * @param stockCodes
     * @param time
     */
    public static void deleteAllKlineCache(List<String> stockCodes, String time) {
        if (EmptyCheckUtil.isEmpty(stockCodes)) {
            return;
        }
        ThreadPoolUtil.getExecutor().execute(() -> {
            // The cache table keeps last_update_time in milliseconds, so time is converted with
            // TimeUtil.getTimeMillis and rows strictly older are removed; the bar table compares
            // the time text directly and also drops bars equal to time.
            ZyDatabase.get().getDayKlineDao().deleteKlineCache(stockCodes, TimeUtil.getTimeMillis(time));
            ZyDatabase.get().getDayKlineDao().deleteKlineData(stockCodes, time);
        });
    }

    /**
     * Called on the executor thread, not the main thread.
     */
    public interface KlineSaveSuccessFul {
        void saveCacheSuccess();
    }

    /**
     * 判断上下文是否被销毁
     */
    public static boolean contextUnUsable(Context context) {
        // A null context or a call off the main thread counts as unusable, and an Activity is
        // unusable once finishing or destroyed; any other non-null context on the main thread
        // counts as usable.
        if (null == context || !Util.isOnMainThread()) {
            return true;
        }

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        } else {
            return false;
        }
    }
}
