/*
 * Wraps SymbolDao calls for the rest of the app. The list reads run their query on
 * ThreadPoolUtil's executor and post the result through MainThreadHandler to a SymbolDataListener.
 * getSymbolData(String) and deleteSymbolTable instead run on the caller's thread. Inserts and
 * deleteSymbolByPrimaryList run on the executor and report nothing back. deleteSymbolAndGet is the
 * cache-refresh path: inside one Room transaction it either drops the given keys outright or drops
 * only rows past the one-hour limit in SymbolExpirateDateConfig and hands the rest back.
 */
package com.telrerel.yxg.db.symbol;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.telrerel.lib_common.handler.MainThreadHandler;
import com.telrerel.lib_common.util.thread.ThreadPoolUtil;
import com.telrerel.lib_common.util.check.EmptyCheckUtil;
import com.telrerel.yxg.db.ZyDatabase;

import java.util.ArrayList;
import java.util.List;

public class SymbolDbManager {

    /**
     * Returns at once. The replacing insert runs later on the executor, and no caller is told when
     * it finishes.
     */
    public static void inertData(SymbolData symbolData) {
        ThreadPoolUtil.getExecutor().execute(() -> ZyDatabase.get().getSymbolDao().insertSymbolData(symbolData));
    }

    public static void inertSymbolList(List<SymbolData> symbolDataList) {
        ThreadPoolUtil.getExecutor().execute(() -> ZyDatabase.get().getSymbolDao().insertSymbolDataList(symbolDataList));
    }

    /**
     * Queries synchronously on the caller's thread, unlike the other reads here. Room returns null
     * when no row has that key.
     */
    public SymbolData getSymbolData(String primaryKey) {
        return ZyDatabase.get().getSymbolDao().getSymbolData(primaryKey);
    }

