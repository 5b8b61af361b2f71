/*
 * Operations on h5_cache: batch insert, expiry-based delete, and single lookup by key.
 */
package com.telrerel.yxg.db.h5;

public interface H5Dao {

    void insert(H5Cache... h5Cache);

    void delExpirationCache(long currentTime);

    H5Cache queryByKey(String key);
}
