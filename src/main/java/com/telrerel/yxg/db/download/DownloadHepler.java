/*
 * Static entry points that fetch DownloadDao from ZyDatabase on each call and pass URLs and rows
 * straight through.
 */
package com.telrerel.yxg.db.download;

import com.telrerel.yxg.db.ZyDatabase;

import java.util.List;

public class DownloadHepler {

    public static List<DownloadCache> getDownloadCache(String url) {
        return ZyDatabase.get().getDownloadDao().queryByUrl(url);
    }

    public static int delete(String url) {

        return ZyDatabase.get().getDownloadDao().delete(url);
    }

    public static void insert(DownloadCache... list) {
        // A null array returns before reaching the DAO. An empty array still runs an empty
        // transaction.
        if (list == null) {
            return;
        }
        ZyDatabase.get().getDownloadDao().insert(list);
    }
}