    /**
     * Room returns an empty list, not null, when none of the keys match. A null listener simply
     * drops the result.
     */
    public void getSymbolData(List<String> primaryKeyList,SymbolDataListener symbolDataListener) {
        ThreadPoolUtil.getExecutor().execute(() -> {
            List<SymbolData> symbolDatas = ZyDatabase.get().getSymbolDao().getSymbolList(primaryKeyList);
            MainThreadHandler.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (symbolDataListener != null) {
                        symbolDataListener.getSymbolDataSuccess(symbolDatas);
                    }
                }
            });
        });
    }

    /**
     * Returns rows of the listed markets whose updateTime is strictly after time, ordered by
     * sortId.
     */
    public static void getSymbolDataByMarket(List<Integer> markets,long time, SymbolDataListener symbolDataListener) {
        ThreadPoolUtil.getExecutor().execute(() -> {
            List<SymbolData> symbolDatas = ZyDatabase.get().getSymbolDao().getSymbolListByMarketId(markets,time);
            MainThreadHandler.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (symbolDataListener != null) {
                        symbolDataListener.getSymbolDataSuccess(symbolDatas);
                    }
                }
            });

        });
    }

    /**
     * Wraps the single-row lookup in a list, so the listener gets either one row or an empty list,
     * never null.
     */
    public static void getSymbolDataByStockMarket(int market,long updateTime,String code,SymbolDataListener symbolDataListener) {
        ThreadPoolUtil.getExecutor().execute(() -> {
            List<SymbolData> symbolDatas = new ArrayList<>();
            SymbolData symbolData = ZyDatabase.get().getSymbolDao().getSymbolByStockCode(updateTime,market,code);
            if(!EmptyCheckUtil.isEmpty(symbolData)){
                symbolDatas.add(symbolData);
            }
            MainThreadHandler.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (symbolDataListener != null) {
                        symbolDataListener.getSymbolDataSuccess(symbolDatas);
                    }
                }
            });
        });
    }


    /**
     * Moves deletedAndGet onto the executor; its listener is still reached through
     * MainThreadHandler.
     */
    public static void deleteSymbolAndGet(LifecycleOwner lifecycleOwner,boolean isTradeTime,List<String> primaryKeyList,Long updateTime, SymbolDataListener symbolDataListener) {
        ThreadPoolUtil.getExecutor().execute(() -> {
            deletedAndGet(lifecycleOwner,isTradeTime,primaryKeyList,updateTime,symbolDataListener);
        });
    }

    /**
     * Static synchronized, so two refreshes never interleave. The transaction also makes the read
     * and the delete in the age branch one atomic step.
     */
    public static synchronized void deletedAndGet(LifecycleOwner lifecycleOwner,boolean isTradeTime,List<String> primaryKeyList,Long invalidTime, SymbolDataListener listener) {
        ZyDatabase database = ZyDatabase.get();
        database.runInTransaction(new Runnable() {
            @Override
            public void run() {
                // In trading time every listed key is deleted, and the listener gets null, not an
                // empty list, so callers must treat null as nothing cached.
                if(isTradeTime){ //交易时间内直接删除缓存
                    database.getSymbolDao().deleteSymbolData(primaryKeyList);
                    //回到主线程
                    MainThreadHandler.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // Skips the callback when the owner is missing or its lifecycle has
                            // reached DESTROYED, so a closed screen is not updated.
                            if (listener != null && !EmptyCheckUtil.isEmpty(lifecycleOwner)) {
                                if (lifecycleOwner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                                    listener.getSymbolDataSuccess(null);
                                }
                            }
                        }
                    });
                }else {  //只删除超过1个小时的数据
                    Log.e("查询开始","-------");
                    // Outside trading time, the listed rows are read and split by age into rows to
                    // delete and rows to return.
                    List<SymbolData> symbolDatas = database.getSymbolDao().getSymbolList(primaryKeyList);
                    List<SymbolData> symbolDatas1 = new ArrayList<>();
                    List<String> deletePrimaryKeys = new ArrayList<>();
                    if(!EmptyCheckUtil.isEmpty(symbolDatas)){
                        for (SymbolData symbolData : symbolDatas) { //根据逻辑删除数据
                            // With invalidTime 10,000,000, a row stamped 6,400,000 is exactly
                            // 3,600,000 ms old and is deleted. A row stamped 6,400,001 is kept and
                            // returned.
                            if(invalidTime - symbolData.updateTime >= SymbolExpirateDateConfig.SYMBOL_CACHE_EXPIRATION_DATA){
                                deletePrimaryKeys.add(symbolData.primaryKey);
                            }else {
                                symbolDatas1.add(symbolData);
                            }
                        }
                    }

                    //删除超过缓存时间对象
                    if(!EmptyCheckUtil.isEmpty(deletePrimaryKeys)) database.getSymbolDao().deleteSymbolData(deletePrimaryKeys);

                    //回到主线程
                    MainThreadHandler.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null && !EmptyCheckUtil.isEmpty(lifecycleOwner)) {
                                if (lifecycleOwner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                                    // Only rows younger than the limit reach the listener. Keys
                                    // with no row are simply absent from the list.
                                    listener.getSymbolDataSuccess(symbolDatas1);
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Deletes the given keys on the executor with no callback.
     */
    public static void deleteSymbolByPrimaryList(List<String> primaryList){
        ThreadPoolUtil.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ZyDatabase.get().getSymbolDao().deleteSymbolData(primaryList);
            }
        });
    }

    /**
     * Posts rows whose updateTime is strictly before time, which are the rows older than the
     * cutoff.
     */
    public static void getSymbolDataByTime(long time, SymbolDataListener listener) {
        ThreadPoolUtil.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                List<SymbolData> symbolDatas  = ZyDatabase.get().getSymbolDao().getSymbolList(time);
                //回到主线程
                MainThreadHandler.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.getSymbolDataSuccess(symbolDatas);
                        }
                    }
                });

            }
        });
    }

    /**
     * Clears the whole table on the caller's thread, unlike the other deletes here.
     */
    public static void deleteSymbolTable() {
        ZyDatabase.get().getSymbolDao().deleteSymbolTable();
    }

    /**
     * Single callback for every async read. It is invoked through MainThreadHandler and may
     * receive null from the trading-time branch of deletedAndGet.
     */
    public interface SymbolDataListener {
        void getSymbolDataSuccess(List<SymbolData> symbolDatas);
    }
}
