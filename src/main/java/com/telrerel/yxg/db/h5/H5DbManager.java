/*
 * Static entry points that fetch H5Dao from ZyDatabase on each call for saving, key lookup, and
 * expiry cleanup.
 */
package com.telrerel.yxg.db.h5;

import com.telrerel.yxg.db.ZyDatabase;

public class H5DbManager {

    public static void save(H5Cache... cache) {
        // A null array returns before the DAO, and no transaction is opened.
        if (cache == null) {
            return;
        }
        ZyDatabase.get().getH5Dao().insert(cache);
    }

    public static H5Cache getCacheByKey(String key) {
        return ZyDatabase.get().getH5Dao().queryByKey(key);
    }

    public static void delExpirationCache(long currentTime) {
        ZyDatabase.get().getH5Dao().delExpirationCache(currentTime);
    }

}
